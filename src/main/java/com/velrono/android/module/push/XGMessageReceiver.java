/*
 * Receives callbacks from the XG push SDK. Pass-through text messages are handed to PullHandler as
 * a JSON-array string, and a null message is reported as the xg_push_error analytics event
 * instead. Registration, unregistration and tag results are only written to the debug log, and the
 * shown and clicked notification callbacks do nothing.
 */
package com.velrono.android.module.push;

import android.content.Context;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.util.VelronoLog;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.HashMap;
import java.util.Map;

public class XGMessageReceiver extends XGPushBaseReceiver {

	private static final String TAG = "XGMessageReceiver";

	/**
	 * 信鸽透传消息的回调
	 * @param context
	 * @param xgPushTextMessage
	 * 收到的信鸽推送文本message
	 */
	@Override
	public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
		if (xgPushTextMessage != null) {
			// The content is passed on unchecked; an empty or malformed string is reported inside
			// PullHandler.handleNotifyData.
			PullHandler.handleNotifyData(context, xgPushTextMessage.getContent());
		} else {
			// 记录错误信息
			Map<String, String> errorInfo = new HashMap<>();
			errorInfo.put("class", XGMessageReceiver.class.getSimpleName());
			errorInfo.put("function", "onTextMessage");
			errorInfo.put("errorMsg", "parameter message is null");
			UserActLogCenter.onEvent(context, "xg_push_error", errorInfo);
		}
	}

	/**
	 * 通知展示后的回调
	 */
	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
	}

	/**
	 * 设备注册的回调
	 */
	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // A result with no context or no message object is dropped without a log line.
        if (context == null || message == null) {
            return;
        }
        String text;
        // An errorCode of 0 is treated as success in every callback here, and any other value is
        // appended to the log text.
        if (errorCode == 0) {
            // message is concatenated through its toString, with no space before the suffix.
            text = message + "register success";
        } else {
            text = message + "register fail, error:" + errorCode;
        }
        VelronoLog.d(TAG, text);
	}

	/**
	 * 反注册的回调
	 */
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text;
		if (errorCode == 0) {
			text = "unregister success";
		} else {
			text = "unregister fail" + errorCode;
		}
        VelronoLog.d(TAG, text);
	}

	/**
	 * 用于接收设置标签的回调
	 */
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text;
		if (errorCode == 0) {
			// The tag name is quoted in the log, so an empty name shows as "".
			text = "\"" + tagName + "\"setting success";
		} else {
			text = "\"" + tagName + "\"setting fail,error:" + errorCode;
		}
        VelronoLog.d(TAG, text);
	}

	/**
	 * 用于接收删除标签的回调
	 */
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text;
		if (errorCode == 0) {
			text = "\"" + tagName + "\"delete success";
		} else {
			text = "\"" + tagName + "\"delete fail,error:" + errorCode;
		}
        VelronoLog.d(TAG, text);
	}

	/**
	 * 信鸽通知被点击时的回调
	 */
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
	}

}
