package com.velrono.android.basicarc.constants;

/**
 * Broadcast actions of the app.
 */
public interface IntentConstants {

    /** A screen brought the app back to the foreground (global broadcast to the background service). */
    String BACK_TO_FORGROUND = "com.velrono.android.action.back_to_foreground";
    /** The app as a whole came to the foreground (local broadcast, sent from the app's status). */
    String BACK_TO_FOREGROUND = "com.velrono.android.action.app_to_foreground";
    /** The app went to the background (sent both locally and globally). */
    String BACK_TO_BACKGROUND = "com.velrono.android.action.back_to_background";
    /** The app's last screen was closed (global). */
    String ACTIVITY_QUIT = "com.velrono.android.action.activity_quit";

    String DELAY_URL_TRACKING_SEND = "com.velrono.android.action.delay_url_tracking_send";
    String DELAY_FM_INIT = "com.velrono.android.action.delay_fm_init";
    String DELAY_PUSH_INIT = "com.velrono.android.action.delay_push_init";
    String PULL_OTHER_APP = "com.velrono.android.action.pull_other_app";

    String ACTION_ALARM_SHOW = "com.velrono.android.action.alarm_show";
    String ACTION_ALARM_SF_SHOW = "com.velrono.android.action.alarm_sf_show";

    String ACTION_LOGIN_SUCCESS = "com.velrono.android.action.login_success";
    String ACTION_LOGOUT_SUCCESS = "com.velrono.android.action.logout_success";

    String ACTION_GOTO_TAB = "com.velrono.android.action.goto_tab";
    String ACTION_PANO_MAIN_GOTO_TAB = "com.velrono.android.action.pano_main_goto_tab";
    String ACTION_CALL_THRID = "com.velrono.android.action.call_third";
    String ACTION_CALL_THRID_APP = "com.velrono.android.action.call_third_app";
    String ACTION_START_GOSHOP = "com.velrono.android.action.start_goshop";
    String ACTION_SHOW_REFETCH_ORDER_WINDOW = "com.velrono.android.action.show_refetch_order_window";

    String ACTION_UPDATE_AD = "com.velrono.android.action.update_ad";
    String ACTION_UPDATE_ENTRY = "com.velrono.android.action.update_entry";
    String ACTION_UPDATE_BANNER_LAYER = "com.velrono.android.action.update_banner_layer";
    String ACTION_QUICKENTRY_VIEW_PREPARED = "com.velrono.android.action.quickentry_view_prepared";

    String ACTION_PROMOTION_REG = "com.velrono.android.action.promotion_reg";
    String ACTION_PROMOTION_LOGIN = "com.velrono.android.action.promotion_login";
    String ACTION_PROMOTION_ACCOUNT = "com.velrono.android.action.promotion_account";
    String ACTION_PROMOTION_MAINSEARCH = "com.velrono.android.action.promotion_mainsearch";
    String ACTION_PROMOTION_NINE = "com.velrono.android.action.promotion_nine";
    String ACTION_PROMOTION_SUPER = "com.velrono.android.action.promotion_super";
    String DELAYED_PROMOTION_SHOW = "com.velrono.android.action.delayed_promotion_show";
}
