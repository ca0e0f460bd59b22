package com.velrono.android.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the app's composite views that lay out as a RelativeLayout.
 */
public class BaseViewRL extends RelativeLayout {

    public BaseViewRL(Context context) {
        super(context);
    }

    public BaseViewRL(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
