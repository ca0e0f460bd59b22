/*
 * Lifecycle hook that reads a "location" string extra when an activity starts fresh and sends it
 * as a link action through Utils.doAction. The action is deferred until the view is ready. init
 * must be called with the activity before onCreate.
 */
package com.velrono.android.basicarc.util.ifanli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.interfaces.IActivityLifeCycle;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;

public class IfanliActivityLifeCycleImpl implements IActivityLifeCycle {

	boolean locationConsumed;
	Activity activity;

	@Override
	public void init(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A non-null saved state means the activity is being recreated, so the extra counts as
		// handled and is not replayed.
		locationConsumed = savedInstanceState != null;
		if (!locationConsumed) {
			final String location = activity.getIntent().getStringExtra(
					"location");
			if (!TextUtils.isEmpty(location)) {
				// Posting to the decor view defers the action until the main thread has finished
				// the current creation work.
				activity.getWindow().getDecorView().post(new Runnable() {

					@Override
					public void run() {
						locationConsumed = true;
						SuperfanActionBean bean = new SuperfanActionBean();
						bean.setLink(location);
						bean.setType(2);
						Utils.doAction(activity, bean, "");
					}
				});

			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		locationConsumed = false;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
