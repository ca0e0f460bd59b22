/*
 * Holds the order-capture configuration: the order URLs, two lists of ShopRuleBean rules, a map
 * from a key to a list of OrderStatusAct, and several plain settings. It can be filled in two
 * ways. initFromJsonObject reads a tree from org.json and sets only the two URLs, both rule lists
 * and the status map. The streaming path has two steps: streamParse walks a wrapper object and
 * passes the text of its "content" value to parseContent. parseContent reads the same keys plus
 * the extra settings. The stream path fills the existing lists in place, while the tree path swaps
 * in new lists.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.gson.TypeToken;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigTaobao extends JsonDataObject implements Serializable{
    
    private static final long serialVersionUID = 4730366601419143904L;
    
    private String orderinfourl;
    private String orderinfolisturl;
    /**
     * Starts as an empty list, so getOrderInfoRules is non-null unless a setter stores null.
     * parseCatchOrderInfo clears and appends to this instance.
     */
    private List<ShopRuleBean> catchorderinfo = new ArrayList<ShopRuleBean>();
    /**
     * Stays null until "statusact_new" is read. The tree path only ever stores the keys "bd" and
     * "bt".
     */
    private Map<String,List<OrderStatusAct>> statusActsMap;
    public String tbapp_rege;
    public int suck_by_taobao;
    public String tb_download_url;
    public String search_url;
    public String catch_js;
    private int tbOpenType;
    private List<ShopRuleBean> logout = new ArrayList<ShopRuleBean>();
    
    public ConfigTaobao() {
    }

    public ConfigTaobao(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    public ConfigTaobao(JSONObject jsonObj) throws HttpException {
        super(jsonObj);
    }

    @Override
    public ConfigTaobao initFromJsonObject(JSONObject jsonObject) throws HttpException {
        if (jsonObject == null) {
            return null;
        }

        orderinfourl = jsonObject.optString("orderinfourl");
        orderinfolisturl = jsonObject.optString("orderinfolisturl");
        
        JSONArray jaOrderinfo = jsonObject.optJSONArray("catchorderinfo");
        if (null != jaOrderinfo) {
            // A fresh list replaces the old one, so a second call does not add to earlier rules.
            // Array entries that are not objects are skipped.
            catchorderinfo = new ArrayList<ShopRuleBean>();
            for (int i = 0; i < jaOrderinfo.length(); i++) {
                JSONObject jo = jaOrderinfo.optJSONObject(i);
                if (null != jo) {
                    catchorderinfo.add(new ShopRuleBean(jo));
                }
            }
        }
        
        // status act
        JSONObject statusActNew = jsonObject.optJSONObject("statusact_new");
        if (statusActNew != null) {
            // The map is rebuilt on each call. A missing "bd" or "bt" array leaves that key out,
            // so get("bd") returns null rather than an empty list.
            statusActsMap = new HashMap<String,List<OrderStatusAct>>();
            
            JSONArray bd = statusActNew.optJSONArray("bd");
            if (bd != null) {
                statusActsMap.put("bd", getActList(bd));
            }
            
            JSONArray bt = statusActNew.optJSONArray("bt");
            if (bt != null) {
                statusActsMap.put("bt", getActList(bt));
            }
        }
        
        JSONArray logoutJsonArray = jsonObject.optJSONArray("logout");
        if (logoutJsonArray != null) {
            // Same rules as catchorderinfo: the list is replaced, and entries that are not objects
            // are dropped.
            logout = new ArrayList<>();
            for (int i = 0; i < logoutJsonArray.length(); i++) {
                JSONObject jo = logoutJsonArray.optJSONObject(i);
                if (null != jo) {
                    ShopRuleBean shopRuleBean = new ShopRuleBean(jo);
                    logout.add(shopRuleBean);
                }
            }
        }
        
        return this;
    }
    
    /**
     * Turns each object in the array into one OrderStatusAct and skips entries that are not
     * objects. It returns null only for a null array; an array with no objects gives an empty
     * list.
     */
    private List<OrderStatusAct> getActList(JSONArray array) {
        if (array == null)
            return null;
        
        List<OrderStatusAct> list = new ArrayList<OrderStatusAct>();
        
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                OrderStatusAct orderStatusAct = new OrderStatusAct();
                
                JSONArray status = json.optJSONArray("status");
                if (status != null) {
                    // The status list is created only when "status" is an array. optString turns
                    // each element into text, so [3,"paid"] becomes "3" and "paid".
                    orderStatusAct.status = new ArrayList<String>();
                    for (int j=0; j<status.length(); j++)
                        orderStatusAct.status.add(status.optString(j));
                }
                // Missing "action" or "info" become "" rather than null.
                orderStatusAct.action = json.optString("action");
                orderStatusAct.info = json.optString("info");
                
                list.add(orderStatusAct);
            }
        }
        
        return list;
    }

    /**
     * The parser must sit on the wrapper's START_OBJECT, so that each nextToken in the loop lands
     * on a field name. Only "content" is used and every other field is skipped.
     */
    public static ConfigTaobao streamParse(JsonParser jp) throws Exception{
        ConfigTaobao c = new ConfigTaobao();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            // The parser has to move past the field name before getText or skipNewNameField can
            // act on the value token.
            jp.nextToken(); // move to value
            if ("content".equals(name)) {// contains an object
                parseContent(jp.getText(), c);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return c;
    }
    
    private static void parseContent(String json, ConfigTaobao c) throws Exception {
        // Opens a second parser over the given string. The first nextToken consumes its
        // START_OBJECT, so the loop below starts on field names.
        JsonParser jp = StreamParserUtil.getJsonFactory().createParser(json);
        jp.nextToken();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            jp.nextToken(); // move to value
            if ("orderinfourl".equals(name)) {
                c.orderinfourl =jp.getText();
            } else if ("orderinfolisturl".equals(name)) {
                c.orderinfolisturl= jp.getText();
            } else if ("catchorderinfo".equals(name)) {
                parseCatchOrderInfo(jp, c);
            } else if ("statusact_new".equals(name)) {
                // The value is turned back into a string and decoded by GsonUtils into the map
                // type from the TypeToken. Unlike the tree path, this keeps whatever keys the
                // object holds, not only "bd" and "bt".
                String listStr = StreamParserUtil.getValueAsString(jp, json);
                c.statusActsMap = GsonUtils.fromJson(listStr, 
                        new TypeToken<Map<String,List<OrderStatusAct>>>(){}.getType());
            } else if ("logout".equals(name)) {
                parseLogout(jp, c);
            } else if ("tbapp_rege".equals(name)) {
                c.tbapp_rege = jp.getText();
            } else if ("suck_by_taobao".equals(name)) {
                // getIntValue needs a numeric token. This holds for tbOpenType too.
                c.suck_by_taobao = jp.getIntValue();
            } else if ("tb_download_url".equals(name)) {
                c.tb_download_url = jp.getText();
            } else if ("search_url".equals(name)) {
                c.search_url = jp.getText();
            } else if ("catch_js".equals(name)) {
                c.catch_js = jp.getText();
            } else if ("tbOpenType".equals(name)) {
                c.tbOpenType = jp.getIntValue();
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
    }
    
    private static void parseCatchOrderInfo(JsonParser jp, ConfigTaobao c) throws Exception {
        // Clearing first stops a repeated parse from appending to earlier rules. Because the list
        // is emptied in place, a list passed in through setOrderInfoRules is emptied too. Each
        // nextToken lands on an element that ShopRuleBean.streamParse consumes in full.
        c.catchorderinfo.clear();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            c.catchorderinfo.add(ShopRuleBean.streamParse(jp));
        }
    }
    
    private static void parseLogout(JsonParser jp, ConfigTaobao c) throws Exception {
        // Same in-place clear and append as parseCatchOrderInfo, applied to the logout rules.
        c.logout.clear();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
            c.logout.add(ShopRuleBean.streamParse(jp));
        }
    }

    public String getOrderinfourl() {
        return orderinfourl;
    }

    public void setOrderinfourl(String orderinfourl) {
        this.orderinfourl = orderinfourl;
    }

    /**
     * Returns the live list and not a copy, so changes made by callers show up in this object.
     */
    public List<ShopRuleBean> getOrderInfoRules() {
        return catchorderinfo;
    }

    public void setOrderInfoRules(List<ShopRuleBean> rules) {
        this.catchorderinfo = rules;
    }

    public Map<String,List<OrderStatusAct>> getStatusActsMap() {
        return statusActsMap;
    }

    public void setStatusActsMap(Map<String, List<OrderStatusAct>> statusActsMap) {
        this.statusActsMap = statusActsMap;
    }

    public String getOrderinfolisturl() {
        return orderinfolisturl;
    }

    public void setOrderinfolisturl(String orderinfolisturl) {
        this.orderinfolisturl = orderinfolisturl;
    }

    public List<ShopRuleBean> getLogoutBeanList() {
        return logout;
    }

    public void setLogoutBeanList(List<ShopRuleBean> logout) {
        this.logout = logout;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public String getCatch_js() {
        return catch_js;
    }

    public void setCatch_js(String catch_js) {
        this.catch_js = catch_js;
    }

    public int getTbOpenType() {
        return tbOpenType;
    }
}
