/*
 * One search result product as a list row: title, prices, coupons, shop, media, an action and an
 * optional recommendation block. getItemType maps ui_style to the row type, and getLevel puts each
 * product at the top level of the expandable list. productStyle is not read from input but built
 * by setProductStyle from custom_style and an outer style, so it stays null until that call.
 * cloneProductBean returns a copy made by clone, or null.
 */
package com.velrono.android.module.coupon.search.result.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;
import java.util.List;

public class CouponSearchProductBean extends CouponProductAbstractExpandableItem implements CouponSearchResultItemEntity, Serializable, Cloneable {

    private static final long serialVersionUID = -4457990921463255893L;

    /**
     * Has no getter; it is read only by getItemType, and the default 0 maps to type 10.
     */
    private int ui_style;
    private String title;
    private String pid;
    private String pic;
    private String price;
    private String fc_info;
    private List<CouponBean> coupons;
    private String city;
    private ImageBean corner;
    private String shop_name;
    private SuperfanActionBean action;
    private String sale_info;
    private String velrono;
    private String cd;
    private ImageBean play_img;
    private CouponSearchProductStyle custom_style;
    /**
     * Derived field, rebuilt only by setProductStyle.
     */
    private CouponSearchProductStyle productStyle;
    private String sub_title;
    private String coupon_price;
    private String coupon_info;
    private RecProductInfoBean rec_product_info;

    private String comment_count;
    private String comment_ratio;

    private String go_tip;

    /**
     * Plain holder for the recommendation block's settings and its id list; the int fields read 0
     * and the others null until they are set.
     */
    public static class RecProductInfoBean {
        private int is_show;
        private int fold_show_num;
        private String title_tip;
        private String open_tip;
        private String colse_tip;

        private List<String> ids;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getFold_show_num() {
            return fold_show_num;
        }

        public void setFold_show_num(int fold_show_num) {
            this.fold_show_num = fold_show_num;
        }

        public String getTitle_tip() {
            return title_tip;
        }

        public void setTitle_tip(String title_tip) {
            this.title_tip = title_tip;
        }

        public String getOpen_tip() {
            return open_tip;
        }

        public void setOpen_tip(String open_tip) {
            this.open_tip = open_tip;
        }

        public String getColse_tip() {
            return colse_tip;
        }

        public void setColse_tip(String colse_tip) {
            this.colse_tip = colse_tip;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getComment_ratio() {
        return comment_ratio;
    }

    public void setComment_ratio(String comment_ratio) {
        this.comment_ratio = comment_ratio;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        // Never returns null: a missing title reads as "", so callers can use it without a null
        // check.
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVelrono() {
        return velrono;
    }

    public void setVelrono(String velrono) {
        this.velrono = velrono;
    }

    public ImageBean getCorner() {
        return corner;
    }

    public void setCorner(ImageBean corner) {
        this.corner = corner;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSale_info() {
        return sale_info;
    }

    public void setSale_info(String sale_info) {
        this.sale_info = sale_info;
    }

    public String getFc_info() {
        return fc_info;
    }

    public void setFc_info(String fc_info) {
        this.fc_info = fc_info;
    }

    public CouponSearchProductStyle getCustom_style() {
        return custom_style;
    }

    public void setCustom_style(CouponSearchProductStyle custom_style) {
        this.custom_style = custom_style;
    }

    public void setUi_style(int ui_style) {
        this.ui_style = ui_style;
    }

    public String getGo_tip() {
        return go_tip;
    }

    public void setGo_tip(String go_tip) {
        this.go_tip = go_tip;
    }

    /**
     * Null until setProductStyle runs, and not updated when custom_style changes afterwards.
     */
    public CouponSearchProductStyle getProductStyle() {
        return productStyle;
    }

    public ImageBean getPlay_img() {
        return play_img;
    }

    public RecProductInfoBean getRec_product_info() {
        return rec_product_info;
    }

    public void setPlay_img(ImageBean play_img) {
        this.play_img = play_img;
    }

    /**
     * Builds a new productStyle part by part. The title, price, velrono and coupon price styles each
     * come from custom_style when it has them, otherwise from outerStyle. A part that neither has
     * stays null. custom_style must be set first, because changing it later does not rebuild
     * productStyle. Example: a custom style with only a price style, plus an outer style with all
     * four, gives the custom price style and the outer title, velrono and coupon price styles.
     */
    public void setProductStyle(CouponSearchProductStyle outerStyle) {
        // A new object on each call, so a style returned earlier is never changed by this merge.
        productStyle = new CouponSearchProductStyle();
        if (custom_style != null && custom_style.getTitle_style() != null) {
            productStyle.setTitle_style(custom_style.getTitle_style());
        } else if (outerStyle != null) {
            productStyle.setTitle_style(outerStyle.getTitle_style());
        }

        if (custom_style != null && custom_style.getPrice_style() != null) {
            productStyle.setPrice_style(custom_style.getPrice_style());
        } else if (outerStyle != null) {
            productStyle.setPrice_style(outerStyle.getPrice_style());
        }

        if (custom_style != null && custom_style.getVelrono_style() != null) {
            productStyle.setVelrono_style(custom_style.getVelrono_style());
        } else if (outerStyle != null) {
            productStyle.setVelrono_style(outerStyle.getVelrono_style());
        }

        if (custom_style != null && custom_style.getCoupon_price_style() != null) {
            productStyle.setCoupon_price_style(custom_style.getCoupon_price_style());
        } else if (outerStyle != null) {
            productStyle.setCoupon_price_style(outerStyle.getCoupon_price_style());
        }
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    @Override
    public int getItemType() {
        int itemType;
        // Mapping: 0 to 10, 1 to 11, 2 to 12, 3 to 13, 4 to 60, 5 to 70. Any other value, such as
        // 9, falls to 10, the same as 0.
        switch (ui_style) {
            case 0:
                itemType = 10;
                break;
            case 1:
                itemType = 11;
                break;
            case 2:
                itemType = 12;
                break;
            case 3:
                itemType = 13;
                break;
            case 4:
                itemType = 60;
                break;
            case 5:
                itemType = 70;
                break;
            default:
                itemType = 10;
        }

        return itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Delegates to the superclass clone; cloneProductBean calls it and handles the checked
        // exception.
        return super.clone();
    }

    /**
     * Returns null for a null bean or when clone throws CloneNotSupportedException, so callers
     * must check the result.
     */
    public static CouponSearchProductBean cloneProductBean(CouponSearchProductBean bean) {
        try {
            if (bean != null) {
                return (CouponSearchProductBean) bean.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
