package com.velrono.android.module.superfan.search.result.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velrono.android.basicarc.model.bean.SuperfanProductBean;

/**
 * The "like" mark of a search result product. A tap on its click area (a larger view around it)
 * switches the mark; the liked products are kept for the running app.
 */
public class SFSearchResultLikeView extends ImageView {

    private static final java.util.Set<String> sLikedIds = new java.util.HashSet<>();

    private SuperfanProductBean mData;

    public SFSearchResultLikeView(Context context) {
        this(context, null);
    }

    public SFSearchResultLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickView(View clickView) {
        if (clickView == null) {
            return;
        }
        clickView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setData(SuperfanProductBean data) {
        mData = data;
        setSelected(data != null && data.getProductId() != null && sLikedIds.contains(data.getProductId()));
    }

    private void toggle() {
        if (mData == null || mData.getProductId() == null) {
            return;
        }
        if (sLikedIds.contains(mData.getProductId())) {
            sLikedIds.remove(mData.getProductId());
        } else {
            sLikedIds.add(mData.getProductId());
        }
        setSelected(sLikedIds.contains(mData.getProductId()));
    }
}
