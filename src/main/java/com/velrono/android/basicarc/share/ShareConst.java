/*
 * Constants for the share flow: target identifiers used in share schemes, result codes sent to
 * feedback (ACCESS_) and to the page's JavaScript callback (RESULT_TO_H5_), and error messages
 * carried in the Throwables passed to ShareListener.onError.
 */
package com.velrono.android.basicarc.share;

public class ShareConst {
    public static final String SHARE_COPY = "copy";
    public static final String SHARE_WEIBO = "weibo";
    public static final String SHARE_WEIXIN_SESSION = "wx_session";
    public static final String SHARE_WEIXIN_TIMELINE = "wx_timeline";
    public static final String SHARE_ALI_SESSION = "zfb_session";
    public static final String SHARE_ALI_TIMELINE = "zfb_timeline";
    public static final String SHARE_QZONE = "qzone";
    public static final String SHARE_QFRIEND = "qfriend";

    public static final String SHARE_UNKNOWN = "unknown";
    /**
     * Feedback codes are not contiguous: 0 success, 3 failure, 4 cancel.
     */
    static final int ACCESS_SHARE_SUCCESS = 0;
    static final int ACCESS_SHARE_FAIL = 3;
    static final int ACCESS_SHARE_CANCLE = 4;
    static final int RESULT_TO_H5_SUCCESS = 1;
    static final int RESULT_TO_H5_FAIL = 0;

    public static final String SHARE_RESULT_ERROR_NO_PARAMS = "参数不存在";
    public static final String SHARE_RESULT_ERROR_VALID_PARAMS = "无效参数";
    public static final String SHARE_RESULT_ERROR_VALID_TARGET = "不支持该分享目标";
}
