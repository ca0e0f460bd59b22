/*
 * Supplies the image cells for an order row's horizontal product strip, one cell per ProductBean,
 * with each item id equal to its position.
 */
package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrono.android.basicarc.model.bean.ProductBean;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;

import java.util.ArrayList;

public class OrderProductsAdapter extends BaseAdapter {
	private ArrayList<ProductBean> productBeans;
	private Context context;
	private LayoutInflater mInflater;

	public OrderProductsAdapter(Context rContext, ArrayList<ProductBean> rproductBeans) {
		this.context = rContext;
		// Kept by reference and read directly by getCount and getItem, so the list must not be
		// null.
		this.productBeans = rproductBeans;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return productBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return productBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ViewHolder holder;
		final ProductBean proBean = (ProductBean) getItem(position);

		// Inflates and caches the image view only for new cells; recycled cells take the holder
		// from their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.product_image_view, null);
			holder.iv_pro_img = (ImageView) view.findViewById(R.id.iv_pro_img);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// An empty image url clears the drawable and sets a transparent background, so a recycled
		// cell does not keep the previous product's picture.
		if (!TextUtils.isEmpty(proBean.getProductImage())) {
			new VelronoImageHandler(context).displayImage(holder.iv_pro_img,  proBean.getProductImage());
		} else {
			holder.iv_pro_img.setImageDrawable(null);
			holder.iv_pro_img.setBackgroundResource(R.color.transparent);
		}

		return view;
	}
	
	static class ViewHolder {
		ImageView iv_pro_img;
	}

}
