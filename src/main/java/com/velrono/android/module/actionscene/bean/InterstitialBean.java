/*
 * Describes one interstitial scene item: page name, image URL and md5, a begin/end time window,
 * click and close actions, ad callbacks, normal and high-resolution pictures, a replay value and a
 * display value. It can be filled from an org.json tree through initFromJsonObject or straight
 * from a Jackson token stream through streamParse. Both read the same keys with the same defaults
 * for replay and display, but they build callbacks and closeAction in different ways. As
 * ActionSceneData it exposes its id, action, pictures and a fixed type.
 */
package com.velrono.android.module.actionscene.bean;

import android.text.TextUtils;

import com.velrono.android.basicarc.model.bean.EntryPicBean;
import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.velrono.android.module.actionscene.interfaces.ActionSceneData;
import com.velrono.android.module.ad.model.bean.AdCallBacks;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;

import org.json.JSONObject;

public class InterstitialBean extends JsonDataObject implements ActionSceneData, Serializable {
    private static final long serialVersionUID = 486242232738637351L;
    public static final int SHOULD_DISPLAY = 1;
    public static final String CLOSE_WITH_ANIMATION = "1";

    /**
     * Starts at 1 and has no setter; isValidVersion checks it against the version a caller
     * expects.
     */
    private int serialVersion = 1;

    private String id; // 插屏ID
    private String pageName; // 插屏页面名称
    private String imgUrl; // 插屏图片链接
    private String imgMd5; // 插屏图片md5
    private long timeOfBegin; // 开始展示时间
    private long timeOfEnd; // 结束时间
    private SuperfanActionBean action; // 点击后的动作
    private String ud;
    private AdCallBacks callbacks;
    private SuperfanActionBean closeAction;

    private EntryPicBean pic;

    private EntryPicBean highPic;

    private String replay;

    private int display;

