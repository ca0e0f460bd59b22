package com.velrono.android.basicarc.util.ifanli.base;

/**
 * Where a link leads: an Intent to start (target type 1) or the extras of a web page (target type 2).
 */
public class IfanliAction {
    public static final int TARGET_TYPE_INTENT = 1;
    public static final int TARGET_TYPE_WEB = 2;

    private Object target;
    private int targetType;
    private int requestCode = -1;
    private boolean forceKeepCurrentActivity;
    private String originalUrl;

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isForceKeepCurrentActivity() {
        return forceKeepCurrentActivity;
    }

    public void setForceKeepCurrentActivity(boolean forceKeepCurrentActivity) {
        this.forceKeepCurrentActivity = forceKeepCurrentActivity;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
