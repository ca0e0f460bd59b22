// Stand-in for Weex's com.taobao.weex.adapter.IWXImgLoaderAdapter: the host's image loader for Weex image components.
package com.taobao.weex.adapter;

import android.widget.ImageView;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view);
}
