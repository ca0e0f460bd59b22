package com.velrono.android.module.mainsearch.result.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Display style for one text part of a product row. It has a text color kept as a string, a
 * currency sign, velrono_ui_mode and an optional prefix given by prefix_img, prefix_type and
 * prefix_tip. The int fields read 0 until they are set.
 */
public class MainSearchProductStyleBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = -4873596592934856293L;

    private String  text_color;
    private String currency_sign;
    private int    velrono_ui_mode;
    private ImageBean   prefix_img;
    private int prefix_type;
    private String prefix_tip;

    public String getPrefix_tip() {
        return prefix_tip;
    }

    public void setPrefix_tip(String prefix_tip) {
        this.prefix_tip = prefix_tip;
    }

    public int getPrefix_type() {
        return prefix_type;
    }

    public void setPrefix_type(int prefix_type) {
        this.prefix_type = prefix_type;
    }

    public ImageBean getPrefix_img() {
        return prefix_img;
    }

    public void setPrefix_img(ImageBean prefix_img) {
        this.prefix_img = prefix_img;
    }

    public int getVelrono_ui_mode() {
        return velrono_ui_mode;
    }

    public void setVelrono_ui_mode(int velrono_ui_mode) {
        this.velrono_ui_mode = velrono_ui_mode;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getCurrency_sign() {
        return currency_sign;
    }

    public void setCurrency_sign(String currency_sign) {
        this.currency_sign = currency_sign;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {

        return null;
    }
}
