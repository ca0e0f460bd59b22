/*
 * Holds the app's shared settings as static fields of one class: channel and version values, cache
 * and database names, identifiers for third-party sign-in and sharing, login type strings, and the
 * endpoint addresses for each server API. It also has one helper, getGoUrl, which picks a go-URL
 * endpoint from the host of a link. Final fields set from literals are compile-time constants that
 * the Java compiler copies into every class that reads them, so changing one means rebuilding
 * those classes. Non-final fields can be reassigned at runtime by any code. A few fields are built
 * from earlier ones during class initialization, so their order in the file matters.
 */
package com.velrono.android.basicarc.util;

import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;

/**
 * All members are static, so the class acts as a global registry. Reading one of its literal final
 * String or int constants from another class does not trigger initialization here, because the
 * value is inlined. Reading any non-final field, or a final field set by a method call, does run
 * the static initializer, including every DES.decodeValue call below.
 */
public class VelronoConfig {

    /**
     * A final int set from a literal is inlined wherever it is read, so a new value reaches
     * callers only after they are recompiled.
     */
    public static final int DEFAULT_STYLE = 2;

    // 渠道号
    public static String APP_MARKET_ID = "1";
    // 渠道名称
    public static String APP_MARKET_NAME = "";
    // 版本号
    public static String APP_VERSION_CODE = "3.5.0.0";

    /**
     * Lowercase, unlike its neighbours, but still a compile-time constant that is inlined into
     * callers.
     */
    public static final int vercode = 1000;

    /** app安装来源标识 */
    public static int FLAG_SRC_ANDROID = 0x10;

    // 定点执行类型
    public static int FIX_EXE_TYPE = 0;
    // 是否需要展示导航（若是更新流程需要展示则设置为true）
    public static boolean NEED_SHOW_GUIDE = false;

    // 调试模式
    public static boolean isDebug = false;
    // 特殊flavor构建：去除adwall拉取
    public static boolean removeAdwall = false;
    // UA字段(Default)
    public static String UA_DEFAULT;

    // deep link scheme
    public static String VELRONO_SCHEME = "ifanlicoupon";
    // 文件缓存名称
    public static String VELRONO_CACHE_NAME = "";
    // 文件缓存目录
    public static String VELRONO_CACHE_DIR = "";
    // 图片缓存目录
    public static String VELRONO_IMAGE_CACHE_DIR = "/images";
    // 包名
    public static String VELRONO_PACKAGE_NAME = "com.velrono.android.coupon";
    // 数据库名称
    public static String VELRONO_DB_NAME = "velrono.db";
    // 数据库密码
    public static String VELRONO_DB_PASS = "YOUR_DB_PASSWORD";
    // 监控数据库名前缀
    public static String VELRONO_MONITOR_DB_NAME = "fanlidb_";
    // 接口混淆CERT选择名称
    public static String CERT_NAME = "c_coupon";

    /**
     * The host part repeats VELRONO_HOST as a literal rather than building on VELRONO_M_ROOT, so
     * changing the host constant leaves this address unchanged.
     */
    public static final String NEW_HELP_URL = "http://m.velrono.com/app/help";
    public static final String USER_AGREEMENT_URL = "";
    public static final String EMPTY_DYNAMIC_VERSION = "empty_version";

    // 渠道号
    public static String VELRONO_LC = "and";// and

    // 组成结构：[lc/partner]_fav_all_tao
    public static String TRACK_CODE_ANDROID_FAV = VelronoConfig.VELRONO_LC + "_fav_all_tao";

    public static final String VELRONO_HOST = "m.velrono.com";

    public static final String VELRONO_HOST2 = "";

    /**
     * Concatenating two compile-time constants is itself a constant, so the combined address is
     * folded at compile time and inlined like a literal.
     */
    public static final String VELRONO_M_ROOT = "http://" + VELRONO_HOST;

    /**
     * Root for the api host; the API_* entries below that use this host spell out the full address
     * instead of appending to this root.
     */
    public static final String VELRONO_MAPI_API_ROOT = "http://api.velrono.com";


    /**
     * Base for VELRONO_SHOP_API_ROOT, VELRONO_USER_API_ROOT and API_GO_URL_API_PATH_VELRONO, which
     * all append a path to it. Changing it moves all three, but not the fully written /fun
     * addresses further down.
     */
    public static final String VELRONO_FUN_API_ROOT = "http://qcr.velrono.com/fun";

    /**
     * Same path as VELRONO_FUN_API_ROOT over HTTPS; API_GO_URL_API_PATH_VELRONO_WITH_HTTPS is
     * built from it.
     */
    public static final String VELRONO_FUN_API_ROOT_WITH_HTTPS = "https://qcr.velrono.com/fun";

