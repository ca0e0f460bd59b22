package com.velrono.android.basicarc.model.bean;

import com.google.gson.annotations.SerializedName;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** A notification pulled from the server: shown at time ("HH:mm") every interval, or at once (push_type 1 only in the foreground). */
public class PullNotify implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String sid;
    private String title;
    private String content;
    private String link;
    private String bg;
    private String icon;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("push_type")
    private int pushType;
    private String time;
    private long interval;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static PullNotify[] extractFromJsonArray(JSONArray array) {
        if (array == null) {
            return new PullNotify[0];
        }
        List<PullNotify> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json == null) {
                continue;
            }
            PullNotify notify = GsonUtils.fromJson(json.toString(), PullNotify.class);
            if (notify != null) {
                list.add(notify);
            }
        }
        return list.toArray(new PullNotify[0]);
    }
}
