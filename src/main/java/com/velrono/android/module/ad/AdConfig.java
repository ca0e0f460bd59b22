/*
 * Holds the string keys of ad positions as public constants. AdActivityController compares them
 * with the current position, both to pick a banner's build label and to decide whether banner
 * images are preloaded.
 */
package com.velrono.android.module.ad;

/**
 * Position keys are compared with AdPos and AdGroup positions.
 */
public class AdConfig {

    /**
     * Only this position makes AdActivityController preload future banner images.
     */
    public static final String POS_MAIN_PANO = "appindex";
    /** 分类banner */
    public static final String POS_BRAND_CAT_BANNER = "sf_cat";
    /** 优惠券领券 **/
    public static final String POS_COUPON = "qcr_cat30";
    /** 优惠券分类banner前缀 */
    public static final String POS_COUPON_CAT_BANNER = "qcrs_cat_";
    /** 超级返搜索分类banner前缀 **/
    public static final String POS_SF_SEARCH_CAT_BANNER = "sfs_cat_";
    /** 首页banner */
    public static final String POS_HOME_BANNER = "apphome9index";
    /** 首页老广告位 */
    public static final String POS_HOME_OLD_BANNER = "oldindex";
    /** 超级返 */
    public static final String POS_SUPER = "sfindex";
    /** 0点秒杀 */
    public static final String POS_LIMITED_BANNER = "limited";
    /**
     * 9块9频道
     */
    public static final String POS_NINE = "9k9cat";
    public static final String POS_MALL_BANNER = "mall";
    public static final String POS_MSF = "msf";
}
