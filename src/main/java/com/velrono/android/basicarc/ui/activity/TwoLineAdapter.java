package com.velrono.android.basicarc.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrono.android.lib.R;

import java.util.List;

/**
 * 记录列表的行：标题、金额、时间、状态
 */
abstract class TwoLineAdapter<T> extends BaseAdapter {

    private final List<T> mItems;

    TwoLineAdapter(List<T> items) {
        mItems = items;
    }

    /**
     * @return 标题、金额、时间、状态四个文字
     */
    protected abstract String[] texts(T item);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_record, parent, false);
        }
        String[] texts = texts(mItems.get(position));
        ((TextView) convertView.findViewById(R.id.record_title)).setText(texts[0]);
        ((TextView) convertView.findViewById(R.id.record_amount)).setText(texts[1]);
        ((TextView) convertView.findViewById(R.id.record_time)).setText(texts[2]);
        ((TextView) convertView.findViewById(R.id.record_status)).setText(texts[3]);
        return convertView;
    }
}
