package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.android.lib.R;

import java.util.List;

/**
 * 输入联想列表
 */
public class SuggestionItemAdapter extends BaseAdapter {

    private final List<String> mItems;
    private final LayoutInflater mInflater;

    public SuggestionItemAdapter(Context context, List<String> items) {
        mItems = items;
        mInflater = LayoutInflater.from(context);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    public void append(List<String> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public String getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_suggestion, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.suggestion_text)).setText(mItems.get(position));
        return convertView;
    }
}
