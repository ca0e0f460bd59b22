/*
 * Acts as a pass-through screen for an incoming custom-scheme link: it makes sure the privacy
 * agreement has been accepted, asks about the phone-state permission, then routes the link and
 * closes. The steps run in sequence: onCreate, checkPrivacyAgreement (possibly via the agreement
 * screen and onActivityResult), checkPermissions, onPermissionRequested, doCreate. doCreate also
 * waits for the application to report ready; if it is not, an EmptyEvent of type 242 received
 * through the event filter calls it again later. Persisted preference flags decide which steps are
 * skipped on later launches.
 */
package com.velrono.android.basicarc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.velrono.android.application.BackgroundService;
import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.runtimepermission.PermissionManager;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.router.RouteCallback;
import com.velrono.android.base.router.RouteError;
import com.velrono.android.base.router.RouteResponse;
import com.velrono.android.base.router.Router;
import com.velrono.android.basicarc.constants.Const;
import com.velrono.android.basicarc.interfaces.ILaunchBusiness;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.event.BaseEvent;
import com.velrono.android.basicarc.model.bean.event.EmptyEvent;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.widget.LaunchPermissionDialog;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.ifanli.IfanliProcessor;
import com.velrono.android.lib.R;
import com.velrono.android.module.privacyagreement.activity.PrivacyAgreementActivity;
import com.velrono.android.module.router.IfanliRouteHelper;
import com.velrono.android.module.router.IfanliRouteParam;

import java.util.List;

/**
 * 处理自定义 scheme 跳转的过渡页面
 */
public class CustomUrlBridgeActivity extends BaseSherlockActivity implements ILaunchBusiness {
    private static final String TAG = "CustomUrlBridgeActivity";

    @Deprecated
    public static final int REQUEST_CODE_IGNORE = 9999;

    /**
     * The only permission involved; whether it is held also decides if onCreate applies the splash
     * theme.
     */
    private final String[] mPermissions =
            new String[]{
                    Manifest.permission.READ_PHONE_STATE
            };


    /**
     * Loaded from preferences in onCreate and saved in onPermissionRequested, so once any
     * permission outcome has been reached, later launches skip the prompt.
     */
    private boolean mHasRequestedPermission = false;
    /**
     * In memory only: set on the first denial so that a second denial proceeds without another
     * explanation dialog.
     */
    private boolean mHasDeniedPermission = false;
    /**
     * Set once a route attempt has started, so repeated doCreate calls from the permission path
     * and from events do not route twice.
     */
    private boolean hasDoCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate to take effect; the splash style is used only
        // while the permission is missing.
        if (!PermissionManager.hasPermissions(this, mPermissions)) {
            setTheme(R.style.SplashStyle);
        }
        setNeedTagProperty(false);
        super.onCreate(savedInstanceState);

