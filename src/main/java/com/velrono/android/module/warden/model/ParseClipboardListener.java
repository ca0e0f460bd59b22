package com.velrono.android.module.warden.model;

import com.velrono.android.module.warden.model.bean.ClipboardResultBean;

/**
 * Receives the server's reading of the clipboard text (ParseClipboardTask).
 */
public interface ParseClipboardListener {

    void handleClipResultBean(ClipboardResultBean data);
}
