package com.velrono.android.basicarc.ui.view.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velrono.android.basicarc.ui.view.BottomBarView;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;

/**
 * 底边栏：整条图片（viewValue 为图片地址），点击打开同一条链接
 */
public class ImgView extends BarRowView {

    public ImgView(Context context, int style, final String viewValue, final BottomBarView bottomBarView) {
        super(context, bottomBarView);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (!TextUtils.isEmpty(viewValue) && viewValue.startsWith("http")) {
            new VelronoImageHandler(context).displayImage(image, viewValue, -1, 3, 0, true);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBarView.getListener() != null && !TextUtils.isEmpty(viewValue)) {
                    bottomBarView.getListener().showLinkScheme(viewValue);
                }
            }
        });
    }
}
