/*
 * Plain holder with a getter and setter per slot and no logic of its own; its contents reach
 * product beans through setters or through the per-slot merge.
 */
package com.velrono.android.module.mainsearch.result.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Three independent style slots for title, price and velrono text, any of which may be null.
 * MainSearchProductBean.setProductStyle merges them slot by slot with a list-wide style.
 */
public class MainSearchProductStyle extends JsonDataObject implements Serializable {

    /**
     * In the merge, a null slot in a product's custom style lets the list-wide value through,
     * while a null slot in the list-wide style simply leaves that slot null.
     */
    private MainSearchProductStyleBean title_style;
    private MainSearchProductStyleBean price_style;
    private MainSearchProductStyleBean velrono_style;

    private static final long serialVersionUID = -7236070861752329894L;

    public MainSearchProductStyleBean getTitle_style() {
        return title_style;
    }

    public void setTitle_style(MainSearchProductStyleBean title_style) {
        this.title_style = title_style;
    }

    public MainSearchProductStyleBean getPrice_style() {
        return price_style;
    }

    public void setPrice_style(MainSearchProductStyleBean price_style) {
        this.price_style = price_style;
    }

    public MainSearchProductStyleBean getVelrono_style() {
        return velrono_style;
    }

    public void setVelrono_style(MainSearchProductStyleBean velrono_style) {
        this.velrono_style = velrono_style;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        return null;
    }
}
