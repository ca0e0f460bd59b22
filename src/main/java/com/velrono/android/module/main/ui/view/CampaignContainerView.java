/*
 * Lays out a horizontal, vertically centred row of CampaignView children, one per non-null
 * EntryCoupleBean, and keeps them in step with a list of entries. When a refresh is requested,
 * validCampaignView rebuilds the children in entry order and reuses any child whose current data
 * has the same id. updateCampaignViews then hands entry k to child k, hides children whose entry
 * cannot be shown and spaces the visible ones. The size, scale type and spacing are read during
 * these calls, so the setters must run before the update they should affect. The remaining methods
 * pass a state change, an image refresh or a badge update on to the children.
 */
package com.velrono.android.module.main.ui.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.util.Utils;

import java.util.List;

public class CampaignContainerView extends LinearLayout {

    /**
     * Scale types forwarded to each child; CampaignView checks for the first one and treats any
     * other value as the second.
     */
    public static final int TYPE_FIX_HEIGHT_SCALE_WIDTH = 1;
    public static final int TYPE_MAX_HEIGHT_AND_WIDTH_NO_SCALE = 2;

    private int mImgScaleType = TYPE_FIX_HEIGHT_SCALE_WIDTH;
    /**
     * Child image box in dp, passed to every child by validCampaignView; both stay 0 until
     * setChildWidthAndHeight is called, and children then receive 0.
     */
    private int mChildWidth;
    private int mChildHeight;
    /**
     * Gap in dp, used as the left margin before every visible child except the first; converted
     * with Utils.dip2px.
     */
    private float mChildPadding = 7f;

    /**
     * Lets the caller prepare a child, given the entry's unique name, just before that child is
     * updated.
     */
    public interface CampaignCallback{
        void preUpdateView(CampaignView v,String id);
    }

    /**
     * Given to children during updateCampaignViews, and to all current children by
     * setButtonClickListener.
     */
    private OnClickListener mListener;

    public CampaignContainerView(Context context) {
        super(context);
        initView();
    }

    public CampaignContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    private void initView(){
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setChildImgScaleType(int type){
        this.mImgScaleType = type;
    }

    public void setChildWidthAndHeight(int childWidth,int childHeight){
        this.mChildHeight = childHeight;
        this.mChildWidth = childWidth;
    }

    public void setSpace(float space){
        this.mChildPadding = space;
    }

    /**
     * Finds the first CampaignView child whose data matches the entry by both id and unique name
     * and passes the message to it; later children are not visited, and a null entry or no match
     * changes nothing.
     */
    public void updateRedPoint(SuperInfoBean b,EntryCoupleBean entryBean){
        if (entryBean == null){
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof CampaignView){
                EntryCoupleBean data = ((CampaignView) child).getData();
                if (data != null){
                    if (data.getId() == entryBean.getId() && Utils.isStringEqual(data.getUniqueName(),entryBean.getUniqueName())){
                        ((CampaignView) child).updateRedPoint(b);
                        break;
                    }
                }
            }
        }
    }

