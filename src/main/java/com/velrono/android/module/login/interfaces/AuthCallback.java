package com.velrono.android.module.login.interfaces;

/**
 * 第三方Auth的回调接口
 */
public interface AuthCallback {
	/** 授权成功 */
	void onSuccess();

	/**
	 * 授权失败
	 * @param code 错误码
	 * @param msg 错误消息
	 */
	void onFailure(int code, String msg);
}
