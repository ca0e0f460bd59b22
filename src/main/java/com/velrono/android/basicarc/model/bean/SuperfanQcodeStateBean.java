package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The state of a pick-up code: stats 1 can be taken, 3 used. */
public class SuperfanQcodeStateBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pid;
    private String qcode;
    private int stats;

    public SuperfanQcodeStateBean() {
        super();
    }

    public SuperfanQcodeStateBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public SuperfanQcodeStateBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public SuperfanQcodeStateBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        pid = optString(json, "pid");
        qcode = optString(json, "qcode");
        stats = json.optInt("stats");
        return this;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getQcode() {
        return qcode;
    }

    public void setQcode(String qcode) {
        this.qcode = qcode;
    }

    public int getStats() {
        return stats;
    }

    public void setStats(int stats) {
        this.stats = stats;
    }
}
