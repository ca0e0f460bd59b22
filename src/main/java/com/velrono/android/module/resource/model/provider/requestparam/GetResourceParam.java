/*
 * Builds the query parameters for a resource GET request. Each map holds the source flag, app
 * version, gender, channel, network type and carrier, plus the resource key when one is set. Call
 * setChannel and setKey before the base class asks for the map, because both values are read at
 * that moment.
 */
package com.velrono.android.module.resource.model.provider.requestparam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.requestParam.AbstractRequestParams;
import com.velrono.android.basicarc.util.DeviceUtils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetResourceParam extends AbstractRequestParams {

    public static String lastAbtest;
    private String channel;
    private String key;//资源的key

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public GetResourceParam(Context context) {
        super(context);
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

    @Override
    protected Map<String,String> createGetRequestBundle() {
        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String,String> bundle = new LinkedHashMap<String,String>();
        bundle.put("src", String.valueOf(VelronoConfig.FLAG_SRC_ANDROID));
        bundle.put("v", VelronoConfig.APP_VERSION_CODE);
        bundle.put("gender", String.valueOf(GenderManager.getInstance().getGender()));
        // If setChannel was never called, "mc" is stored with a null value.
        bundle.put("mc", channel);
        bundle.put("nt", Utils.getMobileConnectionStr(context));
        // The string concatenation turns a null operator into the text "null" instead of a null
        // entry.
        bundle.put("carrier", DeviceUtils.getOperator(context) + "");
        // When key is null or empty, no "key" entry is added at all, not even an empty one.
        if (!TextUtils.isEmpty(key)) {
            bundle.put("key", key);
        }
        return bundle;
    }

 	public String getChannel() {
		return channel;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
}
