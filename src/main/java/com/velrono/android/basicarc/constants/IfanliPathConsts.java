/*
 * Lists path strings for app actions, each starting with "/" and most under "/app/", with
 * SOURCE_INNER as a plain word beside them. Const implements this interface, so every value is
 * also reachable as Const.NAME.
 */
package com.velrono.android.basicarc.constants;

public interface IfanliPathConsts {
    /**
     * Not a path: "sourceinner" has no leading slash.
     */
    public static final String SOURCE_INNER = "sourceinner";
    /**
     * Case varies after "/app/action/": most are lower case, but getWebPageInfo, getTbOrderInfo,
     * getShopOrderInfo, requestAccess and queryAccess are mixed case, so an all-lower-case
     * spelling is a different string.
     */
    public static final String APP_ACTION_OPEN_URL = "/app/action/openurl";
    public static final String APP_ACTION_OPENSETTING = "/app/action/ops";
    public static final String APP_ACTION_TRANSESSION = "/app/action/transession";
    public static final String APP_ACTION_RELOADWV = "/app/action/reloadwv";
    public static final String APP_ACTION_UNIONAUTH = "/app/action/unionauth";
    public static final String APP_ACTION_CLOSEWV = "/app/action/closewv";
    public static final String APP_ACTION_OPENBROWSER = "/app/action/openbrowser";
    /**
     * The only action path with a further level: "/app/action/show/coinanimation".
     */
    public static final String APP_ACTION_SHOW_COINANIMATION = "/app/action/show/coinanimation";
    public static final String APP_ACTION_GETWEBPAGEINFO = "/app/action/getWebPageInfo";
    public static final String APP_ACTION_GETTBORDERINFO = "/app/action/getTbOrderInfo";
    public static final String APP_ACTION_GETSHOPORDERINFO = "/app/action/getShopOrderInfo";
    public static final String APP_SHOW_WEB = "/app/show/web";
    public static final String APP_SHOW_MLINK = "/app/show/mlink";
    public static final String APP_SHOW_NATIVE = "/app/show/native";
    public static final String APP_LOGIN = "/app/login";
    public static final String APP_LOGOUT = "/app/logout";
    public static final String APP_EVENT_READYSTATECHANGE = "/app/event/readystatechange";
    public static final String APP_GETCOOKIE = "/app/getcookie";
    public static final String APP_SETCOOKIE = "/app/setcookie";
    public static final String APP_SHARE = "/app/share";
    public static final String APP_GETAPPINFO = "/app/getappinfo";
    public static final String APP_DEV_DETECTAPP = "/app/dev/detectapp";
    public static final String APP_DEV_GETCLIPBOARDTEXT = "/app/dev/getclipboardtext";
    /**
     * DEV_TAKEPHOTO and DEV_SCANBARCODE sit under "/dev/", not under "/app/dev/" like the APP_DEV_
     * paths such as "/app/dev/detectapp".
     */
    public static final String DEV_TAKEPHOTO = "/dev/takephoto";
    public static final String APP_PAY = "/app/pay";
    public static final String APP_SUBSCRIBE = "/app/subscribe";
    public static final String DEV_SCANBARCODE = "/dev/scanbarcode";
    public static final String APP_SHOW_THIRDPARTY = "/app/show/thirdparty";
    /**
     * The path ends in "rpterror", not in the crash-upload wording of the name.
     */
    public static final String APP_CRASH_UPLOAD = "/app/rpterror";
    public static final String APP_SHOW_WEEX = "/app/show/weex";
    public static final String APP_CLOSE_WEEX = "/app/close/weex";
    public static final String APP_WEEX_LOGIN = "/app/weexlogin";
    public static final String APP_WVACTION = "/app/wvaction";
    /**
     * Lacks the APP_ACTION_ prefix in its name yet lives under "/app/action/".
     */
    public static final String ADD_TO_CART_PATH = "/app/action/addcart";
    public static final String APP_DEV_APPLIST = "/app/dev/applist";
    public static final String APP_DEV_APPINSTALL = "/app/dev/appinstall";
    /**
     * 唤起权限弹窗
     */
    public static final String APP_REQUEST_PERMISSION = "/app/action/requestAccess";
    /**
     * 查询权限
     */
    public static final String APP_QUERY_PERMISSION = "/app/action/queryAccess";

}