    /**
     * Differs from the /fun roots above in host, not just scheme; API_GOSHOP and
     * API_GOSHOP_WITH_HTTPS use this host with a literal path.
     */
    public static final String VELRONO_FUN_API_ROOT_FOR_GO_SHOP = "http://fun.velrono.com";

    public static final String VELRONO_FUN_API_ROOT_WITH_HTTPS_FOR_GO_SHOP = "https://fun.velrono.com";

    /**
     * The HTTP form includes its scheme, but VELRONO_GW_HTTPS_API on the next line holds only host
     * and path, with no scheme.
     */
    public static final String VELRONO_GW_API = "http://qcr.velrono.com/gateway";
    /**
     * No scheme prefix. To form a full address, API_SCHEME_HTTPS or API_SCHEME_HTTP near the end
     * of the class has to be prepended.
     */
    public static final String VELRONO_GW_HTTPS_API = "qcr.velrono.com/gateway";

    public static final String VELRONO_PASSPORT_API_HOST = "qcr.velrono.com/passport";
    /**
     * A constant expression, so it is folded at compile time. Appending "/client/oauth/unionLogin"
     * to it gives the same path as API_LOGIN_UNION_API_PATH, except for the scheme.
     */
    public static final String VELRONO_PASSPORT_API_ROOT = "http://"+VELRONO_PASSPORT_API_HOST;

    /**
     * Private and built from VELRONO_FUN_API_ROOT, so it follows that root. The public shop
     * addresses below are complete literals and do not follow it.
     */
    private static final String VELRONO_SHOP_API_ROOT = VELRONO_FUN_API_ROOT + "/api/shop";

    /**
     * Private user-API base, built the same way as VELRONO_SHOP_API_ROOT.
     */
    private static final String VELRONO_USER_API_ROOT = VELRONO_FUN_API_ROOT + "/api/user";

    /**
     * From here on, most endpoints are complete literal addresses, each fixing its own scheme,
     * host, version and path. Editing a root constant above does not update them. Each has to be
     * changed directly.
     */
    public static final String API_HOT_API_PATH = "http://qcr.velrono.com/fun/api/other/searchTop";
    /**
     * Login and registration use https while neighbouring entries such as API_INTI_API_PATH use
     * http. Each entry's scheme is fixed separately.
     */
    public static final String API_LOGIN_API_PATH = "https://qcr.velrono.com/fun/api/user/userLogin";
    public static final String API_REG_API_PATH = "https://qcr.velrono.com/fun/api/user/userReg";
    public static final String API_INTI_API_PATH = "http://qcr.velrono.com/fun/api/other/init";
    public static final String API_RENEW_VERIFY_API_PATH = "https://qcr.velrono.com/fun/api/user/renew";
    public static final String API_USER_ORDER_INFO_API_PATH = "http://qcr.velrono.com/fun/api/user/userOrdersInfo";
    public static final String APT_VELRONO_RECHECK = "http://qcr.velrono.com/fun/api/shop/invalidOrderRecheck";
    public static final String API_VELRONO_NOTES_API_PATH = "http://qcr.velrono.com/fun/api/shop/getRullVelrono";
    /**
     * The four oauth entries share the passport prefix; written as VELRONO_PASSPORT_API_ROOT plus
     * a path, they would resolve to http instead of https.
     */
    public static final String API_LOGIN_UNION_API_PATH = "https://qcr.velrono.com/passport/client/oauth/unionLogin";
    public static final String API_LOGIN_UNION_NOMAIL_API_PATH = "https://qcr.velrono.com/passport/client/oauth/authorize";
    public static final String API_REG_UNION_API_PATH = "https://qcr.velrono.com/passport/client/oauth/unionreg";
    public static final String API_BIND_UNION_API_PATH = "https://qcr.velrono.com/passport/client/oauth/unionbind";
    /**
     * The passport paths mix "client", "mobileapi" and "Mobileapi" segments. URL paths are
     * case-sensitive in general, so each literal should be kept exactly as written.
     */
    public static final String API_DEVICE_REGIEST = "http://qcr.velrono.com/passport/client/device/regist";
    public static final String API_USER_INFO_LIST = "http://qcr.velrono.com/passport/mobileapi/v4/user/getUserInfo";
    /**
     * Ends in a trailing slash, so anything appended to it starts directly after "pd/".
     */
    public static final String API_SHOPPING_CART =  "http://finder.velrono.com/shoppingcart/appapi/pd/";
    /**
     * Not final, and concatenated once at class initialization. With VELRONO_LC at its starting
     * value "and", the lc parameter becomes "and_wv_supercart". Reassigning VELRONO_LC later does
     * not rebuild this string.
     */
    public static String API_GET_CART_HTML =  "http://m.velrono.com/cart?type=2&lc="+ VELRONO_LC +"_wv_supercart";
    // 微博
    public static final String WEIBO_APP_ID = DES.decodeValue("","");

