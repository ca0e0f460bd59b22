/*
 * Runs the second step of a forced phone sign-up or sign-in: it requests a verification code for
 * the phone number passed in the intent, shows a 60-second resend countdown, and submits either a
 * registration with a password or a login, depending on the "is_new_user" extra. On a valid server
 * result it saves login data, reports success to PageLoginController, sets RESULT_OK with the
 * result bean, and normally broadcasts ACTION_PULL_LOGIN and finishes. A cached promotion can set
 * a block flag that keeps the activity open. The screen then waits for a promotion broadcast,
 * which promotionReceiver handles only while the activity is resumed.
 */
package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.LoginByPhoneNumBean;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionStruct;
import com.velrono.android.basicarc.model.bean.RegisterBean;
import com.velrono.android.basicarc.model.bean.UserLoginData;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.GetForceRegisterPhoneLoginTask;
import com.velrono.android.module.asynctask.GetForceRegisterPhoneRegTask;
import com.velrono.android.module.asynctask.GetForceRegisterSendVerifyCode2PhoneTask;
import com.velrono.android.module.promotion.PromotionProcessor;

public class ForceRegisterSubmitActivity extends BaseSherlockActivity implements View.OnClickListener{

	public static RegisterBean  registerBean;
	private EditText phoneEdit, pwdEditFirst, pwdEditConfirm;
	private TextView resendTxt, hintTxt, contactTxt;
	private Button registerBtn;
	private RelativeLayout pwdArea;
	
	private GetForceRegisterSendVerifyCode2PhoneTask getCodeTask;
	private CountDownTimer countDownTimer;
	/**
	 * Seconds shown on the resend label. startCountDown resets it to 60 and each onTick lowers it
	 * by one before formatting the text.
	 */
	private int count = 60;// Seconds
	/**
	 * 60000 ms at 1000 ms intervals gives about sixty ticks, which matches the starting value of
	 * count.
	 */
	private static final int MILLIS_IN_FUTURE = 60000;
	private static final int COUNT_DOWN_INTERVAL = 1000;
	/**
	 * Chooses four things: whether the password area is shown, the button label, the position
	 * value sent with code requests (4000 or 4001), and whether the confirm button calls
	 * register() or login().
	 */
	private boolean isNewUser;
	private GetForceRegisterPhoneLoginTask loginTask;
	private GetForceRegisterPhoneRegTask regTask;
	private String phone ;
	/**
	 * Set to true in checkDoLoginPromotion or checkDoRegPromotion when a refreshed promotion has
	 * block == 1. While true, onLoginSuccess neither finishes nor broadcasts, and leaves the
	 * screen to promotionReceiver.
	 */
	private boolean isPromotionBlockLogin;
	private boolean isPromotionBlockReg;
	
