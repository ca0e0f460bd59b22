/*
 * Binds each order into a list row: the order number, remark, price, shop, rebate text with a
 * colour picked from the rebate state, the first product's image, and, for orders with more than
 * one product, a horizontal strip of product images from OrderProductsAdapter. The constructor
 * loads a rule map from a raw resource once. Both product click handlers pass that map to WebUtils
 * when a product's shop id is "712". A row in state 1 offers a review button; tapping it marks the
 * bean, starts GetOrderRvTask and shows the bean's review text in a dialog. Product taps open a
 * page through the hosting BaseSherlockActivity, so the context must be one.
 */
package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.OrderBean;
import com.velrono.android.basicarc.model.bean.ProductBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.widget.AlertDialog;
import com.velrono.android.basicarc.ui.view.HorizontalListView;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.GetOrderRvTask;

import java.util.List;
import java.util.Map;

public class OrderAdapter extends DataAdapter<OrderBean> {
	private Context mCtx;
	private LayoutInflater mInflater;
	/**
	 * Same list that is handed to the superclass; the review button writes the new state into it
	 * by row position.
	 */
	private List<OrderBean> odrBeans;
	/**
	 * Built once in preferRegexs and read by both product click handlers, only for products whose
	 * shop id is "712".
	 */
	private Map<String, List<String>> mapRegexs;

	/**
	 * 构造器
	 */
	public OrderAdapter(Context mCtx, List<OrderBean> orders) {
		super(orders);
		this.mCtx = mCtx;
		mInflater = LayoutInflater.from(mCtx);
		this.odrBeans = orders;
		// Must run after mCtx is set, because preferRegexs reads the raw resource through it.
		preferRegexs();
	}

