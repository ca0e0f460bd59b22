package com.velrono.android.module.actionscene.interfaces;

import com.velrono.android.basicarc.model.bean.EntryPicBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

/**
 * Data of an action scene (such as an interstitial): its id, the action run on a click, its
 * pictures and its type.
 */
public interface ActionSceneData {
    String getId();

    SuperfanActionBean getActionBean();

    EntryPicBean getPicBean();

    EntryPicBean getHighPicBean();

    String getType();
}