    public static final String WERBO_APP_SECRET = "";

    public static final String WEIBO_REDIRECT_URL = "http://passport.51fanli.com/Oauth/callback/type/sina";

    // 微信
    public static final String WEIXIN_APP_ID = "";

    /**
     * Set by a method call, so it is not a compile-time constant. The value is produced when this
     * class is initialized, and callers read the field at runtime instead of having it inlined.
     */
    public static final String WEIXIN_LOGIN_APPID = DES.decodeValue("","");

    /**
     * Evaluated during class initialization in declaration order, after WEIXIN_LOGIN_APPID. An
     * exception thrown by the call would surface as a failure to initialize the whole class.
     */
    public static final String WEIXIN_LOGIN_SECRET = DES.decodeValue("","");

    // 支付宝
    public static final String ALIPAY_APP_ID = "";

    /**
     * The TAOBAO_* and QQ_* identifiers are produced the same way, each by its own call during
     * static initialization.
     */
    public static final String TAOBAO_APP_ID = DES.decodeValue("","");
    public static final String TAOBAO_APP_ID_UNION_LOGIN = DES.decodeValue("","");
    public static final String TAOBAO_SECRET = DES.decodeValue("","");
    /**
     * A bare custom scheme with separator and no host. In contrast, VELRONO_SCHEME holds only a
     * scheme name without "://".
     */
    public static final String TAOBAO_CALLBACK = "fanliapp://";

    // qq
    public static final String QQ_APP_ID = DES.decodeValue("","");
    /**
     * Follows QQ_APP_ID in initialization order, since static fields are initialized top to
     * bottom.
     */
    public static final String QQ_APP_KEY = DES.decodeValue("","");

    public static final String CODE_KEY = "";

    public static final String DES_MONITOR_KEY = "";

    public static final String H5_CODE_KEY = "";

    // ***************umeng common config***************
    public static final String UMENG_APPKEY = "";// 友盟的appkey
    public static final String UMENG_MESSAGE_SECRET = "";// 友盟的app show message secret
    // ***************umeng common config***************

    // API版本
    public static final String CURRENT_VER_API = "1.0";

    // 登录回调URL
    public static final String LOGIN_CALLBACK = "";

    // 第三方登录对应类型
    public static final String UNION_TYPE_VELRONO = "velrono";// 粉粒邮箱登录
    /**
     * The stored values do not all match the constant names: WEIXIN maps to "wechat" and WEIBO to
     * "sina". Comparisons go by value, so the string, not the name, is what has to match.
     */
    public static final String UNION_TYPE_WEIXIN = "wechat";// 微信登录
    public static final String UNION_TYPE_QQ = "qq";// qq登录
    public static final String UNION_TYPE_WEIBO = "sina";// 微博登录
    public static final String UNION_TYPE_TAOBAO = "taobao";// 淘宝登录

    //消息推送
    public static final String API_PUSH_MESSAGE = "http://qcr.velrono.com/passport/Mobileapi/i/device/tokenRegist";
    /**
     * The version segment (v1, v2 and so on) is part of each literal. Moving one endpoint to a new
     * version means editing that string alone.
     */
    public static final String API_GET_UPDATE = "http://qcr.velrono.com/passport/mobileapi/v2/app/checkUpgrade";
    public static final String API_BANNER_V2 = "http://api.velrono.com/app/v2/banner.htm";
    // app下载通知服务器
    public static final String API_APP_VELRONO_UPLOAD = "http://api.velrono.com/app/v1/lockScreen/pd.htm";
    /**
     * The sf endpoints on this host sit at different versions, v1 and v2 here and v3 or v4 further
     * down, so the version in one does not imply the version in another.
     */
    public static final String API_SF_SEARCH = "http://api.velrono.com/app/v2/sf/search.htm";
    public static final String API_SF_BRAND = "http://api.velrono.com/app/v2/sf/brandDetail.htm";
    public static final String API_SF_SEARCH_BRANDS = "http://api.velrono.com/app/v1/sf/allBrands.htm";//全部品牌
    public static final String API_SF_SEARCH_CATS = "http://api.velrono.com/app/v1/sf/searchCat.htm";
    public static final String API_ACTIVITY = "http://api.velrono.com/app/v1/activity.htm";
    /**
     * API_ACTIVITY and API_V5_ACTIVITY name the same resource at v1 and v5; both addresses are
     * kept as separate constants.
     */
    public static final String API_V5_ACTIVITY = "http://api.velrono.com/app/v5/activity.htm";
    public static final String API_V1_HOME = "http://api.velrono.com/app/v1/home/activity.htm";

