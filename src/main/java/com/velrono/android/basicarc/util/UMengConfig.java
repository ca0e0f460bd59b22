/*
 * Declares string IDs as public constants, grouped under short headings by screen or feature, for
 * other classes to reference. The class has no methods, no mutable state and no required call
 * order; every field is fixed from a literal when the class loads. Only the string values carry
 * meaning at run time: two fields with the same value compare equal, a renamed field keeps its ID,
 * and an edited value changes it. Values mix lower and upper case, underscores and hyphens, and
 * each must be kept exactly as written.
 */
package com.velrono.android.basicarc.util;

/**
 * Every field is a String initialised from a literal, which makes each one a constant expression.
 * A referencing class keeps the value it was built with, so a changed value takes effect only in
 * classes rebuilt afterwards. With no constructor declared, Java supplies a public no-argument
 * one, but an instance holds nothing.
 */
public class UMengConfig {
    /**
     * The numbered IDs appear both in lower case ("fl35") and upper case ("FL47"). Java string
     * equality is case-sensitive, so "fl52", held by HOME_SEARCH, differs from any "FL52" value.
     * Copy the exact case when adding a numbered ID.
     */
    public static final String EVENT_LOGIN = "fl35";
    public static final String EVENT_SEARCH = "fl10";
    public static final String EVENT_SEARCH_ENTER = "fl13";
    public static final String EVENT_TAOBAO_SEARCH_SORT = "fl19";
    public static final String EVENT_TAOBAO_SEARCH_FILTER = "fl20";
    public static final String EVENT_SOFTWARE_UPDATE = "FL47";
    public static final String EVENT_SORT_ENTER = "FL51";
    /**
     * EVENT_SF_HOME uses a hyphen and a capital H ("sf-Home"), so it never equals
     * SUPERFAN_HOME_PAGE_DISPLAY ("sf_home") or SF_HOME_VIEW. The hyphenated "sf-" IDs in this
     * first group are a separate set from the underscore "sf_" IDs that follow.
     */
    public static final String EVENT_SF_HOME = "sf-Home";
    public static final String EVENT_SF_SCREEN = "sf-screen";
    /**
     * SF_GOTOP lacks the EVENT_ prefix of its neighbours, although its value uses the same
     * hyphenated "sf-" form. Grouping by Java name misses it; grouping by value does not.
     */
    public static final String SF_GOTOP = "sf-gotop";
    public static final String EVENT_SF_DETAIL_MALL = "sf-detail-mall";
    public static final String EVENT_SF_DETAIL = "sf-detail";
    public static final String EVENT_SF_COUPONS = "sf-coupons";
    public static final String EVENT_SF_CLOCK_SHOW = "sf-clock-show";
    public static final String EVENT_SF_CLOCK_CLICK = "sf-clock-click";
    public static final String EVENT_SF_DETAIL_BRAND = "sf-detail-band";

    // 品牌街
    public static final String SUPERFAN_HOME_PAGE_DISPLAY = "sf_home";
    public static final String SUPERFAN_HOME_PAGE_SHARE = "sf_share";
    @Deprecated
    private static final String SUPERFAN_HOME_ALERT = "sf_alert";
    @Deprecated
    private static final String SUPERFAN_HOME_CANCEL_ALERT = "sf_noalert";
    public static final String SUPERFAN_HOME_PAGE_STAGE_CLICK = "sf_home_time";
    public static final String SUPERFAN_BRAND_ZC_ENTRANCE_CLICK = "sf_brand_fl";
    public static final String SUPERFAN_BRAND_PRODUCT_LOGO_CLICK = "sf_shop_level";
    /**
     * SUPERFAN_BRAND_DETAIL_CLICK holds "sf_brand_product", the same string as
     * SUB_ID_SF_BRAND_PRODUCT a few fields below. String comparison cannot tell the two apart.
     */
    public static final String SUPERFAN_BRAND_DETAIL_CLICK = "sf_brand_product";
    public static final String SUPERFAN_CATEGORY_CLICK = "sf_home_fl";
    public static final String SUPERFAN_CATEGORY_PAGE_DISPLAY = "sf_flhome";
    public static final String SUPERFAN_CATEGORY_PAGE_ITEM_CLICK = "sf_flhome_click";
    public static final String SUPERFAN_HOME_ACTION_TODAY_CLICK = "sf_today_click";
    public static final String SUPERFAN_HOME_ACTION_TODAY_DISPLAY = "sf_today_display";
    /**
     * SUPERFAN_BANNER_CLICK shares the value "ads_click" with HOME_ADS further down. Because it
     * lacks the "sf_" stem of the fields around it, a filter on "sf_" skips it.
     */
    public static final String SUPERFAN_BANNER_CLICK = "ads_click";
    // 品牌街品牌页面相关
    public static final String SUPERFAN_BRAND_DETAIL_PAGE_DISPLAY = "sf_brand";
    public static final String SUPERFAN_BRAND_INTRO_DISPLAY = "sf_brand_story";
    public static final String SUB_ID_SF_BRAND_PRODUCT = "sf_brand_product";
    /**
     * SUB_ID_SF_BRAND_SHOP and SF_SHOP_CLICK both hold "sf_brand_shop", so either name yields an
     * equal string.
     */
    public static final String SUB_ID_SF_BRAND_SHOP = "sf_brand_shop";
    public static final String SF_SHOP_CLICK = "sf_brand_shop";
    // 品牌大搜索
    public static final String SUB_ID_SF_SEARCH_RESULT = "sf_search_result";
    public static final String SUPERFAN_SEARCH_PAGE_DISPLAY = "sf_result";
    // 品牌街搜索
    public static final String SF_SEARCH = "sf_search";
    public static final String SF_SEARCH_OPEN = "sf_search_open";
    public static final String SF_SEARCH_INPUT = "sf_search_input";
    public static final String SF_SEARCH_PRODUCT = "sf_search_product";
    public static final String SF_SEARCH_CLICK = "sf_search_click";
    public static final String SF_SEARCH_BRAND = "sf_search_brand";
    public static final String SF_SEARCH_BIGBRAND = "sf_search_bigbrand";
    public static final String SF_SEARCH_CLASS = "sf_search_class";
    public static final String SF_SEARCH_CLASS_AD = "sf_search_class_ad";
    public static final String SF_SEARCH_CLASS_LEFT_CID = "sf_search_class_leftcid";
    public static final String SF_SEARCH_CLASS_RIGHT = "sf_search_class_frm";
    public static final String SF_SEARCH_NORESULT = "sf_search_noresult";
    public static final String SF_SEARCH_RETURN = "sf_search_return";

    // 今日推荐详情页面大搜索
    public static final String SF_TODAY_SEARCH = "sf_todaybrand_search";

    // 大搜索推荐点击量
    public static final String SUB_ID_SF_SEARCH_REC = "sf_search_rec";
    // 品牌街商品推荐
    public static final String SUB_ID_SF_BRAND_REC_PRODUCT = "sf_brand_rec_product";

    // 品牌街 品牌推荐
    public static final String SUB_ID_SF_BRAND_REC_BRAND = "sf_brand_rec_brand";

    /**
     * These hold "sf_today_new" and "sf_limit", while the ad IDs below are "sf_newtoday_ad" and
     * "sf_limit_ad". A prefix on "sf_today" matches the first but not "sf_newtoday_ad". A prefix
     * on "sf_limit" matches both limit IDs.
     */
    public static final String SUB_ID_SF_TODAY_NEW = "sf_today_new";
    public static final String SUB_ID_SF_LIMIT = "sf_limit";

    // 插入本地混合品牌街id
    public static final String SUB_ID_SFMIX = "msf_";
    public static final String SF_LIMIT_AD = "sf_limit_ad";
    public static final String SF_LAST_AD = "sf_last_ad";
    public static final String SF_NEWTODAY_AD = "sf_newtoday_ad";
    // 新人限时加码
    public static final String SF_NEWUSER_LIMIT = "sf_newuser_limit";
    /**
     * SF_NEWUSER_LIMIT_SHOW holds a value ending in "_display", not "_show". Because
     * "sf_newuser_limit" is a prefix of that value, a prefix match on SF_NEWUSER_LIMIT also picks
     * up this one.
     */
    public static final String SF_NEWUSER_LIMIT_SHOW = "sf_newuser_limit_display";

