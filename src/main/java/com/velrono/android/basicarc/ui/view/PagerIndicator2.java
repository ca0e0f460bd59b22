/*
 * Builds a bottom tab bar as a FrameLayout stacking a background strip, a replaceable tab
 * background, a shadow line above the bar and a horizontal row of PagerTabView children. update
 * rebuilds the row from a list of CommonTabBean, splitting the screen width evenly, indexing each
 * tab by bean id for red-point updates and selecting the bean marked selected. Selection goes
 * through setCurrentTab, which lets an OnPageChangeListener veto the change before the views are
 * marked and the tab's onClick runs. updateTabBgDrawable shows a gradient at once and swaps in a
 * loaded image, using the background view's tag to drop stale results.
 */
package com.velrono.android.basicarc.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 底部Tab指示器
 */
public class PagerIndicator2 extends FrameLayout {

	/**
	 * Loaded when the class is first used, so VelronoApplication.instance must already be set.
	 */
	private static final  Drawable BG = VelronoApplication.instance.getResources().getDrawable(R.drawable.bottom_tab_bar_bg);

	private LinearLayout mTabContainer;
	private List<PagerTabView> mTabviews = new ArrayList<PagerTabView>();
	/**
	 * Index last accepted by setCurrentTab.
	 */
	private int mCurrent = 0;
	/**
	 * Index of the last bean flagged selected during update; setDefaultIndex returns to it.
	 */
	private int mDefaultIndex = 0;
	/***PageChange**/
	private OnPageChangeListener mListener;
	
	/***缓存Data**/
	private Map<String, PagerTabView> mDataHash = new HashMap<String, PagerTabView>();
	
	/***是否需要显示小红点,默认为true**/
	private boolean mRedPointEnable = true; 
	
	/***TAB的背景**/
	private View mTabBgView;

	public PagerIndicator2(Context context) {
		super(context);
		init();
	}

