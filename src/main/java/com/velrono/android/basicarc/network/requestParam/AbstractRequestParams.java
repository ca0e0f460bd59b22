/*
 * Base for every request's parameters. It holds per-request settings such as the API name, the
 * interface version c_aver, the timeout, the cache-first flag, the multipart flag and the last
 * update info. It turns the subclass's createGetRequestBundle and createPostRequestBundle into
 * what is sent. The default GET path writes the c_ common keys and gender into the subclass's own
 * map, adds a c_sign value when signRequest returns one, and then adds the abtest value for the
 * API. The constructor stores only an application-level context.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.logger.VelronoLog;
import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.exlibs.VelronoApiHelper;
import com.velrono.android.module.abtest.manager.AbTestManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractRequestParams {

    public static final String IS_MULTIPART = "is_multipart";
    public static final String IS_POST_BODY = "body";

    /** 网络请求api */
    private String api;
    /** 网络请求版本，默认 c_aver=1.0 */
    private String c_aver = "1.0";
    /** 设置网络超时时间 */
    private int httpTimeout;
    /**
     * Always the application context or VelronoApplication.instance, never the caller's own
     * context. Subclasses read it when building their parameters.
     */
    protected Context context;
    /** 是否先加载缓存数据 */
    private boolean preLocal;
    /** 上传数据是否为二进制字节 */
    private boolean isMultipart;
    /**
     * Derived from the stored context, not the caller's, so objects that hold the same application
     * context get the same value.
     */
    private String callerHashCode;
    private String lastModifyInfo;// API上次返回的更新信息

    private CallBack mCallBack;

    public interface CallBack {
        void showCache(Object data);
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public String getCallerHashCode() {
        return callerHashCode;
    }

    public int getHttpTimeout() {
        return httpTimeout;
    }

    public void setHttpTimeout(int mHttpTimeout) {
        this.httpTimeout = mHttpTimeout;
    }

    public boolean isPreLocal() {
        return preLocal;
    }

    public void setPreLocal(boolean preLocal) {
        this.preLocal = preLocal;
    }

    /**
     * A null context falls back to VelronoApplication.instance. Otherwise the application context is
     * kept, so holding this object does not hold the caller's activity.
     */
    public AbstractRequestParams(Context context) {
        if (context == null) {
            this.context = VelronoApplication.instance;
        } else {
            this.context = context.getApplicationContext();
        }
        // 保存context的hashcode
        callerHashCode = String.valueOf(this.context.hashCode());

        initParams();
    }

    /** 获得接口API */
    public String getApi() {
        // A missing API is only logged: null is still returned and passed on to the abtest lookup.
        if (api == null) {
            VelronoLog.e("abtest", "api null:" + getClass().getName());
        }
        return api;
    }

    protected abstract Map<String, String> createGetRequestBundle();

    protected abstract Bundle createPostRequestBundle();

    /** 初始化网络参数额外参数 */
    private void initParams() {

    }

    /** 设置接口API */
    public void setApi(String api) {
        this.api = api;
    }

    /** 获得接口版本 */
    public String getC_aver() {
        return c_aver;
    }

    /** 设置接口版本 */
    public void setC_aver(String c_aver) {
        this.c_aver = c_aver;
    }

    /** 上传数据是否为二进制字节码 */
    public boolean isMultipart() {
        return isMultipart;
    }

    /** 设置上传数据是否为二进制 */
    public void setMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
    }

    /** 获得最近一次间隔信息 */
    public String getLastModifyInfo() {
        return lastModifyInfo;
    }

    /** 设置上次间隔信息 */
    public void setLastModifyInfo(String lastModifyInfo) {
        this.lastModifyInfo = lastModifyInfo;
    }

    /** 获得POST方法请求数据 */
    public Bundle getNetRequestPostBundle() {
        Bundle b = createPostRequestBundle();
        if (b == null) {
            return new Bundle();
        }
        return b;
    }

    /** 获得GET方法请求数据 */
    public Map<String, String> getNetRequestGetBundle() {
        // Unlike the server-specific subclasses, this writes straight into the map the subclass
        // returned and keeps null or empty values. Later puts win, so a subclass value under
        // c_aver, c_src, c_v, devid or gender is replaced. Without a setC_aver call, c_aver is
        // sent as 1.0.
        Map<String, String> params = createGetRequestBundle();
        if (params == null) {
            params = new LinkedHashMap<>();
        }

        fillCommonParams(params);
        fillNecessaryParams(params);
        // Signing runs after the common and necessary keys are in place but before abtest and
        // c_sign, so the signature covers neither. The default signRequest returns null, so by
        // default no c_sign key is added.
        String sign = signRequest(params);

        if (!TextUtils.isEmpty(sign)) {
            params.put("c_sign", sign);
        }

        String abtest = AbTestManager.getsInstance().getAbtest(getApi());
        if (!TextUtils.isEmpty(abtest)) {
            params.put("abtest", abtest);
        }

        return params;
    }

    /** 获得GET方法请求数据 不需要公共参数 */
    public Map<String, String> getNetRequestGetBundleWithNoCommon() {
        // Same steps as getNetRequestGetBundle but without c_aver, c_src, c_v and devid. gender,
        // c_sign and abtest are still added.
        Map<String, String> params = createGetRequestBundle();
        if (params == null) {
            params = new LinkedHashMap<>();
        }

        fillNecessaryParams(params);
        String sign = signRequest(params);

        if (!TextUtils.isEmpty(sign)) {
            params.put("c_sign", sign);
        }

        String abtest = AbTestManager.getsInstance().getAbtest(getApi());
        if (!TextUtils.isEmpty(abtest)) {
            params.put("abtest", abtest);
        }

        return params;
    }

    private void fillCommonParams(Map<String, String> commonParams) {
        commonParams.put("c_aver", getC_aver());
        commonParams.put("c_src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        commonParams.put("c_v", VelronoConfig.APP_VERSION_CODE);
        commonParams.put("devid", VelronoApiHelper.getInstance().getDeviceId());
    }

    /** 往接口添加必要的参数，该配置可以根据接口固定配置 */
    protected void fillNecessaryParams(Map<String, String> params) {
        // Protected so subclasses can change it. It runs after the common keys and can overwrite
        // them.
        params.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
    }

    /** 签名，默认为null，不签名，可继承并复写 */
    protected String signRequest(Map<String, String> params) {
        return null;
    }

}
