/*
 * Turns a custom app URL into an IfanliAction that names the screen to open and how to open it.
 * The constructor parses the URL once and stores its path, its query Parameters and the lc value.
 * getNavigatorTarget then branches on the path to a main-tab or splash intent, a wake-up screen, a
 * login screen, a native screen, a web Bundle, an order refetch page or a Weex page. Several
 * branches overwrite the requestCode, wb and webParams fields, so their getters give the routed
 * values only after getNavigatorTarget has run. An Intent target is marked with target type 1 and
 * a Bundle target with target type 2.
 */
package com.velrono.android.basicarc.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.apps.WackUpActivity;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.base.general.util.UIUtils;
import com.velrono.android.basicarc.model.bean.BannerZc;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.ui.activity.AboutActivity;
import com.velrono.android.basicarc.ui.activity.DrawActivity;
import com.velrono.android.basicarc.ui.activity.DrawRecordActivity;
import com.velrono.android.basicarc.ui.activity.ForceRegisterMainActivity;
import com.velrono.android.basicarc.ui.activity.MsgSettingActivity;
import com.velrono.android.basicarc.ui.activity.OrdersActivity;
import com.velrono.android.basicarc.ui.activity.PhoneFeeActivity;
import com.velrono.android.basicarc.ui.activity.SplashActivity;
import com.velrono.android.basicarc.ui.activity.TbVisitHistoryActivity;
import com.velrono.android.basicarc.ui.activity.UserVelronoActivity;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.ifanli.base.IfanliAction;
import com.velrono.android.basicarc.util.ifanli.base.IfanliException;
import com.velrono.android.lib.R;
import com.velrono.android.module.coupon.category.CouponCategoryActivity;
import com.velrono.android.module.coupon.search.SearchSuggestion;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.flt.activity.FltActivity;
import com.velrono.android.module.login.activity.BindingPhoneActivity;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.login.activity.RegActivity;
import com.velrono.android.module.mall.ui.SearchShopActivity;
import com.velrono.android.module.nine.activity.NineActivity;
import com.velrono.android.module.nine.activity.NineSearchActivity;
import com.velrono.android.module.nine.activity.NineSearchResultActivity;
import com.velrono.android.module.nine.activity.ZhuanChangActivity;
import com.velrono.android.module.screenshot.activity.ScreenshotFeedbackActivity;
import com.velrono.android.module.superfan.activity.ContainerActivity;
import com.velrono.android.module.superfan.activity.SfLimitActivity;
import com.velrono.android.module.superfan.activity.SuperFanActivity;
import com.velrono.android.module.superfan.activity.SuperfanBrandDetailActivity;
import com.velrono.android.module.superfan.activity.SuperfanCategoryActivity;
import com.velrono.android.module.superfan.activity.SuperfanRemindActivity;
import com.velrono.android.module.superfan.activity.SuperfanSearchActivity;
import com.velrono.android.module.superfan.activity.TodayBrandsActivity;
import com.velrono.android.module.superfan.msf.SFMixedActivity;
import com.velrono.android.module.superfan.search.input.SFSearchInputActivity;
import com.velrono.android.module.superfan.search.result.SFSearchResultActivity;
import com.velrono.android.module.warden.activity.QuickSearchSettingActivity;
import com.velrono.android.module.webview.model.bean.WebViewBean;
import com.velrono.android.module.webview.module.refetchorder.RefetchController;
import com.velrono.android.module.webview.ui.activity.BrowserSimpleActivity;
import com.velrono.android.module.weex.VelronoWeexActivity;
import com.velrono.android.module.weex.VelronoWeexManager;
import com.velrono.android.module.weex.WeexConfigBean;

import java.io.Serializable;

public class CustomUrlBridgeController {

    /**
     * Only a nologin parameter equal to this string lets initWebParams leave needLogin false; an
     * absent nologin or any other value sets needLogin.
     */
    public static final String NO_NEED_LOGIN = "1";
    public static final String NEED_LOGIN = "0";

    /**
     * The full URL string. It is the action's original URL, it is parsed for mParameters, and it
     * is passed into the order refetch intents.
     */
    private String     ifanli;
    private Uri        mUri;
    private String     packageName;

    /**
     * Starts at 2, but initWebParams resets it to 1 or 2 on every web route, so getWb reflects the
     * URL only after a web path has been handled.
     */
    private int        wb   = 2;

    /**
     * Starts as the constructor argument. getLoginIntent sets it to 36 or 37, the reg and
     * upgradevuser names set 1, fillOrderAction sets 38 and fullGetShopOrderInfoAction sets 54.
     */
    private int           requestCode;

