package com.velrono.android.basicarc.share;

import com.velrono.android.lib.R;

/**
 * The places a share can go, by their target names in share requests.
 */
public enum ShareMediaType {
    COPY(ShareConst.SHARE_COPY, "", R.string.share_target_copy),
    WEIBO(ShareConst.SHARE_WEIBO, "com.sina.weibo", R.string.share_target_weibo),
    WEIXIN_SESSION(ShareConst.SHARE_WEIXIN_SESSION, "com.tencent.mm", R.string.share_target_wx_session),
    WEIXIN_TIMELINE(ShareConst.SHARE_WEIXIN_TIMELINE, "com.tencent.mm", R.string.share_target_wx_timeline),
    ZFB_SESSION(ShareConst.SHARE_ALI_SESSION, "com.eg.android.AlipayGphone", R.string.share_target_zfb_session),
    ZFB_TIMELINE(ShareConst.SHARE_ALI_TIMELINE, "com.eg.android.AlipayGphone", R.string.share_target_zfb_timeline),
    QZONE(ShareConst.SHARE_QZONE, "com.qzone", R.string.share_target_qzone),
    QFRIEND(ShareConst.SHARE_QFRIEND, "com.tencent.mobileqq", R.string.share_target_qfriend),
    UNKNOWN(ShareConst.SHARE_UNKNOWN, "", 0);

    private final String mTarget;
    private final String mPackageName;
    private final int mLabelResId;

    ShareMediaType(String target, String packageName, int labelResId) {
        mTarget = target;
        mPackageName = packageName;
        mLabelResId = labelResId;
    }

    public String getTarget() {
        return mTarget;
    }

    /**
     * The app that takes this kind of share; empty when none is needed.
     */
    public String getPackageName() {
        return mPackageName;
    }

    public int getLabelResId() {
        return mLabelResId;
    }

    public static ShareMediaType getShareMediaType(String target) {
        if (target != null) {
            for (ShareMediaType type : values()) {
                if (type.mTarget.equalsIgnoreCase(target.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