    // 获取单个商品信息
    public static final String API_GET_SHOP_INFO = "http://qcr.velrono.com/fun/api/shop/getShopInfoByid";

    // 获取淘宝订单返利信息
    public static final String API_GET_VELRONO_INFO = "http://qcr.velrono.com/fun/api/taobao/getItemPoint";

    // 账户登录
    public static final String API_ACCOUNT_LOGIN = "qcr.velrono.com/passport/mobileapi/v1/applogin/login";
    /**
     * Shares the applogin path prefix with API_ACCOUNT_LOGIN, but this entry carries its own https
     * scheme while API_ACCOUNT_LOGIN has none.
     */
    public static final String API_LOGIN = "https://qcr.velrono.com/passport/mobileapi/v1/applogin/un";
    // 退出登录
    public static final String API_LOGOUT = "https://qcr.velrono.com/passport/mobileapi/i/user/logout";

    /**
     * Paired with API_UNBINDING_ACCOUNT below; both sit under the v1 union path.
     */
    public static final String API_BINDING_ACCOUNT = "https://qcr.velrono.com/passport/mobileapi/v1/union/bind";

    // 取消微信/微博/淘宝绑定
    public static final String API_UNBINDING_ACCOUNT = "https://qcr.velrono.com/passport/mobileapi/v1/union/unbind";

    // 检查第三方绑定粉粒账户
    public static final String API_BIND_UNION = "https://qcr.velrono.com/passport/mobileapi/v1/applogin/bindMobile";

    // 获取验证码
    public static final String API_GET_VERIFY_CODE = "https://qcr.velrono.com/passport/Mobileapi/i/mobile/sendVerifyMessage";
    // 验证码有效期（毫秒，14天）
    public static final long MILLISECONDS_VERIFY_CODE_EXPIRING = 1209600000L;

    // 获取动态密钥
    public static final String API_GET_DYNAMIC_KEY_PATH = "qcr.velrono.com/passport/client/user/getDynamicKey";
    //获取session id（http 获取）
    public static final String API_GET_SESSION_ID = "https://qcr.velrono.com/passport/client/user/session";
    /**
     * Plain http, while the other passport client entries next to it use https.
     */
    public static final String API_GET_EXPIRE_ACCOUNT_DESC = "http://qcr.velrono.com/passport/client/tip/getExpireAccountDesc";


    // 注册
    public static final String API_FORCE_REGISTER_ROOT = "https://qcr.velrono.com/passport/mobileapi/i";

    // 验证邮箱
    public static final String API_FORCE_REGISTER_VERIFY = "https://qcr.velrono.com/passport/mobileapi/v1/applogin/register";

    // 通过手机号注册
    public static final String API_FORCE_REGISTER_BY_PHONE = "https://qcr.velrono.com/passport/mobileapi/i/user/mobileFastReg";
    // 验证手机是否绑定
    public static final String API_FORCE_REGISTER_CHECK_BIND = "https://qcr.velrono.com/passport/mobileapi/i/user/checkMobileAccount";
    // 验证手机绑定时的国家
    public static final String API_FORCE_REGISTER_GET_COUNTRY = "http://qcr.velrono.com/passport/mobileapi/v1/account/getConfig";
    // 微信登录时获取验证码
    public static final String API_FORCE_REGISTER_GET_SMS_VERIFY_CODE = "https://qcr.velrono.com/passport/mobileapi/v1/applogin/sendVerifyCode";
    // 手机未绑定时，用手机号和验证码为此手机设置粉粒账号和密码
    public static final String API_FORCE_REGISTER_SET_PWD_BY_PHONE = "https://qcr.velrono.com/passport/mobileapi/v1/applogin/loginReg";
    // 用手机号和密码登录
    public static final String API_FORCE_REGISTER_LOGIN_BY_PHONE_NUM = "https://qcr.velrono.com/passport/mobileapi/i/user/mobileLogin";
    // 发送验证码
    public static final String API_FORCE_REGISTER_SEND_VERIFY_CODE = "https://qcr.velrono.com/passport/mobileapi/i/mobile/sendVerifyMessage";

