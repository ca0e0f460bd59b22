package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.ItemBean;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 淘宝足迹（浏览历史）列表：商品图、标题、价格
 */
public class TbFootprintAdapter extends DataAdapter<ItemBean> {

    private final Context mContext;

    public TbFootprintAdapter(Context context, List<ItemBean> items) {
        super(items);
        mContext = context;
    }

    @Override
    public View getTheView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_tb_footprint, parent, false);
        }
        ItemBean item = getItem(position);
        ImageView pic = (ImageView) convertView.findViewById(R.id.footprint_pic);
        ((TextView) convertView.findViewById(R.id.footprint_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.footprint_price)).setText(item.getPrice());
        if (isDoBitmapRequest()) {
            new VelronoImageHandler(mContext).displayImage(pic, item.getPic(), -1, 3, 0, true);
        } else {
            pic.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * 可记入淘宝足迹的商品
     */
    public interface TbFootPrintRule {
    }
}
