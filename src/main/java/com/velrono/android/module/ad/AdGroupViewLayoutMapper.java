/*
 * Turns the style string of an ad group into a RecyclerView view type and a view type into the
 * layout resource used to inflate it. A view type is the numeric style plus AD_VIEW_START, and
 * sMap holds the view types that have a layout. getViewType accepts only view types that are keys
 * of sMap, getViewTypes lists those keys, and query looks up their layout.
 */
package com.velrono.android.module.ad;

import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.velrono.android.lib.R;
import com.velrono.android.module.ad.model.bean.AdGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营样式多域名对应的布局样式
 *
 */
public final class AdGroupViewLayoutMapper {

    /**
     * 所有{@link AdGroupView}的<code>ViewType</code>基于此增长
     */
    public static final int AD_VIEW_START = 1000;

    /**
     * Returned by query as a missing layout id and by getViewType as a rejected view type.
     */
    public static final int INVALID_LAYOUT_RES_ID = -1;

    public static final int VIEW_TYPE_GROUP1 = 1001;
    public static final int VIEW_TYPE_GROUP2 = 1002;
    public static final int VIEW_TYPE_GROUP3 = 1003;
    public static final int VIEW_TYPE_GROUP4 = 1004;
    public static final int VIEW_TYPE_GROUP5 = 1005;
    public static final int VIEW_TYPE_GROUP6 = 1006;
    public static final int VIEW_TYPE_GROUP10 = 1010;
    public static final int VIEW_TYPE_GROUP11 = 1011;
    public static final int VIEW_TYPE_GROUP51 = 1051;
    public static final int VIEW_TYPE_GROUP52 = 1052;
    public static final int VIEW_TYPE_GROUP53 = 1053;
    public static final int VIEW_TYPE_GROUP54 = 1054;
    public static final int VIEW_TYPE_GROUP55 = 1055;
    public static final int VIEW_TYPE_GROUP57 = 1057;
    public static final int VIEW_TYPE_GROUP61 = 1061;
    public static final int VIEW_TYPE_GROUP62 = 1062;
    public static final int VIEW_TYPE_GROUP63 = 1063;
    public static final int VIEW_TYPE_GROUP70 = 1070;
    public static final int VIEW_TYPE_GROUP71 = 1071;
    public static final int VIEW_TYPE_GROUP72 = 1072;

    /**
     * 快捷入口
     */
    public static final int VIEW_TYPE_QUICKENTRY = 10000;

    public static final int VIEW_TYPE_GROUP1000 = 2000;
    public static final int VIEW_TYPE_GROUP2000 = 3000;

    /**
     * Keyed by view type, with the layout resource as value. A SparseIntArray keeps its keys in
     * ascending order.
     */
    private static final SparseIntArray sMap = new SparseIntArray(22);

    static {
        // Only the view types put here are reported by getViewTypes and accepted by getViewType.
        // For example, VIEW_TYPE_GROUP2 is not put here, so getViewType rejects style "2".
        sMap.put(VIEW_TYPE_GROUP1, R.layout.view_adgroup1);
        sMap.put(VIEW_TYPE_GROUP57, R.layout.view_adgroup57);
        sMap.put(VIEW_TYPE_GROUP61, R.layout.view_adgroup61);
        sMap.put(VIEW_TYPE_GROUP70, R.layout.view_adgroup70);
        sMap.put(VIEW_TYPE_GROUP71, R.layout.view_adgroup71);
        sMap.put(VIEW_TYPE_GROUP72, R.layout.view_adgroup72);
        sMap.put(VIEW_TYPE_GROUP1000, R.layout.view_adgroup1000);
        sMap.put(VIEW_TYPE_GROUP2000, R.layout.view_adgroup2000);
    }

    /**
     * Yields the keys in ascending order: 1001, 1057, 1061, 1070, 1071, 1072, 2000, 3000.
     */
    public static List<Integer> getViewTypes() {
        List<Integer> list = new ArrayList<>(22);
        for (int i = 0; i < sMap.size(); i++) {
            list.add(sMap.keyAt(i));
        }
        return list;
    }

    /**
     * For example, query(1002) gives -1 because 1002 has no entry.
     */
    public static int query(final int viewType) {
        return sMap.get(viewType, INVALID_LAYOUT_RES_ID);
    }

    public static int getViewType(@Nullable AdGroup adGroup) {
        if (adGroup == null) {
            // The same value as INVALID_LAYOUT_RES_ID.
            return -1;
        }
        int viewType;
        String style = adGroup.getStyle();
        try {
            // Style "57" gives 1057 and style "1000" gives 2000. Input that is not a number,
            // including one with spaces such as " 57", throws and is caught below. "2147483647"
            // overflows to a negative number that has no entry.
            viewType = Integer.parseInt(style) + AD_VIEW_START;
            // Styles 12 to 15 collapse to 1011. Because 1011 has no entry in sMap, the check below
            // then returns INVALID_LAYOUT_RES_ID for them.
            if (viewType == 1012 || viewType == 1013 || viewType == 1014 || viewType == 1015){
                viewType = VIEW_TYPE_GROUP11;
            }
        } catch (Exception e) {
            // 存在服务器非法数据，出现非数字的style，返回无效值
            return INVALID_LAYOUT_RES_ID;
        }
        // Rejects a parsed type that has no layout, so callers get back only types that query can
        // resolve.
        if (sMap.indexOfKey(viewType) < 0) {
            return INVALID_LAYOUT_RES_ID;
        }
        return viewType;
    }
}
