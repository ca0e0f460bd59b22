package com.velrono.android.module.main.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velrono.android.basicarc.model.bean.EntryPicBean;
import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.module.actionscene.interfaces.ActionSceneData;
import com.velrono.android.module.actionscene.interfaces.ActionSceneView;
import com.velrono.android.module.actionscene.manager.InterstitialManager;

/**
 * A title-bar campaign entry that also shows the page's action scene (the interstitial's small
 * picture): while attached it is registered with InterstitialManager, which hands it the scene
 * data of its page.
 */
public class SceneCampaignView extends CampaignView implements ActionSceneView {

    private ActionSceneData mSceneData;

    public SceneCampaignView(Context context) {
        super(context);
    }

    public SceneCampaignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            InterstitialManager.getInstance().addRelationMapper((Activity) getContext(), this);
            InterstitialManager.getInstance().updateSceneView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        InterstitialManager.getInstance().removeViewInMapper(this);
        super.onDetachedFromWindow();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public ActionSceneData getActionSceneData() {
        return mSceneData;
    }

    /**
     * Shows the scene's picture; without a scene the entry's own picture comes back. Returns
     * whether the view has something to show.
     */
    @Override
    public boolean updateView(ActionSceneData data) {
        EntryPicBean pic = data == null ? null : data.getPicBean();
        if (pic == null || TextUtils.isEmpty(pic.getPic_url())) {
            boolean hadScene = mSceneData != null;
            mSceneData = null;
            if (hadScene) {
                updateImageOnly();
            }
            return mData != null;
        }
        mSceneData = data;
        ImageUtil.with(getContext()).displayImage(mImageView, pic.getPic_url(), ImageRequestConfig.deFaultConfig());
        return true;
    }
}
