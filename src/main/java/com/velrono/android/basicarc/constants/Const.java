/*
 * Gathers the app's constant values in one class: it declares its own keys, flags, codes and a
 * timeout. It also implements nine constant interfaces, so code can write Const.NAME for any of
 * their fields. Code inside the class can use the bare name, as initSchemeActivityMap does with
 * SCHEME_ABOUT. The one method, initSchemeActivityMap, fills the static
 * VelronoApplication.mSchemeActivityMap with activity class names as keys and FLSchemeConstants
 * scheme strings as values. Its entries exist only after that method has run, and each further
 * call repeats the same puts.
 */
package com.velrono.android.basicarc.constants;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.ui.activity.AboutActivity;
import com.velrono.android.basicarc.ui.activity.DrawActivity;
import com.velrono.android.basicarc.ui.activity.DrawRecordActivity;
import com.velrono.android.basicarc.ui.activity.ForceRegisterMainActivity;
import com.velrono.android.basicarc.ui.activity.MsgSettingActivity;
import com.velrono.android.basicarc.ui.activity.OrdersActivity;
import com.velrono.android.basicarc.ui.activity.PhoneFeeActivity;
import com.velrono.android.basicarc.ui.activity.SplashActivity;
import com.velrono.android.basicarc.ui.activity.UserVelronoActivity;
import com.velrono.android.module.coupon.main.CouponMainActivity;
import com.velrono.android.module.coupon.search.input.CouponSearchInputActivity;
import com.velrono.android.module.coupon.search.result.CouponSearchResultActivity;
import com.velrono.android.module.flt.activity.FltActivity;
import com.velrono.android.module.login.activity.BindingPhoneActivity;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.login.activity.RegActivity;
import com.velrono.android.module.login.activity.SetPasswordActivity;
import com.velrono.android.module.mall.ui.SearchShopActivity;
import com.velrono.android.module.nine.activity.NineActivity;
import com.velrono.android.module.nine.activity.NineSearchActivity;
import com.velrono.android.module.nine.activity.NineSearchResultActivity;
import com.velrono.android.module.nine.activity.ZhuanChangActivity;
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

/**
 * 所有常量值。
 */
public class Const implements AdapterItemViewTypeConsts, CiphertextConstants, ExtraConstants, FLRuleConstants, FLSchemeConstants, IfanliPathConsts, IntentConstants, RequestCodeConstants, WebConstants {
    /**
     * Android's API level for Honeycomb, so a check such as SDK_INT >= 11 is true on that release
     * and every later one.
     */
    public static final int VERSION_CODES_HONEYCOMB = 11;

    /**
     * 验证码发送方式 1-语音验证码；2-短信验证码；
     */
    public static final int VCODE_VOICE = 1;
    /**
     * Must stay different from VCODE_VOICE (1), since the comment above gives each number exactly
     * one sending mode; with equal values the two modes could not be told apart.
     */
    public static final int VCODE_MESSAGE = 2;

    /**
     * HTTP请求超时时长，单位ms
     */
    public static final int TIMEOUT_REQUEST = 15 * 1000;

    /**
     * 微信登录埋点
     */
    public static final String WEIXIN_LOGIN_TRACK = "fanliappwechatlogintrack";
    /**
     * 微信注册埋点
     */
    public static final String WEIXIN_REG_TRACK = "fanliappwechatregistertrack";
    /**
     * 微信的无效页面埋点
     */
    public static final String WEIXIN_NOPAGE_TRACK = "fanliappwechatloginnopagetrack";

    public static final String ASSETS_PREFIX = "assets://";

    /**
     * These extra keys are declared here in Const rather than in ExtraConstants, where most EXTRA_
     * keys live; senders and readers must share the exact values "user_phone" and "is_new_user".
     */
    public static final String EXTRA_USER_PHONE = "user_phone";
    public static final String EXTRA_NEW_USER = "is_new_user";

    /**
     * Five two-character flags, each a colon followed by a different letter (t, a, p, s, b), so no
     * two of them are equal and each ends in its own letter.
     */
    public static final String POST_FLAG_TAG = ":t";
    public static final String POST_FLAG_AD = ":a";
    public static final String POST_FLAG_PRODUCT = ":p";
    public static final String POST_FLAG_SHOP = ":s";
    public static final String POST_FLAG_BRAND = ":b";

    public static final String UNION_LOGIN_WEIXIN = "union_login_wx";

