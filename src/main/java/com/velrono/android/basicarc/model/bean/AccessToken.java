package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.util.VelronoUtils;
import java.io.Serializable;
import org.json.JSONObject;

/** A union-login token (QQ, WeChat): the open id, the token, when it expires (ms) and the login type. */
public class AccessToken implements Serializable {

    private static final long serialVersionUID = 1L;

    public String openId;
    public String token;
    public long expiresIn;
    public String type;
    public String nickName;
    public String unionId;
    public String refreshToken;

    public AccessToken() {
    }

    public AccessToken(String openId, String token, long expiresIn, String type) {
        this.openId = openId;
        this.token = token;
        this.expiresIn = expiresIn;
        this.type = type;
    }

    /** WeChat's answer {"access_token","expires_in","refresh_token","openid","unionid"}; null on an error answer. */
    public static AccessToken extractFromJson(JSONObject json) {
        if (json == null || !json.has("access_token")) {
            return null;
        }
        AccessToken token = new AccessToken(json.optString("openid"), json.optString("access_token"),
                VelronoUtils.getCurrentTimeMillis() + json.optLong("expires_in") * 1000, "weixin");
        token.refreshToken = json.optString("refresh_token");
        token.unionId = json.optString("unionid");
        return token;
    }

    public AccessToken(String openId, String token, long expiresIn, String type, String nickName) {
        this(openId, token, expiresIn, type);
        this.nickName = nickName;
    }
}
