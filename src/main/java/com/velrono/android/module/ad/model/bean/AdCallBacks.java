package com.velrono.android.module.ad.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Third-party tracking urls of an ad, requested when it is displayed and clicked.
 */
public class AdCallBacks implements Serializable {

    private static final long serialVersionUID = 1L;

    private AdCallBack display;
    private AdCallBack click;

    public AdCallBack getDisplay() {
        return display;
    }

    public void setDisplay(AdCallBack display) {
        this.display = display;
    }

    public AdCallBack getClick() {
        return click;
    }

    public void setClick(AdCallBack click) {
        this.click = click;
    }

    public static class AdCallBack implements Serializable {

        private static final long serialVersionUID = 1L;

        private List<String> url;
        /**
         * At most this many requests ever; 0 or below means no cap.
         */
        private int threshold;

        public List<String> getUrl() {
            return url;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }

        public int getThreshold() {
            return threshold;
        }

        public void setThreshold(int threshold) {
            this.threshold = threshold;
        }
    }
}
