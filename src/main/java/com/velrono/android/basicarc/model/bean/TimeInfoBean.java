/*
 * Carries a start and end time, a system time, a second pair of effective times and two tip
 * strings, read either from an org.json object in initFromJsonObject or from a Jackson token
 * stream in streamParse. Both readers use the same keys, including the capitalised EndTip for the
 * end tip, so a key change must be made in both. The static isStart and isEnd checks compare only
 * startTime and endTime against VelronoUtils.getCurrentTimeSeconds. equals compares the start and
 * end times and the tips, while hashCode uses only the times.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;

import org.json.JSONObject;

public class TimeInfoBean extends JsonDataObject implements Serializable{

    private static final long serialVersionUID = -1577877264916043252L;

    private long startTime;
    private long endTime;
    private long systemTime;
    private long sEffectiveTime;
    private long eEffectiveTime;
    private String startTip;
    private String endTip;

    /**
     * 创建一个空对象
     */
    public TimeInfoBean() {
    }

    /**
     * 将json转换成对象
     * @param jsonString
     * @throws HttpException 
     */
    public TimeInfoBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    /**
     * 将json转换成对象
     * @param jsonObject
     * @throws HttpException 
     */
    public TimeInfoBean(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    /**
     * @return the startTime
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the endTime
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * @return the systemTime
     */
    public long getSystemTime() {
        return systemTime;
    }

    /**
     * @param systemTime the systemTime to set
     */
    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * @return the sEffectiveTime
     */
    public long getSEffectiveTime() {
        return sEffectiveTime;
    }

    /**
     * @param sEffectiveTime the sEffectiveTime to set
     */
    public void setSEffectiveTime(long sEffectiveTime) {
        this.sEffectiveTime = sEffectiveTime;
    }

    /**
     * @return the eEffectiveTime
     */
    public long getEEffectiveTime() {
        return eEffectiveTime;
    }

    /**
     * @param eEffectiveTime the eEffectiveTime to set
     */
    public void setEEffectiveTime(long eEffectiveTime) {
        this.eEffectiveTime = eEffectiveTime;
    }

    /**
     * @return the startTip
     */
    public String getStartTip() {
        return startTip;
    }

    /**
     * @param startTip the startTip to set
     */
    public void setStartTip(String startTip) {
        this.startTip = startTip;
    }

    /**
     * @return the endTip
     */
    public String getEndTip() {
        return endTip;
    }

    /**
     * @param endTip the endTip to set
     */
    public void setEndTip(String endTip) {
        this.endTip = endTip;
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if(jsonObject == null) {
            return null;
        }
        // Missing numeric keys become 0 and missing tips become empty strings; isStart and isEnd
        // then treat a zero window as one that never opens or ends.
        startTime = jsonObject.optLong("startTime");
        endTime = jsonObject.optLong("endTime");
        systemTime = jsonObject.optLong("systemTime");
        sEffectiveTime = jsonObject.optLong("sEffectiveTime");
        eEffectiveTime = jsonObject.optLong("eEffectiveTime");
        startTip = jsonObject.optString("startTip");
        // The key is EndTip with a capital E, here and in streamParse, unlike the other camelCase
        // keys.
        endTip = jsonObject.optString("EndTip");
        return this;
    }
    
    /**
     * Expects the parser on the bean's START_OBJECT and returns with it on the matching
     * END_OBJECT; each turn reads a field name and then steps onto its value. getLongValue reads
     * the value token directly, so the numeric fields must hold JSON numbers.
     */
    public static final TimeInfoBean streamParse(JsonParser parser) throws Exception{
        TimeInfoBean timeInfoBean = new TimeInfoBean();
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            if("startTime".equals(fieldName)) {
                timeInfoBean.setStartTime(parser.getLongValue());
            } else if("endTime".equals(fieldName)) {
                timeInfoBean.setEndTime(parser.getLongValue());
            } else if("systemTime".equals(fieldName)) {
                timeInfoBean.setSystemTime(parser.getLongValue());
            } else if("sEffectiveTime".equals(fieldName)) {
                timeInfoBean.setSEffectiveTime(parser.getLongValue());
            } else if("eEffectiveTime".equals(fieldName)) {
                timeInfoBean.setEEffectiveTime(parser.getLongValue());
            } else if("startTip".equals(fieldName)) {
                timeInfoBean.setStartTip(parser.getText());
            } else if("EndTip".equals(fieldName)) {
                timeInfoBean.setEndTip(parser.getText());
            } else{
                // Unknown keys are handed to skipNewNameField with the parser on their value.
                StreamParserUtil.skipNewNameField(parser);
            }
        }
        return timeInfoBean;
    }

    /**
     * 判断当前时间是否在开始和结束时间之间
     */
    public static boolean isStart(TimeInfoBean timeInfoBean) {
        // A null bean counts as not started.
        if (timeInfoBean != null) {
            // start and end are compared directly with VelronoUtils.getCurrentTimeSeconds(), so they
            // must use the same unit.
            long currentTime = VelronoUtils.getCurrentTimeSeconds();
            long start = timeInfoBean.getStartTime();
            long end = timeInfoBean.getEndTime();
            // Both bounds are exclusive. Example with start 100 and end 200: a current time of 150
            // gives true, while 100 or 200 give false.
            if (currentTime > start && currentTime < end) {// 标示活动时间段内
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断时间是否已经结束
     */
    public static boolean isEnd(TimeInfoBean timeInfoBean){
        if (timeInfoBean != null) {
            long currentTime = VelronoUtils.getCurrentTimeSeconds();
            long end = timeInfoBean.getEndTime();
            // The end > 0 guard keeps a missing end time, parsed as 0, from counting as ended.
            // Example with end 200: a current time of 201 gives true, 200 gives false.
            if (end > 0 && currentTime > end) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof TimeInfoBean)) {
            return false;
        }

        TimeInfoBean item = (TimeInfoBean) o;
        // systemTime and the two effective times are left out, so beans that differ only in those
        // are equal.
        boolean startequal = this.startTime == item.startTime;
        boolean endEqual = this.endTime == item.endTime;
        boolean startTipEqual = Utils.isStringEqual(this.startTip, item.startTip);
        boolean endTipEqual = Utils.isStringEqual(this.endTip, item.endTip);

        return startequal && endEqual && startTipEqual && endTipEqual;
    }

    @Override
    public int hashCode() {
        // Only the times are hashed, so the tips may be compared in any way equals chooses.
        int result = (int) (startTime ^ (startTime >>> 32));
        // Each long is folded into an int by XORing its high and low halves. Example: startTime 1
        // and endTime 2 give 31 * 1 + 2 = 33.
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        return result;
    }
}
