/*
 * Shows a full-screen interstitial image described by an InterstitialBean, with a close button and
 * a progress bar until the image arrives. The window is created on the first show, which also
 * starts the image load; on success the image is sized to fit the screen, and on error the window
 * is dismissed. Showing, closing and clicking each log an event carrying the bean's id and ud, and
 * show and content clicks also notify an AdController. Closing goes either through dismissWindow,
 * which an optional listener can veto, or through startAnimation, which shrinks the image toward a
 * target view and dismisses when the animation ends or is cancelled.
 */
package com.velrono.android.basicarc.ui.widget.popup;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lib.R;
import com.velrono.android.module.actionscene.bean.InterstitialBean;
import com.velrono.android.module.ad.controller.AdController;

import java.util.HashMap;

/**
 * 插屏弹窗
 *
 */

public class InterstitialPopUp {
    
	public static final String EXTRA_INTERSTITIAL_DATA = "extra_interstitial_data";
	private Activity activity;
	private PopupWindow mPopupWindow;

	private InterstitialBean mInterstitialBean;

	private ImageView contentView;
	private ImageView closeView;

	private ProgressBar mProgressBar;
	
	private InterstitialPopupListener mListener;
	
	private AnimatorSet mCloseAnimatorSet;
	
	/**
	 * True from the close animation's start callback until its end or cancel callback; while set,
	 * dismissWindow does nothing and startAnimation will not start again.
	 */
	private boolean mCloseAnimatorRunning = false;
	
	public InterstitialPopUp(Activity activity, InterstitialBean interstitialBean) {
		this.activity = activity;
		this.mInterstitialBean = interstitialBean;

	}