    public void updateActionImageOnly(){
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof CampaignView){
               ((CampaignView) child).updateImageOnly();
            }
        }
    }

    public void updateViewState(boolean isHigh) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof CampaignView){
                ((CampaignView) child).updateViewState(isHigh);
            }
        }
    }

    /**
     * Returns true when at least one child accepted its entry; a null or empty list returns false
     * without touching the children.
     */
    public boolean updateCampaignViews(List<EntryCoupleBean> con, boolean isHigh, boolean needRefreshView,
                                       CampaignContainerView.CampaignCallback callback, boolean isReverse) {
        if (con == null || con.size() == 0) {
            return false;
        }

        if (needRefreshView) {
            // Rebuilds the children so that child k belongs to the k-th non-null entry, in the
            // same direction as the loop below.
            validCampaignView(con,isReverse);
        }

        int childCount = getChildCount();
        int size = con.size();
        boolean showing = false;
        boolean isFirst = true;
        int childIndex = 0;

        // Each non-null entry claims the next child index, so with isReverse the last entry goes
        // to the first child; once the children run out, the remaining entries are skipped.
        for (int i = 0; i < size; i++) {
            EntryCoupleBean entryCoupleBean;
            if (isReverse) {
                entryCoupleBean = con.get(size - 1 - i);
            } else {
                entryCoupleBean = con.get(i);
            }
            if (entryCoupleBean == null) {
                continue;
            }

            if (childIndex >= childCount || childIndex < 0) {
                continue;
            }

            try {
                // The index advances before the type check, so a non-CampaignView child still uses
                // up an entry; an exception later in this block is caught, and the loop moves on
                // with the index already advanced.
                View child = getChildAt(childIndex++);
                if (child instanceof CampaignView){
                    if (callback != null){
                        callback.preUpdateView((CampaignView) child,entryCoupleBean.getUniqueName());
                    }
                    boolean ok = ((CampaignView) child).updateViews(entryCoupleBean,isHigh);
                    if (!ok) {
                        child.setVisibility(View.GONE);
                    }else{
                        child.setVisibility(View.VISIBLE);
                        LayoutParams params = (LayoutParams) child.getLayoutParams();
                        // Margins follow visible children only: for entries A, B, C where B fails,
                        // A gets 0, B is hidden, and C gets dip2px(mChildPadding) as the second
                        // visible child.
                        params.leftMargin = isFirst ? 0 : Utils.dip2px(mChildPadding);
                        child.setLayoutParams(params);
                        isFirst = false;
                    }
                    if (mListener != null) {
                        // hasOnClickListeners exists only from API 15, so newer devices keep any
                        // listener a child already has, while older ones always overwrite it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            if (!child.hasOnClickListeners()) {
                                child.setOnClickListener(mListener);
                            }
                        } else {
                            child.setOnClickListener(mListener);
                        }
                    }

                    showing = showing || ok;
                }

            } catch (Exception e) {
            }
        }
        return showing;
    }

    /**
     * Runs for every removed child, including each one dropped by removeAllViews in
     * validCampaignView, so a reused child gets removeFromParent before it is added again.
     */
    @Override
    public void onViewRemoved(View child) {
        if (child instanceof CampaignView){
            ((CampaignView)child).removeFromParent();
        }
    }

    /**
     * Views are keyed by their current data id. An entry repeating an earlier entry's id gets a
     * fresh view, because the matched view is removed from the map. Children with no data, and
     * children whose id no entry asks for, are not added back.
     */
    private void validCampaignView(List<EntryCoupleBean> con, boolean isReverse) {
        if (con == null) {
            return;
        }
        int size = con.size();
        int childCount = getChildCount();
        SparseArray<CampaignView> sp = new SparseArray<>(size);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof CampaignView){
                CampaignView campaignView = (CampaignView)child;
                if (campaignView.getData() != null){
                    sp.put(campaignView.getData().getId(),campaignView);
                }
            }
        }
        //整个先移除
        removeAllViews();
        //遍历检测是否已经存在
        for (int j = 0; j < size; j++) {
            EntryCoupleBean bean;
            if (isReverse){
                bean = con.get(size-1 - j);
            }else{
                bean = con.get(j);
            }
            if (bean == null){
                continue;
            }
            CampaignView view= sp.get(bean.getId());
            if (view != null){
                sp.remove(bean.getId());
                addView(view);
            }else{
                // Relation "0" gets a plain CampaignView; any other relation, including null, gets
                // a SceneCampaignView.
                if ("0".equals(bean.getRelation())){
                    view = new CampaignView(getContext());
                }else{
                    view = new SceneCampaignView(getContext());
                }
                addView(view);
            }
            // Applied to reused and new views alike; CampaignView uses these values the next time
            // it recomputes its layout params.
            view.setImgType(mImgScaleType);
            view.setWidthAndHeight(mChildWidth,mChildHeight);
        }
    }

    /**
     * Sets the listener on every current child, whatever its type, and stores it so
     * updateCampaignViews can give it to children added later.
     */
    public void setButtonClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setOnClickListener(onClickListener);
        }
    }
}
