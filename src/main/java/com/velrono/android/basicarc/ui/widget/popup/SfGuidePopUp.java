/*
 * Shows a full-screen dimmed overlay with an invisible tap area near the bottom centre. Tapping
 * that area dismisses the popup and sends a local ACTION_GOTO_TAB broadcast with
 * TabBean.KEY_LIMITAREA, while tapping anywhere else only dismisses it. The window is built on the
 * first show call and reused afterwards.
 */
package com.velrono.android.basicarc.ui.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

/**
 * 访问引导弹窗
 *
 */

public class SfGuidePopUp {

	private Activity activity;
	private PopupWindow mPopupWindow;

	private int width;
	private int height;

	public SfGuidePopUp(Activity activity) {
		this.activity = activity;
		width = VelronoApplication.SCREEN_WIDTH;
		height = VelronoApplication.SCREEN_HEIGHT;
	}

	private void createPopup() {
		if (mPopupWindow == null) {
			RelativeLayout layout = new RelativeLayout(activity);
			// 0x88000000 is black with alpha 0x88, so the screen behind stays partly visible.
			layout.setBackgroundColor(0x88000000);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			ImageView imageView = new ImageView(activity);
			imageView.setScaleType(ScaleType.FIT_XY);
			// The image is filled from a transparent color resource and only takes up space; it
			// has no click listener, so taps on it reach the layout's listener.
			imageView.setImageDrawable(activity.getResources().getDrawable(R.color.transparent));
			layout.addView(imageView, layoutParams);

			// The tap area is one third of the screen width and 80dp tall, placed 100dp above the
			// bottom; on a 1080 px wide screen it is 360 px wide.
			RelativeLayout.LayoutParams clickViewParams = new RelativeLayout.LayoutParams(VelronoApplication.SCREEN_WIDTH / 3, Utils.dip2px(activity, 80));
			clickViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			clickViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			clickViewParams.bottomMargin = Utils.dip2px(activity, 100);
			View clickView = new View(activity);
			// Added after the image, so it lies on top and receives taps in its own area instead
			// of the layout's dismiss-only listener.
			layout.addView(clickView, clickViewParams);
			clickView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismisses before broadcasting; the broadcast is local, so only receivers
					// registered with LocalBroadcastManager in this app get it.
					mPopupWindow.dismiss();
					Intent i = new Intent(Const.ACTION_GOTO_TAB);
					i.putExtra("key", TabBean.KEY_LIMITAREA);
					LocalBroadcastManager.getInstance(activity).sendBroadcast(i);
				}
			});

			layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
				}
			});

			mPopupWindow = new PopupWindow(layout, width, height);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setFocusable(true);
			mPopupWindow.setClippingEnabled(true);
			mPopupWindow.setOutsideTouchable(true);
		}
	}

	public void show(View parent) {
		createPopup();
		try {
			mPopupWindow.update();
			mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
		} catch (Exception e) {

		}

	}

}
