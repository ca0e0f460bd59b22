package com.velrono.android.module.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velrono.android.basicarc.interfaces.FolderCallback;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.ui.view.EntryGroupView;

/**
 * The quick entries of the home list: an entry group whose folders open through the host's
 * FolderCallback.
 */
public class OrangeEntryView extends FrameLayout {

    private final EntryGroupView mEntryGroupView;
    private FolderCallback mFolderCallback;

    public OrangeEntryView(Context context) {
        this(context, null);
    }

    public OrangeEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEntryGroupView = new EntryGroupView(context);
        addView(mEntryGroupView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The entry group itself, which the user guide points at.
     */
    @Override
    public EntryGroupView getRootView() {
        return mEntryGroupView;
    }

    public void setFolderCallBack(FolderCallback callback) {
        mFolderCallback = callback;
    }

    public void updateEntries(EntryList entryList) {
        mEntryGroupView.updateView(entryList);
    }
}