    // 重置密码
    public static final String API_RESET_PWD = "https://qcr.velrono.com/passport/mobileapi/i/user/resetPassword";
    // 订单返利
    public static final String API_FB_VELRONO_LIST = "http://qcr.velrono.com/passport/Mobileapi/i/user/getUserFbiList";
    // 提现列表
    public static final String API_USER_CASH_LIST = "http://qcr.velrono.com/passport/Mobileapi/i/user/getUserTakeCashList";
    // 现金券列表
    public static final String API_USER_VELRONO_LIST = "http://qcr.velrono.com/passport/Mobileapi/i/user/getUserVelronoList";
    // 忘记密码 邮件找回密码
    public static final String API_MAIL_RETRIEVE_PWD = "https://qcr.velrono.com/passport/mobileapi/i/email/sendVerifyCodeForReset";
    // 忘记密码 手机号找回密码
    public static final String API_PHONE_RETRIEVE_PWD = "https://qcr.velrono.com/passport/mobileapi/v2/mobile/sendVerifyCodeForReset";
    // 忘记密码
    public static final String API_LOGIN_FORGET_PASSWORD = "http://m.velrono.com/loginreg/forgetpwdphone";

    // 验证码验证
    public static final String API_SEND_VERIFY_CODE = "https://qcr.velrono.com/passport/Mobileapi/i/mobile/checkVerifyMessage";
    // 账户绑定
    // 检查是否绑过银行账户（点击提现）
    public static final String API_CHECK_BIND_ACCOUNT = "https://qcr.velrono.com/passport/mobileapi/i/user/getUserBanks";
    // 提现前校验
    public static final String API_WITHDRAW_CHECK_PASSCODE = "https://qcr.velrono.com/passport/Mobileapi/i/payaccount/prepareCash";
    // 绑定身份证
    public static final String API_BIND_ID = "https://qcr.velrono.com/passport/mobileapi/i/user/bindUserIdentify";
    // 绑定支付宝
    public static final String API_BIND_ACCOUNT = "https://qcr.velrono.com/passport/mobileapi/i/payaccount/bindPayaccount";
    // 绑定真实姓名
    public static final String API_BIND_NAME = "https://qcr.velrono.com/passport/mobileapi/i/user/bindRealname";
    // 搜索提醒
    public static final String API_SF_SUBSCRIBE = "http://api.velrono.com/app/v1/sub.htm";
    // 取消搜索提醒
    public static final String API_SF_UNSUBSCRIBE = "http://api.velrono.com/app/v1/unsub.htm";
    // 自动兑现
    public static final String API_CASH_DUIXIAN = "https://qcr.velrono.com/passport/mobileapi/i/payaccount/autoCashDuixian";
    /**
     * From here to API_DYS_V2 the addresses mix the api, passport, fun and gateway hosts, each
     * fixed in its own literal.
     */
    public static final String API_SHORLINK = "http://api.velrono.com/app/v1/slink.htm";
    // 获取CI
    public static final String API_GET_CI = "https://qcr.velrono.com/passport/mobileapi/v1/payaccount/gtci";
    public static final String API_TAOTAL_COUNT_DRAW = "https://qcr.velrono.com/passport/mobileapi/i/payaccount/getDuixianCountByUserid";
    public static final String API_FB_DUIXIAN  = "https://qcr.velrono.com/passport/mobileapi/i/payaccount/autoCashAlipayJifen";
    public static final String API_DISPATCH = "http://api.velrono.com/app/v1/dispatch.htm";
    public static final String API_HOME_SEARCH_HOT_WORDS = "";
    /**
     * Uses http, while most passport mobileapi entries above use https. The scheme is chosen per
     * entry, not per host.
     */
    public static final String API_CHECK_BIND_PHONE = "http://qcr.velrono.com/passport/mobileapi/i/mobile/bindPhone";
    public static final String API_UPLOAD_DEVICE_INFO = "";
    /**
     * Under the fun host but on a mobileapi path, not the /fun/api paths used by the entries near
     * the top of the class.
     */
    public static final String API_SEND_MONITOR_DATA = "http://qcr.velrono.com/fun/mobileapi/i/upload/urlTracking";

    /**
     * Capital "Mobileapi" here, as in several other passport paths; keep the case as written.
     */
    public static final String API_REFUND_EXPIRE_ACCOUNT = "https://qcr.velrono.com/passport/Mobileapi/i/payaccount/refundExpireAccount";

    /**
     * API_GET_COUPON_CATEGORY_PRODUCTS and API_COUPON_CATS_LIST use the api host, while
     * API_COUPON_SEARCH_HOT_WORDS and API_SUPER_CHANNEL use the gateway host.
     */
    public static final String API_GET_COUPON_CATEGORY_PRODUCTS = "http://api.velrono.com/app/v1/qcr/products.htm";
    public static final String API_COUPON_CATS_LIST = "http://api.velrono.com/app/v1/qcr/searchCat.htm";
    public static final String API_COUPON_SEARCH_HOT_WORDS = "http://qcr.velrono.com/gateway/api/v1/search/hw.htm";
    public static final String API_SUPER_CHANNEL = "http://qcr.velrono.com/gateway/app/v1/qcr/entry.htm";
    public static final String API_RED_PACKET_STRATEGY = "http://qcr.velrono.com/passport/mobileapi/v1/user/activity";
    public static final String API_SHARE_FEEDBACK = "http://qcr.velrono.com/fun/mobileapi/i/share/feedback";
    public static final String API_DYS_V2 = "http://api.velrono.com/app/v2/protocol/dys.htm";

