/*
 * Holds one ad area as a list of AdGroup entries plus display data, and serves it to list views
 * through RecycleItemContract and to ad events through AdEventInfo. setCache pushes the cache flag
 * down to the groups already present. getBgColor resolves the colour that both views and equals
 * use. removeInvalidGroups prunes groups whose frame count disagrees with the count registered for
 * their style in AdGroup.styleSizeMap. equals compares id, width, name, resolved colour and the
 * groups in order.
 */
package com.velrono.android.module.ad.model.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.view.AdEventInfo;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class AdArea extends AdEventInfo implements RecycleItemContract, Serializable {

    public static final String AREA1 = "area1";
    public static final String AREA2 = "area2";
    public static final String AREA_HEADER = "area_header";
    public static final String AREA_INSERT = "area_insert";

    private static final long serialVersionUID = 9190774308990189308L;

    private int id;
    private String name;
    private String outBgColor;
    private String bgColor;
    private List<AdGroup> groups;

    // 容器宽
    private int width;

    // 使用元缓存数据
    private boolean isCache;

    /**
     * Starts at 1; setViewBizType changes it and getViewBizType returns it.
     */
    private int bizType = 1;

    private int dataType = 1;

    public boolean isCache() {
        return isCache;
    }

    /**
     * The flag is copied into each group present at call time, so groups set later through
     * setGroups keep their own flag unless this is called again.
     */
    public void setCache(boolean isCache) {
        this.isCache = isCache;

        if (groups != null && groups.size() > 0) {
            for (AdGroup adGroup : groups) {
                adGroup.setCache(isCache);
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A non-empty outBgColor wins; a null or empty one falls back to bgColor, which no setter here
     * writes.
     */
    public String getBgColor() {
        if (!TextUtils.isEmpty(outBgColor)) {
            return outBgColor;
        }
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        // Writes outBgColor, so the value set here overrides bgColor in getBgColor.
        this.outBgColor = bgColor;

    }

    public List<AdGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<AdGroup> groups) {
        this.groups = groups;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;

    }

    /**
     * 移除样式和数据不匹配的group
     */
    public void removeInvalidGroups(){
        if(groups!=null && groups.size()>0){
            // Iterator.remove is used because removing through the list inside a for-each loop
            // typically throws ConcurrentModificationException.
            Iterator<AdGroup> it = groups.iterator();
            while (it.hasNext()){
                AdGroup adGroup = it.next();
                String style = adGroup.getStyle();
                List<AdFrame> frames = adGroup.getFrames();
                int size = 0;
                if(frames!=null){
                    size = frames.size();
                }

                // Styles missing from the map are kept, and a null frame list counts as 0 frames.
                // Example: if the style maps to 3 and the group has 2 frames, the group is
                // removed.
                if(AdGroup.styleSizeMap.get(style)!=null && AdGroup.styleSizeMap.get(style)!=size){
                    it.remove();
                }
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        AdArea adArea = (AdArea) object;

        if (adArea.getId() != id) {
            return false;
        }

        if (adArea.getWidth() != width) {
            return false;
        }

        if (!Utils.isStringEqual(adArea.getName(), name)) {
            return false;
        }

        // Compares resolved colours, so two areas match when one set outBgColor and the other only
        // bgColor, as long as both resolve to the same string.
        if (!Utils.isStringEqual(adArea.getBgColor(), getBgColor())) {
            return false;
        }

        return Utils.isListEqualWithOrder(adArea.getGroups(), getGroups());
    }

    @Override
    public String getAdId() {
        // The id is rendered in decimal, so id 7 gives "7".
        return String.valueOf(id);
    }

    public void setViewBizType(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public int getViewBizType() {
        return bizType;
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
