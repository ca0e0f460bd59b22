package com.velrono.android.basicarc.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Follows the lifecycle of the activity it is registered with.
 */
public interface IActivityLifeCycle {

    void init(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
