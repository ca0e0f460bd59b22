package com.velrono.android.module.mainsearch.result.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 更多筛选条件的实体类:
 * <p>
 * 设计区间：
 * 每个筛选区间用符号 - 进行连接
 * <p>
 * 设计区间内条件：
 * 每个区间内的筛选条件用符号 _ 进行连接
 * <p>
 * 第一个+号前为区间的id，+号后为模式。
 * 例如 0+10_min,max 表示价格筛选区间
 * <p>
 * 调用{@link #toString()}之后，才会生成相应的条件字符串
 */
public class FilterParam {
    private static final int CHECKED = 1;

    /**
     * These ids and mode codes form the prefix of each segment, "id+mode_value", in the query
     * string.
     */
    private final int priceId = 0;
    private final int vendorId = 3;
    private final int localeId = 4;
    private final int typeRange = 10;
    private final int typeMultiple = 20;
    private final int typeRatio = 30;

    private String locale;
    private String vendor;
    private HashMap<String, Boolean> cbItems;
    private int[] price;


    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public HashMap<String, Boolean> getCbItems() {
        return cbItems;
    }

    public void setCbItems(HashMap<String, Boolean> cbItems) {
        this.cbItems = cbItems;
    }

    public void setCbItems(String key, boolean checked) {
        if (cbItems == null) {
            cbItems = new HashMap<>();

        }
        cbItems.put(key, checked);
    }

    /**
     * An inverted range is ignored and any earlier range kept. min == max is accepted. Example:
     * setPrice(10, 50) gives "0+10_10,50".
     */
    public void setPrice(int min, int max) {
        if (max < min) {
            return;
        }

        if (price == null) {
            price = new int[2];
        }
        price[0] = min;
        price[1] = max;
    }

    public int[] getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Local variables shadow the fields. Example with price 10..50, locale "a" and vendor "b":
        // "0+10_10,50-4+30_a-3+20_b". With nothing set the result is "".
        String price = (this.price == null) ? null : priceId + "+" + typeRange + "_" + this.price[0] + "," + this.price[1];
        String locale = TextUtils.isEmpty(this.locale) ? null : localeId + "+" + typeRatio + "_" + this.locale;
        String vendor = TextUtils.isEmpty(this.vendor) ? null : vendorId + "+" + typeMultiple + "_" + this.vendor;

        StringBuilder sb = new StringBuilder("");
        if (price != null) {
            sb.append(price);
        }

        if (locale != null) {
            appendSeparator(sb);
            sb.append(locale);
        }

        if (vendor != null) {
            appendSeparator(sb);
            sb.append(vendor);
        }

        addCbItemsString(sb);
        return sb.toString();
    }

    /**
     * Only checked entries are written, each as "key+30_1". HashMap iteration order is
     * unspecified, so these segments may come out in any order.
     */
    private void addCbItemsString(StringBuilder sb) {
        if (cbItems != null && cbItems.size() > 0) {
            Set<Map.Entry<String, Boolean>> entrySet = cbItems.entrySet();
            for (Map.Entry<String, Boolean> entry : entrySet) {
                if (entry.getValue()) {
                    appendSeparator(sb);
                    sb.append(entry.getKey() + "+" + typeRatio + "_" + CHECKED);
                }
            }
        }
    }

    private void appendSeparator(StringBuilder sb) {
        // The "-" goes only between segments, never before the first, so a string that starts with
        // a checkbox segment has no leading separator.
        if (!TextUtils.isEmpty(sb.toString())) {
            sb.append("-");
        }
    }
}
