// Stand-in for LuaView's com.taobao.luaview.view.imageview.BaseImageView: an ImageView that scripts fill through the ImageProvider.
package com.taobao.luaview.view.imageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class BaseImageView extends ImageView {

    public interface LoadCallback {
        void onLoadResult(Drawable drawable);
    }

    public BaseImageView(Context context) {
        super(context);
    }
}
