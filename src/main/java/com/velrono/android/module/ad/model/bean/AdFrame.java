/*
 * Holds one ad cell inside a group: texts, images, action, styles, a display time window and an
 * optional countdown. The countdown comes from the countDown field or, when that is not positive,
 * is parsed lazily out of the extra JSON by getCountDown, which also fills countDownMargin.
 * isCountDownValid and equals both read the countdown through that getter. isValid and isFuture
 * test timeInfo against the current time in seconds, and the IInsertData methods expose sort as
 * the insert position while accepting every position.
 */
package com.velrono.android.module.ad.model.bean;

import android.text.TextUtils;

import com.velrono.android.base.general.support.algorithm.InsertAlgorithm;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TimeInfoBean;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.module.ad.view.AdEventInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AdFrame extends AdEventInfo implements InsertAlgorithm.IInsertData, Serializable {

    private static final long serialVersionUID = 2136955932469927824L;

    /**
     * These are the only countdown types isCountDownValid accepts; any other value, including the
     * default 0, disables the countdown even when a positive value is set.
     */
    public static final int COUNTDOWN_TYPE1 = 1;
    public static final int COUNTDOWN_TYPE2 = 2;

    private int id;
    private String title;
    private String subTitle;
    private ImageBean bgImg;
    private ImageBean tagImg;
    private ImageBean mainImg;
    private ImageBean titleImg;
    private SuperfanActionBean action;
    private String type;
    private String ud;
    private AdCallBacks callbacks;
    private TimeInfoBean timeInfo;
    /**
     * A value that is not positive lets getCountDown try to fill it from extra.
     */
    private long countDown;
    private int countDownType;
    private int sideline;
    /**
     * Also returned by getPos as this frame's insert position, and compared in equals.
     */
    private int sort;
    private int cellWidth;
    private int cellHeight;
    private String frame;
    private TitleStyle titleStyle;
    private TitleStyle tagStyle;
    private TitleStyle subtitleStyle;
    private String tag;
    /**
     * Raw JSON text; getCountDown reads countdown.value and countdown.margin from it.
     */
    private String extra;
    /**
     * Set directly, or by getCountDown when extra carries countdown.margin; a missing margin
     * leaves the previous value in place.
     */
    private AdGroup.Margin countDownMargin;

    private String titleColor;
    private float widthRateInGroup;
    private String corner;

    public TitleStyle getTitleStyle() {
        return titleStyle;
    }

    public void setTitleStyle(TitleStyle titleStyle) {
        this.titleStyle = titleStyle;
    }

    public TitleStyle getSubtitleStyle() {
        return subtitleStyle;
    }

    public void setSubtitleStyle(TitleStyle subtitleStyle) {
        this.subtitleStyle = subtitleStyle;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public AdGroup.Margin getCountDownMargin() {
        return countDownMargin;
    }

    public void setCountDownMargin(AdGroup.Margin margin) {
        this.countDownMargin = margin;
    }

    /**
     * Parses extra only while countDown is not positive, and stores the result, so later calls
     * skip parsing. Example: countDown 0 and extra {"countdown":{"value":30}} returns 30 and sets
     * countDown to 30. A missing value gives 0 from optLong, so the parse repeats on every call.
     * Malformed JSON prints the stack trace and returns the unchanged field. Because this getter
     * mutates state, even read-only paths such as equals can change the frame.
     */
    public long getCountDown() {
        if (countDown <= 0 && !TextUtils.isEmpty(extra)) {
            try {
                JSONObject object = new JSONObject(extra);
                JSONObject conDwon = object.optJSONObject("countdown");
                if (conDwon != null) {
                    countDown = conDwon.optLong("value");
                    JSONObject jsonObject = conDwon.optJSONObject("margin");
                    if (jsonObject != null) {
                        // The margin object is turned back into text and mapped onto
                        // AdGroup.Margin by Gson.
                        AdGroup.Margin margin = GsonUtils.fromJson(jsonObject.toString(), AdGroup.Margin.class);
                        setCountDownMargin(margin);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return countDown;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public TitleStyle getTagStyle() {
        return tagStyle;
    }

    public void setTagStyle(TitleStyle tagStyle) {
        this.tagStyle = tagStyle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public int getSideline() {
        return sideline;
    }

    public void setSideline(int sideline) {
        this.sideline = sideline;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getCountDownType() {
        return countDownType;
    }

    public boolean isCountDownValid() {
        // Reads through getCountDown rather than the field, so a countdown supplied only in extra
        // still counts; both a positive value and a known type are required.
        if (getCountDown()>0 && (countDownType == COUNTDOWN_TYPE1 || countDownType == COUNTDOWN_TYPE2)) {
            return true;
        } else {
            return false;
        }
    }

    public void setCountDownType(int countDownType) {
        this.countDownType = countDownType;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public ImageBean getMainImg() {
        return mainImg;
    }

    public void setMainImg(ImageBean mainImg) {
        this.mainImg = mainImg;
    }

    public ImageBean getTagImg() {
        return tagImg;
    }

    public void setTagImg(ImageBean tagImg) {
        this.tagImg = tagImg;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public AdCallBacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(AdCallBacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public String getUd() {
        return ud;
    }

    public String getImgUrl() {
        ImageBean bean = getMainImg();
        // Returns null when there is no main image instead of throwing.
        return null!=bean?bean.getUrl():null;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public float getWidthRateInGroup() {
        return widthRateInGroup;
    }

    public void setWidthRateInGroup(float widthRateInGroup) {
        this.widthRateInGroup = widthRateInGroup;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public ImageBean getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(ImageBean titleImg) {
        this.titleImg = titleImg;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        // Int fields are compared first, then strings through Utils.isStringEqual and objects
        // through Utils.compareEquals; extra, callbacks, countDownMargin and widthRateInGroup take
        // no part.
        AdFrame adFrame = (AdFrame) object;

        if (adFrame.getId() != id) {
            return false;
        }

        if (adFrame.getCountDownType() != countDownType) {
            return false;
        }

        if(adFrame.getSideline() != sideline){
            return false;
        }

        if(adFrame.getSort() != sort){
            return false;
        }

        if (adFrame.getCellWidth() != cellWidth) {
            return false;
        }

        if (adFrame.getCellHeight() != cellHeight) {
            return false;
        }

        if (!Utils.isStringEqual(adFrame.getTitle(), title)) {
            return false;
        }

        if (!Utils.isStringEqual(adFrame.getSubTitle(), subTitle)) {
            return false;
        }

        if (!Utils.isStringEqual(adFrame.getType(), type)) {
            return false;
        }

        if (!Utils.isStringEqual(adFrame.getUd(), ud)) {
            return false;
        }

        if (!Utils.isStringEqual(adFrame.getCorner(), corner)) {
            return false;
        }

        if (!Utils.isStringEqual(adFrame.getTitleColor(), titleColor)) {
            return false;
        }

        if(!Utils.isStringEqual(adFrame.getFrame(), frame)){
            return false;
        }

        if(!Utils.isStringEqual(adFrame.getTag(), tag)){
            return false;
        }

        if (!Utils.compareEquals(action, adFrame.getAction())) {
            return false;
        }

        if (!Utils.compareEquals(timeInfo, adFrame.getTimeInfo())) {
            return false;
        }

        if (!Utils.compareEquals(mainImg, adFrame.getMainImg())) {
            return false;
        }

        if(!Utils.compareEquals(tagImg, adFrame.getTagImg())){
            return false;
        }

        if (!Utils.compareEquals(bgImg, adFrame.getBgImg())) {
            return false;
        }

        if (!Utils.compareEquals(titleStyle, adFrame.getTitleStyle())) {
            return false;
        }

        if (!Utils.compareEquals(subtitleStyle, adFrame.getSubtitleStyle())) {
            return false;
        }

        if (!Utils.compareEquals(titleImg, adFrame.getTitleImg())) {
            return false;
        }

        if (!Utils.compareEquals(tagStyle, adFrame.getTagStyle())) {
            return false;
        }

        // Compared last through getCountDown on both sides, so either frame may parse its extra
        // here and update its own countDown and margin.
        return getCountDown() == adFrame.getCountDown();
    }

    public boolean isValid(){
        // Times are in seconds and 0 means not set; with no timeInfo both bounds stay 0 and the
        // frame counts as always valid.
        long now = VelronoUtils.getCurrentTimeSeconds();
        long start = 0;
        long end = 0;
        if (null!=timeInfo) {
            start = timeInfo.getStartTime();
            end = timeInfo.getEndTime();
        }
        // A bound counts as set whenever it is non-zero, so a negative time also counts as set.
        boolean hasStart = start != 0;
        boolean hasEnd = end != 0;

        // 都没有，就是一直有的
        if (!hasStart && !hasEnd) {
            return true;
        }

        // 都有，要在之间的到才有效
        if (hasStart && hasEnd) {
            // Both bounds are strict: with start 100 and end 200, now 150 is valid but now 100 or
            // now 200 is not.
            return start < now && end > now;
        }

        // 只有开始时间的是否已经开始;只有结束时间的是否尚未结束
        return hasStart&&start < now || hasEnd &&end > now;
    }

    // 是否未来某一个时刻才开始
    public boolean isFuture() {
        long now = VelronoUtils.getCurrentTimeSeconds();
        // No timeInfo or no start time gives start 0, so the frame is not treated as future.
        long start = null!=timeInfo?timeInfo.getStartTime():0;
        return now<start;
    }

    public boolean isMainImageValid() {
        // A URL made only of whitespace counts as no image.
        return null != mainImg && null!=mainImg.getUrl() && !TextUtils.isEmpty(mainImg.getUrl().trim());
    }

    @Override
    public String getAdId() {
        // The id is rendered in decimal, so id 42 gives "42".
        return String.valueOf(id);
    }

    @Override
    public int getPos() {
        // The insert position given to InsertAlgorithm is the sort value.
        return sort;
    }

    @Override
    public boolean isValid(int pos) {
        // Accepts every position; the time window is checked separately by the no-argument
        // isValid.
        return true;
    }

    @Override
    public boolean specialPlaceHoderSize() {
        // Always returns false to InsertAlgorithm.
        return false;
    }
}
