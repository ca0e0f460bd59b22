package com.velrono.android.module.coupon.search.input.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;
import java.util.List;

/**
 * Coupon search hot words (data of hw.htm, read with Gson). A word of type "2" is drawn in its own
 * colour with an icon and runs its action when tapped.
 */
public class CouponSearchHotWordBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<HotWordsBean> hotwords;

    public List<HotWordsBean> getHotwords() {
        return hotwords;
    }

    public void setHotwords(List<HotWordsBean> hotwords) {
        this.hotwords = hotwords;
    }

    public static class HotWordsBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String content;

        private String type;

        private String color;

        private ImageBean icon;

        private SuperfanActionBean action;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public ImageBean getIcon() {
            return icon;
        }

        public void setIcon(ImageBean icon) {
            this.icon = icon;
        }

        public SuperfanActionBean getAction() {
            return action;
        }

        public void setAction(SuperfanActionBean action) {
            this.action = action;
        }
    }
}
