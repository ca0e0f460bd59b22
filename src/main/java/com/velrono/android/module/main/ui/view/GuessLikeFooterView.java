/*
 * Renders the footer line under a GuessLikeModel list as centred text that runs the footer's
 * action when tapped. When the model has no usable footer, updateView writes a fixed prompt title
 * and a web action into the model itself, so later calls find the footer already filled.
 */
package com.velrono.android.module.main.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TitleBean;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.main.model.GuessLikeModel;

public class GuessLikeFooterView extends RecycleFooterView<GuessLikeModel> {

    private TextView mFooterView;

    public GuessLikeFooterView(Context context) {
        super(context);
        initLayout(context);
    }

    public GuessLikeFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // White background, with 17.5 dp above and below the text.
        setBackgroundColor(Color.WHITE);
        setPadding(0, Utils.dip2px(getContext(), 17.5f), 0, Utils.dip2px(getContext(), 17.5f));


        mFooterView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterView.setTextSize(14f);
        mFooterView.setTextColor(Utils.parseColor("999999","ff"));
        mFooterView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mFooterView, params);
    }

    @Override
    public void updateView(@NonNull final GuessLikeModel model) {
        TitleBean footerBean = model.getFooter();
        // A footer counts as missing when it is null, or when it has both an empty title and no
        // action; a footer with only a title or only an action is shown as given.
        boolean needAddFooter = (footerBean == null || (TextUtils.isEmpty(footerBean.getTitle()) && footerBean.getAction() == null));
        if (needAddFooter) {
            if (footerBean != null) {
                footerBean.setTitle("喜欢为您推荐的商品吗，点这里反馈  >");
            } else {
                // The footer is read again after resetHeaderAndFooter and used without a null
                // check, so that call must leave a footer in place.
                model.resetHeaderAndFooter(model.getPageBean());
                footerBean = model.getFooter();
                footerBean.setTitle("喜欢为您推荐的商品吗，点这里反馈  >");
            }
            // Each pass through this branch builds a new action object and sets it on the footer.
            SuperfanActionBean action = new SuperfanActionBean();
            action.setType(2);
            action.setLink("ifanlicoupon://m.shop.example/app/show/web?url=https%3A%2F%2Fsojump.com%2Fjq%2F11349190.aspx&style=0");

            footerBean.setAction(action);
        }

        mFooterView.setText(model.getFooter().getTitle());

        final int padding = Utils.dip2px(getContext(), 7.5f);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns early while Utils.isFastDoubleClick(800) reports a repeat, so quick
                // double taps run the action once.
                if (Utils.isFastDoubleClick(800)){
                    return;
                }

                // The action is read from the model when the tap happens, so changes made after
                // binding are used. The context must be a BaseSherlockActivity, or the cast fails.
                SuperfanActionBean actionBean = model.getFooter().getAction();
                Utils.doAction((BaseSherlockActivity) getContext(), actionBean, "");
            }
        });
    }
}
