/*
 * Guide controller with no behaviour of its own: its hooks do nothing, and canShowPopupLayer
 * always returns true. UserGuideController extends it and overrides them, reporting results
 * through ShowGuideCallback.
 */
package com.velrono.android.module.main.ui.helper;

import com.velrono.android.basicarc.interfaces.UserGuideShowViewInterface;
import com.velrono.android.module.layermanagement.LayerType;

public class BaseUserGuideController {

    public void initView(){

    }

    public void setUserGuideShowView(UserGuideShowViewInterface view){

    }

    public void showUserGuide(ShowGuideCallback guideCallback){

    }

    /**
     * 提供给其他guide用来判断这个时候main页是否有其他guide显示
     */
    public boolean canShowPopupLayer(){
        return true;
    }

    /**
     * Outcome of a guide: onShow or onNotShow once the decision is made, then onDismiss when a
     * shown guide closes.
     */
    public interface ShowGuideCallback{
        void onShow(LayerType type);
        void onNotShow();
        void onDismiss(LayerType type);
    }
}
