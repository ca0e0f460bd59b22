package com.velrono.android.module.flt.model;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.network.requestParam.AbstractJavaServerParams;
import com.velrono.android.basicarc.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Posts the signed-in user's union-shop switches: a JSON array of {id, is_union} under "ushops",
 * with the user's id and verify code.
 */
public class UpdateUshopsParam extends AbstractJavaServerParams {

    private List<ShopUnionBean> mUshops;

    public UpdateUshopsParam(Context context) {
        super(context);
    }

    public void setUshops(List<ShopUnionBean> ushops) {
        mUshops = ushops;
    }

    public List<ShopUnionBean> getUshops() {
        return mUshops;
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        return null;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        Bundle bundle = new Bundle();
        JSONArray array = new JSONArray();
        if (mUshops != null) {
            for (ShopUnionBean shop : mUshops) {
                if (shop == null || shop.getId() == null) {
                    continue;
                }
                try {
                    JSONObject item = new JSONObject();
                    item.put("id", shop.getId());
                    item.put("is_union", shop.getIsUnion());
                    array.put(item);
                } catch (Exception e) {
                    // a shop that cannot be written is left out
                }
            }
        }
        bundle.putString("ushops", array.toString());
        if (Utils.isUserOAuthValid()) {
            bundle.putString("userid", String.valueOf(VelronoApplication.userAuthdata.id));
            bundle.putString("verify_code", VelronoApplication.userAuthdata.verifyCode);
        }
        return bundle;
    }
}
