package com.velrono.android.module.coupon.search.result.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.network.http.HttpException;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Per-part styles for a product row: title, price, velrono and coupon price. Any part may be null.
 * The product bean's setProductStyle fills each part from a custom or an outer style. Changing
 * serialVersionUID makes stored instances unreadable.
 */
public class CouponSearchProductStyle extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = -7236070861752329894L;

    private CouponSearchProductStyleBean title_style;
    private CouponSearchProductStyleBean price_style;
    private CouponSearchProductStyleBean velrono_style;
    private CouponSearchProductStyleBean coupon_price_style;

    public CouponSearchProductStyleBean getTitle_style() {
        return title_style;
    }

    public void setTitle_style(CouponSearchProductStyleBean title_style) {
        this.title_style = title_style;
    }

    public CouponSearchProductStyleBean getPrice_style() {
        return price_style;
    }

    public void setPrice_style(CouponSearchProductStyleBean price_style) {
        this.price_style = price_style;
    }

    public CouponSearchProductStyleBean getVelrono_style() {
        return velrono_style;
    }

    public void setVelrono_style(CouponSearchProductStyleBean velrono_style) {
        this.velrono_style = velrono_style;
    }

    public CouponSearchProductStyleBean getCoupon_price_style() {
        return coupon_price_style;
    }

    public void setCoupon_price_style(CouponSearchProductStyleBean coupon_price_style) {
        this.coupon_price_style = coupon_price_style;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        return null;
    }
}
