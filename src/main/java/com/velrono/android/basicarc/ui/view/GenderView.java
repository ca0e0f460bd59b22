/*
 * Shows an icon next to a label, both taken from the inflated gender_show layout. updateGenderView
 * sets the drawable, text and text colour together, and relies on initView having found both child
 * views during construction.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.lib.R;

public class GenderView extends LinearLayout {

    private ImageView mGenderImage;
    private TextView mGenderName;

    public GenderView(Context context) {
        super(context);
        initView(context);
    }

    public GenderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GenderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.gender_show, this);
        mGenderImage = (ImageView)view.findViewById(R.id.gender_image);
        mGenderName = (TextView)view.findViewById(R.id.gender_name);
    }


    /**
     * The drawable id is passed straight to setImageResource, and textColor is a colour value
     * rather than a resource id.
     */
    public void updateGenderView(int genderDrawableId, String genderName, int textColor) {
        mGenderImage.setImageResource(genderDrawableId);
        mGenderName.setText(genderName);
        mGenderName.setTextColor(textColor);
    }

}