        mHasRequestedPermission =
                VelronoPerference.getBoolean(this, "has_requested_phone_state_permission", false);

        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        // If the agreement is not yet accepted, the agreement screen is started with request code
        // 71 and the rest of startup waits for onActivityResult.
        boolean hasAllowed = VelronoPerference.getBoolean(this, "user_has_allowed_privacy_agreement", false);
        if (!hasAllowed) {
            Intent intent = PrivacyAgreementActivity.makeIntent(this);
            startActivityForResult(intent, 71);
        } else {
            allowedPrivacyAgreement();
            checkPermissions();
        }
    }

    /**
     * Overrides must call super, which runs the application's doOnCreate; this is reached each
     * time the agreement check passes, in onCreate or in onActivityResult.
     */
    @CallSuper
    protected void allowedPrivacyAgreement() {
        VelronoApplication.getVelronoApplication().doOnCreate();
    }

    private void checkPermissions() {
        // The rationale dialog appears only if the permission was never requested before and is
        // not held; otherwise startup continues at once. The positive button starts the system
        // request, whose outcome arrives in mPermissionCallbacks.
        if (!mHasRequestedPermission && !PermissionManager.hasPermissions(this, mPermissions)) {
            UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cub_r");
            LaunchPermissionDialog.Builder builder = new LaunchPermissionDialog.Builder(this);
            builder.setMainText(R.string.read_phone_state_perm_rationale)
                    .setSubText(R.string.read_phone_state_perm_rationale_sub)
                    .setShowIcon(true)
                    .setPositiveButton(R.string.go_to_open_perm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cub_s");
                            PermissionManager.getInstance(CustomUrlBridgeActivity.this)
                                    .requestPermissions(mPermissionCallbacks, mPermissions);
                        }
                    })
                    .build().show();

        } else {
            onPermissionRequested();
        }
    }

    private void onPermissionRequested() {
        // Every permission outcome ends here, granted or not, so routing never depends on the
        // permission itself; the flag is set before doCreate because doCreate checks it.
        VelronoPerference.saveBoolean(this, "has_requested_phone_state_permission", true);
        mHasRequestedPermission = true;
        doCreate();
    }

    /**
     * Each outcome logs its own event, then either proceeds or goes to onPermissionDenied, passing
     * whether the denial is permanent.
     */
    private PermissionManager.PermissionCallbacks mPermissionCallbacks = new PermissionManager.PermissionCallbacks() {
        @Override
        public void onSomePermissionsDenied(List<String> granted, List<String> denied) {
            UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cub_d");
            onPermissionDenied(false);
        }

        @Override
        public void onSomePermissionsPermanentlyDenied(List<String> granted, List<String> denied, List<String> permanentlyDenied) {
            UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cub_pd");
            onPermissionDenied(true);
        }

        @Override
        public void onAllPermissionsGranted() {
            UserActLogCenter.onEvent(VelronoApplication.instance, "perm_cub_g");
            onPermissionRequested();
        }
    };

    private void onPermissionDenied(final boolean isPermanentlyDenied) {

        // On a second denial, startup continues without asking again.
        if (mHasDeniedPermission) {
            onPermissionRequested();
            return;
        }
        mHasDeniedPermission = true;

        LaunchPermissionDialog.Builder builder = new LaunchPermissionDialog.Builder(this);
        builder.setSubText(R.string.read_phone_state_alert_msg)
                .setPositiveButton(R.string.go_to_accept, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActLogCenter.onEvent(CustomUrlBridgeActivity.this, "perm_cub_ss");
                        // A permanently denied permission can no longer be requested from the app,
                        // so the settings dialog is shown instead; otherwise the normal request is
                        // repeated. Both report back to the same callbacks.
                        if (isPermanentlyDenied) {
                            PermissionManager.getInstance(getApplicationContext())
                                    .showAppSettingDialog("", mPermissionCallbacks, mPermissions);
                        } else {
                            PermissionManager.getInstance(CustomUrlBridgeActivity.this)
                                    .requestPermissions(mPermissionCallbacks, mPermissions);
                        }
                    }
                })
                .setNegativeButton(R.string.refuse, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActLogCenter.onEvent(CustomUrlBridgeActivity.this, "perm_cub_refuse");
                        // Refusing still continues startup.
                        onPermissionRequested();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The agreement is marked accepted whatever resultCode the agreement screen returned.
        if (requestCode == 71) {
            VelronoPerference.saveBoolean(this, "user_has_allowed_privacy_agreement", true);
            allowedPrivacyAgreement();
            checkPermissions();
        } else {
            // Any other request code is relayed: the result is passed back to this activity's own
            // caller and the activity closes.
            setResult(resultCode, data);
            finish();
        }
    }

    private void doCreate() {
        // Returns early unless the permission step is done, the application is ready and no route
        // has been started; the not-ready case is retried from onEventMainThread.
        if (!mHasRequestedPermission || !VelronoApplication.isAppReady || hasDoCreate) {
            return;
        }
        notifyLaunch();

        try {
            final Intent intent = getIntent();

            // A launch intent without data throws here; the exception is caught below, hasDoCreate
            // stays false and nothing is routed.
            final String origUrl = intent.getData().toString();

            // The link is transformed in order: an extra query when mainFlag is set, then the
            // route mapping, then the caller package appended as a query. The fallback processor
            // gets modifiedUrl, the version before mapping.
            final String modifiedUrl = addQueryToUrl(origUrl);

            String url = IfanliRouteHelper.applyMapping(context, modifiedUrl);

            url = IfanliRouteHelper.appendQueryToUrl(url, intent.getPackage(), -1, null);

            final String urlToRoute = url;
            IfanliRouteParam param = new IfanliRouteParam();
            // On success the screen finishes; on failure the fallback processor opens modifiedUrl,
            // and the screen finishes only if open() returns false.
            Router.getInstance().route(CustomUrlBridgeActivity.this, url, param, new RouteCallback() {
                @Override
                public void onResponse(RouteResponse response) {
                    VelronoLog.d(TAG, "onResponse: url = " + urlToRoute + "is routed, finish CustomUrlBridgeActivity now");
                    finish();
                }

                @Override
                public void onFailure(RouteError error) {
                    VelronoLog.d(TAG, "onFailure:  url = " + urlToRoute + " is note routed, run BridgeIfanliProcessor");
                    BridgeIfanliProcessor iffuProcess = (BridgeIfanliProcessor) new BridgeIfanliProcessor()
                            .setContext(CustomUrlBridgeActivity.this.context)
                            .setLink(modifiedUrl);
                    iffuProcess.setPackageName(intent.getPackage());
                    boolean result = iffuProcess.open();
                    if (!result) {
                        finish();
                    }
                }
            });
            // Reached only when route() returns without throwing.
            hasDoCreate = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String addQueryToUrl(String origUrl) {

        VelronoUrl velronoUrl = new VelronoUrl(origUrl);

        // The query is added or replaced only when mainFlag is set; otherwise the URL is just
        // rebuilt from its parsed form.
        if (VelronoApplication.mainFlag) {
            velronoUrl.addOrReplaceQuery("handle_ifanli_after_login", "1");
        }
        return velronoUrl.build();
    }

    @Override
    protected IntentFilter getEventFilter() {
        IntentFilter overrideFilter = super.getEventFilter();
        // The parent's filter is extended rather than replaced so its actions still arrive; a null
        // parent filter is swapped for a fresh one.
        IntentFilter filter = overrideFilter == null ? new IntentFilter() : overrideFilter;
        filter.addAction(EmptyEvent.class.getName());
        return filter;
    }

    @Override
    protected void onReceiveEvent(String action, BaseEvent event) {
        super.onReceiveEvent(action, event);
        // Both the action name and the event's runtime type must match before the cast.
        if (EmptyEvent.class.getName().equals(action)) {
            if (event instanceof EmptyEvent) {
                EmptyEvent eventSpecifyObject = (EmptyEvent) event;
                onEventMainThread(eventSpecifyObject);
            }
        }
    }

    @Override
    public void onEventMainThread(EmptyEvent event) {
        // Only type 242 retries doCreate; doCreate's own guards keep it from routing twice.
        if (event.type == 242) {
            doCreate();
        }
    }

    @Override
    protected void handleTitleBarEvent(int type) {

    }

    @Override
    public boolean canShowIconAnimation() {
        return false;
    }

    @Override
    public void initProperty() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }


    @Override
    public void notifyLaunch() {
        // The foreground broadcast is sent only when mainFlag is false.
        if (!VelronoApplication.mainFlag) {
            sendToForgroundBroadCast();
        }
    }

    @Override
    protected void sendToForgroundBroadCast() {
        // The shared BackgroundService flag is set before broadcasting, so the local broadcast
        // goes out only while that flag was still false.
        if (!BackgroundService.mBeForGround) {
            BackgroundService.mBeForGround = true;
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Const.BACK_TO_FORGROUND));
        }
    }

    @Deprecated
    private static class BridgeIfanliProcessor extends IfanliProcessor {

        /**
         * 判断当前 页面 是否继续保留
         */
        @Override
        public boolean open() {
            super.open();

            // Tells doCreate whether to keep this screen: true only when the inherited action,
            // read after super.open(), exists and asks to keep the current activity; any other
            // case lets the screen finish.
            return action != null && action.isForceKeepCurrentActivity();
        }
    }
}
