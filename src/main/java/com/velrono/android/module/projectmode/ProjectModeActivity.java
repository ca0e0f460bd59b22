package com.velrono.android.module.projectmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;

/**
 * The developers' page of a debug build: which version, device and server this app runs with.
 */
public class ProjectModeActivity extends Activity {

    public static void openProjectMode(Context context) {
        Intent intent = new Intent(context, ProjectModeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        info.setPadding(padding, padding, padding, padding);
        info.setText("version: " + VelronoConfig.APP_VERSION_CODE
                + "\ndevice: " + VelronoApiHelper.getInstance().getDeviceId()
                + "\nserver: " + System.getProperty("velrono.server", "default"));
        setContentView(info);
    }
}
