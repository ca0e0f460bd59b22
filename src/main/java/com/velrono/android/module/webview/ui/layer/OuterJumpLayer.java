package com.velrono.android.module.webview.ui.layer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.GoshopInfoBean;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.util.OuterJumpLayerManager;

/**
 * The layer shown while the app hands a shop to the shop's app: the shop's logo, its cashback
 * rule and a link to the rule's details.
 */
public class OuterJumpLayer extends FrameLayout {

    private final ImageView mLogoView;
    private final TextView mRuleView;
    private final TextView mRuleLinkView;

    public OuterJumpLayer(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#B3000000"));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);

        mLogoView = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        panel.addView(mLogoView, new LinearLayout.LayoutParams(size, size));

        mRuleView = new TextView(context);
        mRuleView.setTextColor(Color.parseColor("#333333"));
        mRuleView.setGravity(Gravity.CENTER);
        mRuleView.setPadding(0, padding / 2, 0, padding / 2);
        panel.addView(mRuleView);

        mRuleLinkView = new TextView(context);
        mRuleLinkView.setTextColor(Color.parseColor("#E4393C"));
        mRuleLinkView.setText(R.string.jump_layer_rule_link);
        panel.addView(mRuleLinkView);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(panel, lp);
    }

    public void updateShopInfo(int logoResId) {
        if (logoResId != 0) {
            mLogoView.setImageResource(logoResId);
        } else {
            mLogoView.setImageDrawable(null);
        }
    }

    public void setOnVelronoRuleClickListener(View.OnClickListener listener) {
        mRuleLinkView.setOnClickListener(listener);
    }

    public void updateVelronoRule(GoshopInfoBean goshopInfoBean) {
        String rule = goshopInfoBean == null ? null : goshopInfoBean.getVelrono();
        mRuleView.setText(TextUtils.isEmpty(rule) ? getContext().getString(R.string.goshop_tips) : rule);
    }

    /** JD shops show their rule the same way, plus a note that the JD app is opening. */
    public void updateJDVelronoRule(GoshopInfoBean goshopInfoBean) {
        updateVelronoRule(goshopInfoBean);
        mRuleView.append("\n" + getContext().getString(R.string.open_third_app_alert));
    }

    public void playOpenAppAnimation() {
        Animation fade = new AlphaAnimation(1f, 0.3f);
        fade.setDuration(600);
        fade.setRepeatMode(Animation.REVERSE);
        fade.setRepeatCount(1);
        mLogoView.startAnimation(fade);
    }

    public void clear() {
        mLogoView.clearAnimation();
        mLogoView.setImageDrawable(null);
        mRuleView.setText(null);
        mRuleLinkView.setOnClickListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        OuterJumpLayerManager.isShowPop = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OuterJumpLayerManager.isShowPop = false;
    }
}
