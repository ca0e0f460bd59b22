/*
 * Declares the string keys that values are put under and read from in intents and bundles, along
 * with a few plain values such as module and promotion names. Interface fields are implicitly
 * public static final, and Const implements this interface, so each key is also reachable as
 * Const.NAME. Several names share one value: the RN and Weex module keys are both "module" and
 * both backup keys are "backup". Each such pair addresses the same entry in one bundle.
 */
package com.velrono.android.basicarc.constants;

/**
 * 所有 intent、bundle 中的 key 值。
 */
public interface ExtraConstants {
    // key constant
    public static final String EXTRA_KEY = "keyword";
    public static final String EXTRA_SHOW_TXT = "showtxt";
    /**
     * The value is "needvirtua", which differs from the constant name; senders and readers match
     * on this exact string, so refer to the constant rather than retyping it.
     */
    public static final String VIRTUALFLAG = "needvirtua";
    public static final String LOGINFLAG = "needlogin";
    public static final String EXTRA_PULL_NOTIFY = "pull_notify";
    public static final String EXTRA_ALARM_ID = "extra_alarm_id";
    public static final String EXTRA_ALARM_SF_KEY = "extra_alarm_sf_key";
    public static final String EXTRA_APK_DOWNLOAD_BEAN = "apk_download_bean";
    // end
    /**
     * 是否需要动画效果
     */
    public static final String EXTRA_ANIM = "need_anim";
    /**
     * source_id标识
     */
    public static final String EXTRA_SOURCE_ID = "sourceid";

    public static final String EXTRA_TAG = "tag";
    /**
     * Short generic keys such as "id", "tag" and "from" can meet other data under the same key in
     * one Bundle, and a later put with that key replaces the earlier value.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_RESID = "res_id";
    public static final String EXTRA_LC = "lc";
    public static final String EXTRA_MTC = "mtc";
    public static final String EXTRA_STYLE = "style";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_START_GOSHOP_URL = "extra_goshop_url";
    public static final String EXTRA_ACCOUNT = "account";

    public static final String EXTRA_SHARE_CODE = "share_code";
    public static final String EXTRA_ICON_ANIMATION = "icon_animation";
    /**
     * Same value as EXTRA_PANO_TABLE_ID below, so a value put through either name is read back
     * through the other.
     */
    public static final String EXTRA_PANO_TABLE_ENTRY = "pano_table_id";
    public static final String EXTRA_PANO_TABLE_ID = "pano_table_id";
    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_PANO_MAIN_FRAGMENT_ENTRY = "pano_main_fragment_entry";
    public static final String EXTRA_PANO_MAIN_FRAGMENT_CLOSE_BTN = "pano_main_fragment_close_btn";
    public static final String EXTRA_PANO_MAIN_FRAGMENT_BACK_BTN = "pano_main_fragment_back_btn";
    public static final String EXTRA_PANO_MAIN_FRAGMENT_BUNDLE = "pano_main_fragment_bundle";
    public static final String EXTRA_SELECTED_SEARCH_SUGGESTION = "search_suggestion";
    public static final String EXTRA_SHOW_PROGRESSBAR = "show_progress_bar";
    public static final String EXTRA_WEBVIEW_HASH_CODE = "webview_hash_code";
    public static final String EXTRA_TITLE_NEED_BACK_ICON = "title_need_back_icon";
    public  static final String EXTRA_DISCOVER = "discover";
    public static final String EXTRA_URL_BANNER = "url_banner";
    /**
     * Despite URL in the name, the value is "update_shop_id_key"; search by value when tracing
     * senders and readers.
     */
    public static final String EXTRA_UPDATE_SHOP_URL_KEY = "update_shop_id_key";
    public static final String EXTRA_URL_NINE = "url_nine";
    public static final String EXTRA_FGMFlAG = "fgmFlag";
    public static final String EXTRA_ISVIRTUAL = "isVirtual";
    public static final String EXTRA_ADDITION_ACTION = "addition_action";
    public static final String EXTRA_CALL_THRID_DATA = "call_thrid_data";
    public static final String EXTRA_IFANLI = "extra_ifanli_only";