	@Override
	protected void handleTitleBarEvent(int buttonId) {
		// Only title-bar button 0 is handled. It logs the back event and goes back; other ids are
		// ignored.
		if (buttonId == 0) {
			UserActLogCenter.onEvent(this, "force_p2_back");
			onBackBtnClick();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		Intent intent = getIntent();
		isNewUser = intent.getBooleanExtra("is_new_user", false);
		phone = intent.getStringExtra("user_phone");
		// Without a phone number there is nothing to send a code to. The activity finishes before
		// setView, and the return stops the view lookups and the code request from running with no
		// layout.
		if(TextUtils.isEmpty(phone)){
			finish();
			return;
		}
		setView(R.layout.activity_force_register_submit, MODE_TITLE_OVERLAY);
		setTitlebar(null, R.drawable.icon_back, -1, 0);
		setTitlebarBackground(Color.WHITE);
		setBottomLineVisible(false);
		
		phoneEdit = (EditText) findViewById(R.id.edv_phone);
		resendTxt = (TextView) findViewById(R.id.tv_resend);
		hintTxt = (TextView) findViewById(R.id.tv_force_register_phone_num_hint);
		TextView number = (TextView) findViewById(R.id.tv_force_register_phone_num);
		pwdArea = (RelativeLayout) findViewById(R.id.pwd_area);
		pwdEditFirst = (EditText) findViewById(R.id.ev_input_password_first_time);
		pwdEditConfirm = (EditText) findViewById(R.id.ev_input_password_second_time);
		registerBtn = (Button) findViewById(R.id.btn_confirm);
		contactTxt = (TextView) findViewById(R.id.tv_contact);
		
		resendTxt.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		contactTxt.setOnClickListener(this);

		if(isNewUser){
			pwdArea.setVisibility(View.VISIBLE);
			registerBtn.setText(getString(R.string.submit_registration1));
		} else {
			pwdArea.setVisibility(View.GONE);
			registerBtn.setText(getString(R.string.submit_registration2));
		}

		number.setText(phone);
		
		// The first automatic request passes way 1, while the resend button passes way 2. Both
		// send the same position chosen by isNewUser.
		getVcode(isNewUser ? 4000 : 4001, 1);
	}

	
	/**
	 * Registered in onResume and unregistered in onPause, so a promotion broadcast sent while the
	 * activity is paused is not delivered here.
	 */
	private BroadcastReceiver promotionReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(Const.ACTION_PROMOTION_LOGIN.equals(action) || Const.ACTION_PROMOTION_REG.equals(action)){
				PromotionBean promotion = (PromotionBean) intent.getSerializableExtra("data");
				handlePromotion(promotion, action);
			}
		}
		
		private void handlePromotion(PromotionBean promotion, String action){
			// A missing or unavailable promotion closes the screen through doCloseActivity. That
			// hides the progress bar, broadcasts ACTION_PULL_LOGIN and finishes.
			if (promotion == null || !promotion.isAvailable2()) {
				doCloseActivity();
				return;
			}

			PromotionProcessor.handleAfterPromotion(ForceRegisterSubmitActivity.this.context, promotion);

			// Types 1 and 2 first clear the block flag matching the action, then hand off to
			// PromotionProcessor. If the processor returns false, the screen closes. Every other
			// type closes it at once.
			int type = promotion.getPromotionType();
			switch (type) {
			case 1:
				resetBlockBooleanByAction(action);

				if (!PromotionProcessor.doLayerPromotion(ForceRegisterSubmitActivity.this, promotion)) {
					doCloseActivity();
				}
				break;
				
			case 2:
				resetBlockBooleanByAction(action);

				// When the URL promotion succeeds, only the progress bar is hidden and the
				// activity stays open.
				if (PromotionProcessor.doUrlPromotion(ForceRegisterSubmitActivity.this, promotion, 40)) {
					hideProgressBar();
				} else {
					doCloseActivity();
				}
				break;
				
			default:
				doCloseActivity();
				break;
			}
		}

		// An empty action changes nothing. Otherwise the action is compared case-insensitively
		// with the two promotion actions, and only the matching flag is cleared.
		private void resetBlockBooleanByAction(String action){
			if(TextUtils.isEmpty(action))
				return;
				
			if(action.equalsIgnoreCase(Const.ACTION_PROMOTION_LOGIN)){
				isPromotionBlockLogin = false;
			}else if(action.equalsIgnoreCase(Const.ACTION_PROMOTION_REG)){
				isPromotionBlockReg = false;
			}
		}
		
