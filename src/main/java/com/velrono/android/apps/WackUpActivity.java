package com.velrono.android.apps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;

/**
 * Opened by a link that names no page: brings the app to the front (the main screen when it is
 * not running yet) and closes.
 */
public class WackUpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!VelronoApplication.mainFlag && VelronoApplication.mIGetActivityClass != null) {
            Intent intent = new Intent(this, VelronoApplication.mIGetActivityClass.getMainTabActivity());
            if (getIntent() != null && getIntent().getData() != null) {
                intent.setData(getIntent().getData());
            }
            startActivity(intent);
        }
        finish();
    }
}
