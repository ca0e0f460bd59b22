/*
 * Describes one search result entry, which can range from plain text and hot words to an activity
 * entry with an action, picture, title and colour. streamParse builds an activity entry from a
 * Jackson token stream, while the other fields are set only through setters here. OperationPic is
 * a picture with url, md5 and a width and height, taken either directly or from a nested size
 * object, and it has its own stream parser.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;

/**
 * 搜索商品的结果
 */
public class SearchResultBean {

    private SuperfanActionBean action;
    private boolean isActivity;
    private String content;
    /**
     * Defaults to 0 for a bean built with new, but streamParse changes the default to 1.
     */
    private int type = 0;
    private List<String> hotwords;
    private ImageBean pic;
    private List<String> contents;
    private String title;
    private boolean showTitle;
    private String color;
    private List<String> magicData;

    private List<CouponAssociationBean.TagBean> magic2Data;
    private String quickSearchTipMsg;// 快速搜索提示消息

    /**
     * Expects the parser to be inside a JSON object, so each nextToken gives the next field name
     * or the closing END_OBJECT. Each pass reads the field name, steps onto its value and handles
     * action, type, pic, title and color; any other key goes to StreamParserUtil.skipNewNameField.
     * The returned bean always has isActivity true, while content, hotwords and the list fields
     * stay null.
     */
    public static SearchResultBean streamParse(JsonParser jp, String gsonStr) throws Exception {
        SearchResultBean bean = new SearchResultBean();
        // Set before the loop so a stream with no "type" key yields type 1, while an explicit
        // "type" value replaces it.
        bean.setType(1);
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String key = jp.getCurrentName();
            // Moves from the field name to its value, so getText and getIntValue below read the
            // value rather than the key.
            jp.nextToken();
            if ("action".equals(key)) {
                final SuperfanActionBean itemActionBean = SuperfanActionBean.streamParseSuperfanActionBean(jp);
                bean.action = itemActionBean;
            } else if ("type".equals(key)) {
                bean.setType(jp.getIntValue());
            } else if ("pic".equals(key)) {
                // The pic value is fetched as a string through StreamParserUtil.getValueAsString,
                // which also receives gsonStr, and is then handed to Gson instead of being walked
                // token by token.
                final String actionStr = StreamParserUtil.getValueAsString(jp, gsonStr);
                ImageBean iamgebean = GsonUtils.fromJson(actionStr, ImageBean.class);
                bean.pic = iamgebean;
            } else if ("title".equals(key)) {
                bean.title = jp.getText();
            } else if ("color".equals(key)) {
                bean.color = jp.getText();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }

        // Set after the loop, so nothing in the parsed data can turn it off.
        bean.setActivity(true);
        return bean;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public void setActivity(boolean isActivity) {
        this.isActivity = isActivity;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public List<String> getMagicData() {
        return magicData;
    }

    public void setMagicData(List<String> magicData) {
        this.magicData = magicData;
    }

    public List<CouponAssociationBean.TagBean> getMagic2Data() {
        return magic2Data;
    }

    public void setMagic2Data(List<CouponAssociationBean.TagBean> magic2Data) {
        this.magic2Data = magic2Data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public List<String> getHotwords() {
        return hotwords;
    }

    public void setHotwords(List<String> hotwords) {
        this.hotwords = hotwords;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContents() {
        return contents;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public String getQuickSearchTipMsg() {
        return quickSearchTipMsg;
    }

    public void setQuickSearchTipMsg(String quickSearchTipMsg) {
        this.quickSearchTipMsg = quickSearchTipMsg;
    }

    /**
     * Picture reference with url and md5, whose width and height are kept as strings.
     */
    public static class OperationPic {

        private String url;
        private String md5;
        private SizeBean size;

        private String w;
        private String h;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        /**
         * Returns w when set, else size.w, else null. Example: w null and size.w "300" give "300",
         * while w "200" gives "200" whatever size holds.
         */
        public String getW() {

            return w == null ? (size == null ? null : size.w) : w;
        }

        public void setW(String w) {
            this.w = w;
        }

        public String getH() {
            // Uses the same fallback as getW, applied to the height.
            return h == null ? (size == null ? null : size.h) : h;
        }

        public void setH(String h) {
            this.h = h;
        }

        /**
         * Prints the raw w and h fields, so a value held only in size shows as null here.
         */
        @Override
        public String toString() {
            return "OperationPic [url=" + url + ", md5=" + md5 + ", w=" + w
                    + ", h=" + h + "]";
        }

        private static class SizeBean {
            String w;
            String h;
        }


        /**
         * Reads url and md5 directly, and reads the nested size object's w and h straight into the
         * bean's own w and h, so this parser never assigns the size field. Unknown keys at either
         * level are skipped with StreamParserUtil.skipNewNameField.
         */
        public static OperationPic streamParseOperationPic(JsonParser jp) throws JsonParseException, IOException {
            OperationPic bean = new OperationPic();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String key = jp.getCurrentName();
                jp.nextToken();
                if ("url".equals(key)) {
                    bean.url = jp.getText();
                } else if ("md5".equals(key)) {
                    bean.md5 = jp.getText();
                } else if ("size".equals(key)) {
                    // This inner loop consumes the size object up to its own END_OBJECT, so the
                    // outer loop then continues with the next field of the picture.
                    while (jp.nextToken() != JsonToken.END_OBJECT) {
                        final String keytwo = jp.getCurrentName();
                        jp.nextToken();
                        if ("w".equals(keytwo)) {
                            bean.w = jp.getText();
                        } else if ("h".equals(keytwo)) {
                            bean.h = jp.getText();
                        } else {
                            StreamParserUtil.skipNewNameField(jp);
                        }
                    }
                } else {
                    StreamParserUtil.skipNewNameField(jp);
                }
            }
            return bean;
        }
    }

}