    /**
     * 搜索默认类型
     */
    public static final String SEARCH_DEFAULT_TYPE = "宝贝";

    /**
     * 广播
     */
    //自定义广播 结束Activity
    public static final String ACTION_FINISH_ACTIVITY = "com.velrono.android.action.finish_activity";

    /**
     * Holds a value rather than a key name; compare ExtraConstants.EXTRA_LC, whose value is the
     * key "lc".
     */
    public static final String LC_DEFAULT  = "and_qcr_default_lc";

    //用户信息 v4接口缓存
    public final static String SP_USER_INFO_V4 = "user_info_v4";
    
    /*******************************OpenId=‘native_force_reg’ 账号密码登录态互转的ifanli路径******************************************************/
    public static final String OPEN_ID_REF = "native_openid";
    /**
     * Both reference strings start with "native_", but only OPEN_ID_FORCE_REF holds the
     * native_force_reg value named in the heading.
     */
    public static final String OPEN_ID_FORCE_REF = "native_force_reg";
    
    //AB测试缓存的key
    public static final String KEY_CACHE_ABTEST = "key_abtest_cache";
    /**
     * 输出类型
     */
    public static final int OUTER_HANDLE_TYPE_JS = 1;// 输出给WV 的JS回调

    /**
     * A field declared in Const hides any same-named field from the nine interfaces, so
     * Const.EXTRA_URL always resolves to this "url".
     */
    public static final String EXTRA_URL = "url";
    public static final String KEY_MORE_ITEMS = "more_items";

    /**
     * Tracking field names whose values do not always echo the constant name: TAG_TRACK_ID is
     * "trackingid" and TAG_P_NAME is "page_name". Search by value, not by name, when tracing where
     * a field is read.
     */
    public static final String TAG_ACT_LINK = "act_link";
    public static final String TAG_BTN_NAME = "btn_name";
    public static final String TAG_DPT = "dpt";
    public static final String TAG_IDS = "ids";
    public static final String TAG_LAST_UUID = "last_uuid";
    public static final String TAG_P_NAME = "page_name";
    public static final String TAG_TRACK_ID = "trackingid";
    public static final String TAG_TYPE = "type";
    /**
     * The value "uuid" is the same string as FLSchemeConstants.EXTRA_START_CLASS_UUID, which Const
     * also inherits, so the two constants compare equal.
     */
    public static final String TAG_UUID = "uuid";

