package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.Bank;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 银行列表：同组的第一项上方显示分组名，热门银行带图标
 */
public class SideAdapter extends BaseAdapter {

    private final List<Bank> mBanks;
    private final LayoutInflater mInflater;

    public SideAdapter(Context context, List<Bank> banks) {
        mBanks = banks;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mBanks == null ? 0 : mBanks.size();
    }

    @Override
    public Object getItem(int position) {
        return mBanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_bank, parent, false);
        }
        Bank bank = mBanks.get(position);
        TextView group = (TextView) convertView.findViewById(R.id.bank_group);
        ImageView icon = (ImageView) convertView.findViewById(R.id.bank_icon);
        TextView name = (TextView) convertView.findViewById(R.id.bank_name);
        boolean firstOfGroup = position == 0 || !TextUtils.equals(mBanks.get(position - 1).group, bank.group);
        group.setVisibility(firstOfGroup ? View.VISIBLE : View.GONE);
        group.setText(bank.group);
        if (bank.icon != null) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(bank.icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        name.setText(bank.name);
        return convertView;
    }
}
