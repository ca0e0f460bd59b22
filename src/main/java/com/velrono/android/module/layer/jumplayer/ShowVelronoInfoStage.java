package com.velrono.android.module.layer.jumplayer;

import android.content.Context;

import com.velrono.android.basicarc.general.stage.Stage;
import com.velrono.android.basicarc.model.bean.GoshopInfoBean;

/**
 * Fetches the shop's rebate rule through the shared provider, and ends when it has arrived or
 * failed; the progress stage after it then shows the rule from the same provider.
 */
public class ShowVelronoInfoStage extends Stage {

    private final Context mContext;
    private final String mShopId;
    private VelronoRuleProvider mProvider;

    public ShowVelronoInfoStage(Context context, String shopId) {
        mContext = context;
        mShopId = shopId;
    }

    public void setProvider(VelronoRuleProvider provider) {
        mProvider = provider;
    }

    @Override
    public boolean begin() {
        if (mProvider == null) {
            return false;
        }
        if (mProvider.getData() != null) {
            end();
            return true;
        }
        mProvider.fetchData(new VelronoRuleProvider.ResultCallback() {
            @Override
            public void onFail() {
                mProvider.setResultCallback(null);
                end();
            }

            @Override
            public void onSuccess(GoshopInfoBean goshopInfoBean) {
                mProvider.setResultCallback(null);
                end();
            }
        });
        return true;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mProvider != null) {
            mProvider.setResultCallback(null);
        }
    }
}
