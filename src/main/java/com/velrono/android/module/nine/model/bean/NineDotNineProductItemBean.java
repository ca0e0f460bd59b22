package com.velrono.android.module.nine.model.bean;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;
import java.util.List;

/**
 * A product of the nine-nine channel as the server sends it.
 */
public class NineDotNineProductItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public long id;
    public int catId;
    public String title;
    public String thumb;
    public String price;
    public String shopId;
    public String shopName;
    public String saleInfo;
    public String couponsInfo;
    public String newprotag;
    public String rbTagTxt;
    public boolean soldout;
    public ItemStyle itemStyle;
    public ActionBean actionBean;
    public SuperfanActionBean similarAction;

    /**
     * How the product's price is written; a list may give one style for all its products.
     */
    public static class ItemStyle implements Serializable {
        private static final long serialVersionUID = 1L;
        public PriceStyle priceStyle;
    }

    public static class PriceStyle implements Serializable {
        private static final long serialVersionUID = 1L;
        public String prefixTip;
        public String suffixTip;
        public String currencySign;
    }

    /**
     * What a tap does: type 2 opens the link, otherwise a dialog offers the choices.
     */
    public static class ActionBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public int type;
        public String link;
        public String info;
        public String sClick;
        public List<ChoiceBean> choiceBeanList;

        public static class ChoiceBean implements Serializable {
            private static final long serialVersionUID = 1L;
            public String name;
            public String link;
        }
    }
}
