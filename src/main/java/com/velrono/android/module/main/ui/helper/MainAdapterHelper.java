/*
 * Keeps one home-page adapter data list in a fixed order: area1 ad groups from index 0, then the
 * quick entry (never more than one, so it counts as 0 or 1), then area2 ad groups, with the frog
 * header and frog items appended after them. updateRecycleView routes each incoming item by its
 * biz type to the ad-area, quick-entry or frog update paths. The counts of area1 groups, quick
 * entry and area2 groups are cached in fields and used as insertion indexes by later updates.
 * initRecyclerView captures the quick-entry view that the adapter creates, and
 * getGuideTargetViewGroup returns it.
 */
package com.velrono.android.module.main.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.interfaces.FolderCallback;
import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.ui.adaptermodule.OnQuickEntryCreateListener;
import com.velrono.android.basicarc.ui.view.EntryGroupView;
import com.velrono.android.module.ad.model.bean.AdArea;
import com.velrono.android.module.ad.model.bean.AdGroup;
import com.velrono.android.module.main.bean.FrogHeader;
import com.velrono.android.module.main.bean.FrogItemBean;
import com.velrono.android.module.main.model.FrogModel;
import com.velrono.android.module.main.presenter.PanoMainContract;
import com.velrono.android.module.main.presenter.RecycleModelContract;
import com.velrono.android.module.main.ui.adapter.HomeBaseRecyclerAdpter;
import com.velrono.android.module.main.ui.view.OrangeEntryView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainAdapterHelper {
	/**
	 * 1 while an EntryList is in the data list, else 0. It is recomputed after every quick-entry
	 * change and in updateArea.
	 */
	private int mQuickEntryCount;
	/**
	 * Number of area1 groups. Because area1 starts at index 0, this is also the index where a new
	 * quick entry is inserted; it is refreshed only by updateArea.
	 */
	private int mArea1Count;
	private int mArea2Count;
	private PanoMainContract.ViewAdpterListener mViewForAdpter;
	/**
	 * Last entry view the adapter reported as created; null until the listener from
	 * initRecyclerView has fired.
	 */
	private OrangeEntryView mPanoEntryView;
	private HomeBaseRecyclerAdpter mHomeBaseRecyclerAdpter;
	
	public MainAdapterHelper(HomeBaseRecyclerAdpter adapter,PanoMainContract.ViewAdpterListener viewAdpterListener){
		this.mHomeBaseRecyclerAdpter=adapter;
		this.mViewForAdpter=viewAdpterListener;
	}
	
	/**
	 * Items are visited in SparseArray key order, and null values are skipped. Type 3 and 4 areas
	 * are only collected during the loop and are applied together by one updateArea call after it.
	 */
	public void updateRecycleView(SparseArray<RecycleItemContract> recycleItems) {
        AdArea firstData = null;
        AdArea secondData = null;
        for (int index = 0; index < recycleItems.size(); index++) {
            RecycleItemContract item = recycleItems.valueAt(index);
            if (item == null) {
                continue;
            }
            switch(item.getViewBizType()) {
                case 3:
                    firstData = (AdArea) item;
                    // The banner flag for the first area is reported as soon as that area is seen,
                    // before any list change.
                    mViewForAdpter.onUpdateAdData(isStartWithBanner(firstData));
                    break;
                case 4:
                    secondData = (AdArea) item;
                    break;
                case 5:
                    updateFrogRecycleView((RecycleModelContract) item);
                    break;
                case 7:
                    // The view decides, given whether the data type is 1, if this entry is placed
                    // now; if not, this item is dropped here.
                    if(mViewForAdpter.needUpdateEntryImmediate(item.getDataType()==1)) {
                        updateQuickEntry((EntryList) item);
                    }
                    break;
                default:
            }
        }
        // The test uses the array keys 3 and 4, not biz types. A key that is present with a null
        // value still triggers the update, and that area's groups are then removed.
        if (recycleItems.indexOfKey(3) >= 0 ||
                recycleItems.indexOfKey(4) >= 0) {
            updateArea(firstData, secondData);
        }
	}
	
	/**
	 * Number of leading positions taken by area1, the quick entry and area2, e.g. 2 area1 groups,
	 * an entry and 3 area2 groups give 6.
	 */
	public int getAreaAndQuickEntryCount(){
		return mQuickEntryCount+mArea2Count+mArea1Count;
	}

	public void userGuideAnimEnd(boolean isUserGuideVisible,
			boolean isUserGuideAnimEnd) {
		// The entry is placed only when the guide is visible and its animation has ended; any
		// other combination does nothing.
		if (isUserGuideAnimEnd && isUserGuideVisible) {

			// 1.引导窗显示 2.动画结束
			updateQuickEntry(
					VelronoApplication.panoEntryGroup.get("montanus"));
		}
	}

	/**
	 * The listener keeps the created view, attaches the context as folder callback when it
	 * implements FolderCallback, and only then broadcasts that the quick-entry view is ready. The
	 * broadcast is sent even when the view is null.
	 */
	public void initRecyclerView(final Context context) {
		// 监听EntryView，当view创建的时候，设置callback并发送广播通知主页。
		mHomeBaseRecyclerAdpter
				.setOnQuickEntryCreateListener(new OnQuickEntryCreateListener() {
					@Override
					public void onEntryViewCreate(OrangeEntryView entryView) {
						mPanoEntryView = entryView;
						if (context instanceof FolderCallback
								&& mPanoEntryView != null) {
							mPanoEntryView
									.setFolderCallBack((FolderCallback) context);
						}
						LocalBroadcastManager
								.getInstance(context)
								.sendBroadcast(
										new Intent(
												Const.ACTION_QUICKENTRY_VIEW_PREPARED));
						 
					}
				});

	}

	/**
	 * Places the app-wide entry group stored under "montanus" at mArea1Count; if that lookup gives
	 * null, any existing entry is removed instead.
	 */
	public void initContentView() {
		updateQuickEntry(
				VelronoApplication.panoEntryGroup.get("montanus"));
	}

	/**
	 * Returns null until the adapter has reported an entry view.
	 */
	public EntryGroupView getGuideTargetViewGroup() {
		if (mPanoEntryView != null) {
			return mPanoEntryView.getRootView();
		}
		return null;
	}


	/**
	 * Order matters here. area1 is inserted from index 0 first, then the area1 and quick-entry
	 * counts are recomputed. area2 is inserted right after them, e.g. 2 area1 groups plus an entry
	 * put area2 at index 3.
	 */
	private void updateArea(AdArea firstData, AdArea secondData) {
		// With no first area, the case-3 branch never reported a banner, so the flag is reported
		// false here.
		if(firstData==null){
			mViewForAdpter.onUpdateAdData(false);
		}
        List<MultiItemEntity> datas = new ArrayList<MultiItemEntity>();
        if (firstData != null && firstData.getGroups() != null) {
            datas.addAll(firstData.getGroups());
        }
        if (secondData != null && secondData.getGroups() != null) {
            datas.addAll(secondData.getGroups());
        }
		mHomeBaseRecyclerAdpter.updateModuleData(datas);
        mHomeBaseRecyclerAdpter.clearPreloadRecord();
        updateArea1(firstData, 0);
        mArea1Count = getArea1Count();
        mQuickEntryCount = getQuickEntryCount();
        updateArea2(secondData, mArea1Count + mQuickEntryCount);
        mArea2Count = getArea2Count();
        // The area edits above change the list directly without notifying, so one full refresh
        // follows them.
        mHomeBaseRecyclerAdpter.notifyDataSetChanged();
	}
	
	/**
	 * True only when the first group has style "1" and is valid. A null area, or null or empty
	 * groups, gives false.
	 */
	private boolean isStartWithBanner(AdArea adArea) {
        if (adArea == null) {
            return false;
        }
        List<AdGroup> groups = adArea.getGroups();
        if (groups != null && !groups.isEmpty()) {
            AdGroup firstGroup = groups.get(0);
            // check banner
            if ("1".equals(firstGroup.getStyle())) {
                return firstGroup.isValid();
            }
        }
        return false;
    }
    
    /**
     * Inserts directly after the area1 groups, at index mArea1Count.
     */
    private void updateQuickEntry(EntryList entryList) {
        updateQuickEntry(entryList, mArea1Count);
    }
    
    /**
     * An existing header is updated in place and refreshed with notifyItemChanged; otherwise a new
     * FrogHeader is appended at the end.
     */
    private void addFrogHeaderView(ImageBean header) {
        int frogHeaderPos = getFrogHeaderPos();
        if (frogHeaderPos >= 0) {
            ((FrogHeader) mHomeBaseRecyclerAdpter.getItem(frogHeaderPos)).setHeader
                    (header);
            mHomeBaseRecyclerAdpter.notifyItemChanged(frogHeaderPos);
        } else {
            FrogHeader frogHeader = new FrogHeader();
            frogHeader.setHeader(header);
            mHomeBaseRecyclerAdpter.addData(frogHeader);
        }
    }
    
    /**
     * Index of the first FrogHeader, or -1.
     */
    public int getFrogHeaderPos() {
        return getStartPos(mHomeBaseRecyclerAdpter.getData(), FrogHeader.class);
    }
    
    /**
     * Removes every FrogItemBean but leaves the frog header in place.
     */
    public void clearFrogData() {
        mHomeBaseRecyclerAdpter.clearPreloadRecord();
        clearData(FrogItemBean.class);
    }

    /**
     * Passing null takes the removal path of updateQuickEntry.
     */
    public void removeQucikEntry(){
        updateQuickEntry(null);
    }
    
    /**
     * A null list removes the existing entry without notifying the adapter. A new entry is
     * appended when position equals the list size, and inserted at position otherwise. An existing
     * entry is replaced at its current index and position is ignored.
     */
    private void updateQuickEntry(EntryList entryList, int position) {
        if (entryList == null) {
            int entryPos = getQuickEntryPos();
            if (entryPos >= 0) {
                mHomeBaseRecyclerAdpter.getData().remove(entryPos);
            }
            mQuickEntryCount = getQuickEntryCount();
            return;
        } else {
            boolean atLastPosition = false;
            int entryPos = getQuickEntryPos();
            if (entryPos < 0) {
                if (position == mHomeBaseRecyclerAdpter.getData().size()) {
                    mHomeBaseRecyclerAdpter.addData(entryList);
                } else {
                    mHomeBaseRecyclerAdpter.addData(position, entryList);
                }
            } else {
                // An entry at the end is re-appended; otherwise it is reinserted at its old index.
                // Either way it keeps its position for notifyItemChanged.
                if (entryPos == mHomeBaseRecyclerAdpter.getData().size() - 1) {
                    atLastPosition = true;
                }
                mHomeBaseRecyclerAdpter.getData().remove(entryPos);
                if (atLastPosition) {
                    mHomeBaseRecyclerAdpter.getData().add(entryList);
                } else {
                    mHomeBaseRecyclerAdpter.getData().add(entryPos, entryList);
                }
                mHomeBaseRecyclerAdpter.notifyItemChanged(entryPos);
            }
        }
        mQuickEntryCount = getQuickEntryCount();
    }
    
    private void updateArea1(AdArea adArea, int position) {
        updateArea(adArea, getArea1Pos(mHomeBaseRecyclerAdpter.getData()), position, "area1");
    }
    
    private void updateArea2(AdArea adArea, int position) {
        updateArea(adArea, getArea2Pos(mHomeBaseRecyclerAdpter.getData()), position, "area2");
    }
    
    /**
     * When any group of areaName is present, every AdGroup with that name is removed, wherever it
     * sits. The new groups then go in at position, or are appended when position is at or past the
     * end, e.g. size 3 and position 5. The adapter is not notified here.
     */
    private void updateArea(AdArea adArea, int originStartPosition, int position, String areaName) {
        List<MultiItemEntity> list = mHomeBaseRecyclerAdpter.getData();
        if (originStartPosition >= 0) {
            Iterator<MultiItemEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                MultiItemEntity temp = iterator.next();
                if (temp instanceof AdGroup) {
                    AdGroup group = (AdGroup) temp;
                    if (areaName.equals(group.getArea_name())) {
                        iterator.remove();
                    }
                }
            }
        }
        if (adArea != null && adArea.getGroups() != null) {
            // The size is read after the removals, so a position that was valid before them can
            // now mean appending.
            if (position >= mHomeBaseRecyclerAdpter.getData().size()) {
                list.addAll(adArea.getGroups());
            } else {
                list.addAll(position, adArea.getGroups());
            }
        }
    }
    
    /**
     * Returns 1 if at least one EntryList exists, whatever the number.
     */
    private int getQuickEntryCount() {
        int pos = getQuickEntryPos();
        return pos >= 0 ? 1 : 0;
    }
    
    private int getQuickEntryPos() {
        return getStartPos(mHomeBaseRecyclerAdpter.getData(), EntryList.class);
    }
    
    /**
     * Index of the first area1 group, or -1; a null list also gives -1.
     */
    private int getArea1Pos(List<MultiItemEntity> dataList) {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                MultiItemEntity multiItemEntity = dataList.get(i);
                if (multiItemEntity instanceof AdGroup) {
                    AdGroup group = (AdGroup) multiItemEntity;
                    String area1Name = "area1";
                    if (area1Name.equals(group.getArea_name())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    
    private int getArea2Pos(List<MultiItemEntity> dataList) {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                MultiItemEntity multiItemEntity = dataList.get(i);
                if (multiItemEntity instanceof AdGroup) {
                    AdGroup group = (AdGroup) multiItemEntity;
                    String area2Name = "area2";
                    if (area2Name.equals(group.getArea_name())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    
    /**
     * First index whose item is an instance of clazz (subclasses match too), or -1 for a null list
     * or no match.
     */
    private int getStartPos(List<MultiItemEntity> list, Class<?> clazz) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity multiItemEntity = list.get(i);
                if (clazz.isInstance(multiItemEntity)) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    private int getArea1Count() {
        return getAreaCount("area1");
    }

    private int getArea2Count() {
        return getAreaCount("area2");
    }
    
    /**
     * Counts every AdGroup with the given area name across the whole list, not just a contiguous
     * run.
     */
    private int getAreaCount(String area1) {
        List<MultiItemEntity> list = mHomeBaseRecyclerAdpter.getData();
        int count = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity multiItemEntity = list.get(i);
                if (multiItemEntity instanceof AdGroup) {
                    AdGroup group = (AdGroup) multiItemEntity;
                    if (area1.equals(group.getArea_name())) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
    
    /**
     * Index of the first frog item, or -1.
     */
    private int getFrogStartPos() {
        return getStartPos(mHomeBaseRecyclerAdpter.getData(), FrogItemBean.class);
    }
    
    /**
     * When no item of this class exists, it returns without any refresh. Otherwise it removes all
     * matches and refreshes the whole list.
     */
    private void clearData(Class<?> clazz) {
        int startPos = getStartPos(mHomeBaseRecyclerAdpter.getData(), clazz);
        if (startPos < 0) {
            return;
        }
        List<MultiItemEntity> list = mHomeBaseRecyclerAdpter.getData();
        Iterator<MultiItemEntity> iterator = list.iterator();
        while (iterator.hasNext()) {
            MultiItemEntity temp = iterator.next();
            if (clazz.isInstance(temp)) {
                iterator.remove();
            }
        }
        mHomeBaseRecyclerAdpter.notifyDataSetChanged();
    }
    
    /**
     * An empty model removes the header, the footer and all frog items. Otherwise the adapter gets
     * the model first. On the first page the header is set, old items are cleared and the full
     * product list is appended; later pages append only their own products. The view is told last.
     */
    private void updateFrogRecycleView(RecycleModelContract model) {
        if (model.isDataEmpty()) {
            int frogHeaderPos = getFrogHeaderPos();
            if (frogHeaderPos >= 0) {
                mHomeBaseRecyclerAdpter.remove(frogHeaderPos);
            }
            mViewForAdpter.removeRecycleFooterView();
            clearFrogData();
            return;
        }
        mHomeBaseRecyclerAdpter.updateData(model);
        if (model.isFirstPage()) {
            // update header
            ImageBean header = ((FrogModel) model).getHeader();
            addFrogHeaderView(header);
        }
        boolean isFirstPage = model.isFirstPage();
        if (isFirstPage) {
            // clear data
            clearFrogData();
            // add data
            if (model.getProductsList() != null) {
                mHomeBaseRecyclerAdpter.addData(model.getProductsList());
            }
        } else {
            // add data
            if (model.getCurrentProductsList() != null) {
                mHomeBaseRecyclerAdpter.addData(model.getCurrentProductsList());
            }
        }
        mViewForAdpter.onUpdateFrogData(model);
    }

	public void destory() {
		
	}
}
