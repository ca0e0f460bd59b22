package com.velrono.android.module.weex;

import android.text.TextUtils;
import android.widget.ImageView;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;

/**
 * Loads the images of Weex pages with the app's image loader.
 */
public class ImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        ImageUtil.with(view.getContext()).displayImage(view, url);
    }
}
