/*
 * Holds the search-box configuration: its type, URL, visibility, placeholder text and colour,
 * keyword, tab style, activity entries and a list of shops. initFromJsonObject fills it from an
 * org.json tree. streamParse fills it from a Jackson parser, reads "shops" as well, and uses the
 * original JSON text for nested values. Both paths default type to TYPE_NATIVE and the placeholder
 * colour to -1. getShopsAndCheckTaobaoShop returns the shops with an entry whose id is "712" added
 * when none is present.
 */
package com.velrono.android.basicarc.model.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.gson.TypeToken;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigTaobaoSearch extends JsonDataObject implements Serializable {

    private static final long serialVersionUID = 3949705427503858009L;
    /**
     * TYPE_NATIVE is what both parse paths fall back to when the type is missing.
     */
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_VELRONO = "tbfanli";
    public static final String TYPE_S8 = "s8";
    public String type;
    public String url;
    /**
     * Defaults to 1, and both parse paths keep 1 when "show" is absent.
     */
    public int show = 1;
    public String placeHolder;
    public String searchkey;
    /**
     * -1 means no colour was given. Otherwise it holds the result of Utils.parseColor.
     */
    public int placeHolderColor;
    public String tabStyle;
    private List<SearchResultBean> activities;
    /**
     * Only streamParse or setShops assign this field; initFromJsonObject never touches it.
     */
    private List<MallSearchBean> shops;

    public ConfigTaobaoSearch() {
        // The list is created here because parseActivity appends to it without creating it.
        activities = new ArrayList<SearchResultBean>();
    }

    public ConfigTaobaoSearch(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public ConfigTaobaoSearch(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    @Override
    public JsonDataObject initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (jsonObject == null) {
            return null;
        }

        type = jsonObject.optString("type");
        // TextUtils.isEmpty covers both a missing key and "", so either gives "native".
        if (TextUtils.isEmpty(type)) {
            type = TYPE_NATIVE;
        }

        url = jsonObject.optString("url");
        // A missing "show" yields 1, the field default. streamParse also keeps 1 when "show" is
        // absent.
        show = jsonObject.optInt("show", 1);
        placeHolder = jsonObject.optString("placeholder");
        searchkey = jsonObject.optString("keyword");
        String color = jsonObject.optString("color");
        // A missing or empty "color" gives -1, matching the default in streamParse.
        placeHolderColor = !TextUtils.isEmpty(color) ? Utils.parseColor(color, "FF") : -1;
        tabStyle = jsonObject.optString("tab_style");

        JSONArray array = jsonObject.optJSONArray("activity");
        // The list is replaced only for a non-empty array. An absent or empty "activity" keeps the
        // current list.
        if (array != null && array.length() > 0) {
            activities = new ArrayList<SearchResultBean>();
            JSONObject json = null;
            for (int i = 0; i < array.length(); i++) {
                json = array.optJSONObject(i);
                if (json == null) {
                    continue;
                }
                SearchResultBean bean = new SearchResultBean();
                bean.setAction(new SuperfanActionBean(json.optJSONObject("action")));
                // This local int shadows the field type, so the field keeps its string value.
                int type = json.optInt("type");
                bean.setType(type);

                // type 2 carries a picture, other types a title and color
                if (type == 2) {
                    if (json.optJSONObject("pic") != null) {
                        // The picture is decoded by GsonUtils into an ImageBean. A type 2 entry
                        // without "pic" gets no picture.
                        bean.setPic(GsonUtils.fromJson(json.optJSONObject("pic").toString(), ImageBean.class));
                    }
                } else {
                    bean.setTitle(json.optString("title"));
                    bean.setColor(json.optString("color"));
                }
                // Marks each entry built here as an activity.
                bean.setActivity(true);
                activities.add(bean);
            }
        }
        return this;
    }

    private SearchResultBean.OperationPic parserOperationPic(JSONObject pic) {
        if (pic == null) {
            return null;
        }
        SearchResultBean.OperationPic operationPic = new SearchResultBean.OperationPic();
        operationPic.setUrl(pic.optString("url"));
        operationPic.setMd5(pic.optString("md5"));
        JSONObject size = pic.optJSONObject("size");
        if (size != null) {
            operationPic.setW(size.optString("w"));
            operationPic.setH(size.optString("h"));
        }
        return operationPic;
    }

    public List<SearchResultBean> getActivities() {
        return activities;
    }

    public void setActivities(List<SearchResultBean> activities) {
        this.activities = activities;
    }

    public List<MallSearchBean> getShops() {
        return shops;
    }

    @NonNull
    public List<MallSearchBean> getShopsAndCheckTaobaoShop() {
        return invalidData();
    }

    /**
     * Three cases. With no shops, the result is a new list holding only the "712" entry. If a shop
     * already has id "712", the field list itself is returned. Otherwise the result is a new list
     * with the "712" entry first, followed by the shops. The field is never updated, so a new
     * entry is built on each call.
     */
    private List<MallSearchBean> invalidData() {
        List<MallSearchBean> result;
        if (shops == null || shops.isEmpty()) {
            result = new ArrayList<>();
            addShopData(result, "712", "淘宝", "");
        } else if (isContainsTaobao(shops)) {
            // This is the same instance as the field, so changes made by callers alter the stored
            // shops.
            result = shops;
        } else {
            // Capacity is size + 1 for the added entry. For example, shops [id "5", id "9"] gives
            // ["712", "5", "9"].
            result = new ArrayList<>(shops.size() + 1);
            addShopData(result, "712", "淘宝", "");
            result.addAll(shops);
        }

        return result;
    }

    private boolean isContainsTaobao(@NonNull List<MallSearchBean> shops) {
        for (MallSearchBean shop : shops) {
            // Calling equals on the literal means a shop with a null id does not throw.
            if ("712".equals(shop.getShopid())) {
                return true;
            }
        }

        return false;
    }

    private void addShopData(List<MallSearchBean> shops, String mallid,
                            String tittle, String logoUrl) {
        MallSearchBean tb = new MallSearchBean();
        tb.setShopid(mallid);
        tb.setName(tittle);
        ImageBean tbolgo = new ImageBean();
        tbolgo.setUrl(logoUrl);
        tb.setIcon(tbolgo);
        shops.add(tb);
    }

    public void setShops(List<MallSearchBean> shops) {
        this.shops = shops;
    }

    /**
     * The element type of the shops list, which streamParse fills through GsonUtils.
     */
    public static class MallSearchBean implements Serializable {

        private static final long serialVersionUID = 6171486153783408659L;
        private String shopid;
        private String name;
        private ImageBean icon;
        private SuperfanActionBean action;
        private String placeholder;

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    /**
     * The parser must sit on the object's START_OBJECT. json is the source text, which is needed
     * to pull out the raw "shops" value and is passed on to SearchResultBean.streamParse.
     */
    public static ConfigTaobaoSearch streamParse(JsonParser jp, String json) throws Exception {
        ConfigTaobaoSearch c = new ConfigTaobaoSearch();
        // These defaults are set before the loop so that absent keys give the same results as
        // initFromJsonObject.
        c.type = ConfigTaobaoSearch.TYPE_NATIVE;
        c.placeHolderColor = -1;
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken(); // move to value
            if ("type".equals(name)) {
                c.type = jp.getText();
            } else if ("url".equals(name)) {
                c.url = jp.getText();
            } else if ("show".equals(name)) {
                c.show = jp.getIntValue();
            } else if ("placeholder".equals(name)) {
                c.placeHolder = jp.getText();
            } else if ("keyword".equals(name)) {
                c.searchkey = jp.getText();
            } else if ("tab_style".equals(name)) {
                c.tabStyle = jp.getText();
            } else if ("color".equals(name)) {
                String color = jp.getText();
                // An empty colour string keeps the -1 set above.
                if (!TextUtils.isEmpty(color)) {
                    c.placeHolderColor = Utils.parseColor(color, "FF");
                }
            } else if ("activity".equals(name)) {
                parseActivity(jp, json, c);
            } else if ("shops".equals(name)) {
                // The array is turned back into text and decoded by GsonUtils into a list of
                // MallSearchBean.
                String listStr = StreamParserUtil.getValueAsString(jp, json);
                c.shops = GsonUtils.fromJson(listStr,
                        new TypeToken<List<MallSearchBean>>() {
                        }.getType());
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return c;
    }

    private static void parseActivity(JsonParser jp, String json, ConfigTaobaoSearch c) throws Exception {
        // The current token is the array's START_ARRAY. Each element is appended to the list from
        // the no-arg constructor without clearing it first.
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            c.activities.add(SearchResultBean.streamParse(jp, json));
        }
    }
}
