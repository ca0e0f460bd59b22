package com.velrono.android.basicarc.interfaces;

import com.velrono.android.module.main.ui.view.PanoUserGuideView;

import java.util.List;

/**
 * A main screen fragment that can show the user guide over itself.
 */
public interface UserGuiderInterface {

    boolean isCurrentVisible();

    boolean canShowGuider();

    void bindView(PanoUserGuideView view, List<?> gifList);

    void userGuideAnimEnd(PanoUserGuideView view);
}
