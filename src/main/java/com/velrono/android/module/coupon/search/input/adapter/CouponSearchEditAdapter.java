/*
 * Feeds a list widget with search suggestion rows of two kinds, and reports taps on suggestion
 * chips to a listener. A row whose bean has an action becomes a promotion row that shows only the
 * bean's title. Any other row becomes an association row: the bean's content is the title, and up
 * to three chips come from its magic data. Each inflated row keeps its holder in the view tag, and
 * a recycled row is reused only when that holder's type matches the new row. updateListData and
 * clear change the data without calling notifyDataSetChanged, so the caller must do that.
 */
package com.velrono.android.module.coupon.search.input.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.lib.R;

import java.util.List;

/**
 *
 * 优惠券搜索提示Adapter
 *
 */

public class CouponSearchEditAdapter extends BaseAdapter {

    private List<SearchResultBean> mSearchResultList;
    private LayoutInflater mInflater;
    private OnSuggestWordClickListener mOnSuggestWordClickListener;

    /**
     * Keeps the caller's list reference rather than a copy, so a later clear() also empties the
     * caller's list.
     */
    public void updateListData(List<SearchResultBean> searchResultList) {
        mSearchResultList = searchResultList;
    }

    public void clear() {
        if (mSearchResultList != null) {
            mSearchResultList.clear();
        }
    }

