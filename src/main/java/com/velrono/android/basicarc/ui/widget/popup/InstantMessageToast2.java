package com.velrono.android.basicarc.ui.widget.popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.PullNotify;
import com.velrono.android.basicarc.model.bean.ShortlinkBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

/**
 * 应用内消息提示：在页面顶部弹出标题和内容，几秒后自动收起；点击打开消息的链接
 * （有短链动作时优先执行短链动作）
 */
public class InstantMessageToast2 {

    private static final long SHOW_DURATION = 5000;

    private final Activity mActivity;
    private final PullNotify mNotify;
    private final ShortlinkBean mShortlink;
    private PopupWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private InstantMessageToast2(Activity activity, PullNotify notify, ShortlinkBean shortlink) {
        mActivity = activity;
        mNotify = notify;
        mShortlink = shortlink;
    }

    public static InstantMessageToast2 makeToast(Activity activity, PullNotify notify, ShortlinkBean shortlink) {
        return new InstantMessageToast2(activity, notify, shortlink);
    }

    public void show(View anchor) {
        if (anchor == null || mActivity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        float density = mActivity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.toast_bg);
        int padding = (int) (12 * density);
        content.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(mNotify.getTitle())) {
            TextView title = new TextView(mActivity);
            title.setText(mNotify.getTitle());
            title.setTextColor(0xFFFFFFFF);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            content.addView(title);
        }
        TextView text = new TextView(mActivity);
        text.setText(mNotify.getContent());
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.addView(text);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mShortlink != null && mShortlink.getAction() != null) {
                    Utils.doAction(mActivity, mShortlink.getAction(), "");
                } else if (!TextUtils.isEmpty(mNotify.getLink())) {
                    Utils.openVelronoScheme(mActivity, mNotify.getLink());
                }
            }
        });
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, (int) (24 * density));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, SHOW_DURATION);
    }

    public void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                // 窗口已随页面销毁
            }
        }
        mPopupWindow = null;
    }
}
