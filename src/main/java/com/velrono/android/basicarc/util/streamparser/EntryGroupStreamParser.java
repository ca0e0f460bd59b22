/*
 * Turns a home-page entry configuration JSON response into an EntryGroup by walking it once with a
 * Jackson streaming parser. parseEntryGroup reads the top-level info, status and data fields and
 * hands the data object to parseData. parseData sends each named section to a streaming sub-parser
 * (parseEntryList, parseHeaderEntryList, parseSearchEntryList), or takes the section's value as a
 * string and decodes it with org.json or Gson. The raw response is held in mResponse during the
 * walk so nested sub-parsers can pull values out as strings, which the static helpers re-read with
 * fresh parsers. Entry-list sections are gathered into a map keyed by field name, and a changed
 * montanus banner layer triggers a local broadcast.
 */
package com.velrono.android.basicarc.util.streamparser;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.constants.IntentConstants;
import com.velrono.android.basicarc.model.bean.CouponHotWordBean;
import com.velrono.android.basicarc.model.bean.Entry;
import com.velrono.android.basicarc.model.bean.EntryAnimateConfig;
import com.velrono.android.basicarc.model.bean.EntryCoupleBean;
import com.velrono.android.basicarc.model.bean.EntryGroup;
import com.velrono.android.basicarc.model.bean.EntryLayoutBean;
import com.velrono.android.basicarc.model.bean.EntryLayoutConfig;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.EntryMsg;
import com.velrono.android.basicarc.model.bean.EntryPicBean;
import com.velrono.android.basicarc.model.bean.EntryPromotionBean;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SearchTitleBean;
import com.velrono.android.basicarc.model.bean.Summary;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TabBarBgBean;
import com.velrono.android.basicarc.model.bean.TabEntry;
import com.velrono.android.basicarc.util.VelronoSchemeFragmentHelper;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.gson.TypeToken;
import com.velrono.android.module.coupon.bean.CouponCategory;
import com.velrono.android.module.coupon.bean.GuidanceBean;
import com.velrono.android.module.coupon.bean.entry.CouponMainLayout;
import com.velrono.android.module.coupon.bean.entry.CouponSearchTag;
import com.velrono.android.module.secondfloor.SecondFloorBean;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EntryGroupStreamParser {

    /**
     * 首页entry的缓存文件名
     */
    public static final String ENTRY_GROUP_CACHE_FN = "EntryGroup4.8";
    /**
     * Raw response text used by the sub-parsers that call getValueAsString(jp, mResponse);
     * parseEntryGroup sets it before they run. Calling those sub-parsers outside parseEntryGroup
     * leaves it null. Concurrent calls on one instance would overwrite each other's text, so use
     * one call at a time per instance.
     */
    private String mResponse = null;

    /**
     * Never returns null: empty input, or a failure partway, yields whatever EntryGroup fields
     * were set before parsing stopped. The JSON must be an object whose first token is the opening
     * brace, which the first nextToken consumes.
     */
    public final EntryGroup parseEntryGroup(String entryGroupStr) {
        EntryGroup entryGroup = new EntryGroup();
        // Covers both null and "" and returns a blank group without creating a parser.
        if (TextUtils.isEmpty(entryGroupStr)) {
            return entryGroup;
        }
        // Must be set before parseData, because parseEntryList and the other sub-parsers read
        // values against this text rather than the argument.
        mResponse = entryGroupStr;
        try {
            JsonParser jp = StreamParserUtil.getJsonFactory().createParser(entryGroupStr);
            // S {
            jp.nextToken();

            // Each pass leaves the parser on a field name; the inner nextToken moves it onto that
            // field's value, so every branch starts on the value token.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                String fieldName = jp.getCurrentName();
                // move to |
                jp.nextToken();
                if ("info".equals(fieldName)) {
                    String info = jp.getText();
                    entryGroup.setInfo(info);
                } else if ("status".equals(fieldName)) {
                    int status = jp.getIntValue();
                    entryGroup.setStatus(status);
                } else if ("data".equals(fieldName)) {
                    // Only an object under data is parsed; an array, string or null there is
                    // skipped, leaving the group with no entry-list map.
                    if (jp.isExpectedStartObjectToken()) {
                        parseData(jp, entryGroup, entryGroupStr);
                    } else {
                        StreamParserUtil.skipNewNameField(jp);
                    }
                } else {
                    StreamParserUtil.skipNewNameField(jp);
                }
            }
            // Reached only once the whole top-level object has been read.
            mResponse = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entryGroup;
    }

    /**
     * Dispatches each section of the data object by name. Unknown names are skipped, so new server
     * fields do not break parsing. The entryGroupStr is used for string extraction in the sections
     * that are decoded by org.json or Gson.
     */
    private void parseData(JsonParser jp, EntryGroup entryGroup, String entryGroupStr) throws Exception {
        // Keys are the exact JSON field names, such as "montanus", "tabbars" or "search". A
        // repeated field name replaces the earlier list.
        Map<String, EntryList> entryListMap = new HashMap<>();
        while (jp.nextToken() != JsonToken.END_OBJECT) {

            String fieldName = jp.getCurrentName();
            // move to |
            jp.nextToken();
            if ("montanus".equals(fieldName)) {
                EntryList montanusEntryList = parseEntryList(jp);
                // 仅在banner layer变化时发送广播
                String currentLayerUrl = null;
                // A missing montanus list or a list without banner_layer counts as a null URL, so
                // it can still differ from the stored one.
                if (montanusEntryList != null && montanusEntryList.getBanner_layer() != null) {
                    currentLayerUrl = montanusEntryList.getBanner_layer().getPic_url();
                }
                // The static sBannerLayer lasts across parses. For example, a stored "a" followed
                // by a response without a banner layer gives null, which differs, so the static
                // becomes null and one broadcast is sent. Two equal URLs in a row send nothing.
                if (!Utils.isStringEqual(EntryList.sBannerLayer, currentLayerUrl)) {
                    EntryList.sBannerLayer = currentLayerUrl;
                    Intent intent = new Intent(IntentConstants.ACTION_UPDATE_BANNER_LAYER);
                    LocalBroadcastManager.getInstance(VelronoApplication.instance).sendBroadcast(intent);
                }
                entryListMap.put("montanus", montanusEntryList);

            } else if ("entry_main".equals(fieldName)) { // mainEntryList
                entryListMap.put("entry_main", parseEntryList(jp));

            } else if ("entry_more".equals(fieldName)) { // moreEntryList
                entryListMap.put("entry_more", parseEntryList(jp));

            } else if ("entry_user".equals(fieldName)) { // userEntryList
                entryListMap.put("entry_user", parseEntryList(jp));

            } else if ("tabbars".equals(fieldName)) { // tabEntryList 底部tab
                entryListMap.put("tabbars", parseEntryList(jp));
                // Runs right after parsing so every tab entry gets its fragment flag and default
                // icon resource IDs before the map is used.
                checkTabData(entryListMap.get("tabbars"));
            } else if ("header".equals(fieldName)) {
                entryListMap.put("header", parseHeaderEntryList(jp));
            } else if ("entry_discover".equals(fieldName)) {
                entryListMap.put("entry_discover", parseEntryList(jp));
            } else if ("entry_main_four".equals(fieldName)) {
                entryListMap.put("entry_main_four", parseEntryList(jp));
            }else if ("entry_all_buz".equals(fieldName)) {
                entryListMap.put("entry_all_buz", parseEntryList(jp));
            } else if ("second_floor".equals(fieldName)) {
                // The section is an object whose "content" field is itself a JSON string. That
                // string is decoded a second time with Gson, and an empty or missing content
                // leaves the second-floor bean unset.
                try {
                    String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                    JSONObject object = new JSONObject(value);
                    String content = object.optString("content");
                    if (!TextUtils.isEmpty(content)) {
                        SecondFloorBean bean = GsonUtils.fromJson(content, SecondFloorBean.class);
                        entryGroup.setEntry_second_floor(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("promotion".equals(fieldName)) {
                // The whole promotion object is handed to EntryPromotionBean's JSONObject
                // constructor. A malformed value is logged and the bean is left unset, and parsing
                // of later sections continues.
                try {
                    String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                    JSONObject object = new JSONObject(value);
                    EntryPromotionBean bean = new EntryPromotionBean(object);
                    entryGroup.setEntryPromotionBean(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("layout".equals(fieldName)) {
                // The value is a JSON array decoded as a list of CouponMainLayout with a TypeToken
                // so Gson keeps the element type.
                String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                List<CouponMainLayout> layoutList = GsonUtils.fromJson(
                        value,
                        new TypeToken<List<CouponMainLayout>>() {
                        }.getType()
                );
                entryGroup.setLayoutList(layoutList);
            } else if ("cats".equals(fieldName)) {
                // The same cats text is read twice: once for its "list" array of categories and
                // once for its "update_time" number.
                String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                List<CouponCategory> categories = parseCouponCategory(value);
                entryGroup.setCategories(categories);
                long updateTime = parseUpdateTime(value);
                entryGroup.setCategoryUpdateTime(updateTime);
            } else if ("search".equals(fieldName)) {
                entryListMap.put("search",parseSearchEntryList(jp));
            } else if ("tags".equals(fieldName)) {
                // Produces a map from each key of the tags object to its array of search tags. See
                // parseSearchTag for how bad entries are handled.
                String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                Map<String,List<CouponSearchTag>> tagMap = parseSearchTag(value);
                entryGroup.setTagMap(tagMap);
            } else if ("guidance".equals(fieldName)) {
                String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                GuidanceBean bean = GsonUtils.fromJson(value, GuidanceBean.class);
                entryGroup.setGuidance(bean);
            } else if ("hotwords".equals(fieldName)) {
                String value = StreamParserUtil.getValueAsString(jp, entryGroupStr);
                CouponHotWordBean bean = GsonUtils.fromJson(value, CouponHotWordBean.class);
                entryGroup.setCouponHotWordBean(bean);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        // The map is attached only after the data object has been fully read, so an exception
        // inside data leaves the group without it.
        entryGroup.setEntryListMap(entryListMap);
    }

    /**
     * Returns null for null input, for malformed JSON, or when "list" is absent, because
     * getJSONArray throws on a missing key and the catch falls through to null.
     */
    private List<CouponCategory> parseCouponCategory(String cats) {
        if (cats == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(cats);
            JSONArray cat = object.getJSONArray("list");
            if (cat != null) {
                List<CouponCategory> list = GsonUtils.fromJson(cat.toString(), new TypeToken<List<CouponCategory>>() {
                }.getType());
                return list;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns 0 for null input, malformed JSON, or a missing "update_time"; optLong also supplies
     * 0 when the value cannot be read as a number.
     */
    private long parseUpdateTime(String updateTime) {
        if (updateTime == null) {
            return 0;
        }
        try {
            JSONObject json = new JSONObject(updateTime);
            return json.optLong("update_time", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null only for null input. Malformed outer JSON gives an empty map, and a key whose
     * value is not an array is logged and left out while the other keys are still added.
     */
    private Map<String, List<CouponSearchTag>> parseSearchTag(String searchTag) {
        if (searchTag == null) {
            return null;
        }
        Map<String, List<CouponSearchTag>> tagMap = new HashMap<>();
        try {
            JSONObject mainObject = new JSONObject(searchTag);
            Iterator<String> keys = mainObject.keys();//返回此 JSON 对象包含的键的迭代器。
            if (keys != null) {
                // Order of keys follows the JSONObject iterator; each key is stored once, so the
                // map holds at most one list per key.
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        JSONArray array = mainObject.getJSONArray(key);
                        List<CouponSearchTag> couponSearchTags = GsonUtils.fromJson(array.toString(), new TypeToken<List<CouponSearchTag>>() {
                        }.getType());
                        tagMap.put(key, couponSearchTags);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tagMap;
    }

    /**
     * Mutates the parsed tab entries in place; returns quietly when the list or its tab entries
     * are missing or empty.
     */
    private void checkTabData(EntryList tabEntryList) {
        if (tabEntryList == null) {
            return;
        }
        List<TabEntry> list = tabEntryList.getTabEntryList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Null entries, which parseTabEntryList keeps, are passed over here. Each other entry has
        // its fragment flag set only when the scheme helper accepts it, and both default icon IDs
        // are resolved from its icon URLs.
        for (TabEntry entry : list) {
            if (entry == null) {
                continue;
            }
            if (VelronoSchemeFragmentHelper.isValid(entry)) {
                entry.setCanTransferFragment(true);
            }
            // 添加默认图片
            entry.setDefaultNorResId(VelronoUtils.getResIdByUrlWithPrefix(entry.getDefaultIcon()));
            entry.setDefaultSelResId(VelronoUtils.getResIdByUrlWithPrefix(entry.getSelectedIcon()));
        }
    }

    /**
     * Reads one entry-list object. list, entry_list and data are kept as raw strings and handled
     * only after the closing brace. That way the layout, and whether this is a layout list, are
     * known no matter where those fields appear in the object.
     */
    private EntryList parseEntryList(JsonParser jp) throws Exception {
        EntryList entryList = new EntryList();
        // Set by either "layout" or "pages", never by "folders". It decides whether the list is
        // read as layout couple beans or as tab entries.
        boolean isLayoutList = false;
        String list = null;
        String entry_list = null;

        String data = null;
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to |
            jp.nextToken();

            if ("status".equals(fieldName)) {
                int status = jp.getIntValue();
                entryList.setStatus(status);
            } else if ("info".equals(fieldName)) {
                String info = jp.getText();
                entryList.setInfo(info);
            } else if ("update_time".equals(fieldName)) {
                String update_time = jp.getText();
                entryList.setUpdate_time(update_time);
            } else if ("version".equals(fieldName)) {
                String version = jp.getText();
                entryList.setVersion(version);
            } else if ("flavor".equals(fieldName)) {
                int flavor = jp.getIntValue();
                entryList.setFlavor(flavor);
            } else if ("summary".equals(fieldName)) {
                entryList.setSummary(Summary.streamParseSummary(jp));
            } else if ("layout".equals(fieldName)) {
                isLayoutList = true;
                EntryLayoutConfig layout = EntryLayoutConfig.streamParseEntryLayoutConfig(jp);
                entryList.setLayout(layout);
            } else if ("pages".equals(fieldName)) {
                isLayoutList = true;
                List<EntryLayoutConfig> pages = parseEntryLayoutPages(jp);
                entryList.setPages(pages);
            } else if ("folders".equals(fieldName)) {
                List<EntryLayoutConfig> folders = parseEntryLayoutPages(jp);
                entryList.setFolders(folders);
            } else if ("animate".equals(fieldName)) {
                EntryAnimateConfig animate = EntryAnimateConfig.streamParseEntryAnimateConfig(jp);
                entryList.setAnimate(animate);
            } else if ("user".equals(fieldName)) {
                // The user object is reduced to its action bean.
                entryList.setUserAction(parserUser(jp));
            } else if ("list".equals(fieldName)) {
                // Stored as text rather than parsed now, since parseMontanusList needs the layout,
                // which may come later in the object.
                list = StreamParserUtil.getValueAsString(jp, mResponse);
            } else if ("entry_list".equals(fieldName)) {
                entry_list = StreamParserUtil.getValueAsString(jp, mResponse);
            } else if ("data".equals(fieldName)) {
                data = StreamParserUtil.getValueAsString(jp, mResponse);
            } else if ("msg".equals(fieldName)) {
                EntryMsg msg = parseEntryMsg(jp);
                entryList.setMsg(msg);
            } else if ("entrybg".equals(fieldName)) {
                EntryPicBean entrybg = EntryPicBean.streamParseEntryPicBean(jp);
                entryList.setEntrybg(entrybg);
            } else if ("banner_layer".equals(fieldName)) {
                EntryPicBean banner_layer = EntryPicBean.streamParseEntryPicBean(jp);
                entryList.setBanner_layer(banner_layer);
            }else if ("bg".equals(fieldName)) {
                String bg = StreamParserUtil.getValueAsString(jp, mResponse);
                // The bg value is taken as text and decoded with Gson into the tab bar background
                // bean.
                entryList.setTabBgBean(GsonUtils.fromJson(bg, TabBarBgBean.class));
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }

        // "list" takes precedence over "entry_list"
        if (TextUtils.isEmpty(list)) {
            // A non-empty "list" wins over "entry_list"; if both are empty or missing, list stays
            // null and the data field is used instead.
            if (!TextUtils.isEmpty(entry_list)) {
                list = entry_list;
            } else {
                list = null;
            }
        }

        // Example: an object with "pages" and "list" is parsed as couple beans matched against the
        // layout, while one with only "list" is parsed as tab entries.
        if (!TextUtils.isEmpty(list)) {
            if (isLayoutList) {
                // layout list
                parseMontanusList(list, entryList);
            } else {
                // tab entry list
                parseTabEntryList(list, entryList);
            }

        } else if (!TextUtils.isEmpty(data)) {
            // Used only when neither list nor entry_list had content; the data value is read as a
            // nested object.
            setEntryListWAnotherData(data, entryList);
        }
        return entryList;
    }

    /**
     * Reads only the "list" field of a header section, as couple beans. This method sets no layout
     * on the new EntryList before parsing that list.
     */
    private EntryList parseHeaderEntryList(JsonParser jp) throws Exception {
        EntryList entryList = new EntryList();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to |
            jp.nextToken();
            if ("list".equals(fieldName)) {
                String list;
                list = StreamParserUtil.getValueAsString(jp, mResponse);
                parseMontanusList(list, entryList);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return entryList;
    }

    /**
     * Builds an EntryList for the search section: "icons" go to the main list, "icons_left" to the
     * left campaign list, and the two backgrounds and the title become their beans. Each value is
     * taken as text and re-read.
     */
    private EntryList parseSearchEntryList(JsonParser jp) throws Exception {
        EntryList entryList = new EntryList();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to |
            jp.nextToken();
            if ("icons".equals(fieldName)) {
                String list = StreamParserUtil.getValueAsString(jp, mResponse);
                parseMontanusList(list, entryList);
            } else if ("icons_left".equals(fieldName)) {
                String list = StreamParserUtil.getValueAsString(jp, mResponse);
                parseIconsLeftList(list, entryList);
            } else if ("title_bg".equals(fieldName)) {
                String titleBg = StreamParserUtil.getValueAsString(jp, mResponse);
                // The raw text of title_bg is wrapped in an ImageBean; module_bg below is handled
                // the same way.
                entryList.setTitleBg(new ImageBean(titleBg));
            }else if ("module_bg".equals(fieldName)){
                String moduleBg = StreamParserUtil.getValueAsString(jp, mResponse);
                entryList.setModuleBg(new ImageBean(moduleBg));
            }else if("title".equals(fieldName)){
                String title = StreamParserUtil.getValueAsString(jp, mResponse);
                entryList.setTitle(GsonUtils.fromJson(title, SearchTitleBean.class));
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return entryList;
    }

    /**
     * Reads only the action field of a msg object; an object without one yields an EntryMsg with
     * no action set.
     */
    private EntryMsg parseEntryMsg(JsonParser jp) throws Exception {
        EntryMsg entryMsg = new EntryMsg();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to |
            jp.nextToken();
            if ("action".equals(fieldName)) {
                SuperfanActionBean listBean = SuperfanActionBean.streamParseSuperfanActionBean(jp);
                entryMsg.setAction(listBean);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return entryMsg;
    }

    /**
     * Precondition: the parser sits on the array's opening bracket. Each nextToken moves onto the
     * next element until the closing bracket.
     */
    private List<EntryLayoutConfig> parseEntryLayoutPages(JsonParser jp) throws Exception {
        List<EntryLayoutConfig> entryLayoutList = new ArrayList<>();

        while (jp.nextToken() != JsonToken.END_ARRAY) {
            EntryLayoutConfig entryLayoutConfig = EntryLayoutConfig.streamParseEntryLayoutConfig(jp);
            // Elements that parse to null are dropped, so the result can be shorter than the JSON
            // array.
            if (entryLayoutConfig != null) {
                entryLayoutList.add(entryLayoutConfig);
            }
        }
        return entryLayoutList;
    }

    /**
     * Parses a JSON array string with its own parser, so it works on text taken out of the main
     * stream. The first nextToken consumes the opening bracket. Couple beans are then linked to
     * the layout already set on entryList, so the layout must be set before this call.
     */
    private static void parseMontanusList(String list, EntryList entryList) throws Exception {
        List<EntryCoupleBean> coupleList = new ArrayList<>();
        JsonParser jp2 = StreamParserUtil.getJsonFactory().createParser(list);
        // [
        jp2.nextToken();
        while (jp2.nextToken() != JsonToken.END_ARRAY) {
            EntryCoupleBean entry = EntryCoupleBean.streamParseEntryCoupleBean(jp2);
            coupleList.add(entry);
        }
        // Layout matching is skipped when there is no layout or its list is empty; the couple
        // beans are then stored without a layout.
        EntryLayoutConfig entryLayoutConfig = entryList.getLayout();
        if (entryLayoutConfig != null
                && entryLayoutConfig.getList() != null
                && entryLayoutConfig.getList().size() > 0) {
            // For each couple bean, the first layout item with the same id wins. For example,
            // couple ids [3, 7] against layout ids [7, 3, 7] take layout items 1 and 0. Beans with
            // no matching id keep no layout.
            for (int i = 0; i < coupleList.size(); i++) {
                for (int j = 0; j < entryLayoutConfig.getList().size(); j++) {
                    if (coupleList.get(i).getId() == entryLayoutConfig.getList()
                            .get(j).getId()) {
                        coupleList.get(i).setLayout(entryLayoutConfig.getList()
                                .get(j));
                        break;
                    }
                }
            }
        }
        entryList.setList(coupleList);
    }

    /**
     * Same parse and layout matching as parseMontanusList, but the result is stored as the left
     * campaign list instead of the main list.
     */
    private static void parseIconsLeftList(String list, EntryList entryList) throws Exception {
        List<EntryCoupleBean> coupleList = new ArrayList<>();
        JsonParser jp2 = StreamParserUtil.getJsonFactory().createParser(list);
        // [
        jp2.nextToken();
        while (jp2.nextToken() != JsonToken.END_ARRAY) {
            EntryCoupleBean entry = EntryCoupleBean.streamParseEntryCoupleBean(jp2);
            coupleList.add(entry);
        }
        EntryLayoutConfig entryLayoutConfig = entryList.getLayout();
        if (entryLayoutConfig != null
                && entryLayoutConfig.getList() != null
                && entryLayoutConfig.getList().size() > 0) {
            for (int i = 0; i < coupleList.size(); i++) {
                for (int j = 0; j < entryLayoutConfig.getList().size(); j++) {
                    if (coupleList.get(i).getId() == entryLayoutConfig.getList()
                            .get(j).getId()) {
                        coupleList.get(i).setLayout(entryLayoutConfig.getList()
                                .get(j));
                        break;
                    }
                }
            }
        }
        entryList.setLeftCampaignList(coupleList);
    }

    /**
     * Opens a parser on the array text, consumes the opening bracket, then lets the overload read
     * the elements.
     */
    private static void parseTabEntryList(String list, EntryList entryList) throws Exception {
        JsonParser jp2 = StreamParserUtil.getJsonFactory().createParser(list);
        // [
        jp2.nextToken();
        entryList.setTabEntryList(parseTabEntryList(jp2));
    }

    /**
     * Expects the opening bracket to be already consumed. Entries that parse to null are still
     * added, which is why checkTabData skips null elements.
     */
    private static List<TabEntry> parseTabEntryList(JsonParser jp2) throws Exception {
        List<TabEntry> entryList = new ArrayList<>();
        while (jp2.nextToken() != JsonToken.END_ARRAY) {
            TabEntry entry = TabEntry.streamParseEntry(jp2);
            entryList.add(entry);
        }
        return entryList;
    }

    /**
     * Same loop shape as the tab-entry reader but builds plain Entry objects. It also requires the
     * opening bracket to be consumed already.
     */
    private static List<Entry> parseInnerEntryList(JsonParser jp2) throws Exception {
        List<Entry> entryList = new ArrayList<>();
        while (jp2.nextToken() != JsonToken.END_ARRAY) {
            Entry entry = Entry.streamParseEntry(jp2);
            entryList.add(entry);
        }
        return entryList;
    }

    /**
     * Reads the nested data object used when an entry list has no list or entry_list. It sets
     * update time, version and summary, and fills the inner entry list from its own "entry_list"
     * array.
     */
    private static void setEntryListWAnotherData(String data, EntryList entryList) throws Exception {
        JsonParser jp2 = StreamParserUtil.getJsonFactory().createParser(data);
        // S {
        jp2.nextToken();

        while (jp2.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp2.getCurrentName();
            // move to |
            jp2.nextToken();
            if ("update_time".equals(fieldName)) {
                String update_time = jp2.getText();
                entryList.setUpdate_time(update_time);
            } else if ("version".equals(fieldName)) {
                String version = jp2.getText();
                entryList.setVersion(version);
            } else if ("summary".equals(fieldName)) {
                entryList.setSummary(Summary.streamParseSummary(jp2));
            }
            if ("entry_list".equals(fieldName)) {
                // Leaves the parser on the array's opening bracket, which parseInnerEntryList
                // expects.
                entryList.setEntry_list(parseInnerEntryList(jp2));

            } else {
                StreamParserUtil.skipNewNameField(jp2);
            }
        }
    }

    /**
     * Starts from an empty bean so the result is never null. Each "action" field replaces it with
     * the parsed bean, so if action repeats, the last one wins.
     */
    private static SuperfanActionBean parserUser(JsonParser jp) throws Exception {
        SuperfanActionBean userBean = new SuperfanActionBean();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jp.getCurrentName();
            // move to |
            jp.nextToken();
            if ("action".equals(fieldName)) {
                SuperfanActionBean listBean = SuperfanActionBean.streamParseSuperfanActionBean(jp);
                userBean = listBean;
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return userBean;
    }
}