    // -------------------------------------------superFan
    public static final String API_SUPERFAN_LIMITED_PRODUCTS_V4 = "http://api.velrono.com/app/v4/sf/limitedProducts.htm";
    /**
     * Each superFan endpoint pins its own version, from v1 to v4, independently of the others.
     */
    public static final String API_SUPERFAN_TODAY_NEW = "http://api.velrono.com/app/v2/sf/todayNew.htm";
    public static final String API_SUPERFAN_RECOMMENDED_BRAND = "http://api.velrono.com/app/v3/sf/brandRecommends.htm";
    public static final String API_SUPERFAN_RECOMMENDED_GOODS = "http://api.velrono.com/app/v1/sf/productRecommends.htm";
    public static final String API_SUPERFAN_BRAND_SHOP = "http://api.velrono.com/app/v2/sf/brandshops.htm";
    /**
     * The trailing comments on this line and the next two record that these three endpoints are
     * called with GET.
     */
    public static final String API_SUPERFAN_SERVER_TIME = "http://api.velrono.com/app/v1/systemTime.htm";// GET
    public static final String API_SUPERFAN_NEXTDAYSBRANDS = "http://api.velrono.com/app/v1/sf/nextDaysBrands.htm";// GET
    public static final String API_SUPERFAN_LASTDAYBRANDS = "http://api.velrono.com/app/v1/sf/lastdayBrands.htm";// GET
    public static final String API_SUPERFAN_REMIND = "http://api.velrono.com/app/v1/subInfo.htm";
    public static final String API_SUPERFAN_REMIND_DETAIL = "http://api.velrono.com/app/v1/subInfoDetail.htm";
    public static final String API_SUPERFAN_CATS = "http://api.velrono.com/app/v3/sf/cats.htm";
    public static final String API_SF_CLOCK_SET = "http://api.velrono.com/app/v1/sf/clockSet.htm";
    /**
     * v3 userdata, alongside v1 clockSet; the versions differ even within this group.
     */
    public static final String API_SF_USERDATA = "http://api.velrono.com/app/v3/sf/userdata.htm";

    /**
     * Contains the literal marker {?} in the query where an item URL goes. Nothing in this class
     * replaces it.
     */
    public final static String API_BIG_CUSTOM_SERVICE_URL = "http://qcr.velrono.com/gateway/app/v1/overseas/service.htm?item_url={?}";
    // -------------------------------------------superFan

    // ---------------------------------------------------------------领鲜达
    public static final String API_NEW_SUPERFAN_BRANDS = "http://api.velrono.com/app/v3/sf/brands.htm";
    /**
     * API_SF_RESOURCE, API_SF_LIMIT_REC and API_SF_LIMITED_PRODUCTS_DETAIL share the sf path on
     * the api host at v1 or v2.
     */
    public static final String API_SF_RESOURCE = "http://api.velrono.com/app/v1/sf/resource.htm";
    public static final String API_SF_LIMIT_REC = "http://api.velrono.com/app/v2/sf/limitRec.htm";
    public static final String API_SF_LIMITED_PRODUCTS_DETAIL = "http://api.velrono.com/app/v2/sf/limitedProductsDetail.htm";
    public static final String API_SF_QCODE_USE = "http://api.velrono.com/app/v1/sf/useQcode.htm";
    // ---------------------------------------------------------------领鲜达

    // ---------------------------------------------------------------粉乜找返利
    // 返利订单上报
    public static final String API_UPLOAD = "http://api.velrono.com/app/v1/pd.htm";

    // get 请求获得一份前端随机数
    public static final String API_FETCH_PAY_SIGNATURE = "http://api.velrono.com/app/v1/ps.htm";

    /**
     * Has no version segment in its path, unlike API_UPLOAD and API_FETCH_PAY_SIGNATURE above it.
     */
    public static final String API_TAOBAO_ORDER_UPLOAD = "http://api.velrono.com/app/zd.htm";
    // ---------------------------------------------------------------粉乜找返利

