package com.velrono.android.basicarc.model.bean;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import java.io.Serializable;

/** A dialog the resources ask to show: its id, texts, buttons and times. */
public class DialogInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String content;
    private String ok;
    private String cancel;
    private String link;
    private long start;
    private long end;
    private int times;

    /** Reads one object; the parser stands on its START_OBJECT and is left on its END_OBJECT. */
    public static DialogInfo streamParse(JsonParser jp) throws Exception {
        DialogInfo obj = new DialogInfo();
        if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
            jp.skipChildren();
            return obj;
        }
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String field = jp.getCurrentName();
            jp.nextToken();
            if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                continue;
            }
            if ("id".equals(field)) {
                obj.id = JsonDataObject.readText(jp);
            } else if ("title".equals(field)) {
                obj.title = JsonDataObject.readText(jp);
            } else if ("content".equals(field)) {
                obj.content = JsonDataObject.readText(jp);
            } else if ("ok".equals(field)) {
                obj.ok = JsonDataObject.readText(jp);
            } else if ("cancel".equals(field)) {
                obj.cancel = JsonDataObject.readText(jp);
            } else if ("link".equals(field)) {
                obj.link = JsonDataObject.readText(jp);
            } else if ("start".equals(field)) {
                obj.start = jp.getValueAsLong();
            } else if ("end".equals(field)) {
                obj.end = jp.getValueAsLong();
            } else if ("times".equals(field)) {
                obj.times = jp.getValueAsInt();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return obj;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOk() {
        return ok;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
