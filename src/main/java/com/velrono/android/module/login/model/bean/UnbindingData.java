package com.velrono.android.module.login.model.bean;

/**
 * Fields are public and assigned directly. Any field left unset stays null.
 */
public class UnbindingData {
	/**
	 * type : 解除绑定上哪个第三方登录
	 * accessToken : 第三方返回的access_token
	 * openid : 第三方返回的openid
	 * username : 想绑定的返利账号,昵称邮箱手机号都可
	 */
	public String type;
	public String accessToken;
	public String openId;
	public String username;
}