	public PagerIndicator2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("NewApi")
	public PagerIndicator2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Bar height is 49.5dp rounded up to whole pixels; with a density of 3 that is 148.5,
		// giving 149.
		int height = (int) Math.ceil(VelronoApplication.SCREEN_DENSITY * 49.5f);
		View view = new View(getContext());
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, height);
		lp.gravity = Gravity.BOTTOM;
		// Every instance uses the same static BG drawable.
		view.setBackgroundDrawable(BG);
		addView(view, lp);		
		/*TAB背景View*/
		mTabBgView = new View(getContext());
		LayoutParams tabBgViewLP = new LayoutParams(
				LayoutParams.MATCH_PARENT, height);
		tabBgViewLP.gravity = Gravity.BOTTOM;
		// Added after the base strip, so FrameLayout draws it on top of that strip.
		addView(mTabBgView, tabBgViewLP);
		/*阴影View*/
		view = new View(getContext());
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(5.0f));
		lp.gravity = Gravity.BOTTOM;
		view.setBackgroundResource(R.drawable.pager_shadow);
		// A bottom margin equal to the bar height lifts the 5dp shadow to sit just above the bar.
		lp.bottomMargin = height;
		view.setAlpha(0.8f);
		addView(view, lp);
		
		mTabContainer = new LinearLayout(getContext());
		// Lets tab content draw outside the container's bounds instead of being clipped.
		mTabContainer.setClipChildren(false);
		mTabContainer.setOrientation(LinearLayout.HORIZONTAL);
		mTabContainer.setGravity(Gravity.BOTTOM);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.BOTTOM;
		addView(mTabContainer, lp);
	}
	
	/**
	 * 是否需要显示小红点,默认为true
	 * 
	 * @param enable
	 */
	public void setRedPointEnable(boolean enable) {
		mRedPointEnable = enable;
	}

	public void update(List<CommonTabBean> tabs) {
		// A null or empty list leaves the current tabs untouched.
		if (tabs == null || tabs.size() == 0)
			return;
		mDataHash.clear();
		mTabviews.clear();
		mTabContainer.removeAllViews();
		mCurrent = 0;
		mDefaultIndex = 0;

		int size = tabs.size();
		// Integer division: 1080 px over 4 tabs gives 270 each, while over 7 it gives 154, leaving
		// 2 px unused.
		int itemWidth = VelronoApplication.SCREEN_WIDTH / size;
		LinearLayout.LayoutParams lp;
		CommonTabBean bean;
		PagerTabView tabView;
		for (int i = 0; i < size; i++) {
			lp = new LinearLayout.LayoutParams(itemWidth,getResources().getDimensionPixelSize(R.dimen.sf_indicator_height));
			lp.gravity = Gravity.BOTTOM;

			bean = tabs.get(i);
			tabView = new PagerTabView(getContext(), bean);
			tabView.setRedPointEnalbe(mRedPointEnable);
			// The tag carries the index that the click listener passes to setCurrentTab.
			tabView.setTag(i);
			tabView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() != null) {
						setCurrentTab((Integer) v.getTag());
					}
				}
			});
			
			// Act tabs get the taller dimension to fit their 75dp icon.
			if(bean.isActTab() || bean.isActTabWithTitle()){
				lp.height = getResources().getDimensionPixelSize(R.dimen.sf_indicator_height_big_bitmap);
			}

			// Keyed by the id as a string; a repeated id keeps only the last tab in the map,
			// though every tab stays in mTabviews.
			mDataHash.put("" + bean.getId(), tabView);

			mTabviews.add(tabView);
			mTabContainer.addView(tabView, lp);

			// If several beans are flagged selected, the last one wins.
			if (bean.isSelected()) {
				mDefaultIndex = i;
			}
		}
		// New tabs start unselected, so this is not skipped as already selected; if the listener
		// vetoes it, no tab ends up selected.
		setCurrentTab(mDefaultIndex);
	}

	/**
	 * 仅仅更新image
	 */
	public void updateImageOnly() {
		if(mTabviews==null){
			return;
		}
		
		for (PagerTabView view : mTabviews) {
			view.updateImage();
		}		
	}

	/**
	 * 更新指示器View背景Drawable
	 * @param imgBean 背景图
	 * @param gradientColors 渐变色
	 */
	public void updateTabBgDrawable(ImageBean imgBean, String gradientColors){
		// The tag holds the URL last requested, so a call with that same non-empty URL changes
		// nothing, while any other input shows the gradient first.
		if(imgBean == null || TextUtils.isEmpty(imgBean.getUrl()) || !imgBean.getUrl().equals(mTabBgView.getTag())){
			mTabBgView.setTag(null);
			mTabBgView.setBackgroundDrawable(Utils.getDrawableWithGradientColor(gradientColors));
			
			if(imgBean != null && !TextUtils.isEmpty(imgBean.getUrl())){
				final String imageURL = imgBean.getUrl();
				mTabBgView.setTag(imageURL);
				
				ImageUtil.with(getContext()).loadImage(imageURL, new ImageListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onSuccess(ImageData data, ImageJob job, boolean isImmediately) {
						// Identity check against the String stored as the tag: a later call with
						// another URL or no image replaces the tag, so this stale result is
						// dropped.
						if(mTabBgView.getTag() == imageURL){
							Drawable tabDrawable = data.getDrawable();
							mTabBgView.setBackgroundDrawable(tabDrawable);
						}
					}

					@Override
					public void onError(ImageError error, ImageJob job) {
						if(mTabBgView.getTag() == imageURL){
							// Clearing the tag lets a later call with the same URL start the load
							// again.
							mTabBgView.setTag(null);
						}
					}

					@Override
					public void onStart(ImageJob job) {
					}
				});
			}
		}
	}
	
	/**
	 * 设置当前tab，换言之，改变当前选中项
	 * 
	 * @param index
	 */
	public void setCurrentTab(int index) {
		// Out-of-range indexes and the tab already selected are ignored, so tapping the current
		// tab does nothing.
		if (index < 0 || index >= mTabviews.size())
			return;
		PagerTabView view = mTabviews.get(index);
		if (view == null || view.isSelected())
			return;
		// Without a listener the change is always applied; a listener returning false cancels it
		// and leaves every view as it was.
		if (mListener == null || mListener.onPageChange(view.getTabBean(), index)) {
			updateViewState(index);
			// Runs after selection and marks the tab as visited, hiding its red point.
			mTabviews.get(index).onClick();
		}
	}

	private void updateViewState(int index) {
		mCurrent = index;
		// Exactly one tab ends up selected.
		for (int i = 0; i < mTabviews.size(); i++) {
			if (i == index) {
				mTabviews.get(i).setSelected(true);
			} else {
				mTabviews.get(i).setSelected(false);
			}
		}
	}

	/**
	 * 获取当前tab
	 * 
	 * @return
	 */
	public int getCurrent() {
		return mCurrent;
	}

	public void setDefaultIndex() {
		setCurrentTab(mDefaultIndex);
	}

	/**
	 * 更新最新小红点
	 * 
	 * @param event
	 * @param bean
	 */
	public void updateRedPoint(CommonTabBean event , SuperInfoBean bean) {
		// Ids not present in the last update are ignored.
		if(event == null || mDataHash.get(""+event.getId())==null){
			return;
		}
		mDataHash.get("" + event.getId()).updateRedPoint(bean);
	}

	public interface OnPageChangeListener {
		/**
		 * Return true to allow switching to the tab at index, or false to keep the current one.
		 */
		public boolean onPageChange(CommonTabBean bean, int index);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}
}
