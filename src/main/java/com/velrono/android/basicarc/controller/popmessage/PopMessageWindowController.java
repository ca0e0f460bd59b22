package com.velrono.android.basicarc.controller.popmessage;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.PopMessageBean;
import com.velrono.android.lib.R;

/**
 * The pop message window of a page: a small window with the message's title and text above a
 * view; a tap on it hands the message to the click listener.
 */
public class PopMessageWindowController {

    /**
     * Told when the shown message is tapped.
     */
    public interface OnViewClickListener {
        void onClick(@NonNull PopMessageBean popMessageBean);
    }

    private final String mPageName;
    private PopupWindow mPopupWindow;
    private PopMessageBean mPopMessageBean;
    private OnViewClickListener mOnClickListener;
    private boolean mWindowHasFocus;
    private boolean mShown;

    public PopMessageWindowController(String pageName) {
        mPageName = pageName;
    }

    /**
     * Builds the window for the message on the activity; the callback hears whether it worked
     * (a message needs a title or a text).
     */
    public void createPopupWindowAsync(Activity activity, PopMessageBean popMessageBean,
                                       final CreatePopMessageCallback callback) {
        if (activity == null || activity.isFinishing() || popMessageBean == null
                || (TextUtils.isEmpty(popMessageBean.getTitle()) && TextUtils.isEmpty(popMessageBean.getContent()))) {
            if (callback != null) {
                callback.createFail();
            }
            return;
        }
        hideAndClearPopMessageWindow();
        mPopMessageBean = popMessageBean;
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_message_window, null);
        TextView title = (TextView) content.findViewById(R.id.pop_message_title);
        TextView text = (TextView) content.findViewById(R.id.pop_message_content);
        title.setText(popMessageBean.getTitle());
        title.setVisibility(TextUtils.isEmpty(popMessageBean.getTitle()) ? View.GONE : View.VISIBLE);
        text.setText(popMessageBean.getContent());
        text.setVisibility(TextUtils.isEmpty(popMessageBean.getContent()) ? View.GONE : View.VISIBLE);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopMessageBean bean = mPopMessageBean;
                if (bean != null && mOnClickListener != null) {
                    mOnClickListener.onClick(bean);
                }
            }
        });
        mPopupWindow = new PopupWindow(content);
        mPopupWindow.setOutsideTouchable(false);
        if (callback != null) {
            callback.createSuccess();
        }
    }

    public void setActivityWindowHasFocus() {
        mWindowHasFocus = true;
    }

    /**
     * Whether a built message waits to be shown.
     */
    public boolean hasPopMessageNeedShow() {
        return mPopupWindow != null && mPopMessageBean != null && !mShown;
    }

    public void setWindowWidthAndHeight(int width, int height) {
        if (mPopupWindow != null) {
            mPopupWindow.setWidth(width);
            mPopupWindow.setHeight(height);
        }
    }

    public void showPopMessageWindow(View anchor, int xOff, int yOff) {
        if (mPopupWindow == null || anchor == null || !mWindowHasFocus || mShown) {
            return;
        }
        try {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
            mShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClickListener(OnViewClickListener listener) {
        mOnClickListener = listener;
    }

    public boolean isPopMessageShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void hidePopMessageWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            try {
                mPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideAndClearPopMessageWindow() {
        hidePopMessageWindow();
        mPopupWindow = null;
        mPopMessageBean = null;
        mShown = false;
    }
}
