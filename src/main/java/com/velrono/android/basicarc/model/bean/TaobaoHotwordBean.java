/*
 * Holds a list of hot-word strings and offers static helpers that turn a JSON array string into
 * such a list. It also saves or reloads the raw text under the fixed file name
 * TaobaoHotwordBean.txt through save2File and readFromFile overloads that take a file name.
 */
package com.velrono.android.basicarc.model.bean;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaobaoHotwordBean extends JsonDataObject {

    private List<String> list = new ArrayList<String>();

    public TaobaoHotwordBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public TaobaoHotwordBean(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }


    public TaobaoHotwordBean() {
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        // Reads no keys; a null object gives null and any other object gives this.
        if (jsonObject == null) {
            return null;
        }
        return this;
    }

    /**
     * 将json数组字符串转换成列表
     *
     * @param array
     * @return
     * @throws HttpException
     */
    public static List<String> simpleConvert(String array) throws HttpException {
        List<String> list = new ArrayList<String>();
        // Null or empty input gives an empty list, never null.
        if (TextUtils.isEmpty(array)) {
            return list;
        }
        try {
            JSONArray imageArray = new JSONArray(array);
            for (int i = 0; i < imageArray.length(); i++) {
                list.add(imageArray.getString(i));
            }
        } catch (JSONException e) {
            // A malformed array is only logged, and the elements added before the failure are
            // returned.
            e.printStackTrace();
        }
        return list;
    }


    private static final String FILE_NAME = "TaobaoHotwordBean.txt";

    public static void save2File(Context c, String content) {
        save2File(c, content, FILE_NAME);
    }

    public static List<String> readFromFile(Context c) throws HttpException {
        String content = readFromFile(c, FILE_NAME);
        // Unlike simpleConvert, missing stored content yields null rather than an empty list, so
        // callers must check for null.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return simpleConvert(content);
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return null;
    }
}
