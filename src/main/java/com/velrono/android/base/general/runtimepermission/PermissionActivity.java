package com.velrono.android.base.general.runtimepermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.velrono.android.lib.R;

/**
 * The screen without content that runs one request of {@link PermissionManager}: the system
 * permission prompt, the way to the app's settings, or to the install-packages setting.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_ID = "permission_request_id";
    static final String EXTRA_MODE = "permission_request_mode";
    static final String EXTRA_PERMISSIONS = "permission_request_permissions";
    static final String EXTRA_RATIONALE = "permission_request_rationale";
    static final String EXTRA_TITLE = "permission_request_title";

    static final int MODE_REQUEST = 0;
    static final int MODE_SETTINGS = 1;
    static final int MODE_INSTALL = 2;

    private static final int REQUEST_CODE = 0x7e01;
    private static final String STATE_WAITING = "permission_request_waiting";

    private int mId;
    private boolean mFinished;
    private boolean mWaiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mId = intent.getIntExtra(EXTRA_ID, 0);
        int mode = intent.getIntExtra(EXTRA_MODE, MODE_REQUEST);
        final String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_WAITING)) {
            mWaiting = true;
            return;
        }
        if (mode == MODE_SETTINGS) {
            String title = intent.getStringExtra(EXTRA_TITLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(R.string.permission_go_setting)
                    .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:" + getPackageName()));
                            mWaiting = true;
                            startActivityForResult(settings, REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishRequest();
                        }
                    })
                    .setCancelable(false);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.show();
        } else if (mode == MODE_INSTALL) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName()));
                mWaiting = true;
                startActivityForResult(settings, REQUEST_CODE);
            } else {
                finishRequest();
            }
        } else {
            int rationale = intent.getIntExtra(EXTRA_RATIONALE, 0);
            if (rationale != 0) {
                new AlertDialog.Builder(this)
                        .setMessage(rationale)
                        .setPositiveButton(R.string.permission_continue, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ask(permissions);
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                ask(permissions);
            }
        }
    }

    private void ask(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            finishRequest();
            return;
        }
        mWaiting = true;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            finishRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            finishRequest();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_WAITING, mWaiting);
    }

    private void finishRequest() {
        if (mFinished) {
            return;
        }
        mFinished = true;
        PermissionManager.getInstance(this).onRequestFinished(this, mId);
        finish();
        overridePendingTransition(0, 0);
    }
}
