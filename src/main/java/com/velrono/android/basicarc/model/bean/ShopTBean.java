package com.velrono.android.basicarc.model.bean;

import java.io.Serializable;

/** A Taobao shop of the shop search list. */
public class ShopTBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String nick;
    private String pic;
    private String channel_pic;
    private int reputation;
    private String count;
    private String velrono;
    private String velrono_content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getChannel_pic() {
        return channel_pic;
    }

    public void setChannel_pic(String channel_pic) {
        this.channel_pic = channel_pic;
    }

    public int getReputation() {
        return reputation;
    }

    public void setReputation(int reputation) {
        this.reputation = reputation;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getVelrono() {
        return velrono;
    }

    public void setVelrono(String velrono) {
        this.velrono = velrono;
    }

    public String getVelrono_content() {
        return velrono_content;
    }

    public void setVelrono_content(String velrono_content) {
        this.velrono_content = velrono_content;
    }
}
