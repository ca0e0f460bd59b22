/*
 * Renders one tab of the bottom bar from a CommonTabBean as an icon, a name and a red-point marker
 * taken from an inflated layout. The icon size and whether the name shows depend on the bean's act
 * flags, and the icon images come from a SelectorImage built on first use. Selection state drives
 * the name colour through a ColorStateList, and onClick stores the click time and news text in
 * preferences before hiding the red point, which updateRedPoint can show again.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.SelectorImage;
import com.velrono.android.basicarc.model.bean.CommonTabBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

public class PagerTabView extends RelativeLayout {

	private TextView mTvName;
	private ImageView mIvIcon;
	private ImageView mIvNew;
	private CommonTabBean mTabBean;

	private SelectorImage mSelectorImage;

	/**是否需要显示小红点,默认为true**/
	private boolean mRedPointEnable = true; 
	
	public PagerTabView(Context context, CommonTabBean bean) {
		super(context);
		mTabBean = bean;
		// With a null bean nothing is inflated and the child view fields stay null.
		if (bean == null) {
			return;
		}
		LayoutInflater.from(context).inflate(R.layout.pager_tab_view, this);

		mTvName = (TextView) findViewById(R.id.tvName);
		mIvIcon = (ImageView) findViewById(R.id.iv_icon);
		mIvNew = (ImageView) findViewById(R.id.tab_red_point);

		int normalColor = -16777216;
		int selectedColor = Utils.parseColor("#43b149", "ff");
		
		selectedColor = Utils.parseColor(bean.getSelectedFontColor(), "ff",selectedColor);
		normalColor = Utils.parseColor(bean.getDefaultFontColor(), "ff",normalColor);

		// 设置默认Tab颜色和字体颜色
		int[][] states = new int[][] {new int[] { android.R.attr.state_selected },
				new int[] { android.R.attr.state_pressed},
				new int[] { android.R.attr.state_enabled }, 
				new int[] {}};
		// The first matching state set wins: selected, pressed or enabled text uses selectedColor,
		// and only text in none of these states falls through to normalColor.
		int[] colors = new int[] {selectedColor, selectedColor,selectedColor, normalColor };
		ColorStateList colorStateList = new ColorStateList(states, colors);
		// setSelected toggles the name's enabled flag together with selected, so an unselected
		// tab's text is neither and shows normalColor.
		mTvName.setTextColor(colorStateList);

		// Sized 64 by 75dp with no top margin and stretched with FIT_XY; PagerIndicator2 gives
		// these tabs a taller row height to match.
		if(bean.isActTab()){            //仅图标的tab
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
			params.height = Utils.dip2px(75);
			params.width = Utils.dip2px(64);
			params.topMargin = 0;
			mIvIcon.setLayoutParams(params);
			mIvIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			mTvName.setVisibility(View.GONE);
		}else if(bean.isActTabWithTitle()){       //带标题的图标tab
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
			params.height = Utils.dip2px(75);
			params.width = Utils.dip2px(64);
			params.topMargin = 0;
			mIvIcon.setLayoutParams(params);
			mIvIcon.setScaleType(ImageView.ScaleType.FIT_XY);
			mTvName.setVisibility(View.VISIBLE);

		}else{                           //普通tab
			// A regular tab has a 26dp square icon 4dp below the top, cropped to fill.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvIcon.getLayoutParams();
			params.height = Utils.dip2px(getContext(), 26);
			params.width = Utils.dip2px(getContext(), 26);
			params.topMargin = Utils.dip2px(4);
			mIvIcon.setLayoutParams(params);
			mIvIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);// 默认 
			mTvName.setVisibility(View.VISIBLE);
		}

		/**设置文字**/
		mTvName.setText(bean.getName().trim());
		/***图片加载前设置预置的Drawable**/
		if (bean.getIconResId() > 0) {
			mIvIcon.setImageDrawable(getResources().getDrawable(bean.getIconResId()));
		}
		/**获取图片**/
		updateImage();
	}

	/**加载图片**/
	protected void updateImage() {
		// Created once per tab from the bean's icons and default ids; later calls, such as those
		// from PagerIndicator2.updateImageOnly, only call display again.
		if(mSelectorImage == null){
			mSelectorImage = new SelectorImage(getContext(), mIvIcon,  mTabBean.getDefaultIcon(),mTabBean.getSelectedIcon(), 
					mTabBean.getNormalDefaultId(),mTabBean.getSelectedDefaultId());
		}
		mSelectorImage.display();
	}

	/**
	 * 是否需要显示小红点,默认为true
	 * 
	 * @param enable
	 */
	public void setRedPointEnalbe(boolean enable) {
		mRedPointEnable = enable;
	}

	public void onClick() {
		
		// With red points disabled nothing is recorded either, so the click time and news text are
		// not saved.
		if(!mRedPointEnable){
			return;
		}
		if (mTabBean != null) {
			//记录Tab被点击
			Utils.spSave(Utils.obtainKey("key_entry_tab_click_last_time", mTabBean), Utils.getUnixTimestamp(), VelronoApplication.instance);

			//记录点击时刻的标题
			if(mTabBean.getNews() != null){
				String infoText = mTabBean.getNews().getInfo_text();
				String infoTextTransfered = Utils.transferString(infoText, "tabbar_emtry_key_");
				Utils.spSave(Utils.obtainKey("tabbar_message", mTabBean), infoTextTransfered, VelronoApplication.instance);
			}
		}

		// indexOfChild looks only at direct children, so the marker is hidden only when it sits
		// directly in this view.
		if (mIvNew != null && indexOfChild(mIvNew) > -1) {
			mIvNew.setVisibility(View.GONE);
		}
	}

	public void updateRedPoint(SuperInfoBean msgBean) {
		
		if(!mRedPointEnable){
			return;
		}
		// Only info_type 1 can show the marker; any other message, or none, hides it.
		if (mIvNew != null && msgBean != null && msgBean.info_type == 1) {
			
			String currInfo = msgBean.info_text != null ? msgBean.info_text.trim() : null;
			// A selected tab, or text that is blank after trimming, counts as a visit through
			// onClick, which saves the click data and hides the marker.
			if (!isSelected() && !TextUtils.isEmpty(currInfo)) {
				mIvNew.setVisibility(View.VISIBLE);
			} else {
				onClick();
			}
		} else {
			if (mIvNew != null)
				mIvNew.setVisibility(View.GONE);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Enabled follows selected so that the ColorStateList colours only the selected tab's
		// name.
		mTvName.setEnabled(selected);
		mTvName.setSelected(selected);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public CommonTabBean getTabBean() {
		return mTabBean;
	}
}