    // 品牌街分类入口
    public static final String SF_CLASS = "sf_class";
    public static final String SF_CLASS_CROSS_AD = "sf_class_cross_ad";
    public static final String SF_CLASS_AD = "sf_class_ad";
    public static final String SF_CLASS_SEARCH = "sf_class_search";
    public static final String SF_CLASS_VIEW = "sf_class_view";
    public static final String SF_CLASS_CLICK = "sf_class_click";
    public static final String SF_CLASS_PRODUCT_CLICK = "sf_class_product_click";
    public static final String SF_CLASS_AD_DISPLAY = "sf_class_ad_display";
    public static final String SF_CLASS_RETURN = "sf_class_return";
    public static final String SF_CLASS_TAG = "sf_class_tag";
    public static final String SF_FUTURE_AD = "sf_future_ad";

    // 品牌街分利规则说明
    public static final String SF_BRAND_VELRONO_EXPLAIN = "sf_brand_discount_explain";
    // 品牌逛逛
    public static final String SF_BRAND_HUODONG_CLICK = "sf_brand_huodong_click";

    // 平安保险
    public static final String SF_BRAND_PINGAN_CLICK = "sf_brand_pingan_click";

    /**
     * SF_BRAND_HUODONG_DISPLAY pairs with SF_BRAND_HUODONG_CLICK above; the two differ only in the
     * final "_display" or "_click". The same pairing appears in "sf_today_click" and
     * "sf_today_display".
     */
    public static final String SF_BRAND_HUODONG_DISPLAY = "sf_brand_huodong_display";

    //真品承诺
    public static final String SF_BRAND_ZHENPIN_CLICK = "sf_brand_zhenpin_click";

    // 品牌详情页
    public static final String SF_BRAND_FREEAD = "sf_brand_freead";
    public static final String SF_BRAND_GETICKET = "sf_brand_geticket";
    public static final String SF_BRAND_BDSHARE = "sf_brand_bdshare";
    /**
     * SF_BRAND_SHARE and the deprecated SUPERFAN_BRAND_SHARE_PRODUCTS both hold "sf_brand_share".
     * Moving a reference from the deprecated name to this one leaves the value unchanged.
     */
    public static final String SF_BRAND_SHARE = "sf_brand_share";
    public static final String SF_BRAND_CONCERN = "sf_brand_concern";
    /**
     * The concern pair differs only by an inserted "cancel_". The search group repeats that shape
     * in SF_SEARCH_CONCERN and SF_SEARCH_CANCEL_CONCERN.
     */
    public static final String SF_BRAND_CANCEL_CONCERN = "sf_brand_cancel_concern";
    public static final String SF_BRAND_RETURN = "sf_brand_return";
    public static final String SF_BRAND_PRODUCT_VIEW = "sf_brand_product_view";
    public static final String SF_BRAND_LIKED_PRODUCT_VIEW = "sf_brand_liked_product_view";
    public static final String SF_BRAND_LIKED_PRODUCT = "sf_brand_liked_product";

    // 品牌街搜索
    public static final String SF_SEARCH_CONCERN = "sf_search_concern";
    public static final String SF_SEARCH_CANCEL_CONCERN = "sf_search_cancel_concern";

    // 搜索品牌街入口
    public static final String BRANDS_AND_MALL_SEARCH_RESULT_CLICK = "brandmall_search_result";

    // 今日品牌
    public static final String SF_TODAYBRAND = "sf_todaybrand";
    /**
     * SF_TODAYBRAND, its _VIEW and _CLICK siblings, SF_TODAY_RETURN and SF_LIMIT_ENTRANCE_CLICK
     * all start with "sf_todaybrand". SF_TODAYBRAND__PRODUCT_CLICK holds "sf_todayproduct_click",
     * which does not.
     */
    public static final String SF_TODAYBRAND_VIEW = "sf_todaybrand_view";
    public static final String SF_TODAYBRAND_CLICK = "sf_todaybrand_click";
    public static final String SF_TODAYBRAND__PRODUCT_CLICK = "sf_todayproduct_click";
    public static final String SF_TODAY_RETURN = "sf_todaybrand_return";
    public static final String SF_LIMIT_ENTRANCE_CLICK = "sf_todaybrand_limitclick";
    /**
     * SF_RESULT_BRAND and its _DISPLAY sibling sit in this block but use the "sf_result" stem. By
     * value they group with SUPERFAN_SEARCH_PAGE_DISPLAY and the result filters.
     */
    public static final String SF_RESULT_BRAND = "sf_result_brand";
    public static final String SF_RESULT_BRAND_DISPLAY = "sf_result_brand_display";

    // 即将上线品牌
    public static final String SF_LAST_OPEN = "sf_last_open";
    /**
     * SF_LAST_ and SF_IMMEDIATELY_ each have an _OPEN, a _BRAND, a _BRAND_PRODUCT and a _RETURN
     * field. In both groups the product value omits "brand", so it does not extend the brand
     * value; for example, "sf_last_product" does not start with "sf_last_brand".
     */
    public static final String SF_LAST_BRAND = "sf_last_brand";
    public static final String SF_LAST_BRAND_PRODUCT = "sf_last_product";
    public static final String SF_LAST_RETURN = "sf_last_return";

    // 明日预告
    public static final String SF_IMMEDIATELY_OPEN = "sf_immediately_open";
    public static final String SF_IMMEDIATELY_BRAND = "sf_immediately_brand";
    public static final String SF_IMMEDIATELY_BRAND_PRODUCT = "sf_immediately_prouduct";
    public static final String SF_IMMEDIATELY_RETURN = "sf_immediately_return";

    /**
     * "sf_top_catagory" is a prefix of its two siblings, and all three use the spelling
     * "catagory". A search on "category" finds none of them.
     */
    public static final String SF_TOP_CATAGORY = "sf_top_catagory";
    public static final String SF_TOP_CATAGORY_MORE = "sf_top_catagory_more";
    public static final String SF_TOP_CATAGORY_MCLICK = "sf_top_catagory_mclick";

    /**
     * All SF_HOME_ values start with "sf_home_". "sf_home_filter" is a prefix of its _ok, _reset
     * and _choose1 siblings, so a prefix test on it matches four IDs.
     */
    public static final String SF_HOME_VIEW = "sf_home_view";
    public static final String SF_HOME_PRODUCT = "sf_home_product";
    public static final String SF_HOME_AD = "sf_home_ad";
    public static final String SF_HOME_FL_DRAG = "sf_home_fl_drag";
    public static final String SF_HOME_VIEWMODE = "sf_home_viewmode";
    public static final String SF_HOME_FILTER = "sf_home_filter";
    public static final String SF_HOME_FILTER_OK = "sf_home_filter_ok";
    public static final String SF_HOME_FILTER_RESET = "sf_home_filter_reset";
    public static final String SF_HOME_FILTER_CHOOSE1 = "sf_home_filter_choose1";

    // 分类入口
    @Deprecated
    public static final String SUPERFAN_CATEGORY_NAV_DISPLAY = "sf_fl";
    @Deprecated
    public static final String SUPERFAN_CATEGORY_NAV_CLICK = "sf_fl_click";
    @Deprecated
    public static final String SUPERFAN_CATEGORT_NAV_BRAND_CLICK = "sf_fl_brand";
    @Deprecated
    public static final String SUPERFAN_CATEGORY_NAV_SEARCH_CLICK = "sf_fl_search";
    // 快搜索入口
    public static final String SUB_EVENT_SF_SEARCH = "sfsearch";
    public static final String SUB_EVENT_SF_SEARCH_EDIT = "sfsearchedit";

    /**
     * SF_SEARCH_INPUT_HOME extends "sf_search_input", the value of SF_SEARCH_INPUT, so a prefix
     * match on the latter also counts this one.
     */
    public static final String SF_SEARCH_INPUT_HOME = "sf_search_input_home";
    public static final String SF_SEARCH_REC_CLICK = "sf_search_rec_click";

