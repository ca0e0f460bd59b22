package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/** The badge of an entry or tab, as its server-given info_url answers: a count, or a text, and its type. */
public class SuperInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int count;
    public String info_text;
    public int info_type;

    /**
     * Reads the answer {"status":1,"data":{"count","info_text","info_type"}}; a body without the
     * envelope is read as the data itself. null for a failed answer.
     */
    public static SuperInfoBean extractFromJsonStr(String body) throws HttpException {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            JSONObject data = json;
            if (json.has("status")) {
                if (json.optInt("status") != 1) {
                    return null;
                }
                data = json.optJSONObject("data");
                if (data == null) {
                    return new SuperInfoBean();
                }
            }
            SuperInfoBean bean = new SuperInfoBean();
            bean.count = data.optInt("count");
            bean.info_text = JsonDataObject.optString(data, "info_text");
            bean.info_type = data.optInt("info_type");
            return bean;
        } catch (JSONException e) {
            throw new HttpException(HttpException.MSG_DATA_FORMAT_ERROR);
        }
    }
}
