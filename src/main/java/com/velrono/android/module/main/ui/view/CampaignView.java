/*
 * Shows one campaign icon from an EntryCoupleBean, with a normal and a high picture, a red dot and
 * a number badge. updateViews and updateViewInner compare the new entry with the one held in mData
 * to decide what to redo. The view and image are resized only when the picture size changes, and a
 * new SelectorImage is built only when a picture URL or the icon ids change. Badges are cleared
 * when the news URL changes, and a show event is logged when the entry id changes. The scale type
 * and box size must be set before the first update, as CampaignContainerView does.
 */
package com.velrono.android.module.main.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.SelectorImage;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryNewsBean;
import com.velrono.android.basicarc.model.bean.EntryPicBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.HashMap;

public class CampaignView extends RelativeLayout {

    protected ImageView mImageView;
    protected ImageView mRedPointView;
    protected TextView mNumberTv;

    /**
     * Last entry that passed the picture URL check in updateViewInner; null until then, and the
     * basis of every comparison there.
     */
    protected EntryCoupleBean mData;

    /**
     * Created in updateViewInner; until then, the display calls elsewhere are skipped.
     */
    private SelectorImage mSelectorImage;

    /**
     * Box size in dp, 22 by default until setWidthAndHeight replaces it.
     */
    private int mViewWidth;
    private int mViewHeight;

    /**
     * Both are -1 until setDefaultAndHighIconId is called, and both are passed to each new
     * SelectorImage.
     */
    private int mDefaultIconId = -1;
    private int mHighIconId = -1;

    /**
     * Forces the next updateViewInner to rebuild the SelectorImage even when the URLs are
     * unchanged; it is cleared there.
     */
    private boolean mDefaultIdChanged = false;
    private int mImgScaleType = CampaignContainerView.TYPE_FIX_HEIGHT_SCALE_WIDTH;

    public CampaignView(Context context) {
        super(context);
        initView(context);
    }