    /**
     * "sf_result_filter" is a prefix of "sf_result_filter_click" held by SF_RESULT_FILTER_CLICK.
     * Only whole-string comparison keeps the filter and filter-click IDs apart.
     */
    public static final String SUPERFAN_SEARCH_CHANGE_DISPLAY_MODE = "sf_result_viewmode";
    public static final String SUPERFAN_SEARCH_FILTER = "sf_result_filter";

    public static final String SF_RESULT_FILTER_CLICK = "sf_result_filter_click";

    public static final String SF_GLOBAL_CLICK = "sf_global_click";

    // 登录
    public static final String BTN_GET_SMS_VERIFY_CODE = "fl44";
    public static final String BTN_LOGIN = "fl36";
    public static final String EVENT_LOGIN_DIALOG = "FL64";

    public static final String BTN_TAOBAO_OPENID = "fl37";
    public static final String BTN_QQ_OPENID = "fl38";
    public static final String BTN_WEIBO_OPENID = "fl39";
    /**
     * The fourth OPENID button leaves the numbered pattern and holds a descriptive "app_landing_"
     * value instead.
     */
    public static final String BTN_WEIXIN_OPENID = "app_landing_weixin";

    // 登录注册上报
    public static final String APP_LOGIN = "app_login";
    public static final String APP_LOGIN_OPENID = "app_login_openid";
    public static final String APP_REGISTER = "app_register";
    public static final String APP_REGISTER_TAOBAO = "app_register_taobao";
    public static final String APP_REGISTER_QQ = "app_register_qq";
    public static final String APP_REGISTER_WEIBO = "app_register_weibo";
    public static final String APP_REGISTER_WEIXIN = "app_register_weixin";


    /**
     * The three intro buttons share the numeric suffix "_36315" after different words ("popup",
     * "open", "next"). The number is written into each literal, so changing it means editing all
     * three. "popup_36315" also starts with "popup_", like the POPUP_ IDs further down.
     */
    public static final String BTN_INTRO_POPUP = "popup_36315";
    public static final String BTN_INTRO_OPEN = "open_36315";
    public static final String BTN_INTRO_NEXT = "next_36315";

    //指纹识别功能
    public static final String UNLOCK = "unlock";
    public static final String UNLOCK_DOWNLOAD = "unlock_download";
    public static final String UNLOCK_LEFT = "unlock_left";

    // 安装提示
    public static final String BTN_INSTALL_GUIDE_CLICK = "install_guide";

    // 异地登录
    public static final String EVENT_ABNORMAL_ACTION = "abnormal_action";

    /**
     * Written "final static" rather than "static final"; Java treats the two orders the same, as
     * for every field here declared either way.
     */
    public final static String EVENT_AUTO_LAUNCH = "auto_launch";

    // 异常捕获
    public static final String EXCEPTION_CATCH_ALIPAY = "err_catch_alipay";
    public static final String EXCEPTION_CATCH_SHOP_ORDER = "err_catch_shop_order";

    /**
     * Each PERM_ field holds "perm_" plus a lower-case area code and a suffix, and its Java name
     * is the value in upper case. Most areas use the four suffixes _pd, _g, _d and _s. CUB and
     * SPLASH alone add _refuse, _ss and _r; CPAB has only _s and _bak; REG has _dc, _bak and _np;
     * LBC has no suffix.
     */
    public static final String PERM_CUB_REFUSE = "perm_cub_refuse";
    public static final String PERM_CUB_SS = "perm_cub_ss";
    public static final String PERM_CUB_S = "perm_cub_s";
    public static final String PERM_CUB_R = "perm_cub_r";
    public static final String PERM_CUB_PD = "perm_cub_pd";
    public static final String PERM_CUB_G = "perm_cub_g";
    public static final String PERM_CUB_D = "perm_cub_d";
    /**
     * PERM_CAL_PD sits among the CUB and ILP fields, apart from its _S, _G and _D siblings further
     * down. Together the four form the usual set.
     */
    public static final String PERM_CAL_PD = "perm_cal_pd";
    public static final String PERM_ILP_S = "perm_ilp_s";
    public static final String PERM_ILP_PD = "perm_ilp_pd";
    public static final String PERM_ILP_G = "perm_ilp_g";
    public static final String PERM_ILP_D = "perm_ilp_d";
    public static final String PERM_DAM_S = "perm_dam_s";
    public static final String PERM_DAM_PD = "perm_dam_pd";
    public static final String PERM_DAM_G = "perm_dam_g";
    public static final String PERM_DAM_D = "perm_dam_d";
    public static final String PERM_CPAB_S = "perm_cpab_s";
    public static final String PERM_CPAB_BAK = "perm_cpab_bak";
    public static final String PERM_CAM_PD = "perm_cam_pd";
    public static final String PERM_CAM_G = "perm_cam_g";
    public static final String PERM_CAM_D = "perm_cam_d";
    public static final String PERM_CAM_S = "perm_cam_s";
    public static final String PERM_CERT_PD = "perm_cert_pd";
    public static final String PERM_CERT_G = "perm_cert_g";
    public static final String PERM_CERT_D = "perm_cert_d";
    public static final String PERM_CERT_S = "perm_cert_s";
    public static final String PERM_RCL_PD = "perm_rcl_pd";
    public static final String PERM_RCL_G = "perm_rcl_g";
    public static final String PERM_RCL_D = "perm_rcl_d";
    public static final String PERM_RCL_S = "perm_rcl_s";
    public static final String PERM_SS_PD = "perm_ss_pd";
    public static final String PERM_SS_G = "perm_ss_g";
    public static final String PERM_SS_D = "perm_ss_d";
    public static final String PERM_SS_S = "perm_ss_s";
    public static final String PERM_CAL_S = "perm_cal_s";
    public static final String PERM_CAL_G = "perm_cal_g";
    public static final String PERM_CAL_D = "perm_cal_d";
    public static final String PERM_APK_PD = "perm_apk_pd";
    public static final String PERM_APK_G = "perm_apk_g";
    public static final String PERM_APK_D = "perm_apk_d";
    public static final String PERM_APK_S = "perm_apk_s";
    public static final String PERM_UPDATE_PD = "perm_update_pd";
    public static final String PERM_UPDATE_G = "perm_update_g";
    public static final String PERM_UPDATE_D = "perm_update_d";
    public static final String PERM_UPDATE_S = "perm_update_s";
    /**
     * The PERM_SPLASH_ values begin with "perm_splash_", so they never match the "splash_" prefix
     * of the splash-screen IDs further down, despite the shared word.
     */
    public static final String PERM_SPLASH_PD = "perm_splash_pd";
    public static final String PERM_SPLASH_G = "perm_splash_g";
    public static final String PERM_SPLASH_D = "perm_splash_d";
    public static final String PERM_SPLASH_S = "perm_splash_s";
    public static final String PERM_SPLASH_REFUSE = "perm_splash_refuse";
    public static final String PERM_SPLASH_SS = "perm_splash_ss";
    public static final String PERM_SPLASH_R = "perm_splash_r";
    public static final String PERM_REG_DC = "perm_reg_dc";
    public static final String PERM_REG_BAK = "perm_reg_bak";
    public static final String PERM_REG_NP = "perm_reg_np";
    public static final String PERM_ALBUM_PD = "perm_album_pd";
    public static final String PERM_ALBUM_G = "perm_album_g";
    public static final String PERM_ALBUM_D = "perm_album_d";
    public static final String PERM_ALBUM_S = "perm_album_s";
    public static final String PERM_QR_PD = "perm_qr_pd";
    public static final String PERM_QR_G = "perm_qr_g";
    public static final String PERM_QR_D = "perm_qr_d";
    public static final String PERM_QR_S = "perm_qr_s";
    public static final String PERM_LOC_PD = "perm_loc_pd";
    public static final String PERM_LOC_G = "perm_loc_g";
    public static final String PERM_LOC_D = "perm_loc_d";
    public static final String PERM_LOC_S = "perm_loc_s";
    public static final String PERM_LBC = "perm_lbc";
    /**
     * LOGIN_POPUP_DISPLAY, _Y and _N share "login_popup_". UNIONLOGIN_POPUP_DISPLAY contains that
     * text but starts with "unionlogin", so it falls outside that prefix.
     */
    public static final String LOGIN_POPUP_DISPLAY = "login_popup_display";
    public static final String LOGIN_POPUP_Y = "login_popup_y";

