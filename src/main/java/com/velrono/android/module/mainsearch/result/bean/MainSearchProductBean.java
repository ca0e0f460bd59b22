/*
 * Represents one product entry in the search results, with display text, image, action, coupons
 * and two style inputs. When a pid is present it is the bean's identity for equals and hashCode.
 * Its row layout code comes from ui_style, which MainSearchResultBean pushes in. Its effective
 * style is computed by setProductStyle, which lays its own custom_style over the list-wide style
 * one slot at a time.
 */
package com.velrono.android.module.mainsearch.result.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.module.coupon.search.result.bean.CouponBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class MainSearchProductBean extends JsonDataObject implements MainSearchResultItemEntity, Serializable {

    private String pid, title, pic, velrono, city, price, cd, shop_name, sale_info, fc_info,comment_count,comment_ratio;
    private ImageBean corner;
    private SuperfanActionBean action;
    private MainSearchProductStyle custom_style;
    private int ui_style;
    private String go_tip;

    private List<CouponBean> coupons;

    private static final long serialVersionUID = -4457990921463255893L;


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

    /**
     * Never returns null: a missing title reads as an empty string, unlike the other string
     * getters.
     */
    public String getTitle() {
        return (title == null) ? "" : title;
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

    public MainSearchProductStyle getCustom_style() {
        return custom_style;
    }

    public void setCustom_style(MainSearchProductStyle custom_style) {
        this.custom_style = custom_style;
    }

    /**
     * Set by MainSearchResultBean.setProductUIStyle; it has no getter and is read only by
     * getItemType.
     */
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
     * Returns the merged style, which stays null until setProductStyle has run.
     */
    public MainSearchProductStyle getProductStyle() {
        return productStyle;
    }

    /**
     * 组合custom_style和listStyle
     */
    public void setProductStyle(MainSearchProductStyle listStyle) {
        // A fresh style object is made on each call, so the shared list-wide style passed in is
        // never modified; only the slot references are copied. For each slot, custom_style wins
        // when its value is non-null, and otherwise listStyle's value is taken, even if that is
        // null. Example: custom_style has only price_style and listStyle has title and price. The
        // result takes title from listStyle, price from custom_style and velrono from listStyle.
        this.productStyle = new MainSearchProductStyle();

        if (custom_style != null && custom_style.getTitle_style() != null) {
            productStyle.setTitle_style(custom_style.getTitle_style());
        } else if (listStyle != null) {
            productStyle.setTitle_style(listStyle.getTitle_style());
        }

        if (custom_style != null && custom_style.getPrice_style() != null) {
            productStyle.setPrice_style(custom_style.getPrice_style());
        } else if (listStyle != null) {
            productStyle.setPrice_style(listStyle.getPrice_style());
        }

        if (custom_style != null && custom_style.getVelrono_style() != null) {
            productStyle.setVelrono_style(custom_style.getVelrono_style());
        } else if (listStyle != null) {
            productStyle.setVelrono_style(listStyle.getVelrono_style());
        }

    }

    @Override
    public int getItemType() {
        // Maps ui_style 1, 2 and 3 to item types 11, 12 and 13; any other value, including the
        // default 0, gives 10.
        switch (ui_style) {
            case 1:
                return 11;
            case 2:
                return 12;
            case 3:
                return 13;
            default:
                return 10;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // With a pid, two beans are equal exactly when their pids match, whatever else differs;
        // without a pid, the inherited equals decides.
        if (this.pid == null) {
            return super.equals(obj);
        }
        if (obj == this) return true;
        if (obj instanceof MainSearchProductBean) {
            if (pid.equals(((MainSearchProductBean) obj).pid)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: beans with the same non-null pid hash alike, so they collide
        // in hash-based sets and maps.
        if (this.pid == null) {
            return super.hashCode();
        }
        return this.pid.hashCode();
    }

    /**
     * Derived value written only by setProductStyle.
     */
    private MainSearchProductStyle productStyle;

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        return null;
    }

}
