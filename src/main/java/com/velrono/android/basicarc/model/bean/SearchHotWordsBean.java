/*
 * Carries search hot-word data: advertisements plus two lists of HotWordsElement entries. Each
 * entry supplies its text to SimpleMarqueeView through getText and compares by the values of its
 * five fields, not by identity.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.ui.view.SimpleMarqueeView;
import com.velrono.android.basicarc.util.Utils;

import java.io.Serializable;
import java.util.List;

public class SearchHotWordsBean implements Serializable {

    private static final long serialVersionUID = -3527439060891673116L;

    private List<Advertisement> advertisements;
    private List<HotWordsElement> hotWord;
    private List<HotWordsElement> words;

    public List<HotWordsElement> getHotWord() {
        return hotWord;
    }

    public List<HotWordsElement> getWords() {
        return words;
    }

    public void setHotWord(List<HotWordsElement> hotWord) {
        this.hotWord = hotWord;
    }

    public void setWords(List<HotWordsElement> words) {
        this.words = words;
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    /**
     * One hot word: content is what the marquee shows, and action, type, fontColor and iconImg
     * travel with it.
     */
    public static class HotWordsElement implements SimpleMarqueeView.IMarqueeData, Serializable {
        private static final long serialVersionUID = 474437769852982929L;

        /**
         * 跑马灯显示的文本
         */
        private String content;

        private SuperfanActionBean action;

        /**
         * 热词类型
         */
        private String type;

        /**
         * 文案字体的颜色
         */
        private String fontColor;

        /**
         * 热词的icon
         */
        private ImageBean iconImg;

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

        public SuperfanActionBean getAction() {
            return action;
        }

        public void setAction(SuperfanActionBean action) {
            this.action = action;
        }

        public String getFontColor() {
            return fontColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public ImageBean getIconImg() {
            return iconImg;
        }

        public void setIconImg(ImageBean iconImg) {
            this.iconImg = iconImg;
        }

        /**
         * The marquee text is content itself, so a null content gives null text.
         */
        @Override
        public String getText() {
            return content;
        }


        /**
         * Returns false for null or for any object that is not a HotWordsElement, since instanceof
         * fails on both. Otherwise content, type and fontColor are compared with
         * Utils.isStringEqual, and action and iconImg with Utils.compareEquals; all five must
         * match.
         */
        @Override
        public boolean equals(Object object) {
            if (!(object instanceof HotWordsElement)) {
                return false;
            }
            HotWordsElement bean = (HotWordsElement) object;
            return Utils.isStringEqual(bean.getContent(), getContent())
                    && Utils.compareEquals(bean.getAction(), getAction())
                    && Utils.isStringEqual(bean.getType(), getType())
                    && Utils.compareEquals(bean.getIconImg(), getIconImg())
                    && Utils.isStringEqual(bean.getFontColor(), getFontColor());
        }

        /**
         * Returns the same value for every element, so that elements equal under the Utils
         * comparisons used by equals always share a hash code.
         */
        @Override
        public int hashCode() {
            return 0;
        }
    }

}
