package com.velrono.android.module.main.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.module.main.bean.GuideData;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The user guide of the panoramic home shows the pictures of the quick entries ("montanus"). The
 * pictures of each version of the entry list are noted when it arrives, and the guide is shown
 * once per version.
 */
public final class GuideHelper {

    private static final String KEY_GUIDE_IMAGES = "pano_guide_images";
    private static final String KEY_GUIDE_VERSION = "pano_guide_version";
    private static final String KEY_GUIDE_SHOWN_VERSION = "pano_guide_shown_version";

    private GuideHelper() {
    }

    /**
     * Notes the entry list's pictures for the guide; force makes the guide show again even for a
     * version already shown.
     */
    public static void tryToDownloadGuide(Context context, EntryList entryList, boolean force) {
        if (context == null || entryList == null) {
            return;
        }
        List<String> images = collectImages(entryList);
        if (images.isEmpty()) {
            return;
        }
        VelronoPerference.saveString(context, KEY_GUIDE_IMAGES, new JSONArray(images).toString());
        VelronoPerference.saveString(context, KEY_GUIDE_VERSION, String.valueOf(entryList.getUpdate_time()));
        if (force) {
            VelronoPerference.saveString(context, KEY_GUIDE_SHOWN_VERSION, "");
        }
    }

    /**
     * The guide to show now, or null when this version of the entries has been shown already.
     */
    public static GuideData tryToShowGuide(Activity activity, EntryList entryList, Bundle extras) {
        if (activity == null || entryList == null) {
            return null;
        }
        String version = String.valueOf(entryList.getUpdate_time());
        String shown = VelronoPerference.getString(activity, KEY_GUIDE_SHOWN_VERSION, "");
        if (TextUtils.equals(version, shown)) {
            return null;
        }
        List<String> images = new ArrayList<>();
        if (TextUtils.equals(version, VelronoPerference.getString(activity, KEY_GUIDE_VERSION, ""))) {
            try {
                JSONArray array = new JSONArray(VelronoPerference.getString(activity, KEY_GUIDE_IMAGES, "[]"));
                for (int i = 0; i < array.length(); i++) {
                    images.add(array.optString(i));
                }
            } catch (Exception e) {
                images.clear();
            }
        }
        if (images.isEmpty()) {
            images = collectImages(entryList);
        }
        if (images.isEmpty()) {
            return null;
        }
        VelronoPerference.saveString(activity, KEY_GUIDE_SHOWN_VERSION, version);
        return new GuideData(images, extras);
    }

    private static List<String> collectImages(EntryList entryList) {
        List<String> images = new ArrayList<>();
        List<EntryCoupleBean> couples = entryList.getList();
        if (couples == null) {
            return images;
        }
        for (EntryCoupleBean couple : couples) {
            EntryBean ahead = couple == null ? null : couple.getAhead();
            if (ahead != null && ahead.getPic() != null && !TextUtils.isEmpty(ahead.getPic().getPic_url())) {
                images.add(ahead.getPic().getPic_url());
            }
        }
        return images;
    }
}
