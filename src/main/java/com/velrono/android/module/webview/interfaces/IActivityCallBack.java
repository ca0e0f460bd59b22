package com.velrono.android.module.webview.interfaces;

import android.content.Intent;
import android.os.Bundle;

/** Activity life-cycle events handed to the modules. */
public interface IActivityCallBack {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onRestart();

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onNewIntent(Intent intent);
}
