/*
 * Loads config resources in two parts, "common" and "dynamic", each fetched with the app market id
 * as channel. Each non-empty response is cached under RESOURCE_CACHE_FN plus "_" plus the key, and
 * that cache is read when the fetch throws. Both parts are decoded into maps of ResourceItemBean
 * and merged, with dynamic entries winning over common ones. The merged map is re-serialised,
 * parsed into a ConfigResource and cached under RESOURCE_CACHE_FN. onSuccess registers listeners
 * and hands the resource to ResourceUtils, while onAnyError falls back to LaunchManager. Call
 * setLaunching before the task runs, because isLaunching is passed on in both outcomes.
 */
package com.velrono.android.module.resource.model.provider.task;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.manager.LaunchManager;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network2.app.HttpsSwitchListener;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.gson.TypeToken;
import com.velrono.android.module.resource.general.util.ResourceStreamParser;
import com.velrono.android.module.resource.general.util.ResourceUtils;
import com.velrono.android.module.resource.model.bean.ConfigResource;
import com.velrono.android.module.resource.model.bean.ResourceItemBean;
import com.velrono.android.module.resource.model.provider.requestparam.GetResourceParam;
import com.velrono.android.module.update.DynamicUpdateListener;
import com.velrono.android.module.weex.WeexResourceListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GetResourceTask2 extends FLGenericTask<ConfigResource> {

    private boolean isLaunching; // 以作launching判断

    public GetResourceTask2(Context context, String taskIdentifier) {
        super(context);
    }

    @Override
    protected ConfigResource getContent() throws HttpException {

        String common = null;
        try {
            // The per-key cache is used only when HttpException is thrown. An empty response that
            // does not throw is not replaced from the cache.
            common = getData("common");
        } catch (HttpException e) {
            common = FileUtil.readStringFromInternalStorage(
                    VelronoApplication.instance, RESOURCE_CACHE_FN + "_common");
        }

        String dynamic = null;
        try {
            dynamic = getData("dynamic");
        } catch (HttpException e) {
            dynamic = FileUtil.readStringFromInternalStorage(
                    VelronoApplication.instance, RESOURCE_CACHE_FN + "_dynamic");
        }

        // The anonymous TypeToken subclass keeps the generic map type, so the values decode as
        // ResourceItemBean.
        Type type = new TypeToken<Map<String, ResourceItemBean>>() {}.getType();
        Map<String, ResourceItemBean> commonMap = (Map<String, ResourceItemBean>) GsonUtils.fromJson(common, type);
        Map<String, ResourceItemBean> dynamicMap = (Map<String, ResourceItemBean>) GsonUtils.fromJson(dynamic, type);

        Map<String, ResourceItemBean> resultMap = null;
        if (commonMap != null) {
            // The common map itself becomes the result, so the dynamic entries are written into
            // it.
            resultMap = commonMap;
        }

        if (dynamicMap != null) {
            if (resultMap == null) {
                resultMap = new HashMap<>();
            }

            // putAll overwrites equal keys. Example: common {a:x, b:y} plus dynamic {b:z, c:w}
            // gives {a:x, b:z, c:w}.
            resultMap.putAll(dynamicMap);
        }

        // When both maps are null or empty, null is returned and onSuccess does nothing.
        if (resultMap != null && resultMap.size() > 0) {
            String result = GsonUtils.toJson(resultMap);
            ConfigResource resource = new ResourceStreamParser().parseResource(result, false);
            if (result != null) {
                // The merged JSON goes to its own file, separate from the "_common" and "_dynamic"
                // per-key caches.
                FileUtil.saveFile2InternalStorage(VelronoApplication.instance, RESOURCE_CACHE_FN, result);
            }
            return resource;
        }

        return null;
    }

    private String getData(String key) throws HttpException {

        // ctx is the context held by the base task.
        GetResourceParam param = new GetResourceParam(this.ctx);
        param.setChannel(VelronoConfig.APP_MARKET_ID);
        param.setApi("https://api.example/fun/api/mobile/getResource");

        // The key selects which part of the resource the server returns.
        param.setKey(key);

        String result = VelronoBusiness.getInstance(ctx).getResourceData2(param);
        if (!TextUtils.isEmpty(result)) {
            FileUtil.saveFile2InternalStorage(VelronoApplication.instance, RESOURCE_CACHE_FN + "_" + key, result);
        }
        return result;
    }

    @Override
    protected void onTaskBegin() {

    }

    @Override
    protected void onSuccess(ConfigResource cRes) {
        // Null means neither part produced any entries.
        if(null == cRes){
            return;
        }

        // The listeners are registered before handleResource processes this resource.
        ResourceUtils.registerListener(new WeexResourceListener());
        // The listeners are registered before handleResource, so they see this resource.
        ResourceUtils.registerListener(new DynamicUpdateListener());
        ResourceUtils.registerListener(new HttpsSwitchListener());
        ResourceUtils.handleResource(cRes, isLaunching, true);
    }

    @Override
    protected void onAnyError(int errId, String errContent) {
        // On any error, only the launch flag is forwarded, so LaunchManager can load its cached
        // resource for that launch state.
        LaunchManager.loadGetResouceCache(isLaunching);
    }

    @Override
    protected void onTaskFinished() {

    }

    public GetResourceTask2 setLaunching(boolean isLaunching) {
        // Returns this so the call can chain, e.g. new GetResourceTask2(ctx,
        // id).setLaunching(true).
        this.isLaunching = isLaunching;
        return this;
    }

    /**
     * Base cache name. The per-key caches append "_common" or "_dynamic" to it.
     */
    public static final String RESOURCE_CACHE_FN = "Resource5.4";
}
