package com.velrono.android.basicarc.ui.view.director;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * 列表位置指示：滑动中显示“当前/总数”，停下后显示“回到顶部”
 */
public class DirectorView extends FrameLayout {

    public static final int STATE_TO_TOP = 0;
    public static final int STATE_COUNT = 1;

    private final ImageView mToTopView;
    private final TextView mCountView;
    private int mState = STATE_TO_TOP;

    public DirectorView(Context context) {
        this(context, null);
    }

    public DirectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mToTopView = new ImageView(context);
        mToTopView.setImageResource(R.drawable.director_to_top);
        mToTopView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        topParams.gravity = Gravity.CENTER;
        addView(mToTopView, topParams);

        mCountView = new TextView(context);
        mCountView.setGravity(Gravity.CENTER);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mCountView.setTextColor(getResources().getColor(R.color.director_text));
        mCountView.setBackgroundResource(R.drawable.director_count_bg);
        mCountView.setVisibility(GONE);
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置“回到顶部”的图片和大小（像素）
     */
    public void setToTopView(int resId, int width, int height) {
        mToTopView.setImageResource(resId);
        LayoutParams lp = (LayoutParams) mToTopView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mToTopView.setLayoutParams(lp);
        LayoutParams countLp = (LayoutParams) mCountView.getLayoutParams();
        countLp.width = width;
        countLp.height = height;
        countLp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mCountView.setLayoutParams(countLp);
    }

    public void updateState(int state) {
        mState = state;
        mToTopView.setVisibility(state == STATE_TO_TOP ? VISIBLE : GONE);
        mCountView.setVisibility(state == STATE_COUNT ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    void setCount(int current, int total) {
        mCountView.setText(total > 0 ? current + "\n/" + total : String.valueOf(current));
    }

    void setOnToTopClickListener(View.OnClickListener listener) {
        mToTopView.setOnClickListener(listener);
        mCountView.setOnClickListener(listener);
    }
}