    /**
     * Created only when the context is an Activity and null otherwise.
     */
    private ActivityHelper mActivityHelper;
    private Context       context;
    /**
     * Read once in init and copied into the sfbrand and reminder intents and into the web Bundle.
     */
    private String        lc;
    private Parameters    mParameters;
    private String        path;
    /**
     * Filled only by goWebviewBundle on the /app/show/web path and null before that.
     */
    private Bundle        webParams;

    /**
     * Only initWebParams writes this field, and it only ever sets it to true; its negation becomes
     * the web Bundle's "original" flag.
     */
    private boolean       needLogin = false;

    /**
     * May differ from the constructor argument once getNavigatorTarget has run, because several
     * routes overwrite the field.
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Null unless getNavigatorTarget has taken the /app/show/web path.
     */
    public Bundle getWebParams() {
        return webParams;
    }

    public int getWb() {
        return wb;
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Parses the string with Uri.parse and does all field setup in init, which throws
     * IfanliException if no Uri results.
     */
    public CustomUrlBridgeController(Context context, String url, String packageName, int requestCode) throws IfanliException {
        super();
        Uri uri = Uri.parse(url);
        init(context, uri, packageName, requestCode);
    }

    private void init(Context context, Uri uri, String packageName, int requestCode) throws IfanliException {
        this.context = context;
        this.packageName = packageName;
        this.requestCode = requestCode;
        mUri = uri;
        if (mUri == null) {
            throw new IfanliException("mUri is null in CustomUrlBridgeController.class");
        }

        // A non-Activity context, such as an application context, leaves mActivityHelper null.
        if (context instanceof Activity) {
            mActivityHelper = ActivityHelper.createInstance((Activity) context);
        }

        ifanli = mUri.toString();
        if (ifanli == null) {
            throw new IfanliException("ifanli is null in CustomUrlBridgeController.class");
        }
        // getPath can be null or empty for a URL without a path, and getNavigatorTarget then sends
        // the user to the wake-up screen.
        path = mUri.getPath();

        mParameters = UrlUtils.getParamsFromUrl(ifanli);

        // lc must be read after mParameters is built, because it comes from the parsed query.
        lc = mParameters.getParameter("lc");
    }

    /**
     * Reuses the caller's action and gives it a WackUpActivity intent as a type 1 target, without
     * setting a request code.
     */
    private IfanliAction getWakeUpAction(IfanliAction action) {
        action.setTarget(new Intent(context, WackUpActivity.class));
        action.setTargetType(1);
        return action;
    }

    /**
     * Routes on the stored path. Unless forceMainActivity is true or the application's mainFlag is
     * set, it returns a main-tab or splash intent and ignores the rest of the URL. noLogin skips
     * the login gate only on the /app/show/web path; the order and Weex paths decide from the
     * nologin parameter or the module config instead.
     */
    @NonNull
    public IfanliAction getNavigatorTarget(boolean forceMainActivity, boolean noLogin) throws IfanliException {
        IfanliAction action = new IfanliAction();
        action.setOriginalUrl(ifanli);

        // 未启动主activity
        boolean allowStartMainDirect = forceMainActivity || VelronoApplication.mainFlag;
        // On this early return the main-tab intent carries the whole Uri as its data and no
        // request code is set. The splash intent carries no data.
        if (!allowStartMainDirect) {
            if (!TextUtils.isEmpty(path)) {// 直接启动mainactivity
                Intent intent = new Intent(context, VelronoApplication.mIGetActivityClass.getMainTabActivity());
                intent.setData(mUri);
                // A non-Activity context has to start activities with FLAG_ACTIVITY_NEW_TASK.
                // FLAG_ACTIVITY_CLEAR_TASK only exists from Honeycomb on, so older versions fall
                // back to CLEAR_TOP.
                if (!(context instanceof Activity)) {
                    if (UIUtils.hasHoneycomb()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                } else {
                    // Even from an Activity, NEW_TASK is added on Honeycomb and later, because
                    // CLEAR_TASK only takes effect together with NEW_TASK.
                    if (UIUtils.hasHoneycomb()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
                action.setTarget(intent);
            } else {// 直接启动splashactivity
                action.setTarget(new Intent(context, SplashActivity.class));
            }
            action.setTargetType(1);
            return action;
        }
        if (TextUtils.isEmpty(path)) {
            return getWakeUpAction(action);
        } else if (path.equals("/app/show/native")) {
            // 原生自己的地址跳转
            fillNativeAction(action);
        } else if (path.equals("/app/show/web")) {
            // goWebviewBundle also stores the bundle in webParams. Its nologin value may already
            // be forced to "0" by initWebParams when the url is not an inside page.
            Bundle bundle = goWebviewBundle();
            String tempNoLogin = bundle == null ? "" : bundle.getString("nologin");
            // Login is required unless the caller passed noLogin or the bundle says "1".
            // getLoginIntent returns null for a logged-in user, and control then falls through to
            // the web target.
            if (!noLogin && !"1".equals(tempNoLogin)) {
                // getLoginIntent(36) sets the requestCode field to 36 before it is copied onto the
                // action.
                Intent loginIntent = getLoginIntent(36);
                if (loginIntent != null) {
                    action.setForceKeepCurrentActivity(true);
                    action.setTarget(loginIntent);
                    action.setTargetType(1);
                    action.setRequestCode(requestCode);
                    return action;
                }
            }
            action.setTarget(bundle);
            // The style read here has already been rewritten by initWebParams. Only style 5 lets
            // the current activity go; every other style keeps it.
            action.setForceKeepCurrentActivity(bundle.getInt("style") != 5);
            action.setTargetType(2);

        } else if (path.equals("/app/login")) {
            // When the user is already logged in, no target is set, and the action only gets the
            // current request code at the end.
            Intent loginIntent = getLoginIntent(37);
            if (loginIntent != null) {
                action.setForceKeepCurrentActivity(true);
                action.setTarget(loginIntent);
                action.setTargetType(1);
            }
        } else if (path.equals("/app/action/getTbOrderInfo")) {
            String tempNoLogin = mParameters.getParameter("nologin");

            // Any nologin value other than "1", including an absent one, sends a logged-out user
            // to login with request code 36 before the order page can open.
            if (TextUtils.isEmpty(tempNoLogin) || !tempNoLogin.equals("1")) {
                Intent loginIntent = getLoginIntent(36);
                if (loginIntent != null) {
                    action.setForceKeepCurrentActivity(true);
                    action.setTarget(loginIntent);
                    action.setTargetType(1);
                    action.setRequestCode(requestCode);
                    return action;
                }
            }

            // fillOrderAction sets requestCode to 38 on success, and that value is copied onto the
            // action at the end of this method.
            fillOrderAction(action);
        } else if (path.equals("/app/action/getShopOrderInfo")) {

            String tempNoLogin = mParameters.getParameter("nologin");
            if (TextUtils.isEmpty(tempNoLogin) || !tempNoLogin.equals("1")) {
                Intent loginIntent = getLoginIntent(36);
                if (loginIntent != null) {
                    action.setForceKeepCurrentActivity(true);
                    action.setTarget(loginIntent);
                    action.setTargetType(1);
                    action.setRequestCode(requestCode);
                    return action;
                }
            }

            // The refetch builder always sets requestCode to 54, even when no intent was produced.
            fullGetShopOrderInfoAction(action);

        } else if (path.equals("/app/show/weex")) {

            String module = mParameters.getParameter("module");
            String backup = mParameters.getParameter("backup");
            // The login need comes from the module's own WeexConfigBean, not from a nologin
            // parameter. An unknown module gives null and takes the backup branch.
            WeexConfigBean validModule = VelronoWeexManager.getInstance().hasTargetModule(module);
            if (validModule != null) {
                // 需要登录，并且尚未登录
                if (validModule.isNeedLogin() && !Utils.isUserOAuthValid()) {
                    Intent loginIntent = getLoginIntent(36);
                    if (loginIntent != null) {
                        action.setForceKeepCurrentActivity(true);
                        action.setTarget(loginIntent);
                        action.setTargetType(1);
                        action.setRequestCode(requestCode);
                        return action;
                    }
                }
                Intent intent = new Intent(context, VelronoWeexActivity.class);
                intent.putExtra("module", module);
                // All URL parameters are handed to the Weex screen as one Serializable map next to
                // the module name.
                intent.putExtra("urlParams", (Serializable) mParameters.getParamHashValues());

                action.setForceKeepCurrentActivity(true);
                action.setTarget(intent);
                action.setTargetType(1);
                // Returns without setRequestCode, so the Weex and backup results do not carry the
                // stored request code.
                return action;
            } else {
                // The backup URL is opened here as a side effect, and only when it is the app's
                // own scheme. The returned action has no target.
                if (VelronoUtils.isVelronoScheme(backup)) {
                    Utils.openVelronoScheme(context, backup);
                }
                return action;
            }
        }
        // Shared tail for the native, web, login and order paths; it copies whatever requestCode
        // the chosen branch left behind.
        action.setRequestCode(requestCode);
        return action;
    }

    /**
     * Returns null when the user's OAuth is valid. Otherwise it returns a LoginActivity intent
     * that carries the original Uri and, as a side effect, overwrites the requestCode field. For
     * example, a logged-out user on name=reminder gets a login intent and requestCode 36.
     */
    private Intent getLoginIntent(int requestCode) {
        if (!Utils.isUserOAuthValid()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setData(mUri);
            this.requestCode = requestCode;
            return intent;
        }
        return null;
    }

    /**
     * Picks a native screen from the name parameter. A name that no branch matches leaves intent
     * null, so the action ends with a null type 1 target and its keep-current flag unchanged.
     */
    private void fillNativeAction(IfanliAction action) {

        // Each branch compares as "literal".equals(subPath), so a missing name parameter matches
        // no branch and never throws.
        String subPath = mParameters.getParameter("name");
        Intent intent = null;
        if ("ths".equals(subPath)) {
            intent = new Intent(context, NineActivity.class);
        } else if ("mycash".equals(subPath)) {
            intent = new Intent(context, UserVelronoActivity.class);
            intent.putExtra("BridgeFlag", true);
            intent.putExtra("needlogin", true);
            intent.putExtra("velrono_type", 1);
        } else if ("myfb".equals(subPath)) {
            intent = new Intent(context, UserVelronoActivity.class);
            intent.putExtra("BridgeFlag", true);
            intent.putExtra("needlogin", true);
            intent.putExtra("velrono_type", 2);
        } else if ("about".equals(subPath)) {// 关于我们页面
            intent = new Intent(context, AboutActivity.class);
        } else if ("more".equals(subPath)) {
            intent = new Intent(context, VelronoApplication.mIGetActivityClass.getOptionActivity());
        } else if ("order".equals(subPath)) {// 购物档案
            intent = new Intent(context, OrdersActivity.class);
            intent.putExtra("needlogin", true);
        } else if ("splash".equals(subPath)) {
            intent = new Intent(context, SplashActivity.class);
        } else if ("login".equals(subPath)) {
            // For a user who is already logged in this is null, so the action gets no target.
            intent = getLoginIntent(37);
        } else if ("reg".equals(subPath)) {
            intent = new Intent(context, RegActivity.class);
            intent.putExtra("visual_bind", false);
            // Sets the field directly instead of going through getLoginIntent; upgradevuser below
            // does the same, with visual_bind true.
            requestCode = 1;
        } else if ("upgradevuser".equals(subPath)) {
            intent = new Intent(context, RegActivity.class);
            intent.putExtra("visual_bind", true);
            requestCode = 1;
        } else if ("drawrecord".equals(subPath)) {
            intent = new Intent(context, DrawRecordActivity.class);
            intent.putExtra("needlogin", true);
        } else if ("search".equals(subPath)) {
                String placeholder = mParameters.getParameter("placeholder");
                String searchword = mParameters.getParameter("searchword");
                SearchSuggestion suggestion = null;
                // A suggestion is built only when placeholder or searchword is non-empty;
                // otherwise the input screen gets null.
                if (!TextUtils.isEmpty(placeholder) || !TextUtils.isEmpty(searchword))
                    suggestion = new SearchSuggestion(placeholder, searchword);
                String source = mParameters.getParameter("sourceid");
                String mtc = mParameters.getParameter("mtc");
                intent = CouponSearchInputActivity.makeIntent(context, source, mtc, suggestion);

        } else if ("searchshop".equals(subPath)) {
            intent = new Intent(context, SearchShopActivity.class);
        } else if ("msgset".equals(subPath)) {// 消息设置页面
            intent = new Intent(context, MsgSettingActivity.class);
        } else if ("draw".equals(subPath)) {// 现金提款
            intent = new Intent(context, DrawActivity.class);
            intent.putExtra("cash_type", 1);
            intent.putExtra("BridgeFlag", true);
            intent.putExtra("needlogin", true);
            intent.putExtra("needvirtua", true);
        } else if ("drawfb".equals(subPath)) {
            intent = new Intent(context, DrawActivity.class);
            intent.putExtra("cash_type", 2);
            intent.putExtra("BridgeFlag", true);
            intent.putExtra("needlogin", true);
            intent.putExtra("needvirtua", true);
        } else if ("phonefee".equals(subPath)) {
            intent = new Intent(context, PhoneFeeActivity.class);
            intent.putExtra("needlogin", true);
            intent.putExtra("needvirtua", true);
        } else if ("searchresult".equals(subPath)) {
            String keyword = mParameters.getParameter("keyword");
            // An empty keyword returns early with keep-current set and no target or target type
            // assigned.
            if (keyword == null || TextUtils.isEmpty(keyword)) {
                action.setForceKeepCurrentActivity(true);
                return;
            }
            String source = mParameters.getParameter("sourceid");
            String mtc = mParameters.getParameter("mtc");

            intent = CouponSearchResultActivity.makeIntent(context, null, source, keyword, mtc);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        } else if ("album99".equals(subPath)) {// 9.9专场
            String aid = mParameters.getParameter("aid");
            String title = mParameters.getParameter("title");
            BannerZc bannerZc = new BannerZc();
            try {
                // A missing or non-numeric aid is swallowed and leaves the banner id unset, while
                // the title is passed even if null.
                bannerZc.setId(Integer.parseInt(aid));
            } catch (Exception e) {
            }
            bannerZc.setZcName(title);
            intent = new Intent(context, ZhuanChangActivity.class);
            intent.putExtra("extra_banner_event", bannerZc);

        } else if ("sfbrand".equals(subPath)) {// 超级街  品牌详情页

            String bid = mParameters.getParameter("bid");
            String mtc = mParameters.getParameter("mtc");
            String pid = mParameters.getParameter("pid");

            intent = new Intent(context, SuperfanBrandDetailActivity.class);
            // Every extra here is optional and is added only when non-empty; a bid that is not a
            // valid long is dropped silently.
            if (!TextUtils.isEmpty(bid)) {
                try {
                    intent.putExtra("bid", Long.parseLong(bid));
                } catch (Exception e) {

                }
            }
            if (!TextUtils.isEmpty(mtc)) {
                intent.putExtra("mtc", mtc);
            }
            if (!TextUtils.isEmpty(this.lc)) {
                intent.putExtra("lc", this.lc);
            }
            if (!TextUtils.isEmpty(pid)) {
                intent.putExtra("pid", pid);
            }

        } else if ("sfsearch".equals(subPath)) {// 超级街  品牌搜索
            String keyword = mParameters.getParameter("keyword");
            // showtxt is read with getParameterSpec, unlike the other parameters, and is added
            // only when non-null. A non-empty keyword opens the result screen and otherwise the
            // input screen, but the keyword extra is put in either case.
            String showTxt=mParameters.getParameterSpec("showtxt");
            if (!TextUtils.isEmpty(keyword)) {
                intent = new Intent(context, SFSearchResultActivity.class);
            } else {
                intent = new Intent(context, SFSearchInputActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("keyword", keyword);
            intent.putExtra("sf_search_result_key", mParameters.getParameter("sf_search_result_key"));
            if(showTxt!=null)
                intent.putExtra("showtxt", showTxt);
        } else if ("sfCategoty".equals(subPath)||"sfcat".equals(subPath)) {// 超级街  品牌分类
            String cid = mParameters.getParameter("cid");
            String adPos = mParameters.getParameter("adPos");

            intent = new Intent(context, SuperfanCategoryActivity.class);

            if (!TextUtils.isEmpty(cid)) {
                try {
                    intent.putExtra("cid", Integer.parseInt(cid));
                } catch (Exception e) {

                }
            }

            if (!TextUtils.isEmpty(adPos)) {
                intent.putExtra("adPos", adPos);
            }
        } else if ("reminder".equals(subPath)) {
            // A logged-out user gets the login intent with code 36 instead of the remind screen;
            // lc is added only for a logged-in user.
            intent = this.getLoginIntent(36);
            if (intent == null) {
                intent = new Intent(context, SuperfanRemindActivity.class);
                if (!TextUtils.isEmpty(lc)) {
                    intent.putExtra("SuperfanRemindActivity.LC", lc);
                }
            }
        } else if ("microCustomerService".equals(subPath)) {
            // Returns early with keep-current set and no target.
            action.setForceKeepCurrentActivity(true);
            return;
        } else if ("sfmain".equals(subPath)) {
            String cid = mParameters.getParameter("cid");
            String key = mParameters.getParameter("key");
            String pid = mParameters.getParameter("pid");

            intent = new Intent(context, SuperFanActivity.class);
            // The key parameter becomes the selected_tab extra; key and pid are put even when
            // null.
            intent.putExtra("selected_tab", key);
            intent.putExtra("pid", pid);
            if (!TextUtils.isEmpty(cid)) {
                try {
                    intent.putExtra("cid", Integer.parseInt(cid));
                } catch (Exception e) {

                }
            }

        } else if ("sflimit".equals(subPath)) {
            intent = new Intent(context, SfLimitActivity.class);
            intent.putExtra("pid", mParameters.getParameter("pid"));
        } else if ("product_browser_history".equals(subPath)) {
            intent = new Intent(context, TbVisitHistoryActivity.class);
        }else if ("sasearch".equals(subPath)) {// 9块9  搜索
            intent = new Intent(context, NineSearchActivity.class);
        }else if ("sasearchresult".equals(subPath)) {// 9块9    搜索结果页
            intent = new Intent(context, NineSearchResultActivity.class);
            String keyword = mParameters.getParameter("keyword");
            String showtxt = mParameters.getParameter("showtxt");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("extra_keyword", keyword);
            intent.putExtra("showtxt", showtxt);
        }else if ("sfallcats".equals(subPath)) {//品牌搜索
            intent = new Intent(context, SuperfanSearchActivity.class);
        }else if ("mreg".equals(subPath)) {//强制注册绑定
            // A logged-in user returns early with keep-current false and no target, so the
            // forced-registration screen is shown only to logged-out users.
            if (Utils.isUserOAuthValid()) {
                action.setForceKeepCurrentActivity(false);
                return;
            }

            String type = mParameters.getParameter("type");
            intent = new Intent(context, ForceRegisterMainActivity.class);
            intent.putExtra("type", type);
        } else if ("bind_phone".equals(subPath)) {  // 绑定手机页面
            intent = new Intent(context, BindingPhoneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if ("tdbrands".equals(subPath)) {
            intent = new Intent(context, TodayBrandsActivity.class);
        } else if ("main".equals(subPath)) {
            intent = new Intent(context, VelronoApplication.mIGetActivityClass.getMainTabActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if ("sflast".equals(subPath)) {
            intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("extra_activity", 1);
        } else if ("sfnext".equals(subPath)) {
            intent = new Intent(context, ContainerActivity.class);
            intent.putExtra("extra_activity", 2);
        } else if ("screenshot_feedback".equals(subPath)) {
            intent = new Intent(context, ScreenshotFeedbackActivity.class);
            // The bitmap parameter is passed on as a plain string.
            String bitmap = mParameters.getParameter("bitmap");
            intent.putExtra("bitmap",bitmap);
        } else if ("flt".equals(subPath)) {
            // Same login-first pattern as reminder: a logged-out user gets the login intent with
            // code 36, and only a logged-in user gets FltActivity.
            intent = getLoginIntent(36);
            if (intent == null) {
                intent = new Intent(context, FltActivity.class);
            }
        } else if ("switch".equals(subPath)) {
            String type=mParameters.getParameter("type");
            //快搜设置
            if("quick_search".equals(type)) {
                intent = new Intent(context, QuickSearchSettingActivity.class);
            }
        } else if ("msf".equals(subPath)) {
            String magic = mParameters.getParameter("magic");
            intent = SFMixedActivity.makeIntent(context, magic);
        } else if ("qcr".equals(subPath)) {
            String cid = mParameters.getParameter("cid");
            String q = mParameters.getParameter("keyword");
            String title=mParameters.getParameter("title");
            String mtc = mParameters.getParameter("mtc");
            intent = CouponCategoryActivity.makeIntent(context, cid, q, title, mtc);
        }

        // Every non-null intent, login intents included, keeps the current activity and carries
        // init_onresume through, which may be null.
        if (intent != null) {
            action.setForceKeepCurrentActivity(true);
            intent.putExtra("init_onresume", mParameters.getParameter("init_onresume"));
        }

        // The target may be null here, while the type is still set to 1.
        action.setTarget(intent);
        action.setTargetType(1);
    }

    /**
     * Caches the built Bundle in webParams so that getWebParams returns the same object later.
     */
    private Bundle goWebviewBundle() {
        webParams = initWebParams();
        if (webParams == null) {
            return null;
        }
        Bundle bundle;
        bundle = webParams;
        return bundle;
    }

    /**
     * Turns the query parameters into the Bundle for the web screen. Numeric values fall back to
     * defaults when they are missing or unparsable, and it recomputes wb, style and needLogin as
     * side effects on the fields.
     */
    private Bundle initWebParams() {
        if (mParameters == null)
            return null;
        String url = mParameters.getParameter("url");
        String launch_mode = mParameters.getParameter("launch_mode");
        String nologin = mParameters.getParameter("nologin");
        String shop_id = mParameters.getParameter("shop_id");
        String velrono = mParameters.getParameter("velrono");
        String shop_title = mParameters.getParameter("shop_title");
        // A missing or non-numeric noloading stays 0.
        int noloading = 0;
        try {
            noloading = Integer.parseInt(mParameters.getParameter("noloading"));
        } catch (Exception e) {

        }

        int style = Utils.parseInt(mParameters.getParameter("style"), 0);

        // Transparent style defaults nonav to 1. noback then defaults to defNoNav^1 when nav is
        // hidden and to 0 when it is not. Example: transparent with neither parameter gives nonav
        // 1 and noback 0, while another style with nonav=1 gives noback 1.
        int defNoNav = style == WebViewBean.STYLE_TRANSPARENT ? 1 : 0;
        int nonav = Utils.parseInt(mParameters.getParameter("nonav"), defNoNav);
        int noback = nonav != 0 ? Utils.parseInt(mParameters.getParameter("noback"), defNoNav ^ 1) : Utils.parseInt(mParameters.getParameter("noback"), 0);

        int tracking_sclick = 0;
        try {
            tracking_sclick = Integer.parseInt(mParameters.getParameter("tsc"));
        } catch (Exception e) {
            // do nothing
        }
        // iswap defaults to 1, unlike the other numeric parameters, which default to 0.
        int iswap = 1;
        try {
            iswap = Integer.parseInt(mParameters.getParameter("iswap"));
        } catch (Exception e) {
            // do nothing
        }
        long num_id = 0;
        try {
            num_id = Long.parseLong(mParameters.getParameter("num_id"));
        } catch (Exception e) {
            // do nothing
        }


        // A missing or zero num_id is pulled out of the url with regexes taken from a raw
        // resource, but only when the config switch isGendanInside is on.
        if (num_id == 0 && VelronoApplication.configResource.getSwitchs().isGendanInside()) {
            num_id = WebUtils.getTaobaoItemId(url, VelronoBusiness.getInstance(context)
                .preferRegexs(Utils.getFromRaw(context, 2), 2));
        }
        //解析wb
        wb = 1;
        if (WebUtils.isInsidePage(url) && !WebUtils.isGoshop(url)) {
            wb = 2;
        } else {
            nologin = "0";
        }
        boolean  isGhostPopup = style == 2;
        // Style 2 forces wb back to 1 even for an inside page.
        wb = isGhostPopup ? 1 : wb;
        if (TextUtils.isEmpty(nologin) || !nologin.equals(NO_NEED_LOGIN)) {
            needLogin = true;
        }

        Bundle bundle = new Bundle();
        bundle.putString("scheme_name", mParameters.getParameter("nn"));
        bundle.putString("package_name", packageName);
        bundle.putString("launch_mode", launch_mode);
        bundle.putString("shop_id", shop_id);
        bundle.putString("velrono", velrono);
        bundle.putString("shop_title", shop_title);
        bundle.putLong("num_id", num_id);
        bundle.putInt("iswap", iswap);

        // need_anim defaults to 1. A non-numeric value prints a stack trace and keeps 1.
        String needAnimStr = mParameters.getParameter("need_anim");
        int needAnim = 1;
        if (!TextUtils.isEmpty(needAnimStr)) {
            try {
                needAnim = Integer.parseInt(needAnimStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        bundle.putInt("need_anim", needAnim);

        // Example: an outside url with style 0 gives wb 1 and so style 2. Style 5 or higher is
        // kept, and getNavigatorTarget then lets the current activity go only for style 5.
        style = wb == 1 && style < 5  ? 2 : style;
        bundle.putInt("style", style);

        bundle.putString("url", url);
        bundle.putInt("nonav", nonav);
        bundle.putInt("noback", noback);
        bundle.putInt("tracking_sclick", tracking_sclick);
        bundle.putInt("wb", wb);
        bundle.putInt("noloading", noloading);
        bundle.putString("lc", lc);
        // This is the possibly forced nologin, which getNavigatorTarget reads back to decide on
        // login.
        bundle.putString("nologin", nologin);
        // default_id and ths are added only when they parse as integers; otherwise the key is
        // absent.
        try {
            bundle.putInt("default_id", Integer.parseInt(mParameters.getParameter("default_id")));
        } catch (Exception e) {
        }
        try {
            bundle.putInt("ths", Integer.parseInt(mParameters.getParameter("ths")));
        } catch (Exception e) {
        }
        // sclick, cb, cd and wechat_code are added only when non-empty, whereas the later strings
        // are put even when null.
        String sclick = mParameters.getParameter("sclick");
        if (!TextUtils.isEmpty(sclick))
            bundle.putString("sclick", sclick);
        String cb = mParameters.getParameter("cb");
        if (!TextUtils.isEmpty(cb))
            bundle.putString("cb", cb);
        String cd = mParameters.getParameter("cd");
        if (!TextUtils.isEmpty(cd))
            bundle.putString("cd", cd);
        String wechatcode = mParameters.getParameter("wechat_code");
        if (!TextUtils.isEmpty(wechatcode))
            bundle.putString("wechat_code", wechatcode);

        bundle.putBoolean("original", !needLogin);
        bundle.putString("alt",mParameters.getParameter("alt"));
        bundle.putString("popid", mParameters.getParameter("popid"));
        bundle.putString("rf", mParameters.getParameter("rf"));
        bundle.putString("ci", mParameters.getParameter("ci"));
        bundle.putString("start_class", mParameters.getParameter("start_class"));
        bundle.putString("uuid", mParameters.getParameter("uuid"));
        String back_action = mParameters.getParameter("ba");
        // The ba value goes through BackActionManager.addAnimParam before the empty check, so what
        // it returns decides whether ba is stored.
        back_action = BackActionManager.addAnimParam(back_action);
        if(!TextUtils.isEmpty(back_action))
            bundle.putString("ba", back_action);
        String disable_ba = mParameters.getParameter("disableba");
        if(!TextUtils.isEmpty(disable_ba))
            bundle.putString("disableba", disable_ba);

        bundle.putString("init_onresume",mParameters.getParameter("init_onresume"));

        return bundle;
    }

    /**
     * Builds a BrowserSimpleActivity intent for the order page. The type list uses the configured
     * list URL, and any other type formats the single-order URL template with id and archive. When
     * the needed config URL is empty, the method sets keep-current false and returns without a
     * target or a request code change.
     */
    private void fillOrderAction(IfanliAction action) {
        Intent intent = new Intent(context, BrowserSimpleActivity.class);
        String id = mParameters.getParameter("id");
        String archive = mParameters.getParameter("archive");
        String type = mParameters.getParameter("type");

        String bus = mParameters.getParameter("bus");
        // An absent bus defaults to "bd".
        if (TextUtils.isEmpty(bus)) {
            bus = "bd";
        }

        String pUrl;
        if ("list".equals(type)) {
            if (TextUtils.isEmpty(VelronoApplication.configResource.getTaobao().getOrderinfolisturl())) {
                action.setForceKeepCurrentActivity(false);
                return;
            } else {
                pUrl = VelronoApplication.configResource.getTaobao().getOrderinfolisturl();
            }
        } else {
            if (TextUtils.isEmpty(VelronoApplication.configResource.getTaobao().getOrderinfourl())) {
                action.setForceKeepCurrentActivity(false);
                return;
            } else {
                // String.format fills the configured template with id then archive, both possibly
                // null.
                pUrl = String.format(VelronoApplication.configResource.getTaobao().getOrderinfourl(), id, archive);
            }
        }

        intent.putExtra("url", pUrl);
        intent.putExtra("title", context.getString(R.string.taobao_order_title));
        intent.putExtra("ifanli_data", ifanli);
        intent.putExtra("bus", bus);

        // 淘宝订单重新抓取
        intent.putExtra("bd_type", "/app/action/getTbOrderInfo");
        // Set only on the success path, so a missing config URL keeps the earlier request code.
        requestCode = 38;

        action.setForceKeepCurrentActivity(true);
        action.setTarget(intent);
        action.setTargetType(1);
    }

    /**
     * Asks RefetchController for an intent built from key, qs and the full URL, then points it at
     * BrowserSimpleActivity. A null intent becomes a null target with keep-current false.
     */
    private void fullGetShopOrderInfoAction(IfanliAction action) {
        Intent intent = RefetchController.getRefetchIntent(mParameters.getParameter("key"),mParameters.getParameter("qs"), ifanli);
        if (intent != null) {

            intent.setClass(context, BrowserSimpleActivity.class);

            // 非淘宝订单重新抓取
            intent.putExtra("bd_type", "/app/action/getShopOrderInfo");

            action.setForceKeepCurrentActivity(true);
        } else {
            action.setForceKeepCurrentActivity(false);
        }
        // Set whether or not an intent was produced.
        requestCode = 54;

        action.setTarget(intent);
        action.setTargetType(1);
    }
}