    public static final String LOGIN_POPUP_N = "login_popup_n";
    public static final String UNIONLOGIN_POPUP_DISPLAY = "unionlogin_popup_display";
    public static final String LOGIN_TOUCH_TIME_OUT_EVENT = "login_touch_time_out_event";

    // 商品详情
    public static final String EVENT_LOWER_PRICE = "shop_detail_lower_price";
    public static final String EVENT_FAVORITE = "shop_detail_fav";
    public static final String EVENT_MENU_ITEM = "shop_detail_menu_click";
    public static final String EVENT_FAV_BUBBLE = "shop_detail_fav_toast";
    /**
     * The numbered codes here are not in numeric order (FL17, FL02, FL04, then on to FL63, FL61,
     * FL60), and other headings draw on the same series, such as FL24 for favourites and FL32 to
     * FL34 for browser buttons. Search the whole class for a number before adding one.
     */
    public static final String EVENT_HOT_MERCHANT = "FL17";
    public static final String EVENT_BANNER = "FL02";
    public static final String EVENT_JHS = "FL04";
    public static final String EVENT_TTTJ = "FL05";
    public static final String EVENT_TMTM = "FL06";
    public static final String EVENT_TJB = "FL07";
    public static final String EVENT_MENU = "FL08";
    public static final String EVENT_THS_PAGE = "FL09";
    public static final String EVENT_SEARCH_HOT = "FL11";
    public static final String EVENT_SEARCH_HISTORY = "FL12";
    public static final String EVENT_SEARCH_SWITCH = "FL14";
    public static final String EVENT_TAOBAO_SEARCH = "FL15";
    public static final String EVENT_TAOBAO_SEARCH_PAGE = "FL16";
    public static final String EVENT_MERCHANT_SEARCH_ENTER = "FL50";
    public static final String EVENT_MERCHANT_SEARCH_HINT = "FL49";
    public static final String EVENT_SHOP_SEARCH_CLICK = "FL54";
    public static final String EVENT_SEARCH_MERCHANT_PAGE = "FL62";
    public static final String EVENT_SEARCH_FILTER = "FL63";
    public static final String EVENT_SEARCH_VOICE = "FL61";
    public static final String EVENT_HOME_CLICK = "FL60";
    @Deprecated
    private static final String EVENT_HOME_SEARCH_CLICK = "FL52";
    public static final String EVENT_CONTACT = "FL46";

    // 上传js 动态注入 分为start 和 upload data 上传 和最后js execute 执行完毕
    public static final String EVENT_JS_CRAWL_INJECT = "js_crawl_inject";
    public static final String EVENT_JS_CRAWL_UPLOAD = "js_crawl_upload";
    public static final String EVENT_JS_CRAWL_DONE = "js_crawl_done";

    // 是否要输入密码按钮点击
    public static final String EVENT_BROWSER_PW_ASK = "wv_pwask";
    public static final String EVENT_BROWSER_PW_YES = "wv_pwyes";
    public static final String EVENT_BROWSER_PW_NO = "wv_pwno";
    public static final String EVENT_BROWSER_REFRESH = "FL34";
    public static final String EVENT_BROWSER_FORWARD = "FL32";
    public static final String EVENT_BROWSER_BACK = "FL33";
    /**
     * "wv_wap" is a prefix of "wv_wapview", "wv_wapclick" and "wv_wappcview", so a test on it
     * counts the combined view as well. "wv_pull" likewise starts "wv_pull_notify".
     */
    public static final String EVENT_BROWSER_WAP_VIEW = "wv_wapview";
    public static final String EVENT_BROWSER_WAP_CLICK = "wv_wapclick";
    public static final String EVENT_BROWSER_PC_VIEW = "wv_pcview";
    public static final String EVENT_BROWSER_PC_CLICK = "wv_pcclick";
    public static final String EVENT_BROWSER_WAP_PC_VIEW = "wv_wappcview";
    public static final String EVENT_BROWSER_PULL_VIEW = "wv_pull";
    public static final String EVENT_BROWSER_PULL_NOTIFY = "wv_pull_notify";
    public static final String EVENT_BROWSER_OPEN = "FL29";
    public static final String EVENT_BROWSER_MULTI = "browser-multi-tags";
    /**
     * "wv_xlabel_click" and "wv_xlabel_del" share "wv_xlabel_", but "wv_xlabelbtn" has no
     * underscore after "xlabel", so a prefix test on "wv_xlabel_" misses it.
     */
    public static final String EVENT_BROWSER_LABLE_CLICK = "wv_xlabel_click";
    public static final String EVENT_BROWSER_LABLE_DEL = "wv_xlabel_del";
    public static final String EVENT_BROWSER_LABLE_BTN = "wv_xlabelbtn";
    /**
     * These use the abbreviated stem "search_rslt_". It never overlaps the "search_result_" values
     * elsewhere in the class.
     */
    public static final String EVENT_SEARCH_RSLT_SORT = "search_rslt_sort";
    public static final String EVENT_SEARCH_RSLT_MERCHANT = "search_rslt_merchant";

    // 手机、话费浮层界面
    public static final String EVENT_PHONE_MONEY_CLICK = "phone_money_click";
    // 现金浮层界面
    public static final String EVENT_CASH_MONEY_CLICK = "cash_money_click";
    // 现金返点浮层
    public static final String EVENT_CASH_FB_CLICK = "cash_fb_click";

    /**
     * EVENT_HOME and THS_HOME both hold "home". "home" is also the start of every "home_" and
     * "home99_" value, so it must be compared exactly.
     */
    public static final String EVENT_HOME = "home";
    public static final String EVENT_TAOBAO = "tab-taobao";

    public static final String EVENT_THS = "FL03";
    public final static String EVENT_THS_OPEN = "ths_open";

    public final static String THS_HOME = "home"; // 首页页面id

    // 二级页面
    public final static String EVENT_DISPLAY = "display";//展示
    public final static String EVENT_ORDERS = "orders";//成功订单
    public final static String EVENT_BTN_CLICK = "btn_click";//按钮点击

    // 收藏模块id
    public final static String EVENT_FAV = "fav";//收藏数
    /**
     * EVENT_FAV_DELETE is the numbered "FL24", while EVENT_FAV_DEL is "fav_del"; despite the
     * similar names, the strings share nothing. "fav" is a prefix of every favourite value, and
     * "fav_add" and "fav_del" are prefixes of their _webview forms.
     */
    public static final String EVENT_FAV_DELETE = "FL24";
    public final static String EVENT_FAV_NEW = "fav_new";
    public static final String EVENT_FAV_EMPTY_REDIRECTED = "fav_empty_redirect";
    public final static String EVENT_FAV_ADD = "fav_add";
    public final static String EVENT_FAV_DEL = "fav_del";

    public final static String EVENT_FAV_ADD_WEBVIEW = "fav_add_webview";
    public final static String EVENT_FAV_DEL_WEBVIEW = "fav_del_webview";

    // 新用户引导图
    public final static String NEW_USER_GUIDE = "newuser_guide";

    public final static String COMMON_CHANNEL = "common_channel";
    public final static String HOT_CHANNEL = "hot_channel";
    /**
     * EVENT_BUDAN is the two-letter "bd". The three SUB_ values after it are generic ("start",
     * "upload_data", "js_res"), and nothing in those strings links them to "bd"; only their names
     * group them.
     */
    public final static String EVENT_BUDAN = "bd";//补单
    public final static String EVENT_BUDAN_SUB_START = "start";
    public final static String EVENT_BUDAN_SUB_SUCCESS = "upload_data";
    public final static String EVENT_BUDAN_SUB_JS_CALLBACK = "js_res";

    //自定义组合事件
    public final static String EVENT_TRACK = "track_event";
    /**
     * HOME_TO_END holds "home_toend", which falls under the "home_" stem shared with HOME_NAV,
     * HOME_SETTING and others.
     */
    public static final String HOME_TO_END = "home_toend";// 首页下拉到最底部

