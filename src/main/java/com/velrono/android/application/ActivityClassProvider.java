package com.velrono.android.application;

import com.velrono.android.activity.OptionActivity;
import com.velrono.android.activity.UserGuideActivity;
import com.velrono.android.basicarc.ui.activity.GenderSelectedActivity;
import com.velrono.android.module.coupon.main.CouponMainActivity;

/**
 * The activity classes of this app: the coupon main screen is the main tab screen.
 */
public class ActivityClassProvider implements IGetActivityClass {

    @Override
    public Class<?> getMainTabActivity() {
        return CouponMainActivity.class;
    }

    @Override
    public Class<?> getViewUserGuide() {
        return UserGuideActivity.class;
    }

    @Override
    public Class<?> getOptionActivity() {
        return OptionActivity.class;
    }

    @Override
    public Class<?> getGenderSelectedActivity() {
        return GenderSelectedActivity.class;
    }
}
