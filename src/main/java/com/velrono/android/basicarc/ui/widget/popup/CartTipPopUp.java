/*
 * Shows a full-screen, transparent popup holding one guide image, aligned to the top of the screen
 * for TYPE_TAOBAO and to the bottom for any other type, with the image resource also chosen by
 * type. The window is built on the first show call and reused afterwards. A tap anywhere on the
 * layout dismisses it, and the dismiss listener clears the flag that show sets, so isShown reports
 * whether the popup is up.
 */
package com.velrono.android.basicarc.ui.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.lib.R;

/**
 * 购物车提示弹窗
 *
 */

public class CartTipPopUp{

	public static final int TYPE_TAOBAO = 0;
	public static final int TYPE_TIANMAO = 1;

	private Activity activity;
	private PopupWindow mPopupWindow;

	private int width;
	private int height;
	private boolean isShown;
	/**
	 * Compared only against TYPE_TAOBAO, so any other value, including TYPE_TIANMAO, takes the
	 * bottom-aligned branch and its image.
	 */
	private int type;

	public CartTipPopUp(Activity activity, int type) {
		this.activity = activity;
		width = VelronoApplication.SCREEN_WIDTH;
		height = VelronoApplication.SCREEN_HEIGHT;
		this.type = type;
	}

	private void createPopup() {
		if (mPopupWindow == null) {
			RelativeLayout layout = new RelativeLayout(activity);
			layout.setBackgroundColor(Color.TRANSPARENT);

			// The image spans the full screen width, with a height of 0.390625 times that width;
			// for example, 1080 px wide gives (int)421.875 = 421 px.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(VelronoApplication.SCREEN_WIDTH, (int)(VelronoApplication.SCREEN_WIDTH*0.390625f));
			if (type == TYPE_TAOBAO) {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else {
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}

			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ScaleType.FIT_XY);
			if (type == TYPE_TAOBAO) {
				imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_guide_below));
			} else {
				imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.cart_guide_top));
			}
			layout.addView(imageView, layoutParams);
			
			layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});

			// The window takes the screen size captured in the constructor, while the image size
			// above reads the application values again when the window is created.
			mPopupWindow = new PopupWindow(layout, width, height);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setFocusable(true);
			mPopupWindow.setClippingEnabled(true);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isShown = false;
				}
			});
		}
	}

	public void show(View parent) {
		createPopup();
		try {
			mPopupWindow.update();
			// isShown becomes true only after showAtLocation returns without throwing.
			mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
			isShown = true;
		} catch (Exception e) {

		}
	}

	public boolean isShown() {
		return isShown;
	}

}