    public final static String EVENT_HOME_BUTTON_CLICK = "FL70";

    // 深度事件
    public final static String EVENT_DETAILS_OPEN = "details_open";


    /**
     * EVENT_APP_TABBAR holds "app_tabar", and TABBAR_CLICK near the end holds "tabbar_click". The
     * strings share no prefix, so matching tab-bar IDs by value needs both.
     */
    public final static String EVENT_APP_TABBAR = "app_tabar";   // tabbar 点击
    public final static String EVENT_APP_TOP_NEWS = "app_top_news";  //头条点击

    /**
     * "quck_nav" (QUCK_NAIV) is a prefix of "quck_nav_folder" here and of "quck_nav_more". It is
     * not a prefix of "quck_class" or "global_nav_qucknav".
     */
    public static final String FOLDER_OPEN = "quck_nav_folder";

    /**
     * Each of the three families here has one stem and begins with an "_open" value followed by
     * two outcome values. NOTAOBAO_INSTALLATION keeps a capital letter in its value, the only one
     * across these families, and must be matched as written.
     */
    public static final String GOTAOBAO = "gototaobao_open";
    public static final String GOTAOBAO_OK = "gototaobao_ok";
    public static final String GOTAOBAO_NO = "gototaobao_no";

    public static final String NOTAOBAO = "notaobao_open";
    public static final String NOTAOBAO_CANCEL = "notaobao_cancel";
    public static final String NOTAOBAO_INSTALLATION = "notaobao_Installation";

    public static final String LOWTAOBAO = "lowtaobao_open";
    public static final String LOWTAOBAO_UP = "lowtaobao_up";
    public static final String LOWTAOBAO_CANCEL = "lowtaobao_cancel";

    // 我的
    public final static String EVENT_ME_MENU = "me_menu";
    public static final String MY_NAV = "me_nav";

    // 首页
    public static final String HOME_ME = "home_me";

    public static final String MY_HEAD_ICON_CLICK = "me_seting";

    public final static String EVENT_REGISTER = "fl43";
    /**
     * EVENT_LOGIN_ENTER ("FL65") and EVENT_LOGIN_CANCEL ("FL66") follow EVENT_LOGIN_DIALOG
     * ("FL64") in the numbered series.
     */
    public static final String EVENT_LOGIN_ENTER = "FL65";
    public static final String EVENT_LOGIN_CANCEL = "FL66";
    public static final String HOME_NAV = "home_nav";
    /**
     * "bc_show" is a prefix of "bc_show_detail", so the two are distinguished only by an exact
     * comparison.
     */
    public static final String BAICHUAN_SHOW = "bc_show";
    public static final String BAICHUAN_SHOW_DETAIL = "bc_show_detail";
    public static final String QUCK_NAIV = "quck_nav";
    public static final String QUCK_CLASS = "quck_class";
    public static final String QUICK_NAV_MORE = "quck_nav_more";

    // 跳转淘宝小时红利
    public static final String OBSERVE_TAOBAOKE_0 = "tbk_ob_0";
    // 利益预期红利提示
    public static final String OBSERVE_TAOBAOKE_1 = "tbk_ob_1";
    // 星号提示
    public static final String OBSERVE_TAOBAOKE_2 = "tbk_ob_2";
    // 勾点击次数
    public static final String OBSERVE_TAOBAOKE_3 = "tbk_ob_3";
    // 红色整天数
    public static final String OBSERVE_TAOBAOKE_4 = "tbk_ob_4";
    // 跳转的bottom
    public static final String OBSERVE_TAOBAOKE_5 = "tbk_ob_5";
    // 底部勾点击
    public static final String OBSERVE_TAOBAOKE_6 = "tbk_ob_6";
    // 底部确定按钮
    public static final String OBSERVE_TAOBAOKE_7 = "tbk_ob_7";
    // 中部顶部总的展示
    public static final String OBSERVE_TAOBAOKE_8 = "tbk_ob_8";
    // 底部总的展示
    public static final String OBSERVE_TAOBAOKE_9 = "tbk_ob_9";
    // 中部去淘宝直接点击
    public static final String OBSERVE_TAOBAOKE_10 = "tbk_ob_10";
    // 底部去淘宝直接点击
    public static final String OBSERVE_TAOBAOKE_11 = "tbk_ob_11";

    /**
     * "p_show" and "p_hide" form a pair that differs only after "p_".
     */
    public static final String EVENT_PAGE_SHOW = "p_show";
    public static final String EVENT_PAGE_HIDE = "p_hide";

    // 有返利登陆提示页
    public static final String EVENT_NO_VELRONO = "nologin_nofanli";

    // 搜索事件
    public static final String EVENT_VELRONO_SEARCH = "velrono-search";
    public static final String EVENT_SEARCH_SHOP = "search_shop";
    public static final String EVENT_SEARCH_TAOBAO = "search_taobao";
    public static final String EVENT_SEARCH_TAOBAO_DIAN = "search_taobaodian";

    // 云端分词请求
    public static final String EVENT_ID_GWPI_START = "gwpi_start";
    public static final String EVENT_ID_GWPI_END = "gwpi_end";
    public static final String EVENT_ID_GWPI_MATCH = "gwpi_match";
    public static final String EVENT_ID_GWPI_MATCH_RESULT = "gwpi_match_r";

    public static final String EVENT_DUPLICATE_CALENDAR_ITEM = "duplicate_calendar_item";

    // 我的淘宝
    public static final String TB_OAUTH = "tb_oauth";
    public static final String TB_OAUTH_SUC = "tb_oauth_suc";
    public static final String TB_OAUTH_FAILED = "tb_oauth_failed";
    public static final String TB_LOGOUT = "tb_logout";
    public static final String TB_BT_SHOW = "tb_bt_show";
    public static final String TB_BT_CLICK = "tb_bt_click";
    public static final String TB_HISTORY = "taobao_history";

    public static final String EVENT_TAOBAO_CART = "tb-cart";
    public static final String EVENT_TAOBAO_FAV = "tb-fav";
    public static final String EVENT_TAOBAO_EXPRESS = "tb-express";
    public static final String EVENT_TAOBAOFANLI = "tb-taobao";

    public static final String EVENT_TAOBAO_CAT = "tbfl-catalog";

    /**
     * "velrono_" also starts the tips and rule IDs and the two "velrono_xuzhi_" values further
     * down, so this prefix spans several headings.
     */
    public static final String EVENT_VELRONO_NEWS = "velrono_news";
    public static final String EVENT_VELRONO_NOTES = "velrono_notes";

    /**
     * "share" is the start of "share_webview", "share_click" and "share_diplay", so only an exact
     * test isolates EVENT_SHARE.
     */
    public static final String EVENT_SHARE = "share"; // 分享
    public static final String EVENT_SHARE_WEBVIEW = "share_webview";

    public static final String EVENT_QUICK_SEARCH = "quicksearch";

    // 热搜关键词
    public static final String EVENT_MHOME_SEARCH_HOT = "mhome_search_hot";

    // 搜索历史
    public static final String SEARCH_CLEAR_HIS = "search_clear_his";

    // 搜索历史点击
    public static final String SEARCH_HIS_CLICK = "search_his_click";

    // 搜索联想词点击
    public static final String SEARCH_SUG_CLICK = "search_sug_click";
    /**
     * SEARCH_SUG_HOT_WORD holds "search_sug_hot_word", which ends with the whole of
     * "search_hot_word" but does not start with it.
     */
    public static final String SEARCH_SUG_HOT_WORD = "search_sug_hot_word";

    // 搜索热词点击
    public static final String SEARCH_HOT_WORD = "search_hot_word";

    //搜索列表热词点击
    public static final String SEARCH_RESULT_HOT_WORD = "search_result_hot_word";

    //推荐商品点击
    public static final String REC_SEARCH_PRODUCT = "search_product_recom";

    public static final String MAIN_SERACH_REC_TAG_CLICK = "search_fenci_click";
    /**
     * MAIN_SERACH_RESULT_COUNT and SEARCH_RESULT_COUNT both hold "search_result_count". The
     * "search_result_" stem also covers the open, shop-click, hot-word and fold values.
     */
    public static final String MAIN_SERACH_RESULT_COUNT = "search_result_count";


