package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import org.json.JSONObject;

/** One row of the user's velrono records. */
public class Record implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String amount;
    private String status;
    private String time;
    private int type;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected static void fill(Record record, JSONObject json, int type) {
        record.id = JsonDataObject.optString(json, "id");
        record.title = JsonDataObject.optString(json, "title");
        record.amount = JsonDataObject.optString(json, "amount");
        record.status = JsonDataObject.optString(json, "status");
        record.time = JsonDataObject.optString(json, "time");
        record.type = type;
    }
}
