package com.velrono.android.module.superfan.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.general.util.SFNavigationHelper;

/**
 * Holds the superfan navigation bar and switches it between the title of the current tab and the
 * search box (which opens the superfan search).
 */
public class SFNavigationContainer extends FrameLayout {

    private final SFNavigationBar mNavigationBar;
    private boolean mUserSearchNavMode;

    public SFNavigationContainer(Context context) {
        super(context);
        mNavigationBar = new SFNavigationBar(context);
        addView(mNavigationBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUserSearchNavMode(boolean userSearchNavMode) {
        mUserSearchNavMode = userSearchNavMode;
    }

    public void setNavClickListener(SFNavigationBar.NavBarClickListener listener) {
        mNavigationBar.setNavClickListener(listener);
    }

    public void showNavigation(int navigationType, TabBean tabBean) {
        if (navigationType == SFNavigationHelper.NAV_TYPE_SEARCH || mUserSearchNavMode) {
            mNavigationBar.showSearchBox(true, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuperfanActionBean action = new SuperfanActionBean();
                    action.setType(2);
                    action.setLink(VelronoConfig.VELRONO_SCHEME + "://m.velrono.com/app/show/native?name=sfsearch");
                    if (getContext() instanceof Activity) {
                        Utils.doAction((Activity) getContext(), action, "");
                    }
                }
            });
        } else {
            mNavigationBar.showSearchBox(false, null);
            mNavigationBar.setTitle(tabBean != null && tabBean.getName() != null
                    ? tabBean.getName() : getResources().getString(R.string.sf_title));
        }
    }

    /**
     * Distance of the right-most icon from the right edge, for tips that point at it.
     */
    public int getFavIconRightOffset() {
        return Utils.dip2px(getContext(), 12);
    }

    public void refreshUnreadMsg() {
    }

    public void updateMarqueeView(boolean start) {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
        mNavigationBar.setNavClickListener(null);
    }
}