    /**
     * Registers activity class name -> scheme in VelronoApplication.mSchemeActivityMap. Keys built
     * with Class.getName() follow a class rename or move, and the compiler checks them.
     */
    public static void initSchemeActivityMap() {
        // Each key is a fully qualified name from Class.getName(), so this entry has the key
        // com.velrono.android.module.nine.activity.NineActivity and the value "ths". Values are
        // written both as Const.SCHEME_X and as bare SCHEME_X, and both forms reach the same
        // inherited FLSchemeConstants field.
        VelronoApplication.mSchemeActivityMap.put(NineActivity.class.getName(), Const.SCHEME_THS);
        // UserVelronoActivity serves two schemes, mycash and myfb. The "_1"/"_2" suffixes give it
        // two separate keys; without them both entries would share one key.
        VelronoApplication.mSchemeActivityMap.put(UserVelronoActivity.class.getName() + "_1", Const.SCHEME_MYCASH);
        // Lookups must add the suffix: the plain UserVelronoActivity class name is not a key here,
        // while name + "_1" yields "mycash" and name + "_2" yields "myfb".
        VelronoApplication.mSchemeActivityMap.put(UserVelronoActivity.class.getName() + "_2", Const.SCHEME_MYFB);
        VelronoApplication.mSchemeActivityMap.put(AboutActivity.class.getName(), SCHEME_ABOUT);
        // This key is a string literal, unlike the Class.getName() keys, so the compiler does not
        // check it and a rename of that class will not change it. It has to match the class name
        // exactly, package included.
        VelronoApplication.mSchemeActivityMap.put("com.velrono.android.activity.OptionActivity", SCHEME_MORE);
        VelronoApplication.mSchemeActivityMap.put(OrdersActivity.class.getName(), SCHEME_ORDER);
        VelronoApplication.mSchemeActivityMap.put(SplashActivity.class.getName(), SCHEME_SPLASH);
        VelronoApplication.mSchemeActivityMap.put(LoginActivity.class.getName(), Const.SCHEME_LOGIN);
        VelronoApplication.mSchemeActivityMap.put(RegActivity.class.getName(), Const.SCHEME_REG);
        VelronoApplication.mSchemeActivityMap.put(DrawRecordActivity.class.getName(), SCHEME_DRAWRECORD);
        VelronoApplication.mSchemeActivityMap.put(SearchShopActivity.class.getName(), SCHEME_SEARCHSHOP);
        VelronoApplication.mSchemeActivityMap.put(MsgSettingActivity.class.getName(), Const.SCHEME_MSGSET);
        // Same "_1"/"_2" suffixing as UserVelronoActivity, here for draw and drawfb.
        VelronoApplication.mSchemeActivityMap.put(DrawActivity.class.getName() + "_1", Const.SCHEME_DRAW);
        VelronoApplication.mSchemeActivityMap.put(DrawActivity.class.getName() + "_2", Const.SCHEME_DRAWFB);
        VelronoApplication.mSchemeActivityMap.put(PhoneFeeActivity.class.getName(), Const.SCHEME_PHONEFEE);
        VelronoApplication.mSchemeActivityMap.put(ZhuanChangActivity.class.getName(), Const.SCHEME_ZHUAN_CHANG);
        VelronoApplication.mSchemeActivityMap.put(SuperfanBrandDetailActivity.class.getName(), Const.SCHEME_SFBRAND);
        VelronoApplication.mSchemeActivityMap.put(SuperFanActivity.class.getName(), Const.SCHEME_SFMAIN);
        VelronoApplication.mSchemeActivityMap.put(SfLimitActivity.class.getName(), Const.SCHEME_SFLIMIT);
        // SFSearchResultActivity and SFSearchInputActivity below both map to "sfsearch", so this
        // map is not one-to-one and a search by value can return either class.
        VelronoApplication.mSchemeActivityMap.put(SFSearchResultActivity.class.getName(), Const.SCHEME_SUPERFAN_SUB_CAT_SEARCH);
        VelronoApplication.mSchemeActivityMap.put(FltActivity.class.getName(), Const.SCHEME_FLT);
        VelronoApplication.mSchemeActivityMap.put(SuperfanSearchActivity.class.getName(), SCHEME_SFSEARCHEDIT);
        VelronoApplication.mSchemeActivityMap.put(SuperfanCategoryActivity.class.getName(), SCHEME_SUPERFAN_CATEGORY2);
        VelronoApplication.mSchemeActivityMap.put(SuperfanRemindActivity.class.getName(), SCHEME_SUPERFAN_REMINDER);
        VelronoApplication.mSchemeActivityMap.put(NineSearchActivity.class.getName(), Const.SCHEME_NINE_SEARCH);
        VelronoApplication.mSchemeActivityMap.put(NineSearchResultActivity.class.getName(), Const.SCHEME_NINE_SEARCH_RESULT);
        VelronoApplication.mSchemeActivityMap.put(ForceRegisterMainActivity.class.getName(), Const.SCHEME_FORCE_REG);
        VelronoApplication.mSchemeActivityMap.put(BindingPhoneActivity.class.getName(), Const.SCHEME_BINDING_PHONE);
        VelronoApplication.mSchemeActivityMap.put(TodayBrandsActivity.class.getName(), Const.SCHEME_TODAY_BRANDS);
        VelronoApplication.mSchemeActivityMap.put(SetPasswordActivity.class.getName(), Const.SCHEME_SET_PASSWORD);
        // CouponMainActivity takes SCHEME_MAIN, whose value "main" is the same string as
        // ExtraConstants.MODULE_MAIN.
        VelronoApplication.mSchemeActivityMap.put(CouponMainActivity.class.getName(), Const.SCHEME_MAIN);

        VelronoApplication.mSchemeActivityMap.put(SFMixedActivity.class.getName(), Const.SCHEME_SFMIXED);
        VelronoApplication.mSchemeActivityMap.put(SFSearchInputActivity.class.getName(), Const.SCHEME_SUPERFAN_SUB_CAT_SEARCH);
        // The coupon search screens take the general "search" and "searchresult" schemes. These
        // are separate from the nine search schemes ("sasearch", "sasearchresult") and the
        // superfan search scheme ("sfsearch") registered above.
        VelronoApplication.mSchemeActivityMap.put(CouponSearchInputActivity.class.getName(), Const.SCHEME_SEARCH);
        VelronoApplication.mSchemeActivityMap.put(CouponSearchResultActivity.class.getName(), Const.SCHEME_SEARCHRESULT);
    }
}
