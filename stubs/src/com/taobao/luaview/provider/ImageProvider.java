// Stand-in for LuaView's com.taobao.luaview.provider.ImageProvider: the host's image loader for script image views.
package com.taobao.luaview.provider;

import android.content.Context;
import android.view.ViewGroup;

import com.taobao.luaview.view.imageview.BaseImageView;

import java.lang.ref.WeakReference;

public interface ImageProvider {

    void load(Context context, WeakReference<BaseImageView> imageView, String url,
              WeakReference<BaseImageView.LoadCallback> callback);

    void preload(Context context, String url, BaseImageView.LoadCallback callback);

    void pauseRequests(ViewGroup view, Context context);

    void resumeRequests(ViewGroup view, Context context);
}
