/*
 * Shows a male and a female image and waits for the user to pick one. A tap stores the choice in
 * the GenderManager singleton, logs it, and closes the screen one second later. The back key is
 * consumed, so picking an image is the way the screen closes itself. Showing the page also logs a
 * page-view event.
 */
package com.velrono.android.basicarc.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.lib.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class GenderSelectedActivity extends BaseSherlockActivity {

	private ImageView mGenderMale;
	private ImageView mGenderFemale;
	/**
	 * 选择性别后延迟关闭页面的时间（毫秒）
	 */
	private final static long AUTO_FINISH_DELAY = 1*1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setView(R.layout.activity_gender_selected, MODE_NO_TITLE);
		
		initView();
	}

	@Override
	protected void handleTitleBarEvent(int buttonId) {
	}

	private void initView() {
		mGenderMale = (ImageView) findViewById(R.id.gender_image_male);
		mGenderFemale = (ImageView) findViewById(R.id.gender_image_female);
		
		mGenderFemale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				genderSelectedFinish(GenderManager.TypeGender.FEMALE);
			}
		});
		
		mGenderMale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				genderSelectedFinish(GenderManager.TypeGender.MALE);
			}
		});
		
		recordShowPageEvent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key so it cannot close the screen before a gender is
		// chosen. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void genderSelectedFinish(GenderManager.TypeGender typeGender) {
		// 禁止点击
		mGenderMale.setClickable(false);
		mGenderFemale.setClickable(false);
		
		GenderManager.getInstance().setGender(typeGender);
		// The ordinal is logged as the value, so the order of the TypeGender constants decides the
		// mapping in recordGenderSelectedResultEvent.
		recordGenderSelectedResultEvent(typeGender.ordinal());
		// 延迟退出
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				finish();
				timer.cancel();
			}
		}, AUTO_FINISH_DELAY);
	}
	
	/**
	 * [0-未设置 1-女 2-男]
	 * @param userSelected
	 */
	private void recordGenderSelectedResultEvent(int userSelected) {
		HashMap<String, String> attr = new HashMap<String, String>();
		String result;
		// Ordinal 1 is logged as "f" and 2 as "m". Any other value, including 0, is logged as "n".
		if (userSelected == 1) {
			result = "f";
		} else if (userSelected == 2){
			result = "m";
		} else {
			result = "n";
		}
		attr.put("btn_name", "install_next");
		attr.put("sexselect", result);
		UserActLogCenter.onEvent(context, "btn_click", attr);
	}
	
	private void recordShowPageEvent() {
		HashMap<String, String> attr = new HashMap<String, String>();
		attr.put("page_nam", "gender_sel_mpage");
		UserActLogCenter.onEvent(context, "p_show", attr);
	}

}
