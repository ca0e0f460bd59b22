/*
 * Shows a ZcDetailFragment under a title bar with a back icon. The intent extras become the
 * fragment's arguments. The title comes from the BannerZc passed as "extra_banner_event", which
 * initData reads. Activity results go to the fragment. Both title-bar back and system back log an
 * event carrying the fragment's cat id and dpt.
 */
package com.velrono.android.module.nine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.BannerZc;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.ui.fragment.ZcDetailFragment;

import java.util.HashMap;
import java.util.Map;

public class ZhuanChangActivity extends BaseSherlockActivity {

	private ZcDetailFragment mZcDetailFragment;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setView(R.layout.activity_detail);
		super.onCreate(savedInstanceState);
		UserActLogCenter.onEvent(this, "ths_open");
		setTitlebar(title, getResources().getDrawable(R.drawable.icon_back), null);

		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores it and it is found by its tag, which avoids adding a second copy.
		if(savedInstanceState == null) {
			mZcDetailFragment = new ZcDetailFragment();
			mZcDetailFragment.setArguments(intentToFragmentArguments(getIntent()));
			getSupportFragmentManager().beginTransaction().add(R.id.root_container, mZcDetailFragment, "zc_fragment").commit();
		}else{
	        mZcDetailFragment = (ZcDetailFragment)getSupportFragmentManager().findFragmentByTag("zc_fragment");
		}
		setOnGestureEnable(true);
	}

    @Override
    public void initData() {
        BannerZc zc = (BannerZc) getIntent().getSerializableExtra("extra_banner_event");
        // This requires the "extra_banner_event" extra to be present and to be a BannerZc.
        title = zc.getZcName();
    }

	public void setTitle(String newTitle) {
		// Null or empty titles are ignored, so the current title stays.
		if(!TextUtils.isEmpty(newTitle)) {
			updateTitle(newTitle, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded to the fragment before the default handling.
		mZcDetailFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void handleTitleBarEvent(int actionId) {
		switch (actionId) {
		case 0:
			onBackEvent();
			onBackBtnClick();
			break;
		}
	}

	private void onBackEvent(){
		// Empty strings are logged when no fragment is attached yet.
		String catid = "";
		String dpt = "";
		if(mZcDetailFragment != null){
			catid = mZcDetailFragment.getCatId();
			dpt = mZcDetailFragment.getDpt();
		}
		Map<String, String> map = new HashMap<>();
		map.put("aid",catid);
		map.put("dpt",dpt);
		UserActLogCenter.onEvent(this, "active_9k9_back",map);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		onBackEvent();
	}
}
