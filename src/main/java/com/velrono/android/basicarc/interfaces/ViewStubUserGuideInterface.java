/*
 * Declares one method that shows a user guide and is given a BaseUserGuideController callback.
 */
package com.velrono.android.basicarc.interfaces;

import com.velrono.android.module.main.ui.helper.BaseUserGuideController;

public interface ViewStubUserGuideInterface {
    void showUserGuide(BaseUserGuideController.ShowGuideCallback callback);
}
