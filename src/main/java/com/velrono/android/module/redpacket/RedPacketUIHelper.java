package com.velrono.android.module.redpacket;

import android.app.Activity;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.Utils;

/**
 * Shows a red packet on a page by running the packet's action (its page or pop-up).
 */
public final class RedPacketUIHelper {

    private RedPacketUIHelper() {
    }

    public static void showRedPacket(Activity host, SuperfanActionBean action) {
        if (host == null || action == null || host.isFinishing()) {
            return;
        }
        Utils.doAction(host, action, "");
    }
}
