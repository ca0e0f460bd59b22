package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** The last login kept on the device: the user name (phone) and password, or the union login's type and token. */
public class UserLoginData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String username;
    public String password;
    public String type;
    public AccessToken token;

    public UserLoginData() {
    }

    public UserLoginData(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
