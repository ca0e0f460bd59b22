/*
 * Merges a list of items into a mixed target list at 1-based positions. Those positions are
 * counted only among the list's real target entries. Each insert call copies the pending items and
 * drops any whose position is below 1 or that are invalid for the show type. While more pages
 * remain, it also drops items positioned past the loaded targets, then places each item not
 * handled before. Target indices are recomputed on every call, while insertOffset and
 * specialInsertCount carry over, so a later call places only newly appended items. In the special
 * mode some items get a null placeholder so they line up in a two-column grid.
 */
package com.velrono.android.base.general.support.algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InsertAlgorithm<T extends InsertAlgorithm.IInsertData> {
	//要插入的目标数据集合
	private List<Object> mTargetList;
	//待插入的数据集合
	private List<T> mInsertList;
	//缓存临时待插入数据集合的地方
	private List<T> mInsertListTemp=new ArrayList<>();
	//目标数据集合中真正属于目标数据的集合
	private List<ITargetData> mRealTargetList;
	//当数据加载完后的总的期望大小
	private int totalCount;
	/**
	 * Number of entries in the filtered copy already placed by earlier calls; the next call starts
	 * its loop at this index.
	 */
	private int insertOffset;
	//形状类型
	private int showType;
	//双列特殊处理的场景下，插入了多少个占一坑的数据
	private int specialInsertCount;

	public InsertAlgorithm(List<Object> targetList, List<T> insertList, int totalCount){
		this.mTargetList=targetList;
		this.totalCount=totalCount;
		mInsertList = insertList;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
	public void insert(){
		insert(false);
	}

	public void insert(boolean isHasSpecial) {
		mInsertListTemp.clear();
		if (mInsertList!=null && mInsertList.size()>0) {
			mInsertListTemp.addAll(mInsertList);
		}
		if(!isValid())return;
		if(mInsertListTemp==null||mInsertListTemp.size()==0)return;
		mRealTargetList=getRealTargetData(mTargetList);
		removeInvalidInsertData();
		// Counts items placed in this call. Each placement shifts later entries by one, and offset
		// is added to indices recorded before the loop to account for that shift.
		int offset = 0;
		for (int i = insertOffset; i < mInsertListTemp.size(); i++) {
			IInsertData insertData = mInsertListTemp.get(i);
			insert(insertData,offset, isHasSpecial);
			if (isHasSpecial && insertData.specialPlaceHoderSize()) {
				specialInsertCount++;
			}
			offset++;
		}
		// Records how many filtered items were handled, so a later call skips them.
		insertOffset = mInsertListTemp.size();
	}

	private boolean isLastPage() {
		return totalCount==mRealTargetList.size();
	}

	//插入思路
	/*
	1、新数据的pos > 目前的加载的目标数据总数
		直接全部插在最后,如果需要特殊处理，则需要先确定填坑规则 正向先空或 反向先空
	2、新数据的pos <= 目前的加载的目标数据总数
		直接插在pos对应的mRealTargetList中目标数据的后面
	 */
	private void insert(IInsertData item, int offset, boolean isHasSpecial) {
		int posInDb = item.getPos();
		// posInDb-1:此插入的数据 在原数据的描述下的位置
		int posInList =-1;
		// pos is 1-based, so pos-1 >= size means the position lies past every loaded target, for
		// example 5 targets and pos 6. Such an item is appended at the end.
		if(posInDb-1 >= mRealTargetList.size()){
			// 插入的位置>=目前已加载的目标数据数量
			posInList = mTargetList.size();
			if (isHasSpecial && item.specialPlaceHoderSize()) {
				boolean isPlaceOccupyBefore;
				// The parity of specialInsertCount flips which index parity takes the null
				// placeholder. With an even count and 5 entries, index 5 is odd, so null goes at 5
				// and the item lands at 6.
				if (specialInsertCount % 2 == 0) {
					// 正向的空坑
					isPlaceOccupyBefore = !(posInList % 2 == 0);
				} else {
					// 需要反向先空坑
					isPlaceOccupyBefore = (posInList % 2 == 0);
				}
				if (isPlaceOccupyBefore) {
					mTargetList.add(null);
					mTargetList.add(item);
				} else {
					mTargetList.add(item);
				}
			} else {
				mTargetList.add(item);
			}
		}else{
			// The item takes the index of the pos-th target and pushes that target one slot down.
			// With targets at 0, 1 and 2 and pos 3, the item goes to index 2.
			posInList = mRealTargetList.get(posInDb-1).getPosInList() + offset;
			if (isHasSpecial && item.specialPlaceHoderSize()) {
				boolean isPlaceOccupyBehind;
				if (specialInsertCount % 2 == 0) {
					// 正向 空坑在后
					isPlaceOccupyBehind = !(posInList % 2 == 0);
				} else {
					// 反向 空坑在后
					isPlaceOccupyBehind = (posInList % 2 == 0);
				}

				// No null is added in this branch. The item goes one slot after the target index
				// instead, or is appended when that slot is past the end.
				if (isPlaceOccupyBehind) {
					// 要空坑要添加到后面
					int tempPosInList = posInList + 1;
					if (tempPosInList >= mTargetList.size()) {
						mTargetList.add(item);
					} else {
						mTargetList.add(tempPosInList, item);
					}
				} else {
					//直接加在前面
					mTargetList.add(posInList, item);
				}
			} else {
				mTargetList.add(posInList, item);
			}
		}
	}

	//移除非法数据或者超标数据
	private void removeInvalidInsertData() {
		if(mInsertListTemp==null||mInsertListTemp.size()==0)return;
		Iterator<T> iterator = mInsertListTemp.iterator();
		while(iterator.hasNext()){
			IInsertData insertData=iterator.next();
			int pos = insertData.getPos();
			boolean isRemove=false;
			//插入位置小于1 或者 不合法（由子类实现并处理版式变更的情况）,移除
			if(pos<1||!insertData.isValid(showType)){
				iterator.remove();
				isRemove=true;
			}
			//非最后一页的情况下
			//pos>原数据集合大小+1，则移除此条数据
			if(!isRemove&&!isLastPage()&&pos>mRealTargetList.size()+1){
				iterator.remove();
			}
		}
	}
	/**
	 * Strips every IInsertData entry from the target list. Null placeholders are not IInsertData
	 * instances, so they stay.
	 */
	private void resetTargetData() {
		Iterator<Object> iterator = mTargetList.iterator();
		while(iterator.hasNext()){
			if(iterator.next() instanceof IInsertData)
				iterator.remove();
		}
	}
	private boolean isValid() {
		return mTargetList!=null&&totalCount>0;
	}

	/**
	 *
	 * @return 真正属于目标类型的数据集合
	 */
	private List<ITargetData> getRealTargetData(List<?> dataList) {
		// Writes each real target's index in the full list through setPosInList. These indices
		// hold only until the list is next modified.
		if(dataList==null) return null;
		List<ITargetData> itemInsertDatas = new ArrayList<>();
		for (int i=0;i<dataList.size();i++) {
			if(dataList.get(i) instanceof ITargetData){
				ITargetData itemData=(ITargetData)dataList.get(i);
				if(itemData.isTargetData()){
					itemData.setPosInList(i);
					itemInsertDatas.add(itemData);
				}
			}
		}
		return itemInsertDatas;
	}


	/**
	 * 此类用于让需要插中的数据集继承
	 */
	public interface IInsertData{
		/**
		 *
		 * @return 当前所属的版式是否有独行特殊处理
		 */
		boolean specialPlaceHoderSize();

		/**
		 *
		 * @param showType
		 * @return 是否和对应版式一致
		 */
		boolean isValid(int showType);

		/**
		 *
		 * @return 期望插入到数据库的pos 暂时从1开始
		 */
		int getPos();
	}

	/**
	 * 此类用于让需要插中的目标集继承
	 */
	public interface ITargetData {
		/**
		 *
		 * @return 是否是期望插入数据的目标
		 */
		boolean isTargetData();
		//在总的目标对象集合中的位置
		int getPosInList();
		void setPosInList(int pos);
	}
}
