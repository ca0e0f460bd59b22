package com.velrono.android.module.mainsearch.result.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.basicarc.util.imageloader.ImageRequestConfig;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.loader.IEasyImageFactory;
import com.velrono.android.basicarc.util.loader.IEasyImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.result.bean.ImageRefreshable;
import com.velrono.android.module.mainsearch.result.bean.MainSearchProductBean;

/**
 * One product row of the main search result list: picture, title, price, shop and city, sales and
 * the velrono (cashback) tip.
 */
public class MainSearchResultProductView extends LinearLayout implements ImageRefreshable<MainSearchProductBean> {

    private IEasyImageFactory mEasyImageFactory;

    private ImageView mIvPic;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvShop;
    private TextView mTvSale;
    private TextView mTvVelrono;

    public MainSearchResultProductView(Context context) {
        super(context);
        initView(context);
    }

    public MainSearchResultProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_search_result_product, this);
        mIvPic = (ImageView) view.findViewById(R.id.main_search_product_pic);
        mTvTitle = (TextView) view.findViewById(R.id.main_search_product_title);
        mTvPrice = (TextView) view.findViewById(R.id.main_search_product_price);
        mTvShop = (TextView) view.findViewById(R.id.main_search_product_shop);
        mTvSale = (TextView) view.findViewById(R.id.main_search_product_sale);
        mTvVelrono = (TextView) view.findViewById(R.id.main_search_product_velrono);
    }

    /**
     * A null item or factory leaves the row as it is.
     */
    public void updateProductView(MainSearchProductBean item, IEasyImageFactory factory) {
        if (item == null || factory == null) {
            return;
        }
        mEasyImageFactory = factory;
        updateImage(item.getPic());
        setText(mTvTitle, item.getTitle());
        setText(mTvPrice, TextUtils.isEmpty(item.getPrice()) ? null
                : getResources().getString(R.string.main_search_product_price, item.getPrice()));
        String shop = item.getShop_name();
        if (!TextUtils.isEmpty(item.getCity())) {
            shop = TextUtils.isEmpty(shop) ? item.getCity() : shop + "  " + item.getCity();
        }
        setText(mTvShop, shop);
        setText(mTvSale, item.getSale_info());
        setText(mTvVelrono, !TextUtils.isEmpty(item.getFc_info()) ? item.getFc_info() : item.getVelrono());
    }

    private void setText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(text);
        }
    }

    private void updateImage(String url) {
        if (mEasyImageFactory == null) {
            return;
        }
        IEasyImageHandler handler = mEasyImageFactory.createImageHandler();
        ImageRequestConfig config = new ImageRequestConfig().setDefaultImageResId(R.drawable.default_search_bg)
                .setDataSourceStrategy(handler);
        ImageUtil.with(getContext()).displayImage(mIvPic, url, config);
    }

    @Override
    public void refreshImage(MainSearchProductBean data) {
        if (data != null) {
            updateImage(data.getPic());
        }
    }
}
