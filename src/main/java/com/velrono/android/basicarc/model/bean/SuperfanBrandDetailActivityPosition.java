/*
 * Models one activity position parsed from JSON in one of two ways: `initFromJsonObject` reads an
 * org.json `JSONObject`, reached through the `JsonDataObject` constructors, and `streamParse`
 * reads from a Jackson token stream. Both paths fill the id, name, time info, action, the
 * `mainImgs` list and the single `image`, and they hand nested objects to `TimeInfoBean`,
 * `SuperfanActionBean` and the nested `MainImage` parsers. `MainImage` keeps its size as the raw
 * "w"/"h" strings and derives the floats `wf`/`hf` in `convertSizeType`, which both of its parse
 * paths call once their fields are read. `isValidForAttrTag` then depends on those floats being
 * non-zero.
 */
package com.velrono.android.basicarc.model.bean;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuperfanBrandDetailActivityPosition extends JsonDataObject implements Serializable {
    private static final long serialVersionUID = 4896232625686514948L;

    private int id;
    private String name;
    private TimeInfoBean timeInfo;
    private List<MainImage> mainImgs;
    private SuperfanActionBean action;
    private MainImage image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TimeInfoBean getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoBean timeInfo) {
        this.timeInfo = timeInfo;
    }

    public List<MainImage> getMainImgs() {
        return mainImgs;
    }

    public void setMainImgs(List<MainImage> mainImgs) {
        this.mainImgs = mainImgs;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public SuperfanBrandDetailActivityPosition() {

    }

    public SuperfanBrandDetailActivityPosition(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public SuperfanBrandDetailActivityPosition(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    @Override
    public SuperfanBrandDetailActivityPosition initFromJsonObject(JSONObject jsonObject) throws HttpException {
        // A null object yields null and leaves every field at its Java default.
        if (jsonObject == null) {
            return null;
        }
        // `optInt` gives 0 and `optString` gives "" when the key is missing, so absent fields
        // never stay null here.
        id = jsonObject.optInt("id");
        name = jsonObject.optString("name");

        JSONObject timeInfoObj = jsonObject.optJSONObject("timeInfo");
        if (timeInfoObj != null) {
            timeInfo = new TimeInfoBean(timeInfoObj);
        }

        JSONObject actionObj = jsonObject.optJSONObject("action");
        if (actionObj != null) {
            action = new SuperfanActionBean(actionObj);
        }

        // `mainImgs` stays null when the key is absent, while an empty array gives an empty list.
        JSONArray imgArray = jsonObject.optJSONArray("mainImgs");
        if (imgArray != null) {
            mainImgs = new ArrayList<>();
            for (int i = 0; i < imgArray.length(); i++) {
                mainImgs.add(new MainImage(imgArray.optJSONObject(i)));
            }
        }

        JSONObject imageObj = jsonObject.optJSONObject("image");
        if (imageObj != null) {
            image = new MainImage(imageObj);
        }
        return this;
    }

    /**
     * Expects the parser on the `START_OBJECT` of a position and reads field names until the
     * matching `END_OBJECT`. Each nested parser consumes its whole value, so the loop resumes at
     * the next field name. Fields missing from the stream keep their defaults (0 or null).
     */
    public static SuperfanBrandDetailActivityPosition streamParse(JsonParser jp) throws Exception{
        SuperfanBrandDetailActivityPosition activityPosition = new SuperfanBrandDetailActivityPosition();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
            if ("id".equals(fieldName)) {
                activityPosition.setId(jp.getIntValue());
            } else if ("name".equals(fieldName)) {
                activityPosition.setName(jp.getText());
            } else if ("timeInfo".equals(fieldName)) {
                activityPosition.setTimeInfo(TimeInfoBean.streamParse(jp));
            } else if ("mainImgs".equals(fieldName)) {
                activityPosition.setMainImgs(parseImgeList(jp));
            } else if ("image".equals(fieldName)) {
                activityPosition.setImage(MainImage.streamParse(jp));
            } else if ("action".equals(fieldName)) {
                activityPosition.setAction(SuperfanActionBean.streamParseSuperfanActionBean(jp));
            } else {
                // Any field not listed above goes to `skipNewNameField`, with the parser already
                // on its value.
                StreamParserUtil.skipNewNameField(jp);
            }
        }
         return activityPosition;
    }

    /**
     * Expects the parser on `START_ARRAY`; each `nextToken` lands on an element's `START_OBJECT`,
     * which `MainImage.streamParse` consumes through its `END_OBJECT`, until `END_ARRAY` ends the
     * loop. An empty array gives an empty list.
     */
    private static List<MainImage> parseImgeList (JsonParser jp) throws Exception{
        List<MainImage> mainImages  = new ArrayList<MainImage>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            mainImages.add(MainImage.streamParse(jp));
        }
        return mainImages;
    }

    public static class MainImage extends JsonDataObject implements Serializable {
        private static final long serialVersionUID = -6899526671514121760L;
        private String url;

        private String heightText;
        private String widthText;

        // numeric forms of the height and width strings
        public float hf;
        public float wf;
        private String md5;

        /**
         * A null or empty string leaves the float unchanged (0 on a new object), and an unparsable
         * one sets it to 0. For example, "750" gives 750.0 and "abc" gives 0.
         */
        public void convertSizeType() {
            try {
                if (!TextUtils.isEmpty(widthText)) {
                    wf = Float.valueOf(widthText);
                }
            } catch (NumberFormatException e) {
                wf = 0f;
            }

            try {
                if (!TextUtils.isEmpty(heightText)) {
                    hf = Float.valueOf(heightText);
                }
            } catch (NumberFormatException e) {
                hf = 0f;
            }
        }

        @Deprecated
        public float getDeviceDependentWidth(float heightDp) {
            // Multiplies the width by the screen density and divides by the given height. With
            // `wf` 300, density 2 and `heightDp` 100 the result is 6.
            return wf * VelronoApplication.SCREEN_DENSITY / heightDp;
        }

        /**
         * Scales the width to keep the aspect ratio at the given height. With `wf` 750, `hf` 300
         * and `heightDp` 60 the result is 150. An `hf` of 0 gives Infinity or NaN from float
         * division rather than an exception.
         */
        public float getWidthWithFixedHeight(float heightDp) {
            return wf * heightDp / hf;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getW() {
            return widthText;
        }

        /**
         * The setters change only the text; `wf`/`hf` update only when `convertSizeType` runs
         * again.
         */
        public void setW(String w) {
            this.widthText = w;
        }

        public String getH() {
            return heightText;
        }

        public void setH(String h) {
            this.heightText = h;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public MainImage() {
        }

        public MainImage(String jsonStr) throws HttpException {
            super(jsonStr);
        }

        public MainImage(JSONObject jsonObj) throws HttpException {
            super(jsonObj);
        }

        @Override
        public MainImage initFromJsonObject(JSONObject jsonObject) throws HttpException {
            if (jsonObject == null) {
                return null;
            }
            // This path reads no md5, and missing "w"/"h" come back as "", so `convertSizeType`
            // leaves the floats at 0.
            url = jsonObject.optString("url");
            heightText = jsonObject.optString("h");
            widthText = jsonObject.optString("w");
            convertSizeType();
            return this;

        }

        public static final MainImage streamParse(JsonParser jp) throws Exception {
            MainImage mainImage = new MainImage();
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jp.getCurrentName();
                jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
                if ("url".equals(fieldName)) {
                    mainImage.setUrl(jp.getText());
                } else if ("h".equals(fieldName)) {
                    mainImage.setH(jp.getText());
                } else if ("w".equals(fieldName)) {
                    mainImage.setW(jp.getText());
                } else if ("md5".equals(fieldName)) {
                    mainImage.setMd5(jp.getText());
                } else {
                    StreamParserUtil.skipNewNameField(jp);
                }
            }
            // The conversion runs after the loop because "w" and "h" may arrive in any order.
            mainImage.convertSizeType();
            return mainImage;
        }
    }

    /**
     * Looks only at the single `image`, not at `mainImgs`. A missing image, or a "w" or "h" that
     * is "0" or unparsable (so the float stays 0), makes it return false.
     */
    public boolean isValidForAttrTag() {
        if (image == null) {
            return false;
        }
        if (image.wf == 0 || image.hf == 0) {
            return false;
        }
        return true;
    }

    public MainImage getImage() {
        return image;
    }

    public void setImage(MainImage image) {
        this.image = image;
    }
}