	private void initView(View popView) {
		closeView = (ImageView) popView.findViewById(R.id.close);
		contentView = (ImageView) popView.findViewById(R.id.content);
		mProgressBar = (ProgressBar)popView.findViewById(R.id.pb);

		closeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = mInterstitialBean.getId();
				// A null id is logged as an empty string.
				if (id == null)
					id = "";
				HashMap<String, String> m = new HashMap<String, String>();
				m.put("adid",  id);
				m.put("ud", mInterstitialBean.getUd());
				UserActLogCenter.onEvent(activity.getApplicationContext(), "popup_close", m);
				
				SuperfanActionBean action = mInterstitialBean.getCloseAction();
				// With a close action configured, the action runs and the window closes without
				// asking the listener; otherwise dismissWindow decides.
				if (action != null){
					//如果配置了关闭事件,就执行关闭事件,并立即关闭窗口.
					UserActLogCenter.onEvent(activity.getApplicationContext(), "popup_close_action", m);
					Utils.doAction(activity, action, null);
					closeWindowImmediately();
				}else {
					dismissWindow();
				}
				
			}
		});

		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks do nothing when the bean has no action.
				if (mInterstitialBean.getActionBean() != null) {
					String id = mInterstitialBean.getId();
					if (id == null)
						id = "";
					HashMap<String, String> m = new HashMap<String, String>();
					m.put("adid", id);
					m.put("ud", mInterstitialBean.getUd());
					UserActLogCenter.onEvent(activity.getApplicationContext(), "popup_click", m);
					Utils.doAction(activity, mInterstitialBean.getActionBean(), "");
					new AdController(mInterstitialBean.getCallbacks(), mInterstitialBean.getId()).onClick();
					closeWindowImmediately();
				}
			}
		});

		
		// Called from createPopup, so the image request starts only once, when the window is first
		// built.
		ImageUtil.with(activity).loadImage(mInterstitialBean.getImgUrl(), ImageRequestConfig.deFaultConfig(), imageListener);

	}

	private ImageListener imageListener = new ImageListener() {

		@Override
		public void onSuccess(ImageData imageData, final ImageJob imageJob, boolean isMemoryCache) {
			// The close button becomes visible only after a successful load.
			closeView.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.GONE);
			imageData.displayContent(contentView, null, false);
			// 根据图片的大小调整contentView的位置
			resetContentViewLayoutParams(imageData);
		}

		@Override
		public void onStart(ImageJob imageJob) {
		}

		@Override
		public void onError(ImageError error, ImageJob imageJob) {
			mProgressBar.setVisibility(View.GONE);
			// dismissWindow does nothing unless the window is already showing.
			dismissWindow();
		}
	};
	
	/**
	 * Images smaller than the screen in both dimensions keep their size; otherwise they are scaled
	 * to fit while keeping their aspect ratio. For example, on a 1080x1920 screen (ratio 0.5625),
	 * a 1200x800 image has ratio 1.5, so its width becomes 1080 and its height (int)(1080/1.5) =
	 * 720; a 600x1000 image stays as it is.
	 */
	private void resetContentViewLayoutParams(ImageData imageData) {
		if (imageData == null) return;
		
		float screenRatio = VelronoApplication.SCREEN_WIDTH * 1.0f / VelronoApplication.SCREEN_HEIGHT;
		int width = imageData.getWidth();
		int height = imageData.getHeight();
		float ratio = width * 1.0f / height;
		
		if (width < VelronoApplication.SCREEN_WIDTH && height < VelronoApplication.SCREEN_HEIGHT) {
			// keep
		} else {
			// need scale
			if (ratio > screenRatio) {
				// width as standard
				width = VelronoApplication.SCREEN_WIDTH;
				height = (int)(width / ratio);
			} else {
				// height as standard
				height = VelronoApplication.SCREEN_HEIGHT;
				width = (int)(height * ratio);
			}
		}
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentView.getLayoutParams();
		params.width = width;
		params.height = height;
		// -1 is RelativeLayout.TRUE, so the image is centred in the popup.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		contentView.setLayoutParams(params);
	}

	private void createPopup() {
		if (mPopupWindow == null) {

			View popView = LayoutInflater.from(activity).inflate(R.layout.popup_window_layout, null);
			initView(popView);

			mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			mPopupWindow.setFocusable(true);
			// Clipping is off, so the window may extend beyond the screen bounds.
			mPopupWindow.setClippingEnabled(false);
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setAnimationStyle(R.style.interstitial_pop_anim_style);
		}
	}

	public void show(View parent) {
		createPopup();
		// Logging, the AdController display call and onPopupShowing run only if showAtLocation
		// does not throw.
		try {
			mPopupWindow.update();
			mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
			
			String id = mInterstitialBean.getId();
			if (id == null)
				id = "";
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("adid", id);
			m.put("ud", mInterstitialBean.getUd());
			UserActLogCenter.onEvent(activity, "popup_show", m);
			new AdController(mInterstitialBean.getCallbacks(), mInterstitialBean.getId()).onDisplay();
			
			if (null != mListener) {
				mListener.onPopupShowing();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 判断当前弹窗是否正在显示
	 */
	public boolean isShowing() {
		return null != mPopupWindow && mPopupWindow.isShowing();
	}
	
	/**
	 * 主动关闭弹窗
	 */
	public void cancel() {
	    dismissWindow();
	}
	
	public void closeWindowImmediately() {
		if (isShowing()){
			// A running close animation is cancelled instead, and its cancel callback performs the
			// dismiss. Unlike dismissWindow, neither path asks the listener's isClosePopupEnabled.
			if (mCloseAnimatorRunning && null != mCloseAnimatorSet && mCloseAnimatorSet.isRunning()) {
				//如果关闭动画正在执行,提前关掉动画.
				mCloseAnimatorSet.cancel();
			}else {
				//如果关闭动画没有正在执行,直接dismiss
				mCloseAnimatorRunning = false;
				mPopupWindow.dismiss();
			}
		}
	}
	
	private void dismissWindow(){
		// Does nothing unless the window is showing and no close animation is running, because the
		// animation's own callback dismisses it. With a listener set, isClosePopupEnabled must
		// also return true.
		if (isShowing()) {
			//没有在执行关闭动画
			if (!mCloseAnimatorRunning) {
				//没有实现监听器
				if (null == mListener) {
					mPopupWindow.dismiss();
				}else {
					if (mListener.isClosePopupEnabled()) {
						mPopupWindow.dismiss();
					}
				}
			}
		}
	}

	private void dismissWindowImmediately() {
		// Reached from both the end and cancel callbacks; once the window is hidden, further calls
		// do nothing.
		if (isShowing()) {
			mPopupWindow.dismiss();
			mCloseAnimatorSet = null;
		}
	}
	
	/**
	 * Returns false when the window is not showing, when a close animation is running, or when the
	 * close or content view cannot be found. Otherwise it hides the close button, clears the
	 * background and shrinks the content over 700 ms into the target.
	 */
	public boolean startAnimation(View target){
		if (isShowing() && !mCloseAnimatorRunning) {
			View windowContentView = mPopupWindow.getContentView();
			if (windowContentView == null) {
				return false;
			}
			View v1 = windowContentView.findViewById(R.id.close);
			View v2 = windowContentView.findViewById(R.id.content);
			
			if (v1 == null || v2 == null) {
				return false;
			}
			mCloseAnimatorSet = new AnimatorSet();
			
			v1.setVisibility(View.GONE);
			windowContentView.setBackgroundColor(Color.TRANSPARENT);
			ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v2, "scaleX", 0);
			ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v2, "scaleY", 0);
			
			// The pivot is the content's top-right corner, and the deltas move that corner to the
			// target's centre. For example, a 100x60 target at (900,100) has its centre at
			// (950,130); an 800-wide content at (100,400) has its corner at (900,400), giving
			// endDeltaX 50 and endDeltaY -270.
			v2.setPivotX(v2.getWidth());
			v2.setPivotY(0);
			int[] position1 = new int[2];
			target.getLocationInWindow(position1);
			int[] position2 = new int[2];
			v2.getLocationInWindow(position2);
			
			int endDeltaX = position1[0] + target.getWidth()/2 - (position2[0] + v2.getWidth());
			int endDeltaY = position1[1] + target.getHeight()/2 - position2[1];
			ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(v2, "translationX", endDeltaX);
			ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(v2, "translationY", endDeltaY);
			
			mCloseAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator);
			mCloseAnimatorSet.setDuration(700);
			mCloseAnimatorSet.addListener(new AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animation) {
					mCloseAnimatorRunning = true;
				}
				
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				
				@Override
				public void onAnimationEnd(Animator animation) {
					mCloseAnimatorRunning = false;
					dismissWindowImmediately();
				}
				
				@Override
				public void onAnimationCancel(Animator animation) {
					mCloseAnimatorRunning = false;
					dismissWindowImmediately();
				}
			});
			mCloseAnimatorSet.start();
			// Disabling the content stops its click handler from firing again during the
			// animation.
			v2.setEnabled(false);
			return true;
		}
		return false;
	}

	/**
	 * With a null listener, dismissWindow closes without asking.
	 */
	public void setListener(InterstitialPopupListener listener) {
		this.mListener = listener;
	}
	
	/**
	 * 插屏弹窗的监听器
	 */
	public interface InterstitialPopupListener{
		
		/**
		 * 弹窗是否允许关闭<br>
		 * true 允许关闭<br>
		 * false 不允许关闭<br>
		 */
		boolean isClosePopupEnabled();
		
		/**
		 * 弹窗正在显示时回调
		 */
		void onPopupShowing();
	} 
}
