/*
 * Lists the scheme names the app uses with outside callers, mostly short lower-case words naming a
 * screen, then a group of intent extra keys and one WebView action-type value.
 * Const.initSchemeActivityMap uses many of these schemes as the values of its class-name map, so
 * changing a value here changes what that map holds. Values compare as exact strings, and a few
 * are mixed case, such as "microCustomerService" and "sfCategoty".
 */
package com.velrono.android.basicarc.constants;

/**
 * 此接口中的常量用于 velrono 与第三方通讯使用。比如：scheme、Intent.setAction
 *
 */
public interface FLSchemeConstants {

    public static final String SCHEME_LOGIN = "login";
    public static final String SCHEME_MAIN = "main";
    public static final String SCHEME_MSGSET = "msgset";
    public static final String SCHEME_PHONEFEE = "phonefee";
    public static final String SCHEME_QCR = "qcr";

    public static final String SCHEME_HOME = "home";

    public static final String SCHEME_GUIDE_MOVIE = "guidemovie";

    /**
     * 我的反利
     */
    public static final String SCHEME_MYFB = "myfb";

    /**
     * 我的现金
     */
    public static final String SCHEME_MYCASH = "mycash";

    public static final String SCHEME_DRAW = "draw";

    public static final String SCHEME_DRAWFB = "drawfb";

    /**
     * Const registers NineActivity under "ths".
     */
    public static final String SCHEME_THS = "ths";

    /**
     * The value "album99" does not echo the constant name; Const registers ZhuanChangActivity
     * under it.
     */
    public static final String SCHEME_ZHUAN_CHANG = "album99";

    public static final String SCHEME_SPLASH = "splash";
    public static final String SCHEME_ABOUT = "about";
    public static final String SCHEME_REG = "reg";
    public static final String SCHEME_DRAWRECORD = "drawrecord";
    public static final String SCHEME_SEARCHSHOP = "searchshop";
    public static final String SCHEME_SEARCH = "search";
    public static final String SCHEME_SEARCHRESULT = "searchresult";
    /**
     * Const registers "more" under a literal class-name string rather than a Class reference.
     */
    public static final String SCHEME_MORE = "more";
    /**
     * 我的订单页
     */
    public static final String SCHEME_ORDER = "order";
    public static final String SCHEME_BUDOUMM = "budoumm";
    public static final String SCHEME_JPRECORD = "jprecord";
    /**
     * 淘金币首页
     */
    public static final String SCHEME_TAOJINBI = "taojinbi";
    public static final String SCHEME_TAOBAO = "taobao";
    /**
     * 聚划算
     */
    public static final String SCHEME_JUHUASUAN = "juhuasuan";
    /**
     * 天猫特卖
     */
    public static final String SCHEME_TIANMAOTEMAI = "tianmaotemai";
    /**
     * 反馈页面
     */
    public static final String SCHEME_FEEDBACK = "feedback";
    /**
     * 微咨询页面
     */
    public static final String SCHEME_MICRO_FEEDBACK = "microCustomerService";
    /**
     * 截屏反馈
     */
    public static final String SCHEME_SCREENSHOT_FEEDBACK = "screenshot_feedback";
    /**
     * 天天特价
     */
    public static final String SCHEME_TIANTIANTEJIA = "tiantiantejia";
    /**
     * 锁屏页
     */
    public static final String SCHEME_SCREEN_LOCK = "lockscreen";
    /**
     * 升级用户
     */
    public static final String SCHEME_UPGRADEUSER = "upgradevuser";

    public static final String SCHEME_FAV = "fav";
    public static final String SCHEME_SWITCH = "switch";

    /**
     * 超返界面
     */
    public static final String SCHEME_SFMAIN = "sfmain";
    public static final String SCHEME_SFBRAND = "sfbrand";
    public static final String SCHEME_SFSEARCHEDIT = "sfsearchedit";
    public static final String SCHEME_SFNEXT = "sfnext";

    public static final String SCHEME_SFLAST = "sflast";

    public static final String SCHEME_SFLIMIT = "sflimit";

    /**
     * 返利淘界面
     */
    public static final String SCHEME_FLT = "flt";

    /**
     * The value is "msf", not "sfmixed"; Const registers SFMixedActivity under it.
     */
    public static final String SCHEME_SFMIXED = "msf";

    /**
     * Mixed-case "sfCategoty" is a different string from SCHEME_SUPERFAN_CATEGORY2's "sfcat";
     * Const maps SuperfanCategoryActivity only to "sfcat".
     */
    public static final String SCHEME_SUPERFAN_CATEGORY = "sfCategoty";
    /**
     * 设置密码
     */
    public final static String SCHEME_SET_PASSWORD = "set_pwd";

    public static final String SCHEME_SUPERFAN_REMINDER = "reminder";

    public static final String SCHEME_SUPERFAN_CATEGORY2 = "sfcat";

    public static final String SCHEME_TB_VISITED_HISTORY = "product_browser_history";

    public final static String SCHEME_NINE_SEARCH = "sasearch";
    public final static String SCHEME_NINE_SEARCH_RESULT = "sasearchresult";
    public final static String SCHEME_FORCE_REG = "mreg";
    /**
     * Const registers ForceRegisterMainActivity under "mreg" and BindingPhoneActivity under
     * "bind_phone".
     */
    public final static String SCHEME_BINDING_PHONE = "bind_phone";

    /**
     * Same value as SCHEME_SFSEARCHEDIT, so either constant matches the scheme Const gives
     * SuperfanSearchActivity.
     */
    public static final String SCHEME_SUPERFAN_SEARCH = "sfsearchedit";

    public static final String SCHEME_ACCOUNT = "account";

    public final static String SCHEME_TODAY_BRANDS = "tdbrands";

    /**
     * 超返全部类目
     */
    public static final String SCHEME_SUPERFAN_ALL_CATS = "sfallcats";
    public static final String SCHEME_SUPERFAN_SUB_CAT_SEARCH = "sfsearch";
    /** 类型 */
    public static final String EXTRA_TYPE = "type";
    /**
     * From EXTRA_TYPE on, the fields are intent extra keys rather than scheme names. Const
     * inherits them next to the keys of ExtraConstants, so a name here must not repeat one there,
     * or unqualified use in Const becomes ambiguous.
     */
    public static final String EXTRA_DISABLE_BA = "disableba";
    public static final String EXTRA_INIT_ONRESUME = "init_onresume";

    public static final String EXTRA_START_CLASS_UUID = "uuid";
    public static final String EXTRA_START_CLASS = "start_class";

    /**
     * Short keys: EXTRA_NATIVE_NAME is "nn" and EXTRA_BA is "ba", while EXTRA_DISABLE_BA is the
     * separate key "disableba".
     */
    public static final String EXTRA_NATIVE_NAME = "nn";
    public static final String EXTRA_BA = "ba";
    public static final String EXTRA_NOLOADING = "noloading";
    //登录成功后是否处理ifanli
    public static final String EXTRA_HANDLE_IFANLI_AFTER_LOGIN = "handle_ifanli_after_login";
    public static final String EXTRA_NOMAPPING = "nomapping";
    public static final String EXTRA_NOLOGIN = "nologin";
    public static final String EXTRA_LOCATION = "location";
    public static final String EXTRA_QUICK_SEARCH = "quick_search";

    /**
     * Holds the one-character string "3", not the int 3, so under equals() it matches only a
     * String "3".
     */
    public static final String WV_ACTION_TYPE_CATCH_ORDER_CART = "3";

}