    public CouponSearchEditAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so nothing is drawn before the first update.
        return mSearchResultList == null ? 0 : mSearchResultList.size();
    }

    @Override
    public SearchResultBean getItem(int position) {
        // Returns null only when no list is set; getView still gets a type and a holder for such a
        // row.
        return mSearchResultList == null ? null : mSearchResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultBean searchResultBean = getItem(position);
        // Example: a bean with a non-null action gets TYPE_PROMOTION. A null bean, or a bean
        // without an action, gets TYPE_ASSOCIATION.
        int viewType = searchResultBean != null && searchResultBean.getAction() != null ? BaseHolder.TYPE_PROMOTION : BaseHolder.TYPE_ASSOCIATION;
        BaseHolder holder;
        // The two row kinds use different layouts, so a recycled view is reused only when its
        // holder type matches. Otherwise a fresh view is inflated and tagged.
        if (convertView != null && convertView.getTag() != null && viewType == ((BaseHolder) convertView.getTag()).getType()) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            if (viewType == BaseHolder.TYPE_PROMOTION) {
                convertView = mInflater.inflate(R.layout.view_main_search_edit_promotion_item, null);
                holder = new PrePromotionViewHolder(convertView);
            } else {
                convertView = mInflater.inflate(R.layout.view_main_search_edit_item, null);
                holder = new PreEditViewHolder(convertView);
            }
            convertView.setTag(holder);
        }
        // For an association row with a null bean the holder returns early, so a recycled view
        // keeps what it showed before.
        holder.updatePreEditUI(searchResultBean);

        return convertView;
    }

    public void setOnSuggestWordClickListener(OnSuggestWordClickListener onSuggestWordClickListener) {
        this.mOnSuggestWordClickListener = onSuggestWordClickListener;
    }

    /**
     * Base for the per-row view caches. getType ties each holder to one layout so getView can tell
     * whether a recycled view fits.
     */
    private abstract class BaseHolder {
        public static final int TYPE_ASSOCIATION = 1;
        public static final int TYPE_PROMOTION = 2;

        public abstract int getType();

        public abstract void updatePreEditUI(SearchResultBean searchResultBean);
    }

    private class PreEditViewHolder extends BaseHolder {

        private final TextView titleView;
        private final View suggestContainer;
        private final TextView suggestView1;
        private final TextView suggestView2;
        private final TextView suggestView3;
        /**
         * Holds the three chips in order so the binding code can reach them by index 0 to 2.
         */
        private final TextView[] suggestViewArray = new TextView[3];

        PreEditViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.item_main_search_pre_edit_title);
            suggestContainer = itemView.findViewById(R.id.item_main_search_pre_edit_suggest_container);
            suggestView1 = (TextView) itemView.findViewById(R.id.item_main_search_pre_edit_suggest1);
            suggestView2 = (TextView) itemView.findViewById(R.id.item_main_search_pre_edit_suggest2);
            suggestView3 = (TextView) itemView.findViewById(R.id.item_main_search_pre_edit_suggest3);

            suggestViewArray[0] = suggestView1;
            suggestViewArray[1] = suggestView2;
            suggestViewArray[2] = suggestView3;

            // Listeners are attached once per holder. They read the chip and title text at click
            // time, so they follow whatever data the row was last bound to.
            for (int i = 0; i < suggestViewArray.length; i++) {
                setOnSuggestClickListener(suggestViewArray[i]);
            }
        }

        private void setOnSuggestClickListener(View view) {
            if (view == null)
                return;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the rows
                    // exist still receives clicks; the call is skipped while it is null.
                    if (v != null && v instanceof TextView) {
                        CharSequence suggestText = ((TextView) v).getText();
                        CharSequence title = titleView.getText();
                        if (mOnSuggestWordClickListener != null) {
                            mOnSuggestWordClickListener.onSuggestWordClick(title, suggestText);
                        }
                    }
                }
            });
        }

        @Override
        public void updatePreEditUI(SearchResultBean searchResultBean) {
            if (searchResultBean == null) {
                return;
            }

            // With no magic words the whole chip container is hidden. Otherwise it is shown and
            // the chips are filled in order.
            List<String> magicData = searchResultBean.getMagicData();
            if (magicData == null || magicData.size() == 0) {
                suggestContainer.setVisibility(View.GONE);
            } else {
                suggestContainer.setVisibility(View.VISIBLE);

                int showCount = magicData.size();
                // With more than three words only the first three are shown and the rest are
                // dropped.
                if (showCount > 3) {
                    for (int i = 0; i < 3; i++) {
                        updateSuggestView(i, magicData.get(i));
                    }
                } else {
                    // With three or fewer words the unused chips are cleared and hidden, so a
                    // recycled row shows no leftover words. Example: two words fill chips 0 and 1
                    // and hide chip 2.
                    for (int i = 0; i < 3; i++) {
                        if (i < showCount) {
                            updateSuggestView(i, magicData.get(i));
                        } else {
                            suggestViewArray[i].setText("");
                            suggestViewArray[i].setVisibility(View.GONE);
                        }
                    }
                }
            }

            titleView.setText(searchResultBean.getContent());
        }

        private void updateSuggestView(int index, String suggestWord) {
            // The chip is made visible before the empty check. An empty word therefore leaves it
            // visible with whatever text it already held.
            suggestViewArray[index].setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(suggestWord))
                return;
            // Words longer than five characters are cut to their first two characters plus "...",
            // so "abcdefg" becomes "ab...". A five-character word is shown whole.
            if (suggestWord.length() > 5) {
                suggestViewArray[index].setText(suggestWord.substring(0, 2) + "...");
            } else {
                suggestViewArray[index].setText(suggestWord);
            }
        }

        @Override
        public int getType() {
            return TYPE_ASSOCIATION;
        }
    }

    private class PrePromotionViewHolder extends BaseHolder {

        private final TextView titleView;

        public PrePromotionViewHolder(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.item_main_search_pre_edit_title);
        }

        @Override
        public void updatePreEditUI(SearchResultBean searchResultBean) {
            // Shows the title rather than the content. The bean is never null here, because
            // getView only picks the promotion type for a non-null bean with an action.
            titleView.setText(searchResultBean.getTitle());
        }

        @Override
        public int getType() {
            return TYPE_PROMOTION;
        }
    }

    /**
     * The first argument is the row's title text as shown, and the second is the tapped chip's
     * text.
     */
    public interface OnSuggestWordClickListener {
        void onSuggestWordClick(CharSequence inputSuggestWord, CharSequence suggestWord);
    }

}