    public boolean isHasShow() {
        return hasShow;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    /**
     * Runtime flag set by callers only. Neither parser fills it, and equals ignores it.
     */
    private boolean hasShow;

    public InterstitialBean() {
        super();
    }

    public InterstitialBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public InterstitialBean(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SuperfanActionBean getActionBean() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    @Override
    public EntryPicBean getPicBean() {
        return pic;
    }

    @Override
    public EntryPicBean getHighPicBean() {
        return highPic;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public long getTimeOfBegin() {
        return timeOfBegin;
    }

    public void setTimeOfBegin(long timeOfBegin) {
        this.timeOfBegin = timeOfBegin;
    }

    public long getTimeOfEnd() {
        return timeOfEnd;
    }

    public void setTimeOfEnd(long timeOfEnd) {
        this.timeOfEnd = timeOfEnd;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgMd5() {
        return imgMd5;
    }

    public void setImgMd5(String imgMd5) {
        this.imgMd5 = imgMd5;
    }

    public AdCallBacks getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(AdCallBacks callbacks) {
        this.callbacks = callbacks;
    }

    public String getUd() {
        return ud;
    }

    public void setUd(String ud) {
        this.ud = ud;
    }

    public SuperfanActionBean getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(SuperfanActionBean closeAction) {
        this.closeAction = closeAction;
    }

    public void setPic(EntryPicBean pic) {
        this.pic = pic;
    }

    public void setHighPic(EntryPicBean highPic) {
        this.highPic = highPic;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    /**
     * Reads each key with org.json opt accessors, so a missing key never throws. Strings become
     * empty, and st and et stay 0.
     */
    @Override
    public InterstitialBean initFromJsonObject(JSONObject jsonObj) throws HttpException {
        if (jsonObj == null) {
            return null;
        }

        id = jsonObj.optString("id");
        pageName = jsonObj.optString("pname");
        imgUrl = jsonObj.optString("img");
        imgMd5 = jsonObj.optString("imgmd5");
        timeOfBegin = jsonObj.optLong("st");
        timeOfEnd = jsonObj.optLong("et");
        ud = jsonObj.optString("ud");

        // action, closeAction and both pictures are replaced only when their key holds an object.
        // Otherwise any earlier value is kept.
        JSONObject actionInfo = jsonObj.optJSONObject("action");
        if (actionInfo != null) {
            action = new SuperfanActionBean(actionInfo);
        }

        JSONObject closeActionInfo = jsonObj.optJSONObject("close_action");
        if (closeActionInfo != null) {
            closeAction = new SuperfanActionBean(closeActionInfo);
        }

        // callbacks is read as text and mapped by Gson, not through a JSONObject constructor.
        String callbacksStr = jsonObj.optString("callbacks");
        this.callbacks = GsonUtils.fromJson(callbacksStr, AdCallBacks.class);

        JSONObject picObj = jsonObj.optJSONObject("icon");
        if(picObj!=null)
            pic = new EntryPicBean(picObj);
        JSONObject hPicObj = jsonObj.optJSONObject("hicon");
        if(hPicObj!=null)
            highPic = new EntryPicBean(hPicObj);

        // Missing keys give replay "0" and display 0. A present but empty replay stays empty here,
        // whereas streamParse turns it into "0".
        this.setReplay(jsonObj.optString("replay", "0"));
        this.setDisplay(jsonObj.optInt("display", 0));

        return this;
    }

    /**
     * Builds a bean from a Jackson stream positioned on the object's START_OBJECT token. Each loop
     * turn reads a field name and then steps onto its value. Each branch must leave the parser on
     * that value's last token, so that the next nextToken lands on the following name or on
     * END_OBJECT. Absent string fields stay null here rather than empty. name is only passed on to
     * StreamParserUtil.getValueAsString.
     */
    public static InterstitialBean streamParse(JsonParser jp, String name) throws Exception {
        InterstitialBean bean = new InterstitialBean();
        // Same defaults as initFromJsonObject, for keys that never appear in the stream.
        bean.setReplay("0");
        bean.setDisplay(0);

        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value

            if ("id".equals(fieldName)) {
                bean.id = jp.getText();
            } else if ("pname".equals(fieldName)) {
                bean.pageName = jp.getText();
            } else if ("img".equals(fieldName)) {
                bean.imgUrl = jp.getText();
            } else if ("imgmd5".equals(fieldName)) {
                bean.imgMd5 = jp.getText();
            } else if ("st".equals(fieldName)) {
                // getValueAsString gives text for both numeric and string tokens, so "st": 5 and
                // "st": "5" both reach Utils.parseLong as "5".
                bean.timeOfBegin = Utils.parseLong(jp.getValueAsString());
            } else if ("et".equals(fieldName)) {
                bean.timeOfEnd = Utils.parseLong(jp.getValueAsString());
            } else if ("action".equals(fieldName)) {
                bean.action = SuperfanActionBean.streamParseSuperfanActionBean(jp);
            } else if ("ud".equals(fieldName)) {
                bean.ud = jp.getText();
            } else if ("callbacks".equals(fieldName)) {
                // callbacks and close_action are captured as text and mapped by Gson. The tree
                // parser instead builds closeAction with the SuperfanActionBean(JSONObject)
                // constructor.
                String content = StreamParserUtil.getValueAsString(jp,name);
                bean.callbacks = GsonUtils.fromJson(content, AdCallBacks.class);
            }else if ("close_action".equals(fieldName)) {
                String content = StreamParserUtil.getValueAsString(jp,name);
                bean.closeAction = GsonUtils.fromJson(content, SuperfanActionBean.class);
            }else if("icon".equals(fieldName)){
                EntryPicBean entryPicBean = EntryPicBean.streamParseEntryPicBean(jp, true);
                bean.setPic(entryPicBean);
            }else if("hicon".equals(fieldName)){
                EntryPicBean entryPicBean = EntryPicBean.streamParseEntryPicBean(jp, true);
                bean.setHighPic(entryPicBean);
            } else if ("replay".equals(fieldName)) {
                // TextUtils.isEmpty covers both null and "", so "replay": "" is stored as "0".
                String content = jp.getText();
                if(TextUtils.isEmpty(content)) {
                    content = "0";
                }
                bean.setReplay(content);
            } else if ("display".equals(fieldName)) {
                bean.setDisplay(jp.getIntValue());
            } else{
                // Unknown fields go to StreamParserUtil.skipNewNameField, and the loop depends on
                // the whole value being consumed there.
                StreamParserUtil.skipNewNameField(jp);
            }
        }

        return bean;
    }

    /**
     * Compares id, pageName, imgUrl, replay, both times, display, both pictures, action and
     * callbacks; imgMd5, ud, closeAction and hasShow are left out. Any exception thrown during the
     * comparison gives false.
     */
    @Override
    public boolean equals(Object oth) {
        try {
            if (oth instanceof InterstitialBean) {
                InterstitialBean bean = (InterstitialBean) oth;

                if (!Utils.isStringEqual(id, bean.id) || !Utils.isStringEqual(pageName, bean.pageName)
                        || !Utils.isStringEqual(imgUrl, bean.imgUrl) || !Utils.isStringEqual(replay, bean.replay)) {
                    return false;
                }

                if (timeOfBegin != bean.timeOfBegin || timeOfEnd != bean.timeOfEnd || display != bean.display) {
                    return false;
                }

                return Utils.compareEquals(pic, bean.pic) && Utils.compareEquals(highPic, bean.highPic)
                        && Utils.compareEquals(action, bean.action) && Utils.compareEquals(callbacks, bean.callbacks);
            }
        } catch (Exception ex) {
        }

        return false;
    }

    public int getSerialVersion() {
        return serialVersion;
    }

    public boolean isValidVersion(int expectedVersion) {
        return serialVersion == expectedVersion;
    }

    /**
     * Every instance reports the same type value "1".
     */
    @Override
    public String getType() {
        return "1";
    }
}
