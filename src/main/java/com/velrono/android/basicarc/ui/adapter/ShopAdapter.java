/*
 * Binds a shop search result into a list row: its title, sales count, average rebate, owner nick,
 * a reputation line of repeated tags turned into a spannable, a rebate label, the shop picture and
 * an optional channel picture. Views are cached in a holder. The holder also keeps the rebate
 * label's default text and colours, read from the newly inflated layout, so recycled rows can be
 * restored to them.
 */
package com.velrono.android.basicarc.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.basicarc.model.bean.ShopTBean;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.SpannableImageVelrono;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;

import java.util.List;

/**
 * 店铺结果 DataAdapter
 */
public class ShopAdapter extends DataAdapter<ShopTBean> {

	private Context mCtx;
	private LayoutInflater mInflater;

	/**
	 * 构造器
	 */
	public ShopAdapter(Context mCtx, List<ShopTBean> list) {
		super(list);
		this.mCtx = mCtx;
		mInflater = LayoutInflater.from(mCtx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		final ViewHolder holder;
		final ShopTBean shop = getItem(position);

		if (convertView == null) {
			view = mInflater.inflate(R.layout.list_item_shop, null);

			holder = new ViewHolder();
			holder.title = (TangFontTextView) view.findViewById(R.id.title); // 标题
			holder.tv_title = (TangFontTextView) view.findViewById(R.id.tv_title);
			holder.velrono = (TangFontTextView) view.findViewById(R.id.velrono); // 店铺平均返利
			holder.reputation = (TangFontTextView) view.findViewById(R.id.repu); // 信誉（心冠钻）
			holder.image = (ImageView) view.findViewById(R.id.thumb); // 图片
			holder.owner = (TangFontTextView) view.findViewById(R.id.owner); // 掌柜
			holder.count = (TangFontTextView) view.findViewById(R.id.count); // 销量
			holder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.tv_velrono = (TangFontTextView) view.findViewById(R.id.tv_velrono);
			// Captured at inflate time, before any bind changes tv_velrono, so these are the
			// layout's own defaults.
			holder.defVelronoText = holder.tv_velrono.getText();
			holder.defVelronoColors = holder.tv_velrono.getTextColors();
			holder.iv_channel = (ImageView) view.findViewById(R.id.iv_channel);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Reputation 1 to 20 falls into tiers of five, and the tag count is rep minus the tier
		// base. For example, rep 7 gives two "[diamond]" and rep 15 gives five "[crown]". Zero,
		// negative values or values over 20 leave the string empty.
		StringBuilder sbRepu = new StringBuilder();
		int rep = shop.getReputation();
		if (rep > 0 && rep <= 5) {
			while (rep > 0) {
				sbRepu.append("[heart]");
				rep--;
			}
		} else if (rep > 5 && rep <= 10) {
			while (rep > 5) {
				sbRepu.append("[diamond]");
				rep--;
			}
		} else if (rep > 10 && rep <= 15) {
			while (rep > 10) {
				sbRepu.append("[crown]");
				rep--;
			}
		} else if (rep > 15 && rep <= 20) {
			while (rep > 15) {
				sbRepu.append("[goldcrown]");
				rep--;
			}
		}

		// SpannableImageVelrono turns the tag text into the spannable shown.
		holder.reputation.setText(SpannableImageVelrono.getSpannable(mCtx, sbRepu.toString()));
		// The title is parsed as HTML and set into both title views.
		holder.title.setText(Html.fromHtml(shop.getTitle()));
		holder.tv_title.setText(Html.fromHtml(shop.getTitle()));
		holder.count.setText(mCtx.getString(R.string.sell_total) + shop.getCount());
		holder.velrono.setText(mCtx.getString(R.string.velrono_average) + shop.getVelrono());
		holder.owner.setText(mCtx.getString(R.string.zhanggui) + shop.getNick());
		// The thumb view is hidden on every bind; the shop picture is shown in iv_icon instead.
		holder.image.setVisibility(View.GONE);

		// getVelrono_content must not be null. tv_velrono is set only when the content equals the
		// title_velrono_yes text and is otherwise restored to the layout's default text and colour.
		if (shop.getVelrono_content().equals(mCtx.getString(R.string.title_velrono_yes))) {
			holder.tv_velrono.setText(mCtx.getString(R.string.title_velrono_yes));
			holder.tv_velrono.setTextColor(mCtx.getResources().getColor(R.color.bg_velrono_text));
		} else {
			holder.tv_velrono.setText(holder.defVelronoText);
			holder.tv_velrono.setTextColor(holder.defVelronoColors);
		}

		// The shop picture is requested on every bind with no empty check, using the same loader
		// arguments as the channel picture.
		new VelronoImageHandler(mCtx).displayImage(holder.iv_icon, shop.getPic(), R.color.transparent, 0, 1);

		// The channel picture shows only when it is non-empty; otherwise the view is GONE, which
		// also hides a recycled row's old picture.
		if (shop.getChannel_pic() != null && !TextUtils.isEmpty(shop.getChannel_pic())) {
			new VelronoImageHandler(mCtx).displayImage(holder.iv_channel, shop.getChannel_pic(), R.color.transparent, 0, 1);
			holder.iv_channel.setVisibility(View.VISIBLE);
		} else {
			holder.iv_channel.setVisibility(View.GONE);
		}

		return view;
	}

	static class ViewHolder {
		TangFontTextView title;
		TangFontTextView tv_title;
		TangFontTextView reputation;
		TangFontTextView count;
		TangFontTextView owner;
		TangFontTextView velrono;
		TangFontTextView tv_velrono;
		ImageView image;
		ImageView iv_icon;
		ImageView iv_channel;
		CharSequence defVelronoText;
		ColorStateList defVelronoColors;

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
