package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;
import org.json.JSONObject;

/** What is new for the user: new orders, new messages, new velrono. */
public class AccountNewInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Dingdan dingdan;
    private Message message;
    private int newVelrono;
    private int newOrder;

    public Dingdan getDingdan() {
        return dingdan;
    }

    public void setDingdan(Dingdan dingdan) {
        this.dingdan = dingdan;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getNewVelrono() {
        return newVelrono;
    }

    public void setNewVelrono(int newVelrono) {
        this.newVelrono = newVelrono;
    }

    public int getNewOrder() {
        return newOrder;
    }

    public void setNewOrder(int newOrder) {
        this.newOrder = newOrder;
    }

    public static AccountNewInfo extractFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AccountNewInfo info = new AccountNewInfo();
        JSONObject dingdanJson = json.optJSONObject("dingdan");
        if (dingdanJson != null) {
            info.dingdan = new Dingdan();
            info.dingdan.newDingdan = dingdanJson.optInt("new_dingdan");
        }
        JSONObject messageJson = json.optJSONObject("message");
        if (messageJson != null) {
            info.message = new Message();
            info.message.isNew = messageJson.optInt("is_new");
        }
        info.newVelrono = json.optInt("new_velrono");
        info.newOrder = json.optInt("new_order");
        return info;
    }

    public static class Dingdan implements Serializable {

        private static final long serialVersionUID = 1L;

        private int newDingdan;

        public int getNewDingdan() {
            return newDingdan;
        }
    }

    public static class Message implements Serializable {

        private static final long serialVersionUID = 1L;

        private int isNew;

        public int getIsNew() {
            return isNew;
        }
    }
}
