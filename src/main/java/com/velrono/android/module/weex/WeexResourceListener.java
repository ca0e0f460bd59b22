/*
 * Serves as the resource-load listener and starts Weex on finish, but only when the config switch
 * allows it and the manager is not yet initialized.
 */
package com.velrono.android.module.weex;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.module.asynctask.ITaskListener;

/**
 * 只有在资源加载完成后才初始化waex框架
 *
 */
public class WeexResourceListener implements ITaskListener {

    @Override
    public void onFinish() {
        if (VelronoApplication.configResource.getSwitchs().isWeexEnable() 
                && !VelronoWeexManager.mIsInit){
            VelronoWeexManager.getInstance().initWeex();
        }
        
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onException(int statusCode, String msg) {
    }
}
