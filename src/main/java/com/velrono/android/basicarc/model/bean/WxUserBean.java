package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import org.json.JSONObject;

/** WeChat's user info. */
public class WxUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String openid;
    private String nickname;
    private int sex;
    private String headimgurl;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /** null for WeChat's error answer (errcode). */
    public static WxUserBean extractFromJson(JSONObject json) {
        if (json == null || json.has("errcode")) {
            return null;
        }
        WxUserBean user = new WxUserBean();
        user.openid = JsonDataObject.optString(json, "openid");
        user.nickname = JsonDataObject.optString(json, "nickname");
        user.sex = json.optInt("sex");
        user.headimgurl = JsonDataObject.optString(json, "headimgurl");
        user.unionid = JsonDataObject.optString(json, "unionid");
        return user;
    }
}