    /**
     * Module names, used as values rather than keys; MODULE_MAIN's "main" is the same string as
     * FLSchemeConstants.SCHEME_MAIN.
     */
    public static final String MODULE_MAIN = "main";
    public static final String MODULE_NINE = "nine";
    public static final String MODULE_MAIN_SEARCH = "mainsearch";
    public static final String EXTRA_SUPERFAN_FAV_IFANLI = "superfan_fav_ifanli";
    public final static String EXTRA_SUPERFAN_CLOCK_BEAN = "superfan_clock_bean";
    public final static String EXTRA_SUPERFAN_CLOCK_BEAN_IS_ADDED = "superfan_clock_bean_is_added";
    public final static String EXTRA_SUPERFAN_CLOCK_UI_START_RECT = "superfan_clock_ui_start_rect";
    public static final String EXTRA_SUPER_NAV_TYPE = "super_nav_type";
    public static final String EXTRA_CLASS_NAME = "class_name";
    //今日品牌 鉴权字段authValid
    public final static String EXTRA_SUPER_PRODUCT_CLOCK_AUTHVALID = "super_product_clock_authvalid";
    //关注提醒界面需要的新提示选项
    public static final String EXTRA_SUPERFAN_PRODUCT_CLOCK_CARE_NEW_TIPS = "super_product_clock_care_new_tips";
    public static final String EXTRA_SUPERFAN_PRODUCT_CLOCK_LIKE_TYPE = "super_product_clock_like_type";
    //顶部tab 的index
    public static final String EXTRA_SUPER_TAB_INDEX = "tab_index";
    /**
     * Promotion type values. PROMOTION_ACCOUNT's "account" equals EXTRA_ACCOUNT above and
     * FLSchemeConstants.SCHEME_ACCOUNT, so all three compare equal.
     */
    public static final String PROMOTION_SUPER = "super";
    public static final String PROMOTION_REGISTER = "register";
    public static final String PROMOTION_LOGIN = "login";
    public static final String PROMOTION_ACCOUNT = "account";
    //搜索结果界面 鉴权 字段
    public static final String EXTRA_SUPER_FAN_SEARCH_KEY_WORD_AUTHVALID = "super_fan_search_key_word_authvalid";
    //品牌街 鉴权 字段
    public static final String EXTRA_SUPER_FAN_BRAND_DETAIL_AUTHVALID = "super_fan_brand_detail_authvalid";
    public static final String EXTRA_SF_SEARCH_RESULT_KEY = "sf_search_result_key";

    public static final String EXTRA_LOGIN_SUCCESS = "login_success";
    public static final String EXTRA_LOGOUT_FROM = "logout_from";
    public static final String EXTRA_LOGOUT_UID = "logout_uid";
    public static final String EXTRA_SHORT_LINK_BEAN = "short_link_bean";
    /**
     * The generic key "data"; any other value put under "data" in the same Bundle replaces it.
     */
    public static final String BIND_PHONE_DATA = "data";

    public static final String OUTER_HANDLE_CODE = "outer_handle_code";
    public static final String OUTER_RESULT_DATA = "outer_result_data";

    /** RN模块名*/
    public static final String EXTRA_RN_MODULE = "module";
    /** RN备用入口替换 */
    public static final String EXTRA_RN_BACKUP = "backup";

    /** Weex模块名*/
    public static final String EXTRA_WEEX_MODULE = "module";
    /** Weex备用入口替换 */
    public static final String EXTRA_WEEX_BACKUP = "backup";

    public static final String IN_OTHER_FRAGMENT = "in_other_fragment";
    /**
     * The value starts with "layer_manager", which the constant name does not mention; search by
     * that value when tracing readers.
     */
    public static final String EXTRA_RESUME_COUNT = "layer_manager_resume_count";
    public static final String EXTRA_TASK = "task";

    public static final String NEED_TRANSPARENT_STATUS_BAR = "need_transparent_status_bar";
}
