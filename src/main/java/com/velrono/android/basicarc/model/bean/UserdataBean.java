/*
 * Parses the userdata part of a configuration response into four optional parts: a list of qcode
 * product states, the yiyuangou promotion, a suspended floating view and a pop-up message.
 * initFromJsonObject looks up each part by its key constant, builds the matching bean only when
 * that part is present, and returns this. The getters hand the results out, and any part never
 * seen stays null.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置接口中userdata字段的数据对象
 */
public class UserdataBean extends JsonDataObject {

    /**
     * Top-level keys read by initFromJsonObject, one per part.
     */
    public static final String KEY_QCODE = "qcode";
    public static final String KEY_YYG = "yiyuangou";
    public static final String KEY_POPMESSAGE = "popmsg";
    public static final String KEY_SUSPENDED = "suspended";

    private List<SuperfanQcodeStateBean> qcodeList;
    private OneDollarBuyBean yiyuangou;
    private FloatViewBean suspendedActivity;
    private PopMessageBean popMessageBean;

    public UserdataBean() {
        super();
    }

    public UserdataBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public UserdataBean(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    @Override
    public UserdataBean initFromJsonObject(JSONObject jsonObject) throws HttpException {
        // A null input returns null and changes nothing.
        if (null == jsonObject) {
            return null;
        }
        JSONObject qcode = jsonObject.optJSONObject(KEY_QCODE);
        if (null != qcode) {
            JSONArray products = qcode.optJSONArray("products");
            if (null != products) {
                // A present products array always gets a fresh list, even when empty, and each
                // slot becomes one bean at the same index.
                qcodeList = new ArrayList<>();
                for (int i = 0; i < products.length(); i++) {
                    SuperfanQcodeStateBean config = new SuperfanQcodeStateBean(products.optJSONObject(i));
                    qcodeList.add(config);
                }
            }
        }

        JSONObject yyg = jsonObject.optJSONObject(KEY_YYG);
        if (null != yyg) {
            JSONArray array = yyg.optJSONArray("promotions");
            // Only the first promotion is used; the bean is created as soon as the array is
            // non-empty, so a first entry that is not an object leaves an empty OneDollarBuyBean.
            if (null != array && array.length() > 0) {
                yiyuangou = new OneDollarBuyBean();
                JSONObject item = array.optJSONObject(0);
                if (null != item) {
                    JSONArray array_image = item.optJSONArray("images");
                    // Of each image array only the first element is taken.
                    if (null != array_image && array_image.length() > 0) {
                        yiyuangou.setImage(new ImageBean(array_image.optJSONObject(0)));
                    }
                    JSONArray array_small_img = item.optJSONArray("smallerImages");
                    if (null != array_small_img && array_small_img.length() > 0) {
                        yiyuangou.setSmallerImage(new ImageBean(array_small_img.optJSONObject(0)));
                    }
                    JSONObject action = item.optJSONObject("action");
                    if (action != null) {
                        yiyuangou.setAction(new SuperfanActionBean(action));
                    }
                }
            }
        }

        // popmsg and suspended are wrapped whole in their beans; when absent, the earlier values
        // stay.
        JSONObject popmsg = jsonObject.optJSONObject(KEY_POPMESSAGE);
        if (null != popmsg) {
            popMessageBean = new PopMessageBean(popmsg);
        }

        JSONObject suspended = jsonObject.optJSONObject(KEY_SUSPENDED);
        if (null != suspended) {
            suspendedActivity = new FloatViewBean(suspended);
        }
        return this;
    }

    public List<SuperfanQcodeStateBean> getQcodeList() {
        return qcodeList;
    }

    public void setQcodeList(List<SuperfanQcodeStateBean> qcodeList) {
        this.qcodeList = qcodeList;
    }

    public OneDollarBuyBean getYiyuangou() {
        return yiyuangou;
    }

    public void setYiyuangou(OneDollarBuyBean yiyuangou) {
        this.yiyuangou = yiyuangou;
    }

    public FloatViewBean getSuspendedActivity() {
        return suspendedActivity;
    }

    public void setSuspendedActivity(FloatViewBean suspendedActivity) {
        this.suspendedActivity = suspendedActivity;
    }

    /**
     * No setter exists for this part, so it changes only through parsing.
     */
    public PopMessageBean getPopMessageBean() {
        return popMessageBean;
    }
}
