/*
 * Stage that fills the shared jump-layer view with a shop logo and a rule-link click handler,
 * configures the popup, and shows it over the Activity's decor view at (0, 0). begin() does this
 * and always reports true. JumpLayerManager also calls initJumpLayer directly when no pre-layer
 * stage ran.
 */
package com.velrono.android.module.layer.jumplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.velrono.android.basicarc.general.stage.Stage;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.ui.layer.OuterJumpLayer;

public class ShowJumpLayerStage extends Stage {
    private static final String JD_SPM = "?spm=shop_jd.h5.pty-jdrule~std-29303";
    private static final String SHOP_VELRONO_DETAIL_URL = "ifanlicoupon://m.51fanli.com/app/show/web?url=http%3A%2F%2Fm.velrono.com%2Fshop%2Fdetail%2Fid%2F";
    private Context mContext;
    private PopupWindow mPopupWindow;
    private OuterJumpLayer mPopView;
    private String mShopId;

    public ShowJumpLayerStage(Context context, PopupWindow popupWindow, OuterJumpLayer popView, String shopId) {
        mContext = context;
        mPopupWindow = popupWindow;
        mPopView = popView;
        mShopId = shopId;
    }

    @Override
    public boolean begin() {
        initJumpLayer();
        return true;
    }

    public void initJumpLayer() {
        mPopView.updateShopInfo(getShopLogo(mShopId));
        mPopView.setOnVelronoRuleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is the fixed URL prefix with the raw shop id appended; the spm query
                // suffix is added only when the id is exactly "544".
                String velronoLink = SHOP_VELRONO_DETAIL_URL + mShopId;
                if ("544".equals(mShopId)) {
                    velronoLink = velronoLink + JD_SPM;
                }
                SuperfanActionBean actionBean = new SuperfanActionBean();
                actionBean.setType(2);
                actionBean.setLink(velronoLink);
                Utils.doAction((Activity) mContext, actionBean, "");
            }
        });
        // A BitmapDrawable with a null bitmap gives the popup a non-null, empty background;
        // PopupWindow's outside-touch handling depends on a background being set.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // With clipping off, the popup window may extend beyond the screen bounds.
        mPopupWindow.setClippingEnabled(false);
        if (mContext instanceof  Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
            View parent = ((Activity) mContext).getWindow().getDecorView().getRootView();
            // Any exception from showAtLocation is swallowed, leaving the popup hidden while
            // begin() still returns true.
            try {
                mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * An id that is not all digits maps to 0 and gets the default logo; only an id that parses to
     * 544, such as "544" or "0544", selects the other drawable.
     */
    private int getShopLogo(String shopId) {
        int shopIdNumber = 0;
        if(TextUtils.isDigitsOnly(shopId)) {
            shopIdNumber = Integer.parseInt(shopId);
        }
        int logoResId = R.drawable.outer_taobao_logo;
        if (shopIdNumber == 544) {
            logoResId = R.drawable.outer_jd_logo;
        }
        return logoResId;
    }
}
