package com.velrono.android.basicarc.model.bean;

import android.util.Pair;
import com.velrono.android.basicarc.network.http.HttpException;
import java.io.Serializable;
import org.json.JSONObject;

/** The floating button of a screen: its image, action, time window and start point (x, y as fractions of the screen). */
public class FloatViewBean extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private ImageBean image;
    private SuperfanActionBean action;
    private TimeInfoBean timeInfo;
    private float x;
    private float y;

    public FloatViewBean() {
        super();
        x = -1;
        y = -1;
    }

    public FloatViewBean(String jsonString) throws HttpException {
        super(jsonString);
    }

    public FloatViewBean(JSONObject json) throws HttpException {
        super(json);
    }

    @Override
    public FloatViewBean initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        if (json.has("image")) {
            image = (json.optJSONObject("image") == null ? null : new ImageBean(json.optJSONObject("image")));
        }
        if (json.has("action")) {
            action = (json.optJSONObject("action") == null ? null : new SuperfanActionBean(json.optJSONObject("action")));
        }
        if (json.has("timeInfo")) {
            timeInfo = (json.optJSONObject("timeInfo") == null ? null : new TimeInfoBean(json.optJSONObject("timeInfo")));
        }
        x = (float) json.optDouble("x", -1);
        y = (float) json.optDouble("y", -1);
        return this;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /** null when the server gave no point. */
    public Pair<Float, Float> getStartPoint() {
        if (x < 0 || y < 0) {
            return null;
        }
        return new Pair<Float, Float>(x, y);
    }
}
