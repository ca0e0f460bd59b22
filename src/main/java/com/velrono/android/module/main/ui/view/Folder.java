/*
 * Shows an entry group with a title as an overlay panel and hides it when touched. updateViews
 * refills the content only when the list instance or the folder id changes. showFolder and
 * hideFolder either run a caller-supplied animator or switch visibility directly. The stored show
 * and hide animators let touch-driven hiding do nothing while either animation runs, so repeated
 * touches do not restart it.
 */
package com.velrono.android.module.main.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.ui.view.EntryGroupView;
import com.velrono.android.lib.R;
import com.velrono.android.module.main.ui.animator.AnimatorUtil;

public class Folder extends RelativeLayout {

    /**
     * Both animators are kept only so their isRunning state can be checked before another hide
     * starts.
     */
    private Animator mShowAnimator;
    private Animator mHideAnimator;
    private TextView mTitleView;
    private EntryGroupView mContentView;
    private View mRootView;
    private EntryList mEntryList;
    /**
     * -1 means no folder has been loaded yet.
     */
    private int mLastFolderId = -1;

    public Folder(Context context) {
        super(context);
        initLayout(context);
    }

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Inflating with this view as root returns that root, so mRootView is the Folder itself.
        mRootView = LayoutInflater.from(context).inflate(R.layout.folder_layout, this);

        mTitleView = (TextView) mRootView.findViewById(R.id.folder_title);
        mContentView = (EntryGroupView) mRootView.findViewById(R.id.folder_content);

        mContentView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideFolderByClick();
            }
        });
        mContentView.setItemOnClickListener(new com.velrono.android.basicarc.interfaces.OnClickListener() {

            @Override
            public void onClick() {
            }
        });

        // Hides without animation, unlike a tap on the content, which animates.
        mRootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                hideFolder(null);
            }
        });
    }

    public void setTitle(String title) {

        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }

        mTitleView.setText(title);
    }

    public boolean updateViews(EntryList entryList, int folderId) {
        boolean okNeedShow = false;
        if (entryList == null){
            return false;
        }

        // The list is compared by reference, so an edited list passed again with the same folder
        // id is not rebuilt. Both branches return true, so only a null list gives false.
        if (mEntryList != entryList || mLastFolderId != folderId){
            mLastFolderId = folderId;
            mEntryList = entryList;
            mContentView.removeAllViews();
            mContentView.updateViewByFolderId(entryList, folderId);
            okNeedShow = true;
        }else{
            okNeedShow = true;
        }
        return okNeedShow;
    }

    public boolean updateViews(String title, EntryList entryList, int folderId){
        setTitle(title);
        return updateViews(entryList, folderId);
    }

    public void showFolder(final Animator animator) {
        mShowAnimator = animator;
        if (animator != null) {
            // The animator is started later, from the UI message queue, not inside this call.
            post(new Runnable() {

                @Override
                public void run() {
                    animator.start();
                }
            });
        } else {
            if(getVisibility() != VISIBLE) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideFolder(Animator animator) {

        // While a hide animation is running, the new request and its animator are ignored.
        if (mHideAnimator != null && mHideAnimator.isRunning()){
            return;
        }

        mHideAnimator = animator;
        if (animator != null) {
            animator.start();
        } else {
            // INVISIBLE keeps the panel's layout space, unlike GONE.
            if(INVISIBLE != getVisibility()) {
                setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, not only a finished tap, triggers hiding, and returning true consumes
        // the whole gesture; the running-animator checks stop later events of the same gesture
        // from starting another hide.
        hideFolderByClick();
        return true;
    }

    private void hideFolderByClick() {
        if (mShowAnimator != null && mShowAnimator.isRunning()){
            return;
        }

        if (mHideAnimator != null && mHideAnimator.isRunning()){
            return;
        }
        Animator animator = AnimatorUtil.getHideFolderAnimator(Folder.this);
        hideFolder(animator);
    }

}
