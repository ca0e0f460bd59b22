/*
 * Base activity for the in-app browser screens. It inflates the shared webview layout with its
 * root_container, reads the target URL and scheme name from the launching intent, and forwards
 * activity results, restart and visibility to the webview fragment that subclasses place in
 * mWebviewFragment. It also carries the Taobao URL rule's page-scheme list across recreation by
 * parking the list in DataCenter and keeping only the returned key in the saved state. The YQG and
 * red-packet observer callbacks share one flag, so the red packet is suppressed once the YQG check
 * has run.
 */
package com.velrono.android.module.webview.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.system.DataCenter;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.lib.R;
import com.velrono.android.module.buytogether.YQGUIObserver;
import com.velrono.android.module.redpacket.RedPacketObserver;
import com.velrono.android.module.webview.UrlProvider;
import com.velrono.android.module.webview.ui.fragment.BaseFragmentWebview;
import com.velrono.android.module.webview.util.AndroidBug5497Workaround;

import java.util.List;

public abstract class BaseBrowserActivity extends BaseSherlockActivity implements YQGUIObserver, RedPacketObserver, UrlProvider {
    public static final String TITLE = "title";

    /**
     * Intent extra keys; this class itself reads only PARAM_URL and PARAM_SCHEME_NAME.
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_CB = "cb";
    public static final String PARAM_NONAV = "nonav";
    public static final String PARAM_NOBACK = "noback";
    public static final String PARAM_VELRONO = "velrono";
    public static final String PARAM_STYLE = "style";
    public static final String PARAM_SCHEME_NAME = "scheme_name";
    public static final String PARAM_IS_WAP = "iswap";// 是否需要在WAP路线进行访问


    public static final String PARAM_CD = "cd";
    public static final String PARAM_LC = "lc";
    public static final String PARAM_WB = "wb";
    public static final String PARAM_ALT = "alt";
    public static final String PARAM_THS = "ths";
    public static final String PARAM_NUM_ID = "num_id";// 淘宝商品id
    public static final String PARAM_DEF_ID = "default_id";// 默认id，可能是itemid，也可能是shop id之类的
    public static final String PARAM_TITLE = "shop_title";// 标题
    public static final String PARAM_PACKAGE = "package_name";// 意图调起的应用的包名
    public static final String PARAM_POPID = "popid";
    public static final String PARAM_KEEP_ORIGINAL = "original";
    public static final String PARAM_SHOP_ID = "shop_id";// 淘宝店铺id
    public static final String PARAM_LAUNCH_MODE = "launch_mode";// Activity启动模式
    public static final String PARAM_DATAS = "datas";
    public static final String PARAM_ZD_BUS = "bus";
    public static final String PARAM_WEIXIN_CODE = "wechat_code";
    public static final String PARAM_BD_TYPE = "bd_type";

    public static final String PARAM_TSC = "tracking_sclick";
    public static final String PARAM_SCLICK = "sclick";
    //表示从showPage进入
    public static final String PARAM_OPEN_BY_SHOW_PAGE = "internal_open_by_show_page";

    public static final String NOLOADING = "noloading";

    /**
     * Bundle key under which onSaveInstanceState stores the DataCenter key of the page-scheme
     * list, not the list itself.
     */
    private static final String PAGE_SCHEME_REGE_KEY = "page_scheme_rege_key";

    protected FrameLayout rootLayout;

    protected Dialog dialog;

    /**
     * The fragment currently in front; subclasses assign it, and each forwarding method here
     * checks it for null first.
     */
    protected BaseFragmentWebview mWebviewFragment;

    protected Intent intent;

    protected String title;

    private String mUrl;

    public static final int WHAT_GET_SHOPINFO_SUCESS = 0;

    protected boolean shopInfoFlag = false;

    /**
     * Set by shouldYQGPageShow and never cleared, so after the first YQG check shouldRedPacketShow
     * answers false for the life of this activity.
     */
    private boolean mbYQGShowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the setting is already in place during the base
        // class's creation.
        setNeedTagProperty(false);
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(BaseBrowserActivity.PARAM_SCHEME_NAME);
        // 从URL跳过来的activity需要重新设值
        if (!TextUtils.isEmpty(name)) {
            mSchemeName = name;
        }
        intent = getIntent();
        if (intent != null) {
            // Read once here; onNewIntent replaces getIntent() but not this field or mUrl, so
            // getUrl keeps the first URL.
            mUrl = intent.getStringExtra(BaseBrowserActivity.PARAM_URL);
        }
        UserActLogCenter.onEvent(this, "webview_open");
        setView(R.layout.activity_webview, 2);
        if (isImmersionBarEnabled()) {
            AndroidBug5497Workaround.assistActivity(this);
        }

        rootLayout = (FrameLayout) findViewById(R.id.root_container);

        // On recreation the page-scheme list is fetched back from DataCenter by the key saved in
        // onSaveInstanceState. It is reinstalled only if the list, the config and its Taobao URL
        // rule are all present; otherwise the rule keeps what it already has.
        if (savedInstanceState != null) {
            String pageSchemeKey = savedInstanceState.getString(PAGE_SCHEME_REGE_KEY);
            List<String> pageSchemeList = (List<String>) DataCenter.getInstance().retrieve(pageSchemeKey);
            if (pageSchemeList != null
                    && VelronoApplication.configResource != null
                    && VelronoApplication.configResource.getTaobaoUrlRule() != null) {
                VelronoApplication.configResource.getTaobaoUrlRule().setPageSchemeRege(pageSchemeList);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list goes to DataCenter and only its key is put in the bundle; onCreate uses that
        // key to get the list back.
        outState.putString(PAGE_SCHEME_REGE_KEY, DataCenter.getInstance().save(VelronoApplication.configResource.getTaobaoUrlRule().getPageSchemeRege()));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void cancelTask() {
        super.cancelTask();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebviewFragment != null) {
            mWebviewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void runAfterActivityVisible() {
        super.runAfterActivityVisible();
        if (mWebviewFragment != null) {
            // Once the activity is visible the fragment is told so, and the activity adopts the
            // fragment's page uuid so both report the same page.
            mWebviewFragment.setUserVisibleHint(true);

            pageProperty.setUuid(mWebviewFragment.pageProperty.getUuid());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The keyboard is hidden first, then restart() lets subclasses choose which fragment to
        // restart; the base restarts mWebviewFragment.
        hideKeyboard();
        restart();
    }

    protected void restart() {
        if (mWebviewFragment != null)
            mWebviewFragment.onRestart();
    }

    @Override
    public void initProperty() {
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean shouldYQGPageShow() {
        mbYQGShowed = true;
        return true;
    }


    @Override
    public boolean shouldRedPacketShow() {
        VelronoLog.d("sheng", "mbYQGShowed:" + mbYQGShowed);
        return !mbYQGShowed;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getPageName() {
        return "webview";
    }
}
