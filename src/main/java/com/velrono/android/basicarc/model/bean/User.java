package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A user as the passport answers: uid and token. */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String token;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