    public static final String EVENT_SUPER_WEBVIEW_OPEN = "super_webview_open";
    /**
     * EVENT_WEBVIEW_OPEN and WEBVIEW_OPEN both hold "webview_open". "super_webview_open" ends with
     * that text but does not start with it.
     */
    public static final String EVENT_WEBVIEW_OPEN = "webview_open";

    public static final String EVENT_SEARCHEDIT_GUESS = "searchedit_guess";

    /**
     * The three "app_guess_" values differ only in the final word ("display", "product", "depth").
     */
    public static final String EVENT_GUESS_LIKE_DISPLAY = "app_guess_display";
    public static final String EVENT_GUESS_LIKE_PRODUCT = "app_guess_product";
    public static final String EVENT_GUESS_LIKE_DEPTH = "app_guess_depth";
    public static final String HOME_SEARCH = "fl52";
    /**
     * SEARCH_VIA_HISTORY has no EVENT_ prefix, yet its value shares "search_via_" with the three
     * EVENT_SEARCH_VIA_ fields around it.
     */
    public static final String SEARCH2_SEARCHBTN = "search2_searchbtn";
    public static final String APP_SEARCH_AGAIN = "app_search_again";
    public static final String SEARCH_PRODUCT = "search_product";
    public static final String SEARCH_GUESS_CLICK = "search_guess_click";
    public static final String EVENT_SEARCH_VIA_SUGGESTION = "search_via_suggestion";
    public static final String SEARCH_VIA_HISTORY = "search_via_history";
    public static final String EVENT_SEARCH_VIA_HOT = "search_via_hot";
    public static final String EVENT_SEARCH_VIA_VOICE = "search_via_voice";
    // 媒体强制登陆提示
    public static final String FORCE_P2_BACK = "force_p2_back";
    public static final String FORCE_P2_CONTACT = "force_p2_contact";
    public static final String FORCE_P2_SUBMIT_LOGIN = "force_p2_submit_login";
    public static final String FORCE_P2_SUBMIT_REG = "force_p2_submit_reg";
    public static final String FORCE_P2_RESEND_CODE = "force_p2_resendcode";
    public static final String FORCE_P1_REG = "force_p1_reg";
    public static final String FORCE_P1_LOGIN = "force_p1_login";
    public static final String FORCE_P1_CONTACT = "force_p1_contact";

    // upgrade model
    public static final String EVENT_INC_UPDATE_BSPATCH = "inc_update_bspatch";
    public static final String EVENT_INC_UPDATE_BSPATCH_OK = "inc_update_bspatch_ok";
    public static final String EVENT_INC_UPDATE_UNZIP = "inc_update_unzip";
    public static final String EVENT_INC_UPDATE_UNZIP_OK = "inc_update_unzip_ok";
    public static final String EVENT_INC_UPDATE_STATEREADY = "inc_update_state_ready";
    public static final String PULL_TENCENT_PUSH = "pull_tencent_push";

    // h5
    public static final String SAVE_H5_PIC = "save_h5_pic";
    //h5刷新
    public static final String GLOBAL_H5_REFRESH = "global_h5_refresh";

    // push
    public static final String PUSH_CLICK = "push_click";
    /**
     * "popup_close" is a prefix of "popup_close_action". "popup_" also starts the intro value
     * "popup_36315", so a prefix test reaches beyond this group.
     */
    public static final String POPUP_SHOW = "popup_show";
    public static final String POPUP_CLOSE = "popup_close";
    public static final String POPUP_CLOSE_ACTION = "popup_close_action";
    public static final String POPUP_CLICK = "popup_click";
    public static final String UI_SHOW_EVENT = "ui_show_event";
    public static final String CHANGE_SEX = "changesex";


    // 封装组件webview事件
    public static final String WEBVIEW_OPEN = "webview_open";
    public static final String WEBVIEW_CLOSE = "webview_close";
    public static final String WEBVIEW_BACK = "webview_back";
    public static final String WEBVIEW_GO = "webview_go";
    /**
     * WEBVIEW_REFRESH holds "webview_refreshstop". Of the five "webview_" values here, it alone
     * joins two words.
     */
    public static final String WEBVIEW_REFRESH = "webview_refreshstop";

    public static final String TX_NEWS_APP_NO_INSTALL = "tx_news_app_no_install";

    public static final String SLIDE = "slide";

    // 账户安全
    public static final String EVENT_ACCOUNT = "FL27";

    // 升级版本
    public static final String UPGRADE_VERSION_INFO = "upgrade_version_info";

    /**
     * The two wake-up values share "wake_up_service_". SERVICE_START ("service_start") and
     * START_SERVICE_EXCEPTION use different word orders and share no prefix with each other.
     */
    public static final String WAKE_UP_SERVICE_MAIN_CREATE = "wake_up_service_main_create";
    public static final String WAKE_UP_SERVICE_COLD_CREATE = "wake_up_service_cold_create";
    public static final String SERVICE_START = "service_start";
    public static final String START_SERVICE_EXCEPTION = "start_service_exception";

    public final static String EVENT_OPEN_THIRD_SCHEME = "open_3th_app";

    //支付
    public static final String NATIVE_PAY_CONFIRM = "native_pay_confirm";
    public static final String H5_PAY_CONFIRM = "h5_pay_confirm";

    // A/B test
    public static final String EVENT_INSTALL_GUIDE_ABTEST = "install_guide_abtest";

    public static final String EVENT_LIMIT_ACCESS_NETWORK = "limit_access_network";

    // 9块9

    // 九块九活动进入后后退
    public static final String DOT_NINE_ACTIVE_BACK = "active_9k9_back";
    public static final String DOT_NINE_HOME_PAGE_CATEGORY_CLICK = "home99_cat";
    // 九块九活动产品点击
    public static final String DOT_NINE_ACTIVE_PRODECT_CLICK = "active_9k9_product";
    // 九块九首页后退
    public static final String DOT_NINE_HOME_BACK = "home99_back";
    public static final String DOT_NINE_HOME_PAGE_SEARCH_CLICK = "search_99";
    // 九块九首页点击更多
    public static final String DOT_NINE_HOME_PAGE_CATEGORY_MORE_CLICK = "home99_more";
    // 九块九首页产品点击
    public static final String DOT_NINE_HOME_PRODECT_CLICK = "home99_product";
    /**
     * These start with "9k9_"; SUB_ID_9K9_CAT_PRE ("9k9_cat") shares that stem, while the
     * "active_9k9_" values do not start with it.
     */
    public static final String SUB_ID_9K9_SEARCH_RESULT = "9k9_search_result";
    public static final String SUB_ID_9K9_SEARCH_REC = "9k9_search_rec";
    public static final String DOT_NINE_SEARCH_HIS_CLEAR = "search_99_hisclear";
    public static final String DOT_NINE_SEARCH_PEOPLE_LIKE_CLICK = "search_99_noresult_click";
    public static final String DOT_NINE_SEARCH_NO_RESULT = "search_99_noresult";
    public static final String DOT_NINE_SEARCH_HIS = "search_99_his";
    public static final String DOT_NINE_SEARCH_CLICK = "search_99_search";
    // 九块九搜索后退
    public static final String DOT_NINE_SEARCH_BACK = "search_99_back";
    public static final String DOT_NINE_SEARCH_PAGE_HOT_WORD_CLICK = "search_99_hot";
    public static final String DOT_NINE_SEARCH_RESULT_BACK = "search_99_result_back";
    public static final String DOT_NINE_SEARCH_RESULT_PAGE_DISPLAY = "search_99_result";
    public static final String DOT_NINE_SEARCH_RESULT_PAGE_CLICK = "search_99_result_click";
    // 九块九搜索页面
    public static final String DOT_NINE_SEARCH_PAGE_DISPLAY = "search_99_view";
    public static final String SUB_ID_9K9_CAT_PRE = "9k9_cat";

    public static final String EVENT_TAOBAO_FOOT_SPIDER = "taobao_foot_spider";