    // ---------------------------------------------------------------二维码
    public static final String API_TAOBAO_GOSHOP = "http://api.velrono.com/app/v1/taobao/goshop.htm";
    /**
     * Mall search on the api host at v1, next to two sf search helpers at the same version.
     */
    public static final String API_MALL_SEARCH = "http://api.velrono.com/app/v1/mall/search.htm";
    public static final String API_SFSEARCH_HOTWORDS = "http://api.velrono.com/app/v1/sf/searchHotWord.htm";
    public static final String API_SFSEARCH_ASSOCIATION = "http://api.velrono.com/app/v1/sf/automated.htm";
    // ---------------------------------------------------------------二维码

    // ---------------------------------------------------------------闲逛

    public static final String API_FROG_LIST = "http://qcr.velrono.com/gateway/app/v1/toutiao/list.htm";
    /**
     * Pairs with API_FROG_LIST; both sit under the gateway toutiao path at v1.
     */
    public static final String API_FROG_DETAIL = "http://qcr.velrono.com/gateway/app/v1/toutiao/detail.htm";

    // ---------------------------------------------------------------闲逛

    public static final String API_GO_SHOP_KEY = "android";
    /**
     * Fixed http address for goshop. API_GOSHOP_WITH_HTTPS differs only in scheme.
     */
    public static final String API_GOSHOP = "http://fun.velrono.com/goshop/go";
    // 带HTTPS的goshop接口
    public static final String API_GOSHOP_WITH_HTTPS = "https://fun.velrono.com/goshop/go";

    // goUrl接口地址，由 getGoUrl 按url的域名选择
    public static final String API_GO_URL_API_PATH_VELRONO = VELRONO_FUN_API_ROOT+"/api/user/gourl";
    /**
     * Built from VELRONO_FUN_API_ROOT_WITH_HTTPS, so it follows that root. getGoUrl never returns
     * it.
     */
    public static final String API_GO_URL_API_PATH_VELRONO_WITH_HTTPS = VELRONO_FUN_API_ROOT_WITH_HTTPS+"/api/user/gourl";
    /**
     * The value getGoUrl compares the link host against, and returns on a match.
     */
    public static final String API_GO_URL_API_PATH = "";

    // 保密的带HTTPS的API（在敏感界面使用） （主要是goUrl接口）
    public static final String API_GO_URL_API_PATH_WITH_HTTPS = "";
    // 保密的GOSHOP API (主要是goshop接口)
    public static final String API_GO_SHOP_SECURE = "";

    /**
     * Under the gateway host, but its path segment is written as one word; keep it exactly as
     * given.
     */
    public static final String API_GET_DEBUG_JS = "http://qcr.velrono.com/gatewayapp/v1/js/debug.htm";

    /**
     * User-data sync on the passport host at v1.
     */
    public static final String API_SYNC_USER = "http://qcr.velrono.com/passport/mobileapi/v1/sync/userData";
    // 获取购买流程截屏
    public static final String API_CAPTURE_INFO = "http://qcr.velrono.com/gateway/app/v1/service/ud.htm";
    /**
     * API_TB_HISTORY and API_GET_RESOURCES both use the fun host, one under mobileapi and one
     * under api.
     */
    public static final String API_TB_HISTORY = "http://qcr.velrono.com/fun/mobileapi/i/item/userItemHistory";
    public static final String API_GET_RESOURCES = "http://qcr.velrono.com/fun/api/mobile/getResource";


    /**
     * This entry and the next hold only host and path with no scheme; a full address needs a
     * prefix such as API_SCHEME_HTTPS.
     */
    public static final String API_UPLOAD_RESULT_IMAGE = "qcr.velrono.com/gateway/app/v1/ocr/wic.htm";
    public static final String API_UPLOAD_ARDBS = "qcr.velrono.com/gateway/app/v1/user/adrb.htm";
    /**
     * The mixed sf list; API_MIXED_SF_DETAIL further down is its detail endpoint on the same host
     * and version.
     */
    public static final String API_MIXED_SF = "http://api.velrono.com/app/v1/sf/msf.htm";
    public static final String API_CLIPBOARD_PARSE = "";
    // 海淘相关
    public static final String API_OVERSEA = "http://qcr.velrono.com/gateway/app/v1/overseas/velrono.htm";
    /**
     * Sits beside API_OVERSEA under the same gateway overseas path at v1.
     */
    public static final String API_OVERSEA_CARTINFO = "http://qcr.velrono.com/gateway/app/v1/overseas/cartinfo.htm";

    /**
     * Contains the literal marker {?} in the keyword parameter. This class does not fill it in.
     */
    public static final String API_MAIN_SEARCH_URL = "http://qcr.velrono.com/gateway/api/v1/search.htm?keyword={?}";