		private void doCloseActivity(){
			hideProgressBar();
			closeActivity();
		}
	};
	
	@Override
	public void onPause(){
		LocalBroadcastManager.getInstance(this).unregisterReceiver(promotionReceiver);

		super.onPause();
	}

	@Override
	public void onResume(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Const.ACTION_PROMOTION_LOGIN);
		intentFilter.addAction(Const.ACTION_PROMOTION_REG);
		LocalBroadcastManager.getInstance(this).registerReceiver(promotionReceiver, intentFilter);

		super.onResume();
	}

	@Override
	public void onDestroy(){
		// Cancelling stops later onTick and onFinish calls from updating resendTxt after the
		// activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.tv_resend) {
			UserActLogCenter.onEvent(this, "force_p2_resendcode");
			getVcode(isNewUser ? 4000 : 4001, 2);
		} else if (id == R.id.btn_confirm) {
			if(isNewUser){
				UserActLogCenter.onEvent(this, "force_p2_submit_reg");
				register();
			} else {
				UserActLogCenter.onEvent(this, "force_p2_submit_login");
				login();
			}
		} else if (id == R.id.tv_contact) {
			UserActLogCenter.onEvent(this, "force_p2_contact");
			// The contact link is an in-app scheme address. Uri.Builder encodes this page address
			// as the "url" query value, and "nologin" is set to "1" before Utils.openVelronoScheme
			// opens it.
			String freedom = "http://qcr.portal.example/passport/reg/agreement";
			Uri.Builder builder =  new Uri.Builder();
			builder.scheme(VelronoConfig.VELRONO_SCHEME)
			.authority("m.portal.example")
			.appendPath("app")
			.appendPath("show")
			.appendPath("web")
			.appendQueryParameter("url", freedom)
			.appendQueryParameter("nologin", "1");

			String urlStr = builder.build().toString();
			Utils.openVelronoScheme(ForceRegisterSubmitActivity.this, urlStr);
		}
	}

	private void getVcode(final int position, final int way){
		// A new request starts only when no earlier one is RUNNING, so taps during a running
		// request are ignored rather than queued.
		if (getCodeTask == null || getCodeTask.getStatus() != AsyncTask.Status.RUNNING) {
			getCodeTask = new GetForceRegisterSendVerifyCode2PhoneTask(this, phone, way, position, "native_force_reg");
			getCodeTask.setListener(new AbstractController.IAdapter<Integer>() {
				@Override
				public void requestSuccess(Integer result) {
					startCountDown(result);
				}

				@Override
				public void requestStart() {
					showProgressBar();
					// Resend stays disabled from the start of the request. The countdown's
					// onFinish or a failed request enables it again.
					resendTxt.setEnabled(false);
					resendTxt.setClickable(false);
					resendTxt.setTextColor(getResources().getColor(R.color.force_gray));
				}

				@Override
				public void requestError(int errorCode, String message) {
					VelronoToast.makeText(ForceRegisterSubmitActivity.this, message, Toast.LENGTH_SHORT).show();
					resendTxt.setText(getString(R.string.register_resubmit_verify_code_clickable_btn));
					resendTxt.setTextColor(getResources().getColor(R.color.force_green));
					resendTxt.setClickable(true);
					resendTxt.setEnabled(true);
				}

				@Override
				public void requestEnd() {
					hideProgressBar();
				}
			});
			getCodeTask.execute();
		}
	}

	private void login(){
		// phoneEdit holds the text the user typed. It must be non-empty and pass
		// Utils.validateNumber, while the account number comes from the intent's phone field.
		final String phoneNum = phoneEdit.getText().toString().trim();
		if(TextUtils.isEmpty(phoneNum) || !Utils.validateNumber(phoneNum)){
			VelronoToast.makeText(this, R.string.passcode_error_hint, Toast.LENGTH_SHORT).show();
			return;
		}

		if (loginTask == null || loginTask.getStatus()!= AsyncTask.Status.RUNNING) {
			loginTask = new GetForceRegisterPhoneLoginTask(this, phone, phoneNum, "native_force_reg");
			loginTask.setListener(new AbstractController.IAdapter<LoginByPhoneNumBean>() {
				@Override
				public void requestSuccess(LoginByPhoneNumBean result) {
					// Success requires a positive user id and a non-empty verify code. Otherwise a
					// failure toast is shown and nothing is saved or reported.
					if (result == null || result.getUserId() <= 0	|| TextUtils.isEmpty(result.getVerifyCode())) {
						VelronoToast.makeText(ForceRegisterSubmitActivity.this, getString(R.string.login_fail), Toast.LENGTH_SHORT).show();
						return;
					}

					UserOAuthData oAuth = new UserOAuthData(result.getUserId(), result.getVerifyCode());
					// A login stores the phone with an empty password, while register() stores the
					// password the user typed.
					UserLoginData loginData = new UserLoginData(phone, "");
					VelronoPerference.saveUserLoginData(ForceRegisterSubmitActivity.this, loginData);

					PageLoginController.onLoginSuccess(ForceRegisterSubmitActivity.this, oAuth);
					updateResource(result, "login");
				}

				@Override
				public void requestStart() {
					showProgressBar();
				}

				@Override
				public void requestError(int errorCode, String message) {
					VelronoToast.makeText(ForceRegisterSubmitActivity.this, message, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void requestEnd() {
					hideProgressBar();
				}
			});
			loginTask.execute2();
		}
	}
	
	private void register(){
		final String phoneNum = phoneEdit.getText().toString().trim();
		if(TextUtils.isEmpty(phoneNum) || !Utils.validateNumber(phoneNum)){
			VelronoToast.makeText(this, R.string.passcode_error_hint, Toast.LENGTH_SHORT).show();
			return;
		}

		final String pwd = pwdEditFirst.getText().toString().trim();
		final String pwdSecond = pwdEditConfirm.getText().toString().trim();
		// An empty confirmation, or any difference between the two entries, stops the request. For
		// example, "abc" and "abd" show the mismatch toast, and so does an empty first field with
		// a filled second one.
		if(TextUtils.isEmpty(pwdSecond) || !pwd.equals(pwdSecond)){
			VelronoToast.makeText(this, R.string.register_toast_pwd_unmatching, Toast.LENGTH_SHORT).show();
			return;
		}

		if (regTask == null || regTask.getStatus() != AsyncTask.Status.RUNNING) {
			regTask = new GetForceRegisterPhoneRegTask(this, phone, phoneNum, pwd, "native_force_reg", "0");
			regTask.setListener(new AbstractController.IAdapter<LoginByPhoneNumBean>() {
				@Override
				public void requestSuccess(LoginByPhoneNumBean result) {
					if (result == null || result.getUserId() <= 0 || TextUtils.isEmpty(result.getVerifyCode())) {
						VelronoToast.makeText(ForceRegisterSubmitActivity.this, getString(R.string.register_fail), Toast.LENGTH_SHORT).show();

						return;
					}

					// onRegSuccess is called before the login data is saved and before
					// onLoginSuccess, so a registration is reported as both a registration and a
					// login.
					PageLoginController.onRegSuccess(ForceRegisterSubmitActivity.this);

					UserOAuthData oAuth = new UserOAuthData(result.getUserId(), result.getVerifyCode());
					UserLoginData loginData = new UserLoginData(phone, pwd);
					VelronoPerference.saveUserLoginData(ForceRegisterSubmitActivity.this, loginData);

					PageLoginController.onLoginSuccess(ForceRegisterSubmitActivity.this, oAuth);
					updateResource(result, "reg");
				}

				@Override
				public void requestStart() {
					showProgressBar();
				}

				@Override
				public void requestError(int errorCode, String message) {
					VelronoToast.makeText(ForceRegisterSubmitActivity.this, message,
							0).show();
				}

				@Override
				public void requestEnd() {
					hideProgressBar();
				}
			});
			regTask.execute2();
		}
	}
	
	private void updateResource(final LoginByPhoneNumBean profile, final String from) {
		// The progress bar shown here is hidden by onLoginSuccess when it finishes. If a promotion
		// blocks, the bar stays up until promotionReceiver hides it.
		showProgressBar();
		onLoginSuccess(profile, from);
	}

	private void onLoginSuccess(LoginByPhoneNumBean profile, String from) {
		Intent intent = new Intent();
		intent.putExtra("data", profile);
		// The result is set before any promotion check, so the caller gets RESULT_OK and the bean
		// whether the activity finishes here or later through closeActivity.
		setResult(Activity.RESULT_OK, intent);

		// from is either "login" or "reg" here. Any other value would only set the result and
		// leave the screen open.
		if(from.equals("login")){
			checkDoLoginPromotion();
			if(!isPromotionBlockLogin){
				Intent intentPullLogin = new Intent(BackgroundService.ACTION_PULL_LOGIN);
				intentPullLogin.setPackage(VelronoConfig.VELRONO_PACKAGE_NAME);
				sendBroadcast(intentPullLogin);

				hideProgressBar();
				finish();
			}
		} else if(from.equals("reg")){
			checkDoRegPromotion();

			if(!isPromotionBlockReg){
				Intent intentPullLogin = new Intent(BackgroundService.ACTION_PULL_LOGIN);
				intentPullLogin.setPackage(VelronoConfig.VELRONO_PACKAGE_NAME);
				sendBroadcast(intentPullLogin);

				hideProgressBar();
				finish();
			}
		}
	}
	
	private void checkDoLoginPromotion(){
		PromotionBean promotion = PromotionStruct.getPromotionFromGlobalCache("login");
		// Only a cached promotion that needs refreshing triggers a cache update and sets the block
		// flag from getBlock() == 1. Otherwise the flag keeps its earlier value.
		if(promotion != null && promotion.isNeedToRefresh()){
			PromotionStruct.requestUpdateGlobalCache(promotion);
			isPromotionBlockLogin = promotion.getBlock() == 1;
		}
	}

	private void checkDoRegPromotion(){
		PromotionBean promotion = PromotionStruct.getPromotionFromGlobalCache("register");
		// Same as checkDoLoginPromotion, but it reads the "register" cache key and sets
		// isPromotionBlockReg.
		if(promotion != null && promotion.isNeedToRefresh()){
			PromotionStruct.requestUpdateGlobalCache(promotion);
			isPromotionBlockReg = promotion.getBlock() == 1;
		}
	}

	private void startCountDown(final int result){
		countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL){
			@Override
			public void onTick(long arg0) {
				count--;
				resendTxt.setText(String.format(getString(R.string.force_register_resubmit_verify_code_btn), count));
			}

			@Override
			public void onFinish() {
				resendTxt.setText(getString(R.string.register_resubmit_verify_code_clickable_btn));
				resendTxt.setTextColor(getResources().getColor(R.color.force_green));
				resendTxt.setClickable(true);
				resendTxt.setEnabled(true);
			}
		}.start();

		// A result of 1 selects the voice hint and 2 selects the other sent-code hint. Any other
		// value leaves hintTxt unchanged while the countdown still runs.
		if(result == 1){
			hintTxt.setText(getString(R.string.we_have_sent_verify_code_to_voice));
		} else if(result == 2){
			hintTxt.setText(getString(R.string.we_have_sent_verify_code_to));
		}

		// These lines keep resend disabled for the countdown, repeating what requestStart did,
		// until onFinish enables it again.
		resendTxt.setEnabled(false);
		resendTxt.setClickable(false);
		resendTxt.setTextColor(getResources().getColor(R.color.force_gray));

		// The timer delivers ticks through a Handler on the main thread, so this reset runs before
		// the first onTick. That tick then shows 59, and the label counts down from there.
		count = 60;
	}

	private void closeActivity(){
		// Used when a promotion fails or is unavailable. It sends the same pull-login broadcast as
		// the normal path, so a blocked login still ends with that broadcast.
		Intent intent = new Intent(BackgroundService.ACTION_PULL_LOGIN);
		intent.setPackage(VelronoConfig.VELRONO_PACKAGE_NAME);
		sendBroadcast(intent);

		finish();
	}
}