    /**
     * The value of the first spider field is a prefix of the value here, so only an exact
     * comparison separates the two.
     */
    public static final String EVENT_TAOBAO_FOOT_SPIDER_START = "taobao_foot_spider_start";

    // 开屏界面
    public static final String SPLASH_SKIP_DISPLAY = "splash_skip_display";
    public static final String SPLASH_DISPLAY = "splash_display";
    public static final String SPLASH_LEFT_SLIP = "splash_left_slip";
    public static final String SPLASH_CLICK = "splash_click";
    public static final String SPLASH_SKIP_CLICK = "splash_skip_click";

    /**
     * All six values share the numeric prefix "29502_". The number is written into each literal,
     * so changing it means editing all six.
     */
    public static final String SUB_EVENT_HAITAO_ORDER = "29502_buynow";
    public static final String SUB_EVENT_HAITAO_CART = "29502_cat";
    public static final String SUB_EVENT_HAITAO_TRANSLATE = "29502_trans";
    public static final String SUB_EVENT_HAITAO_PRICE = "29502_price";
    public static final String SUB_EVENT_HAITAO_XIAON = "29502_service";
    public static final String SUB_EVENT_HAITAO_ADDCART = "29502_addcat";

    //新的分享item
    public static final String SHARE_DISPLAY = "share_diplay";
    public static final String SHARE_ITEM_CLICK = "share_click";

    //cmcc 专项
    public static final String CMCC_SDK = "cmcc_sdk";
    /**
     * APP_OPEN and APP_CLOSE hold "app_open" and "app_close", while OPEN_APP and CLOSE_APP further
     * down hold camel-case "openApp" and "closeApp"; the four strings are all distinct.
     */
    public static final String APP_OPEN = "app_open";
    public static final String APP_CLOSE = "app_close";
    // 屏幕截图 ，及悬浮图标点击后展示浮层
    public static final String SCREENSHOT_FEEDBACK_CLICK = "src_feedback_click";
    public static final String SCREENSHOT_SHARE_CLICK = "src_share_click";
    public static final String SCREENSHOT_FLOAT_WINDOW_SHOW = "src_icon_display";
    public static final String APPBANNER_CLICK = "appbanner_click";
    /**
     * The FANLIRULE_ names span three stems: "flrule_" ("flrule_show" is a prefix of
     * "flrule_show_bottom"), "sf_baozhang_click" and "velrono_xuzhi_".
     */
    public final static String EVENT_FLRULE_SHOW_BOTTOM = "flrule_show_bottom";
    public final static String FANLIRULE_GOSHOP_BAOZHANG = "sf_baozhang_click";
    public final static String FANLIRULE_GOSHOP_XUZHI = "velrono_xuzhi_catagory_click";
    public final static String FANLIRULE_BACK = "velrono_xuzhi_close";
    public final static String FANLIRULE_SHOW = "flrule_show";
    public final static String FANLIRULE_CLOSE = "flrule_close";
    // 返利提醒
    public static final String VELRONO_TIPS_CLICK = "velrono_tips_click";
    public static final String VELRONO_TIPS_DISPLAY = "velrono_tips_display";
    // 保险
    @Deprecated
    public final static String SF_BAOXIAN_DISPLAY = "sf_baoxian_display";
    @Deprecated
    public final static String SF_BAOXIAN_CLICK = "sf_baoxian_click";

    // 浮层相关
    public static final String CLIPBOARD_DISPLAY = "clipboard_display";
    public static final String CLIPBOARD_BTN = "clipboard_btn";



    /**
     * HOME_ADS repeats "ads_click", also held by SUPERFAN_BANNER_CLICK. "ads_" additionally starts
     * the group and activity display values further down.
     */
    public static final String HOME_ADS = "ads_click";
    @Deprecated
    public static final String HOME_BANNER_CLICK = "home_banner_click";
    /**
     * "sf_brand_liked" starts both "sf_brand_liked_view" here and "sf_brand_liked_product_view".
     * The two "linked" IDs differ: "sf_brand_linked" keeps the brand stem, while
     * "sf_product_linked" does not.
     */
    public static final String SUPERFAN_BRAND_INTERESTED_VIEW = "sf_brand_liked_view";
    public static final String SUPERFAN_BRAND_FLOOR_CLICK = "sf_brand_flow";
    public static final String SUPERFAN_BRAND_INTERESTED_CLICK = "sf_brand_linked";
    @Deprecated
    public static final String SUPERFAN_BRAND_SHARE_PRODUCTS = "sf_brand_share";
    public static final String SUPERFAN_BRAND_INTERESTED_PRODUCT_CLICK = "sf_product_linked";

    // 京东拉起从京东购买
    public static final String BTN_JD_JUMP_CLICK = "29303_clickopenjd";
    public static final String BTN_JD_JUMP_NO_SHOW_CLICK = "notremind_34806";

    // 9块9相似推荐
    public static final String BTN_NINE_SIMILAR_CLICK = "findsimilar_36088";
    // 闪购
    public static final String SF_MY_ALARM = "sf_my_alarm";
    /**
     * SF_MY_ALARM plus seven "sf_my_remind_" values share "sf_my_". "sf_my_remind_guangguang" is a
     * prefix of its "_display" form.
     */
    public static final String SF_MY_REMIND_OPEN = "sf_my_remind_open";
    public static final String SF_MY_REMIND_ALERT = "sf_my_remind_alert";
    public static final String SF_MY_REMIND_CANCEL_ALERT = "sf_my_remind_cancel_alert";
    public static final String SF_MY_REMIND_GUANGGUANG = "sf_my_remind_guangguang";
    public static final String SF_MY_REMIND_GUANGGUANG_DISPLAY = "sf_my_remind_guangguang_display";
    public static final String SF_MY_REMIND_RETURN = "sf_my_remind_return";
    public static final String SF_MY_REMIND_BUY = "sf_my_remind_buy";

    /**
     * "sf_alert" and "sf_noalert" are neither equal nor prefixes of each other, and
     * "sf_filter_already_alert" starts with neither.
     */
    public static final String SF_NOALERT = "sf_noalert";
    public static final String SF_ALERT = "sf_alert";
    public static final String SF_FILTER_ALREADY_ALERT = "sf_filter_already_alert";


    public static final String HOME_2F_ENTRANCE = "home_2f_entrance";
    public static final String HOME_2F_ADVANCE_NOTICE = "home_2f_advance_notice";
    public static final String HOME_VIEW = "home_view";


    public static final String HOME_PULL_REFRESH = "home_pull_refresh";

    /**
     * "install_guide" (BTN_INSTALL_GUIDE_CLICK) is a prefix of "install_guide_display" here and of
     * "install_guide_abtest", so only an exact test isolates the click.
     */
    public static final String EVENT_INSTALLGUIDE_DISPLAY = "install_guide_display";
    public static final String XG_PUSH_ERROR = "xg_push_error";
    public static final String NINE_DEPTH = "99_behavior_dpt";

    public static final String SEARCH_RESULT_OPEN = "search_result_open";
    public static final String SEARCH_RESULT_COUNT = "search_result_count";
    public static final String SEARCH_RESULT_SHOP_CLICK = "search_result_shopclick";


    public static final String EVENT_COMMON_QUESTION = "FL58";
    public static final String EVENT_HELP = "FL67";
    public static final String EVENT_MORE = "FL45";
    /**
     * The four "more_" values sit beside numbered codes such as EVENT_MORE ("FL45"), which share
     * no stem with them.
     */
    public static final String EVENT_MORE_HELP = "more_help";
    public static final String EVENT_MORE_FEEDBACK = "more_feedback";
    public static final String EVENT_MORE_ABOUT = "more_about";
    public static final String EVENT_MORE_NAV = "more_nav";
    public static final String EVENT_TAOBAO_PAGE_SEARCH_MERCHANT = "FL69";
    public static final String EVENT_TAOBAO_PAGE_SEARCH = "FL68";
    public static final String EVENT_MALL_LIST_PAGE = "FL71";
    public static final String EVENT_TAOBAO_VELRONO_PAGE = "FL72";
    public static final String EVENT_CLEAR_CACHE = "FL48";

    // 发现
    public static final String DISCOVER_CLICK = "discover_click";
    public static final String TENCENT_NEWS_PULL = "tencent_news_pull";

