/*
 * GET-only parameters for an activity request, built through AbstractJavaServerParams. Empty
 * values are therefore dropped, and src, v, gender and abtest are added afterwards. pos and magic
 * go in only when set, together with the network connection string and the carrier.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.util.DeviceUtils;
import com.velrono.android.basicarc.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetCommonActivityParam extends AbstractJavaServerParams {

    public static String lastAbtest;
    private String mMagic;
    private String pos;

    public GetCommonActivityParam(Context mContext) {
        super(mContext);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> getBundle = new LinkedHashMap<>();

        if (!TextUtils.isEmpty(pos))
            getBundle.put("pos", pos);
        if (!TextUtils.isEmpty(mMagic))
            getBundle.put("magic", mMagic);
        getBundle.put("nt", Utils.getMobileConnectionStr(context));
        // Concatenating with an empty string turns a null operator into the text null, which then
        // passes the empty-value filter instead of being dropped.
        getBundle.put("carrier", DeviceUtils.getOperator(context) + "");

        return getBundle;
    }

    public String getMagic() {
        return mMagic;
    }

    public void setMagic(String magic) {
        this.mMagic = magic;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }

}
