/*
 * Supplies a list widget with one row per keyword string, reusing recycled rows when the widget
 * offers them. The first row gets no left padding and every later row gets a 5dp left inset.
 */
package com.velrono.android.module.coupon.search.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.List;

public class MainSearchResultKeywordListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> mKeywordList;

    public MainSearchResultKeywordListAdapter(Context context, List<String> list) {
        this.mKeywordList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the widget shows nothing instead of failing.
        return mKeywordList == null ? 0 : mKeywordList.size();
    }

    @Override
    public Object getItem(int position) {
        return mKeywordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable if the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_main_search_result_key_word, parent, false);
        }

        // Padding is set in both branches because a recycled convertView may come from another
        // position that had the other padding.
        if (position == 0) {
            convertView.setPadding(0, 0, 0, 0);
        } else {
            convertView.setPadding(Utils.dip2px(5.0f), 0, 0, 0);
        }

        TangFontTextView keyword = (TangFontTextView) convertView.findViewById(R.id.text);
        // Each entry is passed through Utils.nullToBlank before it is shown.
        keyword.setText(Utils.nullToBlank(mKeywordList.get(position)));

        return convertView;
    }
}