    // 分类楼层
    public static final String CLASS_CLICK = "classclick";
    public static final String CLOSE_APP = "closeApp";
    public static final String OPEN_APP = "openApp";

    public static final String VELRONO_RULE_DISPLAY = "velrono_rule_display";
    public static final String VELRONO_RULE_CLOSE = "velrono_rule_close";
    public static final String VELRONO_RULE_CONFIRM = "velrono_rule_confirm";

    public static final String ACTIVITY_GROUP_DISPLAY = "ads_group_display";
    public static final String BANNER_DISPLAY = "ads_activity_display";
    public static final String TODAY_CLICK = "today_click";
    public static final String TODAY_MORE = "today_more";
    public static final String CLEAN_HISTORY = "clean_history";
    /**
     * IMAGE_DOWN_LAOD holds "FLFImageDownload". It starts with "FL" like the numbered codes, so an
     * upper-case "FL" prefix test also catches it.
     */
    public static final String IMAGE_DOWN_LAOD = "FLFImageDownload";

    // b2c
    public static final String B2C_BANNER_CLICK = "b2c_banner_click";
    public static final String EVENT_SEARCH_B2C = "search_b2c";
    public static final String B2C_HOME_OPEN = "b2c_home_open";
    public static final String B2C_SHOP_CLICK = "b2c_shop_click";

    public static final String COUPON_SEARCH_RESULT_FOLD = "search_result_fold";
    public static final String APP_SEARCH_CLEAR = "search_clear_his";
    /**
     * Both values share "upload_repeat_" and end in "_error".
     */
    public static final String EVENTLOG_UPLOAD_REPEAT_NET_ERROR = "upload_repeat_net_error";
    public static final String EVENTLOG_UPLOAD_REPEAT_DEL_ERROR = "upload_repeat_del_error";
    //高拥替换
    public static final String EVENT_JD_HIGH_COMMISSION = "jd_gaoyong_replace";
    public static final String SEARCH_CANCEL = "search_cancel";

    public static final String BASIC_PRO_DETAIL = "basic_pro_detail";

    public static final String SEARCH_FOOTPRINT_CLICK = "search_footprint_click";
    public static final String SEARCH_FOOTPRINT_DIS = "search_footprint_display";

    /**
     * Seven values share "global_nav_". "global_nav_allmall" is a prefix of its _click and _index
     * forms, and "global_nav_qucknav" is a prefix of "global_nav_qucknav_click".
     */
    public static final String GLOBAL_NAV_HOME = "global_nav_home";
    public static final String GLOBAL_NAV_ALL_MALL = "global_nav_allmall";
    public static final String GLOBAL_NAV_ALL_MALL_CLICK = "global_nav_allmall_click";
    public static final String GLOBAL_NAV_ALL_MALL_INDEX = "global_nav_allmall_index";
    public static final String GLOBAL_NAV_CLOSE = "global_nav_close";
    public static final String GLOBAL_NAV_QUICK_ENTRY_CLICK = "global_nav_qucknav_click";
    public static final String GLOBAL_NAV_QUICK_NAV = "global_nav_qucknav";

    // 搜索
    public static final String APP_SEARCH_DEL_HOT_WORD = "app_search_del_hot_word";
    public static final String APP_SEARCH_INPUT_CLICK = "app_search_input_click";
    public static final String APP_SEARCH_NODATA = "app_search_nodata";
    public static final String APP_SEARCH_NORESULT = "app_search_noresult";
    public static final String APP_SEARCH_POPUP_ACCURATE = "app_search_popup_accurate";
    public static final String APP_SEARCH_POPUP_DISPLAY = "app_search_popup_display";
    public static final String APP_SEARCH_POPUP_DISPLAY_DIRECT = "app_search_popup_display_direct";
    public static final String APP_SEARCH_RESULT_FILTER_DONE = "app_search_result_filter_done";
    public static final String APP_SEARCH_RESULT_FILTER_OPEN = "app_search_result_filter_open";
    public static final String APP_SEARCH_RESULT_FILTER_RETURN = "app_search_result_filter_return";
    public static final String APP_SEARCH_RESULT_RETURN = "app_search_result_return";
    public static final String APP_SEARCH_WITHRESULT = "app_search_withresult";

    // 品牌街分类及搜索
    public static final String EVENT_SF_CAT_BRANDLIST_BRAND = "sf_cat_brandlist_brand";
    public static final String EVENT_SF_CAT_BRANDLIST_PRODUCT = "sf_cat_brandlist_product";
    public static final String EVENT_SF_CAT_PRODUCTLIST = "sf_cat_productlist";
    public static final String EVENT_SF_SEARCH_HISTORY = "sf_search_his";
    public static final String EVENT_SF_SEARCH_HOT = "sf_search_hot";
    public static final String EVENT_SF_SEARCH_RECYCLE = "sf_search_recycle";
    public static final String EVENT_SF_SEARCH_RESULT_CLICK_BANNER_PRODUCT = "sfsearch_result_banner_product";
    public static final String EVENT_SF_SEARCH_RESULT_CLICK_WORKSHOP = "sfsearch_result_banner";
    public static final String EVENT_SF_SEARCH_RESULT_FILTER = "sf_searchresult_filter";
    public static final String EVENT_SF_SEARCH_RESULT_FILTER_OK = "sf_searchresult_filter_ok";
    public static final String EVENT_SF_SEARCH_RESULT_FILTER_RESET = "sf_searchresult_filter_reset";
    public static final String EVENT_SF_SEARCH_RESULT_ORDER = "sf_searchresult_order";
    public static final String EVENT_SF_SEARCH_RESULT_TAG = "sf_searchresult_tag";
    /**
     * Both values share "sf_cd_" and hold the literals "sf_cd_click" and "sf_cd_ues".
     */
    public static final String SUPERFAN_QUEUE_JUMPING_CLICK = "sf_cd_click";
    public static final String SUPERFAN_QUEUE_JUMPING_USE = "sf_cd_ues";

    // 页面抓取
    public static final String CRAWL_PAGE_INFO_TASK = "crawl_page_info_task";
    public static final String CRAWL_PAGE_INFO_TASK_UPLOAD = "crawl_page_info_task_upload";
    public static final String CRAWL_PAGE_INFO_URL_RESULT = "crawl_page_info_url_result";
    public static final String CRAWL_PAGE_INFO_URL_START = "crawl_page_info_url_start";
    public static final String GET_PAGE_INFO_TASK_UPLOAD = "gpit_upload";

    /**
     * The closing fields share no stem. "Angel_click" begins with a capital letter, "pageview" has
     * no separator, and "99home_float_click" starts with digits, so each must be matched exactly
     * as written.
     */
    public static final String ANGEL_CLICK = "Angel_click";
    public static final String APP_TOP_ICON_SHOW = "app_top_icon_show";
    public static final String EVENT_JD_PAY_SUCCESS = "jd_pay_success";
    public static final String EVENT_LOCK_SCREEN = "lock_screen";
    public static final String EVENT_POLICY_ACCESS = "access_multi_network";
    public static final String EVENT_PRESS_HOME = "press_home";
    public static final String EVENT_SHOW_PAGE_GO_SHOP_ERROR = "goshop_result_error";
    public static final String EVENT_SHOW_PAGE_GO_SHOP_NETWORK_ERROR = "goshop_network_error";
    public static final String EVENT_TAOBAO_ORDER_SUCCESS = "taobao_order_success";
    public static final String HOME_SETTING = "home_setting";
    public static final String JD_H5_23208_AND = "jd_h5_23208_and";
    public static final String JD_NATIVE_37624 = "jd_native_37624";
    public static final String NINE_HOME_FLOAT_CLICK = "99home_float_click";
    public static final String PAGE_VIEW = "pageview";
    public static final String PROMOTION_IFANLI_CONTEXT_STATUS = "promotion_ifanli_context_status";
    public static final String PROMOTION_INFO_CHECK = "promotion_info_check";
    public static final String PROMOTION_INFO_IS_RETURN = "promotion_info_is_return";
    public static final String TABBAR_CLICK = "tabbar_click";

}
