/*
 * Feeds the search-suggestion dropdown, turning the list set through updateListData into rows of
 * two kinds, chosen per item by whether it carries an action. Items with an action get a one-line
 * title row. Other items get a row with the suggestion text plus up to three extra clickable words
 * drawn from the item's magic data. Each row keeps its holder in the view tag, and getView reuses
 * a recycled row only when that holder's type matches the item's. Taps on the extra words go to
 * the listener set with setOnSuggestWordClickListener, which is read when the tap happens, so it
 * may be set after rows exist.
 */
package com.velrono.android.module.mainsearch.input.adapter;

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
 * 搜索联想适配器
 */
public class MainSearchEditAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; it stays null until updateListData is called, and getCount
     * treats that as zero rows.
     */
    private List<SearchResultBean> mSearchResultList;
    private LayoutInflater mInflater;
    /**
     * May stay null, in which case taps on the extra words are silently ignored.
     */
    private OnSuggestWordClickListener mOnSuggestWordClickListener;

    /**
     * Construct a new instance.
     * 
     * @param context
     */
    public MainSearchEditAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * updateView Data
     * 
     * @param result
     *            searchResultBean's List
     */
    public void updateListData(List<SearchResultBean> result) {
        // Stores the caller's list itself, so later changes made by either side show up in the
        // adapter; no notifyDataSetChanged is called here.
        mSearchResultList = result;
    }

    /**
     * clear Array
     */
    public void clear() {
        if (mSearchResultList != null) {
            // Empties the stored list in place, so the list object the caller passed to
            // updateListData is emptied as well.
            mSearchResultList.clear();
        }
    }

    @Override
    public int getCount() {
        return mSearchResultList == null ? 0 : mSearchResultList.size();
    }

    @Override
    public SearchResultBean getItem(int position) {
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
        BaseHolder holder;
        // An item with a non-null action gets the promotion row; every other item, including a
        // null one, gets the ordinary row.
        int type = BaseHolder.TYPE_ASSOCIATION;
        if (searchResultBean != null && searchResultBean.getAction() != null) {
            type = BaseHolder.TYPE_PROMOTION;
        }
        // A recycled view is reused only if its tag holds a holder of the same type; for example,
        // a promotion item landing on a recycled ordinary row gets a freshly inflated promotion
        // layout.
        if (convertView == null || convertView.getTag() == null || type != ((BaseHolder) convertView.getTag()).getType()) {
            // Rows are inflated with a null parent so the list view attaches them itself, which is
            // why the inflate lint warning is suppressed on this method.
            switch (type) {
                case BaseHolder.TYPE_ASSOCIATION:
                    //普通 联想
                    convertView = mInflater.inflate(R.layout.view_main_search_edit_item, null);
                    holder = new PreEditViewHolder(convertView);
                    break;
                case BaseHolder.TYPE_PROMOTION:
                    //赌金联想活动专场
                    convertView = mInflater.inflate(R.layout.view_main_search_edit_promotion_item, null);
                    holder = new PrePromotionViewHolder(convertView);
                    break;
                default:
                    //普通 联想
                    convertView = mInflater.inflate(R.layout.view_main_search_edit_item, null);
                    holder = new PreEditViewHolder(convertView);

            }
            // The holder is stored in the tag so the reuse check above can read its type when this
            // view comes back recycled.
            convertView.setTag(holder);
        } else
            holder = (BaseHolder) convertView.getTag();
        // Runs for both new and recycled rows, so each holder must reset everything it shows on
        // every bind.
        holder.updatePreEditUI(searchResultBean);
        return convertView;
    }

    public void setOnSuggestWordClickListener(OnSuggestWordClickListener onSuggestWordClickListener) {
        mOnSuggestWordClickListener = onSuggestWordClickListener;
    }

    /**
     * Base for the two row holders; getType must return the constant that matches the layout the
     * holder was built from, because getView compares it to decide reuse.
     */
    private abstract class BaseHolder {

        public static final int TYPE_ASSOCIATION = 1;      //普通 联想
        public static final int TYPE_PROMOTION = 2;        //赌金联想活动专场

        public abstract void updatePreEditUI(SearchResultBean bean);

        public abstract int getType();
    }

    /**
     * 活动专场Holder
     */
    private class PrePromotionViewHolder extends BaseHolder {

        private final TextView titleView;

        public PrePromotionViewHolder(View itemView) {
            this.titleView = (TextView) itemView
                    .findViewById(R.id.item_main_search_pre_edit_title);
        }

        @Override
        public void updatePreEditUI(SearchResultBean bean) {
            // Shows only the item's title; this row ignores the item's content, magic data and
            // action.
            titleView.setText(bean.getTitle());
        }

        @Override
        public int getType() {
            return TYPE_PROMOTION;
        }

    }

    /**
     * 普通Holder
     */
    private class PreEditViewHolder extends BaseHolder {

        private final TextView titleView;
        private final View suggestContainer;
        private final TextView suggestView1;
        private final TextView suggestView2;
        private final TextView suggestView3;
        /**
         * Holds the same three views as the fields above so updates and listeners can loop over
         * them; its length caps the extra words per row at three.
         */
        private final TextView[] suggestViewArray = new TextView[3];

        PreEditViewHolder(View itemView) {
            this.titleView = (TextView) itemView
                    .findViewById(R.id.item_main_search_pre_edit_title);
            this.suggestContainer = itemView
                    .findViewById(R.id.item_main_search_pre_edit_suggest_container);
            this.suggestView1 = (TextView) itemView
                    .findViewById(R.id.item_main_search_pre_edit_suggest1);
            this.suggestView2 = (TextView) itemView
                    .findViewById(R.id.item_main_search_pre_edit_suggest2);
            this.suggestView3 = (TextView) itemView
                    .findViewById(R.id.item_main_search_pre_edit_suggest3);
            suggestViewArray[0] = suggestView1;
            suggestViewArray[1] = suggestView2;
            suggestViewArray[2] = suggestView3;
            // Listeners are attached once per inflated row, not on each bind.
            for (int i = 0; i < suggestViewArray.length; i++) {
                setOnSuggestClickListener(suggestViewArray[i]);
            }
        }

        private void setOnSuggestClickListener(View suggestView) {
            if (suggestView == null)
                return;
            suggestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view != null && view instanceof TextView) {
                        CharSequence suggestWord = ((TextView) view).getText();
                        // Both texts are read at tap time, so a rebound row reports its current
                        // item; tapping the word shown as "red" on a row titled "shoes" sends
                        // ("shoes", "red"), using the displayed, possibly shortened, word.
                        CharSequence suggestedWord = titleView.getText();
                        if (mOnSuggestWordClickListener != null) {
                            mOnSuggestWordClickListener.onSuggestWordClick(suggestedWord, suggestWord);
                        }
                    }
                }
            });
        }

        @Override
        public void updatePreEditUI(SearchResultBean bean) {
            // A null item leaves the row showing whatever it showed before.
            if (bean == null)
                return;
            List<String> magicData = bean.getMagicData();
            // No magic words hides the whole extra-word container.
            if (magicData == null || magicData.size() == 0)
                suggestContainer.setVisibility(View.GONE);
            else {
                suggestContainer.setVisibility(View.VISIBLE);
                // All three views are cleared first so a recycled row keeps no words from an
                // earlier, longer list.
                for (int i = 0; i < suggestViewArray.length; i++)
                    updateSuggestView(i, null);
                int magicSize = magicData.size();
                // With five words only the first three are shown; with two, views 0 and 1 are
                // filled and view 2 stays hidden from the clearing above.
                if (magicSize > suggestViewArray.length) {
                    for (int i = 0; i < suggestViewArray.length; i++) {
                        updateSuggestView(i, magicData.get(i));
                    }
                } else
                    for (int i = 0; i < magicSize; i++)
                        updateSuggestView(i, magicData.get(i));
            }
            titleView.setText(bean.getContent());
        }

        /**
         * ui显示5个字，剩余用...表示
         * 
         * @param index
         * @param suggestWord
         */
        private void updateSuggestView(int index, String suggestWord) {
            // An empty word clears the view's text and hides it.
            if (TextUtils.isEmpty(suggestWord)) {
                suggestViewArray[index].setText(null);
                suggestViewArray[index].setVisibility(View.GONE);
                return;
            }
            suggestViewArray[index].setVisibility(View.VISIBLE);
            // A word longer than five characters shows only its first two characters plus "...",
            // so "abcdefg" becomes "ab..."; words of up to five characters are shown whole.
            if (suggestWord.length() > 5) {
                suggestViewArray[index].setText(suggestWord.subSequence(0, 2) + "...");
            } else
                suggestViewArray[index].setText(suggestWord);
        }

        @Override
        public int getType() {
            return TYPE_ASSOCIATION;
        }

    }

    /**
     * suggestedWord is the row's title text and suggestWord is the tapped word's displayed text.
     */
    public interface OnSuggestWordClickListener {
        public void onSuggestWordClick(CharSequence suggestedWord, CharSequence suggestWord);
    }
}
