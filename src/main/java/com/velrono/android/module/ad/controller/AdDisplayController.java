/*
 * Makes sure each callback id runs its display callbacks once per ad position, across restarts.
 * The ids already run are stored as one comma-separated string under a key built from the
 * position, read back in the constructor and written again each time a new id fires.
 */
package com.velrono.android.module.ad.controller;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.ad.model.bean.AdCallBacks;
import com.velrono.android.module.ad.model.bean.AdPos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdDisplayController {
    private List<Integer> executedCbIds = new ArrayList<>();
    private Context context;
    private AdPos adPos;
    private String savedKey;

    public AdDisplayController(Context context, AdPos adPos) {
        this.context = context;
        this.adPos = adPos;
        // Key depends on the position string given here; setAdPos later does not change it.
        savedKey = "key_ad_display_ids" + adPos.getPosStr();
        String valueStr = VelronoPerference.getString(context, savedKey, "", "pref_ad_callback");
        if (!TextUtils.isEmpty(valueStr)) {
            // Saved values look like "3, 8", so each piece is trimmed before parsing; pieces that
            // do not parse as integers are printed and skipped.
            List<String> ids = Arrays.asList(valueStr.split(","));
            for (String id : ids) {
                try {
                    executedCbIds.add(Integer.valueOf(id.trim()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public AdPos getAdPos() {
        return adPos;
    }

    public void setAdPos(AdPos adPos) {
        this.adPos = adPos;
    }

    /**
     * Example: with ids [3] stored and cbId 8, the list's toString "[3, 8]" has its brackets cut
     * off and "3, 8" is saved before AdController fires, so a second call with 8 returns at once,
     * even after a restart.
     */
    public void onDisplay(AdCallBacks adCallBacks, int cbId) {
        if (executedCbIds.contains(cbId)) {
            return;
        }
        executedCbIds.add(cbId);
        String valueStr = executedCbIds.toString();
        VelronoPerference.saveString(context, savedKey, valueStr.substring(1, valueStr.length() - 1), "pref_ad_callback");
        AdController adController = new AdController(adCallBacks, cbId + "");
        adController.onDisplay();
    }

    /**
     * Clears both the in-memory list and the stored string, so every callback id can fire again.
     */
    public void resetAdCallBack() {
        executedCbIds.clear();
        VelronoPerference.saveString(context, savedKey, "", "pref_ad_callback");
    }
}
