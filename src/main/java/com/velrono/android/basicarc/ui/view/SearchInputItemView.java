/*
 * Shows a titled block of search words: a title, a clear icon and a RoundTagGroup, inflated from
 * view_sfsearch_tag into this vertical layout. Tag clicks forward the trimmed tag text and
 * position, and the clear icon forwards onClearHistory, both to a single OnSearchTagClickListener
 * that may be unset. updateContent drops null and blank tags before handing the list to the group,
 * and keeps the current tags when nothing is left.
 */
package com.velrono.android.basicarc.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索词收纳容器
 */
public class SearchInputItemView extends LinearLayout {

    //标题
    private TextView mTvTitle;
    //收纳容器
    private RoundTagGroup mHotWordsGroup;
    private ImageView mIvClear; // 历史搜索词直接清空
    private LayoutInflater mInflater;
    private OnSearchTagClickListener mOnSearchTagClickListener;

    public SearchInputItemView(Context context) {
        super(context);
        // If getting the inflater throws AssertionError, mInflater stays null and initContentView
        // builds nothing, leaving the view fields null; the setters below dereference them without
        // checks.
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }

        initContentView();
    }

    public SearchInputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }

        initContentView();
    }

    public SearchInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            mInflater = LayoutInflater.from(context);
        } catch (AssertionError e) {
            e.printStackTrace();
        }

        initContentView();
    }

    private void initContentView() {
        if (mInflater == null) {
            return;
        }
        // the title row stands above its tags
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout directly, so the returned view is this
        // one and the lookups search its children.
        View rootView = mInflater.inflate(R.layout.view_sfsearch_tag, this);

        mHotWordsGroup = (RoundTagGroup) rootView.findViewById(R.id.view_sfsearch_tag_group);
        // The tag text is trimmed only when forwarded; stored tags keep any surrounding spaces.
        mHotWordsGroup.setOnTagClickListener(new RoundTagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag, int position) {
                if (mOnSearchTagClickListener != null) {
                    mOnSearchTagClickListener.onSearchTagClick(tag.trim(), position);
                }
            }
        });

        mIvClear = (ImageView) rootView.findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchTagClickListener != null) {
                    mOnSearchTagClickListener.onClearHistory();
                }
            }
        });

        // 标题
        mTvTitle = (TangFontTextView) rootView.findViewById(R.id.tv_title);
    }

    /**
     * 设置历史搜索右侧叉叉
     */
    public void setClearBtnVisibility(boolean visible) {
        // INVISIBLE keeps the icon's space, so the title row does not shift when it is hidden.
        if (visible) {
            mIvClear.setVisibility(View.VISIBLE);
        } else {
            mIvClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * 设置行数
     */
    public void setRoundGroupMaxRow(int maxRow) {
        mHotWordsGroup.setMaxRow(maxRow);
    }

    /**
     * 更新热门搜索词数据
     */
    public void updateContent(List<RoundTagGroup.SimpleTag> tags) {
        // Example: [" ", "shoes", null] becomes ["shoes"]. A null or empty input, or one with only
        // blank tags, leaves the tags already shown in place.
        List<RoundTagGroup.SimpleTag> list = this.removeEmptyTag(tags);
        if (list != null && list.size() > 0) {
            mHotWordsGroup.setTagList(list);
        }
    }

    /**
     * 去除空的占位热门搜索词
     */
    private List<RoundTagGroup.SimpleTag> removeEmptyTag(List<RoundTagGroup.SimpleTag> tags) {
        if (tags == null || tags.size() == 0) {
            return null;
        }
        List<RoundTagGroup.SimpleTag> list = new ArrayList<>();
        for (RoundTagGroup.SimpleTag tag : tags) {
            // The text must be non-empty both as given and after trimming, so all-space tags are
            // removed; the kept tag objects are passed on unchanged.
            if (tag != null && !TextUtils.isEmpty(tag.text) && !TextUtils.isEmpty(tag.text.toString().trim())) {
                list.add(tag);
            }
        }
        return list;
    }

    /**
     * Only one listener is held; setting another replaces it, and null stops both callbacks.
     */
    public void setOnSearchTagClickLinsener(OnSearchTagClickListener listener) {
        this.mOnSearchTagClickListener = listener;
    }

    /**
     * tag点击事件回调
     */
    public interface OnSearchTagClickListener {
        /**
         * 搜索词点击事件回调
         */
        public void onSearchTagClick(String tag, int position);

        /**
         * 清空搜索历史点击事件回调
         */
        public void onClearHistory();
    }

}
