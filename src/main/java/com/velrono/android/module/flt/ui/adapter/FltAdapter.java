package com.velrono.android.module.flt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.asynctask.ITaskListener;
import com.velrono.android.module.flt.manager.FltManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows of the union-shop list: a String is a group header, a ShopUnionBean a shop with a switch
 * that turns its union (rebate tracking) on or off on the server.
 */
public class FltAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SHOP = 1;

    private final Context mContext;
    private final List<Object> mDatas = new ArrayList<>();

    public FltAdapter(Context context) {
        mContext = context;
    }

    public void notifyDataChanged(List<Object> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position) instanceof ShopUnionBean ? TYPE_SHOP : TYPE_HEADER;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = mDatas.get(position);
        if (item instanceof ShopUnionBean) {
            return getShopView((ShopUnionBean) item, convertView);
        }
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int padding = Utils.dip2px(mContext, 12);
        header.setPadding(padding, padding, padding, Utils.dip2px(mContext, 6));
        header.setTextColor(Color.parseColor("#FF666666"));
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        header.setText(String.valueOf(item));
        return header;
    }

    private View getShopView(final ShopUnionBean shop, View convertView) {
        ShopHolder holder;
        if (convertView != null && convertView.getTag() instanceof ShopHolder) {
            holder = (ShopHolder) convertView.getTag();
        } else {
            holder = new ShopHolder(mContext);
            convertView = holder.root;
            convertView.setTag(holder);
        }
        holder.name.setText(shop.getName());
        holder.divider.setVisibility(shop.getPosType() == 1 ? View.GONE : View.VISIBLE);
        holder.switcher.setOnCheckedChangeListener(null);
        holder.switcher.setChecked(shop.getIsUnion() == 1);
        holder.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                final int oldValue = shop.getIsUnion();
                shop.setIsUnion(isChecked ? 1 : 0);
                FltManager.getInstance().updateUshops(Collections.singletonList(shop), new ITaskListener() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onException(int statusCode, String msg) {
                        // the server kept the old state: show it again
                        shop.setIsUnion(oldValue);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
        return convertView;
    }

    private static class ShopHolder {
        final LinearLayout root;
        final TextView name;
        final Switch switcher;
        final View divider;

        ShopHolder(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Utils.dip2px(context, 12);
            row.setPadding(padding, padding, padding, padding);
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#FF333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            switcher = new Switch(context);
            row.addView(switcher, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = padding;
            root.addView(divider, lp);
        }
    }
}
