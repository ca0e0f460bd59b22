/*
 * Shows a payment-success dialog whose button opens the order page through the app's scheme
 * handler. The order page URL carries orderId or, failing that, orderUrl, so the setters must be
 * called before the button is pressed. Showing the dialog and clicking the button each log an
 * event.
 */
package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.interfaces.OnClickListener;
import com.velrono.android.basicarc.ui.widget.dialog.TbPaySuccDialog;
import com.velrono.android.basicarc.util.Utils;

import java.net.URLEncoder;

public class TbAllowanceManager {

	private Context context;
	private String orderId;
	private String orderUrl;

	public static final String IFANLI_PREFIX = "ifanlicoupon://m.shop.example/app/show/web?url=";
	public static final String URL_ORDER = "http://m.shop.example/center/order/alisucorder?";

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUrl(String url) {
		this.orderUrl = url;
	}

	public TbAllowanceManager(Context context) {
		this.context = context;
	}

	public void showDialog() {

		TbPaySuccDialog dialog = new TbPaySuccDialog(context, new OnClickListener() {

			@Override
			public void onClick() {

				onBtnClick();
			}
		});
		dialog.show();
		UserActLogCenter.onEvent(context, "tb_bt_show");
	}

	/**
	 * orderId wins when both values are set, and with neither the bare order URL is used. The
	 * parameter is encoded once, and then the whole order URL is encoded again as the url argument
	 * after IFANLI_PREFIX.
	 */
	public void onBtnClick() { // TB 进入ifanlicoupon协议的url，跳转订单页

		String orderPageUrl = URL_ORDER;
		if (!TextUtils.isEmpty(orderId)) {
			orderPageUrl = URL_ORDER + "orderid=" + URLEncoder.encode(orderId);
		} else if (!TextUtils.isEmpty(orderUrl)) {
			orderPageUrl = URL_ORDER + "orderurl=" + URLEncoder.encode(orderUrl);
		}

		Utils.openVelronoScheme(context, IFANLI_PREFIX + URLEncoder.encode(orderPageUrl));

		UserActLogCenter.onEvent(context, "tb_bt_click");
	}
}