	/**
	 * 初始化淘宝链接匹配的规则列表
	 */
	private void preferRegexs() {
		// Reads the raw text chosen by the argument 2 and passes it, with the same argument, to
		// VelronoBusiness to build the map; each call replaces mapRegexs.
		String buffer = Utils.getFromRaw(mCtx, 2);
		mapRegexs = VelronoBusiness.getInstance(mCtx).preferRegexs(buffer, 2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ViewHolder holder;
		final OrderBean item = getItem(position);

		// Views are looked up once per inflated row and cached in the tag. Recycled rows reuse
		// them, so every view below must be set on each bind or it keeps the previous order's
		// value.
		if (convertView == null) {
			view = mInflater.inflate(R.layout.list_item_order_new, null);
			holder = new ViewHolder();
			holder.vendor = (TangFontTextView) view.findViewById(R.id.vendorName); // 店铺名称
			holder.order = (TangFontTextView) view.findViewById(R.id.tv_orderId); // 订单编号
			holder.price = (TangFontTextView) view.findViewById(R.id.price); // 价格
			holder.velrono = (TangFontTextView) view.findViewById(R.id.velrono); // 返利状态
			holder.fanliinfo = (TangFontTextView) view.findViewById(R.id.fanliinfo); // 返利信息
			holder.date = (TangFontTextView) view.findViewById(R.id.orderData); // 订单时间
			holder.img = (ImageView) view.findViewById(R.id.img); // 商品图片
			holder.note = (TangFontTextView) view.findViewById(R.id.note); // 备注
			holder.hlv = (HorizontalListView) view.findViewById(R.id.lv_products); // 多个商品时
			holder.num = (TangFontTextView) view.findViewById(R.id.num); // 商品数量
			holder.line = (ImageView) view.findViewById(R.id.line);
			holder.rly_line = (RelativeLayout)view.findViewById(R.id.rly_line);

			
			holder.wxfl_info = (TangFontTextView) view.findViewById(R.id.wxfl_info);
			// 申请审核
			holder.checkInfo = (TangFontTextView) view.findViewById(R.id.tv_check_info); // 申请审核信息
			holder.checkButton = (Button) view.findViewById(R.id.btn_check); // 申请审核按钮

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		holder.order.setText(mCtx.getString(R.string.account_center_orderid) + item.getOid());

		if (TextUtils.isEmpty(item.getRemark())) {
			holder.note.setVisibility(View.GONE);
		} else {
			holder.note.setText(item.getRemark());
			holder.note.setVisibility(View.VISIBLE);
		}

		String strPrice = mCtx.getString(R.string.product_detail_price, item.getPriceSpan());
		holder.price.setText(strPrice);
		holder.vendor.setText(item.getShopName());
		// Reset to visible first, because a recycled row may have been hidden for state 2.
		holder.fanliinfo.setVisibility(View.VISIBLE);
		
		
		// State 2 hides the rebate info; every other state shows getVelrono() there.
		if (item.getFanlistate() == 2) {
			holder.fanliinfo.setVisibility(View.GONE);
		} else {
			holder.fanliinfo.setText(item.getVelrono());
		}

		// getVelronoDesp must not return null; indexOf and equals are called on it directly.
		String sfanli = item.getVelronoDesp();
		VelronoLog.e("OrderAdapter", "velrono:" + sfanli);
		// 关于返利的信息
		if (sfanli.indexOf(":") == -1 && !sfanli.equals(mCtx.getString(R.string.velrono_success_condition))) {
			holder.velrono.setTextColor(Color.rgb(0x25, 0xaa, 0x50));
		} else {
			holder.velrono.setTextColor(Color.rgb(0xff, 0x55, 0x00));
		}

		// 申请审核信息
		holder.checkInfo.setVisibility(View.GONE);
		// Both review views start hidden on every bind; the button shows for an order that can be
		// rechecked (state 1), and only its click handler shows the info text.
		holder.checkButton.setVisibility(View.GONE);
		
		if (item.getFanlistate() == 1) {
			holder.checkButton.setVisibility(View.VISIBLE);
			holder.velrono.setTextColor(Color.rgb(0xff, 0x8d,0x77));
			holder.fanliinfo.setTextColor(Color.rgb(0xff, 0x8d,0x77));
		} else if (item.getFanlistate() == 0) {
			holder.velrono.setTextColor(Color.rgb(0x25, 0xaa, 0x50));
			holder.fanliinfo.setTextColor(Color.rgb(0x25, 0xaa, 0x50));
		} else if (item.getFanlistate() == 2 || item.getFanlistate() == 5) {
			holder.velrono.setTextColor(Color.rgb(0x91, 0x91, 0x91));
			holder.fanliinfo.setTextColor(Color.rgb(0x91, 0x91, 0x91));

		} else if (item.getFanlistate() == 4) {
			holder.velrono.setTextColor(Color.rgb(0x25, 0xaa, 0x50));
			holder.fanliinfo.setTextColor(Color.rgb(0x25, 0xaa, 0x50));

		} else {
			item.getFanlistate();

		}

		// A new listener is attached on every bind, so it captures this row's item and position.
		holder.checkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets state 6 on the bean. On a later bind 6 matches none of the branches above,
				// so the button stays hidden and the info text is hidden again as well.
				odrBeans.get(position).setFanlistate(6);
				holder.checkButton.setVisibility(View.GONE);
				holder.checkInfo.setVisibility(View.VISIBLE);
				holder.checkInfo.setText(mCtx.getResources().getString(R.string.check_info));

				// 执行申诉
				new GetOrderRvTask(mCtx, item.getOid(), String.valueOf(VelronoApplication.userAuthdata.id),
						VelronoApplication.userAuthdata.verifyCode).execute2();

				// The dialog is built as soon as execute2 returns and shows the bean's own review
				// text, not a result from the task.
				AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
				builder.setMessage(item.getReviewInfo());
				builder.setPositiveButton(mCtx.getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
		});

		holder.velrono.setText(sfanli);
		holder.date.setText(item.getBuydate());

		String url = null;
		// The thumbnail comes from the first product. An empty product list or an empty image url
		// sets the transparent colour instead, which also clears a recycled row's image.
		if (item.getProductBeans().size() > 0) {
			url = item.getProductBeans().get(0).getProductImage();
			if (!TextUtils.isEmpty(url)) {
				// When isDoBitmapRequest() is false, the loader is called with a null url instead
				// of the product's, with a different last argument.
				if (isDoBitmapRequest()) {
					new VelronoImageHandler(mCtx).displayImage(holder.img, url, R.color.transparent, 1, 1);
				} else {
					new VelronoImageHandler(mCtx).displayImage(holder.img, null, R.color.transparent, 1, 0);
				}
			} else {
				holder.img.setImageResource(R.color.transparent);
			}
		} else {
			holder.img.setImageResource(R.color.transparent);
		}
		
		// Tapping the thumbnail opens the first product. No products, an empty go-shop url on a
		// shop other than "712", or any exception shows the goods_link_invalid toast. The
		// exception case includes a context that is not a BaseSherlockActivity.
		holder.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(item.getProductBeans().size()>0){
					ProductBean productsBean = item.getProductBeans().get(0);
					try {
						Bundle bundle = new Bundle();
						bundle.putString("url", productsBean.getGoshopUrl());
						bundle.putString("lc", VelronoConfig.VELRONO_LC + "_myorder");
						// 如果是淘宝
						if ("712".equals(productsBean.getShopId())) {
							if (!TextUtils.isEmpty(productsBean.getShopId())) {
								bundle.putLong("num_id", WebUtils.getTaobaoItemId(productsBean.getProductUrl(), mapRegexs));
								((BaseSherlockActivity) mCtx).getActivityHelper().goUrl(bundle, true);
							}
						} else {
							if (TextUtils.isEmpty(productsBean.getGoshopUrl())) {
								VelronoToast.makeText(mCtx, mCtx.getString(R.string.goods_link_invalid), Toast.LENGTH_SHORT).show();
							} else {
								bundle.putString("shop_id", String.valueOf(productsBean.getShopId()));
								bundle.putInt("iswap", item.getIswap());
								((BaseSherlockActivity) mCtx).getActivityHelper().goUrl(bundle, true);
							}
						}
					} catch (Exception e) {
						VelronoToast.makeText(mCtx, mCtx.getString(R.string.goods_link_invalid), Toast.LENGTH_SHORT).show();
					}
				}else{
					VelronoToast.makeText(mCtx, mCtx.getString(R.string.goods_link_invalid), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The count text shows only above one item; for example, totalnum 3 fills the goods_total
		// format with "3".
		if (item.getTotalnum() > 1) {
			holder.num.setText(String.format(mCtx.getString(R.string.goods_total), item.getTotalnum() + ""));
			holder.num.setVisibility(View.VISIBLE);
		} else {
			holder.num.setVisibility(View.GONE);
		}

		// With two or more products the strip and its separator show, and a new
		// OrderProductsAdapter is created on each bind.
		if (item.getProductBeans().size() > 1) {
			OrderProductsAdapter adapter = new OrderProductsAdapter(mCtx, item.getProductBeans());
			holder.hlv.setAdapter(adapter);
			holder.hlv.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					try {
						// Here position is the tapped product in the strip, because the inner
						// parameter hides the row position; routing matches the thumbnail tap.
						ProductBean productsBean = item.getProductBeans().get(position);
						Bundle bundle = new Bundle();
						bundle.putString("url", productsBean.getGoshopUrl());
						bundle.putString("lc", VelronoConfig.VELRONO_LC + "_myorder");
						// 如果是淘宝
						if ("712".equals(productsBean.getShopId())) {
							if (!TextUtils.isEmpty(productsBean.getShopId())) {
								bundle.putLong("num_id", WebUtils.getTaobaoItemId(productsBean.getProductUrl(), mapRegexs));
								((BaseSherlockActivity) mCtx).getActivityHelper().goUrl(bundle, true);
							}
						} else {
							if (TextUtils.isEmpty(productsBean.getGoshopUrl())) {
								VelronoToast.makeText(mCtx, mCtx.getString(R.string.goods_link_invalid), Toast.LENGTH_SHORT).show();
							} else {
								bundle.putString("shop_id", String.valueOf(productsBean.getShopId()));
								bundle.putInt("iswap", item.getIswap());
								((BaseSherlockActivity) mCtx).getActivityHelper().goUrl(bundle, true);
							}
						}
					} catch (Exception e) {
						VelronoToast.makeText(mCtx, mCtx.getString(R.string.goods_link_invalid), Toast.LENGTH_SHORT).show();
					}
				
				}
			});
		} else {
			holder.hlv.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
		}
		
		// The bottom separator is hidden only on the last row; with 5 orders that is position 4.
		if(position == getCount()-1){
			holder.rly_line.setVisibility(View.GONE);
		}else{
			holder.rly_line.setVisibility(View.VISIBLE);
		}

		return view;
	}

	/**
	 * Caches one row's views and is stored as that row's tag.
	 */
	static class ViewHolder {
		TangFontTextView vendor;
		TangFontTextView order;
		TangFontTextView velrono;
		TangFontTextView fanliinfo;
		TangFontTextView price;
		TangFontTextView date;
		TangFontTextView wxfl_info;
		ImageView img;
		TangFontTextView note;

		// 申请审核
		TangFontTextView checkInfo;
		Button checkButton;

		HorizontalListView hlv;

		TangFontTextView num;

		ImageView line;
		RelativeLayout rly_line;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getTheView(int position, View convertView, ViewGroup parent) {
		return null;
	}

}
