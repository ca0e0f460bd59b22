/*
 * Lists mall search entries, with a name, an icon and a divider in each row, and reports a tapped
 * entry to an optional listener. Data arrives through updateByData, which replaces the list and
 * refreshes the view; until then getCount reports zero. The icon is loaded from the entry's remote
 * image when there is one. A bundled icon for shop ids "712" and "544" serves as the default, or
 * is used directly when there is no remote image.
 */
package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.android.basicarc.interfaces.ShopListSelectedListener;
import com.velrono.android.basicarc.model.bean.ConfigTaobaoSearch;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageBuilder;
import com.velrono.android.lib.R;

import java.util.List;

public class SelectShopListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Null until updateByData is called; getItem and getView index it directly, so they depend on
     * a list having been set there.
     */
    private List<ConfigTaobaoSearch.MallSearchBean> mData;
    /**
     * Optional; taps are ignored while it is null.
     */
    private ShopListSelectedListener mListener;

    public SelectShopListAdapter(Context context) {
        this.mContext = context;
    }

    public void updateByData(List<ConfigTaobaoSearch.MallSearchBean> data) {
        this.mData = data;
        // Makes the attached list redraw with the new data.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView == null) {
            holder = new Holder();
            
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shoplist_selected_item_layout, null);
            holder.shopNameView = (TextView) convertView.findViewById(R.id.select_item_shop_name);
            holder.shopIconView = (ImageView) convertView.findViewById(R.id.select_item_shop_icon);
            holder.deviderView = convertView.findViewById(R.id.select_list_devider);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        
        ConfigTaobaoSearch.MallSearchBean bean = mData.get(position);
        // A null entry is returned with its name and icon cleared and without a click listener.
        if(bean == null) {
            holder.shopNameView.setText(null);
            holder.shopIconView.setImageDrawable(null);
            convertView.setOnClickListener(null);
            return convertView;
        }
        
        // The last row's divider is INVISIBLE rather than GONE, so it still takes up its space.
        if(position == getCount() - 1) {
            holder.deviderView.setVisibility(View.INVISIBLE);
        } else {
            holder.deviderView.setVisibility(View.VISIBLE);
        }
        ImageBean icon = bean.getIcon();
        // -1 means no bundled icon; it stays -1 for any shop id other than the two checked below.
        int iconId = -1;
        
        if("712".equals(bean.getShopid())) { //淘宝
            iconId = R.drawable.taobao_icon;
        } else if("544".equals(bean.getShopid())) { //京东
            iconId = R.drawable.jd_icon;
        }
        // With a remote icon, the bundled icon is passed as the loader's default id; without one
        // it is set directly. Other shops without an icon get the view cleared.
        if(icon != null) {
            new VelronoImageBuilder(mContext, holder.shopIconView, icon.getUrl()).setDefaultId(iconId).build().displayImage();
        } else {
            if(iconId != -1) {
                holder.shopIconView.setImageResource(iconId);
            } else {
                holder.shopIconView.setImageDrawable(null);
            }
        }
        holder.shopNameView.setText(bean.getName());
        // The click reads mData when the tap happens, so if updateByData swapped the list in the
        // meantime, the listener gets the entry now at this position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.handleSelectedItem(mData.get(position));
                }
            }
        });
        
        return convertView;
    }
    
    public void setSelectedItemListener(ShopListSelectedListener listener) {
        this.mListener = listener; 
    }

    /**
     * Holds the three views looked up once per inflated row.
     */
    private class Holder {
        public TextView shopNameView;
        public ImageView shopIconView;
        public View deviderView;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
