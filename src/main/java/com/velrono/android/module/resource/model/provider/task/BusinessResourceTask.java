/*
 * Fetches business resource JSON from the gateway in the background. Each non-empty response is
 * cached to internal storage, and that cache is read back when the fetch throws or returns
 * nothing. parseData unwraps the response envelope. onSuccess stores the inner object in mData and
 * then hands each of three parsers the sub-objects for the keys it asks for. The adapter listener
 * is told about start, end, error and success.
 */
package com.velrono.android.module.resource.model.provider.task;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.flt.model.FltDataParser;
import com.velrono.android.module.resource.model.BusinessResourceApi;
import com.velrono.android.module.resource.model.BusinessResourceParam;
import com.velrono.android.module.resource.model.IDataParser;
import com.velrono.android.module.warden.model.ClipboardFilterParser;
import com.velrono.android.module.webview.model.ProxyDataParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessResourceTask extends FLGenericTask<JSONObject> {

    /**
     * The same file name is used when writing a fresh response and when reading the fallback in
     * getContent.
     */
    public static final String BUSINESS_RESOURCE_CACHE_FN = "business_resource_510";

    /**
     * Set in onSuccess before any deliverDataItem call, which reads it without a null check.
     */
    private JSONObject mData;
    private Context context;

    private AbstractController.IAdapter listener;

    public BusinessResourceTask(Context con, AbstractController.IAdapter listener) {
        super(con);
        this.context = con;
        this.listener = listener;
    }

    @Override
    protected JSONObject getContent() throws HttpException {
        BusinessResourceParam param = new BusinessResourceParam(context);
        param.setApi("https://api.example/gateway/app/v1/resource/bussiness.htm");
        String data = null;
        // The HttpException is caught so the cache fallback below still runs, with data left null.
        try {
            data = new BusinessResourceApi(context).getResourceData(param);
            if (!TextUtils.isEmpty(data)) {
                FileUtil.saveFile2InternalStorage(VelronoApplication.instance, BUSINESS_RESOURCE_CACHE_FN, data);
            }

        } catch (HttpException e) {
            e.printStackTrace();

        }
        // Example: the network call fails, so data is null and the last cached text is parsed
        // instead.
        if (TextUtils.isEmpty(data)) {
            data = FileUtil.readStringFromInternalStorage(VelronoApplication.instance, BUSINESS_RESOURCE_CACHE_FN);
        }
        return parseData(data);
    }

    @Override
    protected void onSuccess(JSONObject mData) {
        // A null result means no parser is fed and requestSuccess is not called. This happens on a
        // bad status, unparsable text or a missing "data" object.
        if (mData == null) {
            return ;
        }
        this.mData = mData;

        deliverDataItem(new FltDataParser(context));
        deliverDataItem(new ProxyDataParser(context));
        deliverDataItem(new ClipboardFilterParser());

        if (listener != null) {
            // Success is reported with a null payload. The fetched values reach their consumers
            // only through the parsers above.
            listener.requestSuccess(null);
        }
    }

    @Override
    protected void onAnyError(int errorId, String errString) {
        if (listener != null) {
            listener.requestError(errorId, errString);
        }
    }

    @Override
    protected void onTaskBegin() {
        if (listener != null) {
            listener.requestStart();
        }
    }

    @Override
    protected void onTaskFinished() {
        if (listener != null) {
            listener.requestEnd();
        }
    }

    /**
     * Example: {"status":"1","data":{...}} yields the data object, while status "0" yields null. A
     * missing "status" makes getString throw JSONException, which is caught, and null is returned.
     */
    JSONObject parseData(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject jo = new JSONObject(str);
            if (jo.getString("status").equals("1")) {
                return jo.optJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * dispatch concerned value to the desire implement
     */
    void deliverDataItem(IDataParser parser) {
        String[] concernedKeys = parser.getConcernedKey();
        // A parser whose key list is null or empty receives nothing, not even an empty map.
        if (concernedKeys != null && concernedKeys.length > 0) {
            Map<String, String> map = new HashMap<>();
            for (String key : concernedKeys) {
                // Only keys whose value is a JSON object are passed on, as their JSON text.
                // Missing keys, and values that are arrays or strings, are left out of the map.
                JSONObject value = mData.optJSONObject(key);
                if (value != null) {
                    map.put(key, value.toString());
                }
            }
            parser.handleConcernedValue(map);
        }
    }
}
