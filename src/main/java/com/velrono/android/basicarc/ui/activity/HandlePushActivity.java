/*
 * Handles a tap on a push notification and always finishes at the end. If DeviceBiz reports that
 * forced registration is needed, the same intent and its extras are forwarded to the main tab
 * activity, and logging and links are skipped. Otherwise the click is logged from either the
 * "targetmsg" message or the "targetid" id. The screen then opens either the "targeturl" action or
 * an in-app scheme URI from the intent data.
 */
package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.PullMessage;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.activity.base.BaseActivity;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.module.asynctask.AccessLogTask;
import com.velrono.android.module.facade.DeviceBiz;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 处理用户点击推送消息的Activity界面。
 */

public class HandlePushActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		if (intent == null) {
			finish();
			return;
		}

		if (DeviceBiz.needDoForceRegister()) {
			// Reusing the intent with setClass keeps all of its extras and data for the main tab
			// activity.
			intent.setClass(this, VelronoApplication.mIGetActivityClass.getMainTabActivity());
			ActivityHelper.startActivity(this, intent);
		}else{
			initLocalComInfo();
			// 推送点击的统计数据请求
			PullMessage message = (PullMessage) intent.getSerializableExtra("targetmsg");
			int id = intent.getIntExtra("targetid", -1);
			// A message takes precedence over an id. The id's default is -1, so only 0 or more
			// counts as present, and if neither is present nothing is logged.
			if(message != null){
				new AccessLogTask(this, 1001, message.getType(), message.toString()).execute2();
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("type", ""+message.getType());
				attrs.put("id", "");
				UserActLogCenter.onEvent(this, "push_click", attrs);
			}else if(id >= 0){
				new AccessLogTask(this, 1000, id, String.valueOf(id)).execute2();
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("id", ""+id);
				attrs.put("type", "");
				UserActLogCenter.onEvent(this, "push_click", attrs);
			}
			
			Serializable targeturl = intent.getSerializableExtra("targeturl");
			// A targeturl extra takes precedence over the intent data. The data is only opened
			// when it is a velrono-scheme address.
			if(targeturl != null){
				SuperfanActionBean action = (SuperfanActionBean) targeturl;
				String link = action.getLink();
				// The link is first passed through httpToIfanli and then through addLoginAction,
				// and the modified action is handed to Utils.doAction.
				link = IfanliUtils.httpToIfanli(link);
				link = IfanliUtils.addLoginAction(link);
				action.setLink(link);
				Utils.doAction(this, action, "");
			}else{
				Uri data = intent.getData();
				if(data != null){
					String url = data.toString();
					if(IfanliUtils.isVelronoScheme(url)){
						url = IfanliUtils.addLoginAction(url);
						Utils.openVelronoScheme(this, url);
					}
				}
			}
		}

		// Reached on every path except a null intent, which finishes earlier.
		finish();
	}

	@Override
	protected void handleTitleBarEvent(int buttonId) {
	}

}
