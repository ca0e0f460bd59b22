package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONException;
import org.json.JSONObject;

/** The result of a registration or binding: the user's auth data, whether the account was already bound (binded 1), and the welcome page. */
public class RegisterBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserOAuthData result;
    private boolean success;
    private int binded;
    private int showWelcom;
    private String welcomPage;

    public UserOAuthData getResult() {
        return result;
    }

    public void setResult(UserOAuthData result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getBinded() {
        return binded;
    }

    public void setBinded(int binded) {
        this.binded = binded;
    }

    public int getShowWelcom() {
        return showWelcom;
    }

    public void setShowWelcom(int showWelcom) {
        this.showWelcom = showWelcom;
    }

    public String getWelcomPage() {
        return welcomPage;
    }

    public void setWelcomPage(String welcomPage) {
        this.welcomPage = welcomPage;
    }

    public RegisterBean() {
        super();
    }

    /** The envelope's data text; an empty or non-object text (a failed answer) leaves the bean empty. */
    public RegisterBean(String data) throws HttpException {
        super();
        if (!TextUtils.isEmpty(data)) {
            try {
                initFromJsonObject(new JSONObject(data));
            } catch (JSONException e) {
                // no object: nothing to read
            }
        }
    }

    @Override
    public RegisterBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        binded = json.optInt("binded");
        showWelcom = json.optInt("show_welcome_page");
        welcomPage = JsonDataObject.optString(json, "welcome_page");
        return this;
    }
}
