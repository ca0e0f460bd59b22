package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** How one price or label of a product is shown. */
public class ProductStyleBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String prefixTip;
    private String suffixTip;
    private String currencySign;
    private String color;
    private String fontSize;

    public String getPrefixTip() {
        return prefixTip;
    }

    public void setPrefixTip(String prefixTip) {
        this.prefixTip = prefixTip;
    }

    public String getSuffixTip() {
        return suffixTip;
    }

    public void setSuffixTip(String suffixTip) {
        this.suffixTip = suffixTip;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }
}
