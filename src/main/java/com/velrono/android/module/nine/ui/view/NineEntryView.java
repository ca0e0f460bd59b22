/*
 * A tile for one entry that shows the "ahead" entry of an EntryCoupleBean. It loads the entry's
 * image, and on tap it logs an event, records click state in shared preferences and opens the
 * action link through the router. When the entry has news, an EntryNewsController is created with
 * this view as its callback. The controller then calls showNews to show a red dot, a text label or
 * nothing. setViewData destroys any earlier controller before it starts a new one, and detaching
 * from the window destroys the current one.
 */
package com.velrono.android.module.nine.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.EntryNewsController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryNewsBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.basicarc.util.loader.implement.ImageConfig;
import com.velrono.android.lib.R;

import java.util.HashMap;

public class NineEntryView extends RelativeLayout implements EntryNewsController.Callback {

    private LayoutInflater mInflater;
    private ImageView mIvImg;
    private ImageView mIvNewRedPoint;
    private TextView mTvNewsInfo;
    /**
     * This holds the last style given to showNews: 1 is the red dot, 0 is the text, and any other
     * value hides both. It is -1 until showNews runs.
     */
    private int mUiNewsStyle;
    private EntryCoupleBean mData;

    EntryNewsController mNewsController;


    public NineEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public NineEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public NineEntryView(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.view_nine_tab_item, this);

        mIvImg = findViewById(R.id.img);

        // Starting at -1 marks that nothing is shown, so a tap before any showNews call does not
        // run showNews(-1, null).
        mUiNewsStyle = -1;
        mTvNewsInfo = findViewById(R.id.news_info);
        mIvNewRedPoint = findViewById(R.id.news_red_point);
    }

    public void setViewData(EntryCoupleBean data) {
        // data must not be null, because equals is called on it. When it equals the bound bean,
        // the whole rebind is skipped, which avoids reloading the image and restarting the news
        // controller.
        if (data.equals(mData)) {//避免刷新界面
            return;
        }
        mData = data;
        // ahead and its getPic() result are dereferenced without checks, so both must be non-null.
        final EntryBean ahead = mData.getAhead();

        String pic_url = ahead.getPic().getPic_url();
        // An empty URL skips loading, and mIvImg keeps whatever it showed before.
        if (!TextUtils.isEmpty(pic_url)) {
            VelronoImageHandler imageHandler = new VelronoImageHandler(getContext());
            imageHandler.setShowDefaultOnStart(true);
            ImageConfig imageConfig = new ImageConfig();
            imageConfig.setHideWhiteDrawable(true);
            imageConfig.setUrl(pic_url);
            imageConfig.setView(mIvImg);

            // The placeholder resource shown while loading is chosen from the URL itself.
            int defaultPicId = getDefaultPicIdFromUrl(pic_url);
            imageConfig.setDefaultId(defaultPicId);

            imageHandler.displayImage(imageConfig);
        }

        // The listener captures the ahead of this binding, and each setViewData replaces it.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Click state is updated before the event is logged and before navigation starts.
                handleClickForNewsInfo();

                HashMap<String, String> map = new HashMap<>();
                map.put("name", mData.getUniqueName());
                UserActLogCenter.onEvent(VelronoApplication.instance, "99home_float_click", map);

                SuperfanActionBean action = ahead.getAction();
                // With no action or an empty link, nothing opens, but the click is still logged.
                String link = action == null ? null : action.getLink();
                if (!TextUtils.isEmpty(link)) {
                    RouterParams params = new RouterParams.Builder()
                            .setContext(getContext())
                            .setUrl(link)
                            .build();
                    RouterUtils.openAllScheme(params);
                }

            }
        });

        // Only one controller is kept per view. When the new entry has no news, the field stays
        // null after the old controller is destroyed.
        if (mNewsController != null) {
            mNewsController.onDestroy();
            mNewsController = null;
        }
        if (ahead.getNews() != null) {
            // The leading 1 must match the first argument of the key builders used in
            // handleClickForNewsInfo, so that both sides use the same preference keys.
            mNewsController = new EntryNewsController(1, ahead, mData.getId());
            mNewsController.setCallback(this);
            mNewsController.start();
        }
    }

    private int getDefaultPicIdFromUrl(String url) {
        return VelronoUtils.getResIdByUrl(getContext(), url);
    }

    // 点击后，小红点消失，效果类似第1次显示
    private void handleClickForNewsInfo() {
        EntryBean ahead = mData.getAhead();
        EntryNewsBean news = ahead.getNews();
        // With no news, optionSwitch is -1. Only an options value of 0 clears the badge on a tap.
        int optionSwitch = news == null ? -1 : news.getOptions();
        if (optionSwitch == 0) {
            // 界面上有小红点或文字时才隐藏
            if (mUiNewsStyle != -1) {
                showNews(-1, null);// 小红点消失
            }
        }

        String infoText = news == null ? null : news.getInfo_text();
        // The text is saved under a key built from 1, the entry id and the entry's update time.
        if (!TextUtils.isEmpty(infoText)) {// 后台配置文字不为空时保存该文字
            Utils.spSave(EntryNewsController.getLastShownInfoTextKey(1, mData.getId(),
                            ahead.getUpdateTime()),
                    infoText, VelronoApplication.instance);
        }

        // 点击后记录最新点击时间戳
        Utils.spSave(EntryNewsController.getLastClickTimeKey(1, mData.getId(), ahead
                .getUpdateTime()), Utils.getUnixTimestamp(), VelronoApplication.instance);
    }

    /******* EntryNewsController.Callback begin *******/
    @Override
    public void showNews(int uiNewsStyle, String info) {
        // The style is stored first, so later taps can tell whether anything is on screen.
        mUiNewsStyle = uiNewsStyle;
        switch (mUiNewsStyle) {
            case 1:// 小红点
                mIvNewRedPoint.setVisibility(View.VISIBLE);
                mTvNewsInfo.setVisibility(View.INVISIBLE);
                break;
            case 0:// 文字
                mIvNewRedPoint.setVisibility(View.INVISIBLE);
                mTvNewsInfo.setVisibility(View.VISIBLE);
                mTvNewsInfo.setText(info);
                break;
            default:
                mIvNewRedPoint.setVisibility(View.INVISIBLE);
                mTvNewsInfo.setVisibility(View.INVISIBLE);
                break;
        }

        // Both badge views switch between VISIBLE and INVISIBLE and keep their space. The layout
        // pass is requested after the change.
        requestLayout();
    }
    /******* EntryNewsController.Callback end *******/

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The controller is destroyed but the field is kept, so a later setViewData calls
        // onDestroy on it again before it replaces it.
        if (mNewsController != null) {
            mNewsController.onDestroy();
        }
    }

}
