package com.velrono.android.module.ad.model.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.ad.AdGroupViewLayoutMapper;
import com.velrono.android.module.ad.view.AdEventInfo;
import com.velrono.android.module.coupon.category.CouponProductListType;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad group of an area: a style (which layout shows it), its frames, and its size, margin and
 * background. The area's properties are copied in by AdActivityController.
 */
public class AdGroup extends AdEventInfo implements MultiItemEntity, CouponProductListType, Serializable {

    private static final long serialVersionUID = -3160472542466171040L;

    /**
     * Styles whose layout holds a fixed number of frames, with that number. AdArea drops a group
     * of such a style whose frame count differs. The layouts present (banner, channel pages,
     * coordinate groups) take any number of frames, so none is listed.
     */
    public static final Map<String, Integer> styleSizeMap = new HashMap<>();

    private int id;
    private String style;
    private int styleType;
    private List<AdFrame> frames;
    private Margin margin;
    private String bgColor;
    private ImageBean bgImg;
    private int width;
    private int height;
    private float hDw;
    private int padding;
    private String ud;
    private String extra;
    private String pos;
    private boolean isCache;

    private String area_bgColor;
    private int area_id;
    private String area_name;
    private int area_width;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * 2: carousel, 4: sliding list; other values lay the frames out in place.
     */
    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public List<AdFrame> getFrames() {
        return frames;
    }

    public void setFrames(List<AdFrame> frames) {
        this.frames = frames;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    /**
     * The group's own colour, or the area's when the group has none.
     */
    public String getBgColor() {
        if (TextUtils.isEmpty(bgColor)) {
            return area_bgColor;
        }
        return bgColor;
    }

    public String getBgColorOriginal() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Height over width. The server may send it; otherwise it comes from the width and height, and
     * is 0 when they are not both positive.
     */
    public float gethDw() {
        if (hDw > 0) {
            return hDw;
        }
        if (width > 0 && height > 0) {
            return 1.0f * height / width;
        }
        return 0;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    @Override
    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Columns per line of a channel group, from the extra JSON ("cpl"); 0 when absent.
     */
    public int getExtraCpl() {
        return getExtraInt("cpl");
    }

    /**
     * Lines per page of a channel group, from the extra JSON ("lpp"); 0 when absent.
     */
    public int getExtraLpp() {
        return getExtraInt("lpp");
    }

    private int getExtraInt(String key) {
        if (TextUtils.isEmpty(extra)) {
            return 0;
        }
        try {
            return new JSONObject(extra).optInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean isCache) {
        this.isCache = isCache;
    }

    public String getArea_bgColor() {
        return area_bgColor;
    }

    public void setArea_bgColor(String area_bgColor) {
        this.area_bgColor = area_bgColor;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getArea_width() {
        return area_width;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    /**
     * A group is shown only when it has frames.
     */
    public boolean isValid() {
        return frames != null && frames.size() > 0;
    }

    @Override
    public int getItemType() {
        return AdGroupViewLayoutMapper.getViewType(this);
    }

    /**
     * Type 0 in a coupon product list: its view type comes from AdGroupViewLayoutMapper.
     */
    @Override
    public int getCouponListType() {
        return 0;
    }

    @Override
    public String getAdId() {
        return String.valueOf(id);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        AdGroup group = (AdGroup) object;
        return group.id == id
                && group.styleType == styleType
                && group.width == width
                && group.height == height
                && group.padding == padding
                && Utils.isStringEqual(group.style, style)
                && Utils.isStringEqual(group.bgColor, bgColor)
                && Utils.isStringEqual(group.ud, ud)
                && Utils.isStringEqual(group.extra, extra)
                && Utils.compareEquals(margin, group.margin)
                && Utils.compareEquals(bgImg, group.bgImg)
                && Utils.isListEqualWithOrder(group.frames, frames);
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Margins in units of the area width.
     */
    public static class Margin implements Serializable {

        private static final long serialVersionUID = 1L;

        private int left;
        private int top;
        private int right;
        private int bottom;

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getRight() {
            return right;
        }

        public void setRight(int right) {
            this.right = right;
        }

        public int getBottom() {
            return bottom;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Margin m = (Margin) o;
            return left == m.left && top == m.top && right == m.right && bottom == m.bottom;
        }

        @Override
        public int hashCode() {
            return ((left * 31 + top) * 31 + right) * 31 + bottom;
        }
    }
}