    public CampaignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        mViewHeight = mViewWidth = 22;
        LayoutInflater.from(context).inflate(R.layout.layout_pano_title_message, this);
        mImageView = (ImageView) findViewById(R.id.title_message_img);
        mRedPointView = (ImageView) findViewById(R.id.iv_tab_red);
        mNumberTv = (TextView) findViewById(R.id.tv_tab_number);
    }

    /**
     * 设置默认图标
     */
    public void setDefaultAndHighIconId(int defaultId, int highId) {

        if(mDefaultIconId != defaultId || mHighIconId != highId) {
            mDefaultIdChanged = true;
            mDefaultIconId = defaultId;
            mHighIconId = highId;
        }
    }

    public void updateViewState(boolean isHigh){
        if(mSelectorImage != null) {
            mSelectorImage.display();
        }

       mImageView.setSelected(isHigh);
    }

    public void updateImageOnly(){
        if(mSelectorImage != null) {
            mSelectorImage.display();
        }
    }

    /**
     * 更新 红点或者有效数值 s
     * @param b 消息体
     */
    public void updateRedPoint(SuperInfoBean b) {

        // Both badges are hidden first, so a null message or empty text leaves neither showing.
        mRedPointView.setVisibility(GONE);
        mNumberTv.setVisibility(GONE);
        if (b == null || TextUtils.isEmpty(b.info_text)) {
            return;
        }

        //红点
        if (b.info_type == 2) {
            // Type 2 shows only the dot and keeps the text hidden; every other type puts info_text
            // in the number view.
            mRedPointView.setVisibility(VISIBLE);

        } else {
            mNumberTv.setText(b.info_text);
            mNumberTv.setVisibility(VISIBLE);
        }
    }

    public boolean updateViews(EntryCoupleBean data,boolean isHigh) throws Exception {
        if (data == null || data.getAhead() == null) {
            return false;
        }
        // The selected state is set even when the entry is then rejected.
        mImageView.setSelected(isHigh);
        // An event is logged only for a first entry or a new id; refreshing the same id does not
        // log again.
        boolean shouldShow = mData == null || data.getId() != mData.getId();
        return updateViewInner(data,shouldShow);
    }

    protected boolean updateViewInner(EntryCoupleBean data,boolean shouldShow){
        if (data == null || data.getAhead() == null){
            return false;
        }

        EntryBean aheadBean = data.getAhead();
        // Both the normal and the high picture need a non-empty URL; otherwise mData is left as it
        // was and false is returned.
        if (aheadBean.getPic() == null || TextUtils.isEmpty(aheadBean.getPic().getPic_url()) ||
                aheadBean.getHightPic() == null ||
                TextUtils.isEmpty(aheadBean.getHightPic().getPic_url())){
            return false;
        }

        String oldPicUrl = "";
        String oldHPicUrl = "";
        String oldNewsUrl = "";
        EntryPicBean oldPicBean;
        float oldHeight = 0;
        float oldWidth = 0;

        // Old values are read before mData is replaced. With no earlier data they stay empty and
        // zero, so the first valid entry always sizes and loads the image.
        if (mData != null && mData.getAhead() != null){
            oldPicBean = mData.getAhead().getPic();
            if (oldPicBean != null){
                EntryPicBean hPicBean = mData.getAhead().getHightPic();
                oldHeight = oldPicBean.getHeight();
                oldWidth = oldPicBean.getWidth();
                oldPicUrl = oldPicBean.getPic_url();
                oldHPicUrl = hPicBean == null ? "" : hPicBean.getPic_url();
            }

            EntryNewsBean oldNewsBean = mData.getAhead().getNews();
            oldNewsUrl = oldNewsBean == null ? "" : oldNewsBean.getInfo_url();
        }

        // mData is replaced before the size check, so an entry with zero size is still stored even
        // though false is returned.
        mData = data;

        int height = aheadBean.getPic().getHeight();
        int width = aheadBean.getPic().getWidth();
        if(height <= 0 || width <= 0) {
            return false;
        }

        // Only a size change triggers a resize, and the values passed are half the picture size: a
        // picture of 88 by 44 gives 44 by 22.
        if(height != oldHeight || width != oldWidth) {
            setViewParam(width / 2, height / 2);
        }

        String picUrl = getPicUrl(aheadBean.getPic());
        String hightPicUrl = getPicUrl(aheadBean.getHightPic());

        if(!Utils.isStringEqual(picUrl, oldPicUrl) || !Utils.isStringEqual(hightPicUrl, oldHPicUrl) || mDefaultIdChanged) {
            mDefaultIdChanged = false;
            // The drawable is cleared before the new SelectorImage loads, so the old icon does not
            // stay on screen.
            mImageView.setImageDrawable(null);
            mSelectorImage = new SelectorImage(getContext(), mImageView, picUrl, hightPicUrl, mDefaultIconId, mHighIconId);
            mSelectorImage.display();
        }else{
            if(mSelectorImage != null) {
                mSelectorImage.display();
            }
        }

        EntryNewsBean newNewsBean = aheadBean.getNews();
        String newUrl = newNewsBean == null ? "" : newNewsBean.getInfo_url();
        // A different news URL means the current badges belong to the old news, so both stay
        // hidden until updateRedPoint is called again.
        if (!Utils.isStringEqual(oldNewsUrl,newUrl)){
            mRedPointView.setVisibility(GONE);
            mNumberTv.setVisibility(GONE);
        }
        if (shouldShow) {
            onDisplay();
        }
        return true;
    }

    void setImgType(int type){
        this.mImgScaleType = type;
    }

    void setWidthAndHeight(int width,int height){
        this.mViewHeight = height;
        this.mViewWidth = width;
    }

    private void setViewParam(int width, int height) {
        setViewWidthAndHeight();
        if (mImgScaleType == CampaignContainerView.TYPE_FIX_HEIGHT_SCALE_WIDTH){
            setImgWhWithFixHeight();
        }else{
            setImgWhWithMaxWh(width, height);
        }
    }

    private void setViewWidthAndHeight(){
        ViewGroup.LayoutParams params = getLayoutParams();
        // The outer view is 5 dp taller and 3.5 dp wider than the image box. This needs layout
        // params to be present already, as they are once the view has been added to a parent.
        params.height = Utils.dip2px(mViewHeight + 5);
        params.width = Utils.dip2px(mViewWidth + 3.5f);
        setLayoutParams(params);
    }

    /**
     * 图片宽高固定为控件宽高
     */
    private void setImgWhWithFixHeight(){
        LayoutParams params = (LayoutParams)mImageView.getLayoutParams();

        params.width = Utils.dip2px(mViewWidth);
        params.height = Utils.dip2px(mViewHeight);

        params.addRule(CENTER_VERTICAL);
        mImageView.setLayoutParams(params);
    }

    /**
     * 在最大宽高不变的情况下按比例 来放大缩小图片的大小
     * @param width 实际宽度
     * @param height 实际高度
     */
    private void setImgWhWithMaxWh(int width,int height){
        // 按比例计算 宽度
        LayoutParams params = (LayoutParams)mImageView.getLayoutParams();

        int maxWidth = mViewWidth;
        int maxHeight = mViewHeight;

        //超出最大宽高时按比例缩小
        if (width > maxWidth || height > maxHeight){
            // Example with a 22 by 22 box: an image of 44 by 22 gives scales 0.5 and 1.0, so 0.5
            // is used and the image becomes 22 by 11 dp.
            float mWidthScale = maxWidth * 1.0f / width;
            float mHeightScale = maxHeight * 1.0f / height;
            float scale = Math.min(mWidthScale, mHeightScale);

            params.width = Utils.dip2px(scale * width);
            params.height = Utils.dip2px(scale * height);
        }else{
            params.width = Utils.dip2px(width);
            params.height = Utils.dip2px(height);
        }

        // Centres the image horizontally in the box: a 10 by 10 image in a box 22 wide gets half
        // the difference between dip2px(22) and dip2px(10).
        params.leftMargin = (Utils.dip2px(maxWidth) - params.width) / 2;
        params.addRule(CENTER_VERTICAL);
        mImageView.setLayoutParams(params);
    }

    /** 显示时 统计 */
    private void onDisplay() {
        // The event carries the entry id as text and its relation; addShowEventData can add more
        // fields before the event is logged.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mData.getId() + "");
        map.put("relation",mData.getRelation());
        addShowEventData(map);
        UserActLogCenter.onEvent(VelronoApplication.instance, "app_top_icon_show",map);
    }

    /**
     * Empty hook here, called with the event map before it is sent.
     */
    protected void addShowEventData(@NonNull HashMap<String,String> data) {

    }

    /**
     * Returns an empty string for a null picture bean, so the URL comparisons in updateViewInner
     * see an empty string rather than null.
     */
    private String getPicUrl(EntryPicBean pic) {
        String result = "";
        if (pic != null) {
            result = pic.getPic_url();
        }

        return result;
    }

    public EntryCoupleBean getData() {
        return mData;
    }

    /**
     * Has no behaviour here; CampaignContainerView calls it from onViewRemoved.
     */
    public void removeFromParent(){

    }
}
