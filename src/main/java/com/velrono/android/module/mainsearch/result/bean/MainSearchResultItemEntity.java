package com.velrono.android.module.mainsearch.result.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * getItemType returns one of these values, and the multi-type adapter chooses the row layout by
 * it. Each value must stay unique.
 */
public interface MainSearchResultItemEntity extends MultiItemEntity {
    int ITEM_TYPE_PRODUCT = 10;
    // 搜索词相关
    int ITEM_TYPE_PRODUCT_NEW = 11;
    // 超赞用户
    int ITEM_TYPE_PRODUCT_SUPER_USER = 12;
    // 京东
    int ITEM_TYPE_PRODUCT_JD = 13;
    // 超级用户风格，一排两个商品，单独占一行，暂时只在tag推荐中使用
    int IIEM_TYPE_COUPON_PRODUCT = 60;
    // 范利精选（超级用户）全局一行一个商品的样式
    int ITEM_TYPE_COUPON_PRODUCT_WHOLE_LINE = 70;
    int ITEM_TYPE_TAG = 20;
    int ITEM_TYPE_AD = 30;
    int ITEM_TYPE_REC = 40;
    int ITEM_TYPE_HEADER = 50;

    // 相关推荐展开列表
    int IIEM_TYPE_COUPON_REC_TIP = 71;
    int IIEM_TYPE_COUPON_REC_EXPAND = 72;
}
