package com.velrono.android.basicarc.interfaces;

import com.velrono.android.basicarc.model.bean.UserdataBean;

/**
 * A host screen that shows the suspended activity entry from the user's data.
 */
public interface OnUpdateSuspendedActivity {

    void updateSuspendedActivity(UserdataBean userdataBean);
}