    /**
     * The "9" path segment groups the nine-dot-nine endpoints: cats at v1 and products at v2.
     */
    public static final String API_NINE_DOT_NINE_CAT = "http://api.velrono.com/app/v1/9/cats.htm";
    public static final String API_NINE_DOT_NINE_PRODUCTS = "http://api.velrono.com/app/v2/9/products.htm";
    /**
     * From here to API_GUESS_LIKE, entries alternate between the gateway and api hosts; check the
     * host of each entry before grouping them.
     */
    public static final String API_COMMON_FAV = "http://qcr.velrono.com/gateway/app/v1/collection/do.htm";
    public static final String API_NINE_ENTRY = "http://qcr.velrono.com/gateway/app/v1/nine/entry.htm";
    public static final String API_FAV = "http://qcr.velrono.com/gateway/app/v1/fav/add.htm";
    public static final String API_RESOURCE2 = "http://qcr.velrono.com/gateway/app/v1/resource/bussiness.htm";
    /**
     * Uses an "s" path segment in place of a version number.
     */
    public static final String API_SEND_ACCESS_LOG = "http://api.velrono.com/app/s/log.htm";
    public static final String API_POST_FEEDBACK = "http://qcr.velrono.com/gateway/app/v1/feedbackimage.htm";
    // api9.9wap hot words接口
    public static final String API_NINE_HOT = "http://api.velrono.com/app/v1/9/hotwords.htm";
    public static final String API_NINE_SEARCH_PRODUCTS = "http://api.velrono.com/app/v1/9/search.htm";
    public static final String API_UPDATE_USHOPS = "http://qcr.velrono.com/gateway/app/v1/ushops/update.htm";
    public static final String API_MIXED_SF_DETAIL = "http://api.velrono.com/app/v1/sf/msfDetail.htm";
    public static final String API_GUESS_LIKE = "http://api.velrono.com/app/v1/gyl.htm";

    /**
     * The protocol path also appears in API_DYS_V2, which is at v2 while this one is at v1.
     */
    public static final String API_IFANLI_MAPPING = "http://api.velrono.com/app/v1/protocol/ifanlimapping.htm";
    public static final String API_PROMOTION = "http://api.velrono.com/app/v1/promotion.htm";
    public static final String API_JUMP_RECORD = "http://qcr.velrono.com/fun/api/user/userShopTrackNotice";
    public static final String API_DEVICE_UPDATE = "http://qcr.velrono.com/passport/mobileapi/i/device/update";
    /**
     * API_MAIN_SEARCH_RESULT_SUG, API_MAIN_SEARCH_PROMOTION_SUG and API_MAIN_SEARCH_SUG are
     * siblings under the gateway search path at v1.
     */
    public static final String API_MAIN_SEARCH_RESULT_SUG = "http://qcr.velrono.com/gateway/api/v1/search/recWord.htm";
    public static final String API_MAIN_SEARCH_PROMOTION_SUG = "http://qcr.velrono.com/gateway/api/v1/search/promotion.htm";
    public static final String API_MAIN_SEARCH_SUG = "http://qcr.velrono.com/gateway/api/v1/search/sug.htm";

    /**
     * On the fun host at v2 under mobileapi, unlike the v1 or unversioned fun paths elsewhere.
     */
    public static final String API_GOSHOP_INFO = "http://qcr.velrono.com/fun/mobileapi/v2/shop/getVelronoRule";

    /**
     * Prefix for the entries stored without a scheme, such as VELRONO_GW_HTTPS_API or
     * API_UPLOAD_RESULT_IMAGE.
     */
    public static final String API_SCHEME_HTTP = "http://";

    /**
     * HTTPS counterpart of API_SCHEME_HTTP, for the same scheme-less entries.
     */
    public static final String API_SCHEME_HTTPS = "https://";


    /**
     * 根据url的域名选择Go接口地址
     */
    public static String getGoUrl(String url) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either input
        // returns the http fallback without parsing anything.
        if (TextUtils.isEmpty(url)) {
            return VelronoConfig.API_GO_URL_API_PATH_VELRONO;
        }
        // Reached only with a non-empty url; VelronoUrl parses it so that the host can be read on
        // its own.
        VelronoUrl velronoUrl = new VelronoUrl(url);
        String host = velronoUrl.getHost();
        // The null check covers a url from which no host could be read. Such a url falls through
        // to the fallback instead of throwing on contains.
        if (host != null && host.contains(VelronoConfig.API_GO_URL_API_PATH)) {
            // Chosen only when the host is non-null and contains API_GO_URL_API_PATH as a
            // substring.
            return VelronoConfig.API_GO_URL_API_PATH;
        }else {
            // Every other case gets the http form built from VELRONO_FUN_API_ROOT. The HTTPS
            // variant is not among the results.
            return VelronoConfig.API_GO_URL_API_PATH_VELRONO;
        }
    }
}
