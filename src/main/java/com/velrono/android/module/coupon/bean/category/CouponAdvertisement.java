/*
 * Advertisement subtype placed in the coupon product list, picking its list row type from a layout
 * template string.
 */
package com.velrono.android.module.coupon.bean.category;

import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.Advertisement;
import com.velrono.android.module.coupon.category.CouponProductListType;

public class CouponAdvertisement extends Advertisement implements CouponProductListType {
    private static final long serialVersionUID = -4159664781920627470L;
    /**
     * Has no Gson annotation of its own; it is filled through setTemplate.
     */
    private String mTemplate;


    public void setTemplate(String mTemplate) {
        this.mTemplate = mTemplate;
    }

    public String getTemplate() {
        return mTemplate;
    }

    /**
     * Maps "2,1" to 2 and "1,1" to 1. Any other string, including null, gives -1, since
     * TextUtils.equals is null-safe.
     */
    @Override
    public int getCouponListType() {
        if (TextUtils.equals(mTemplate, "2,1")){
            return 2;
        }
        if (TextUtils.equals(mTemplate, "1,1")){
            return 1;
        }
        return -1;
    }
}
