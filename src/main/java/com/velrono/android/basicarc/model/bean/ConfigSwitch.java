/*
 * Holds a set of integer switches and a few other settings, filled by a Jackson streaming parse
 * rather than a tree parse. streamParse walks an outer JSON object, takes the string value of its
 * content key, and hands that string to parseContent. parseContent opens a second parser over that
 * string, seeds several defaults and then overwrites one field for each recognised key. Most
 * switches are plain ints exposed through getters and setters. A few, such as tb_tracking,
 * union_login and duixian, are bitmasks read by boolean helpers that each test one bit. The
 * instance stays mutable after parsing through its setters.
 */
package com.velrono.android.basicarc.model.bean;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.basicarc.util.gson.TypeToken;
import com.velrono.android.basicarc.util.streamparser.StreamParserUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.List;

import org.json.JSONObject;

public class ConfigSwitch extends JsonDataObject {

    private int tab_hide;

    private int fl_cart;

    private int adwall;

    private int ordertrack;

    private int wb_exception;

    private int tbcart_tips;

    private int cart_buybtn_height;

    private int cart_click_handler;

    private int cart_layer;

    private int web_err;

    private int subscribe;

    private int ordertrack_keepduration;

    /**
     * Bitmask: bit 0 is read by isGendanInside and bit 1 by isGendanOutside; parseContent seeds it
     * with 1 before reading keys.
     */
    private int tb_tracking;

    private long launch_time;

    private String launch_url;

    private int auto_launch;

    /**
     * Bitmask of four flags read by loginQQ, loginWeixin, loginTaobao and loginWeibo from bits 0
     * to 3; parseContent seeds 15, which has all four bits set.
     */
    private int union_login;

    /**
     * Bitmask: bit 0 backs drawCashH5 and bit 1 backs drawFbH5. It gets no seed, so both helpers
     * return false unless the key is sent.
     */
    private int duixian;

    private int unlock_screen;

    private int show_phone_fee;

    private int get_velrono_point_switch;

    /**
     * Filled from the JSON key pay_h5tn, not from a key spelled like the field.
     */
    private int alipayNative;

    private int alipay_success_dialog;

    private int tbauth;

    private int bcauth;

    private int loc;

    private int get_appinfo;

    private int https;

    /**
     * Inverted sense: isWeexEnable is true only for 0. parseContent seeds 1, but an instance whose
     * content was never parsed keeps the Java default 0.
     */
    private int weex_disabled;

    private int shopping_cart;

    /**
     * Filled from the key favorite.
     */
    private int fav;

    private int browser_type;

    private int close_goshop_pop;

    private int new_user;

    private int proxy;

    private int close_red_packet;

    private int close_sfsearch_fav_btn;

    private int common_search;

    private int search_ui;

    /**
     * Filled from the key home_recommend_tag_pos and seeded to 2 by parseContent.
     */
    private int frogStyle;

    /**
     * Filled from the key home_recommend and seeded to 2 by parseContent.
     */
    private int frog;

    private int closeSfSearchAutomated;

    /**
     * Filled from the key super_search.
     */
    private int sfSearch;

    private int mainSearch;

    /**
     * Stays null unless the content carries autobd, in which case it is decoded with Gson as a
     * list of integers.
     */
    private List<Integer> autobd;

    private int vassonic;

    private int nineindex;

    private int checkAnr;

    private int ninesearch;

    /**
     * Initialised here rather than in parseContent, so the 1 also holds when streamParse finds no
     * content key. A sent sfindex overrides it.
     */
    private int sfindex = 1;

    /**
     * Same as sfindex: the field initializer gives 1 even without content, and the tongdun key
     * overrides it.
     */
    private int tongdun = 1;

    /**
     * Filled from close_op_token and seeded to 0 at parse time.
     */
    private int closeOpToken;

    private int mainTabbarRefresh;

    private int wxmnpro_enable;

    private int openPoa = 0;

    private int openJSCore;

    private int openJsCbp;

    /**
     * Used by streamParse to start from Java defaults plus the field initializers before any key
     * is applied.
     */
    public ConfigSwitch() {
        super();
    }

    public ConfigSwitch(String rawData) throws HttpException {
        super(rawData);
    }

    public ConfigSwitch(JSONObject jsonObject) throws HttpException {
        super(jsonObject);
    }

    /**
     * Expects jp to already sit on the outer object's START_OBJECT, because each loop pass first
     * advances to a field name and then to its value. Only content is used, and every other key
     * goes to StreamParserUtil.skipNewNameField. If content is absent, the result carries none of
     * parseContent's seeded defaults. For example, union_login then stays 0 and all four login
     * helpers return false.
     */
    public static ConfigSwitch streamParse(JsonParser jp) throws Exception {
        ConfigSwitch instance = new ConfigSwitch();
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            jp.nextToken();
            if ("content".equals(fieldname)) {
                // The content value is JSON held as a string, so its text is parsed again by a
                // separate parser instead of being walked in place.
                String content = jp.getText();
                parseContent(content, instance);
            } else {
                StreamParserUtil.skipNewNameField(jp);
            }
        }
        return instance;
    }

    /**
     * Advances past the inner document's START_OBJECT, seeds defaults, then loops until the
     * matching END_OBJECT. Each key is matched exactly and case-sensitively, and a key sent twice
     * leaves its last value. Numeric fields use getIntValue or getLongValue, which throw when the
     * current token is not a number. That exception leaves streamParse through its throws clause.
     */
    private static void parseContent(String contentJsonStr,
                                     ConfigSwitch instance) throws Exception {
        JsonParser jp = StreamParserUtil.getJsonFactory()
                .createParser(contentJsonStr);
        jp.nextToken();
        // Defaults are written before the loop so that a key present in the content overwrites
        // them and an absent key keeps them; written after the loop they would discard the sent
        // values. Example: content {"https":1} ends with https 1, union_login 15 and frog 2.
        instance.subscribe = 1;
        instance.tb_tracking = 1;
        instance.union_login = 15;
        instance.unlock_screen = 1;
        instance.https = 0;
        instance.weex_disabled = 1;
        instance.frog = 2;
        instance.mainSearch = 0;
        instance.frogStyle = 2;
        instance.closeOpToken = 0;
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            String fieldname = jp.getCurrentName();
            // Moves from the field name onto its value, so the branches below read the value token
            // directly.
            jp.nextToken();
            if ("tab_hide".equals(fieldname)) {
                instance.tab_hide = jp.getIntValue();
            } else if ("fl_cart".equals(fieldname)) {
                instance.fl_cart = jp.getIntValue();
            } else if ("adwall".equals(fieldname)) {
                instance.adwall = jp.getIntValue();
            } else if ("ordertrack".equals(fieldname)) {
                instance.ordertrack = jp.getIntValue();
            } else if ("wb_exception".equals(fieldname)) {
                instance.wb_exception = jp.getIntValue();
            } else if ("tbcart_tips".equals(fieldname)) {
                instance.tbcart_tips = jp.getIntValue();
            } else if ("cart_buybtn_height".equals(fieldname)) {
                instance.cart_buybtn_height = jp.getIntValue();
            } else if ("cart_click_handler".equals(fieldname)) {
                instance.cart_click_handler = jp.getIntValue();
            } else if ("cart_layer".equals(fieldname)) {
                instance.cart_layer = jp.getIntValue();
            } else if ("web_err".equals(fieldname)) {
                instance.web_err = jp.getIntValue();
            } else if ("subscribe".equals(fieldname)) {
                instance.subscribe = jp.getIntValue();
            } else if ("ordertrack_keepduration".equals(fieldname)) {
                instance.ordertrack_keepduration = jp.getIntValue();
            } else if ("tb_tracking".equals(fieldname)) {
                instance.tb_tracking = jp.getIntValue();
            } else if ("launch_time".equals(fieldname)) {
                // launch_time is the only long field. It is read with getLongValue, so values
                // beyond the int range keep their full width.
                instance.launch_time = jp.getLongValue();
            } else if ("launch_url".equals(fieldname)) {
                instance.launch_url = jp.getText();
            } else if ("auto_launch".equals(fieldname)) {
                instance.auto_launch = jp.getIntValue();
            } else if ("union_login".equals(fieldname)) {
                instance.union_login = jp.getIntValue();
            } else if ("duixian".equals(fieldname)) {
                instance.duixian = jp.getIntValue();
            } else if ("unlock_screen".equals(fieldname)) {
                instance.unlock_screen = jp.getIntValue();
            } else if ("show_phone_fee".equals(fieldname)) {
                instance.show_phone_fee = jp.getIntValue();
            } else if ("get_velrono_point_switch".equals(fieldname)) {
                instance.get_velrono_point_switch = jp.getIntValue();
            } else if ("pay_h5tn".equals(fieldname)) {
                instance.alipayNative = jp.getIntValue();
            } else if ("tbauth".equals(fieldname)) {
                instance.tbauth = jp.getIntValue();
            } else if ("bcauth".equals(fieldname)) {
                instance.bcauth = jp.getIntValue();
            } else if ("https".equals(fieldname)) {
                instance.https = jp.getIntValue();
            } else if ("".equals(fieldname)) {
                instance.alipay_success_dialog = jp.getIntValue();
            } else if ("get_appinfo".equals(fieldname)) {
                instance.get_appinfo = jp.getIntValue();
            } else if ("loc".equals(fieldname)) {
                instance.loc = jp.getIntValue();
            } else if ("weex_disabled".equals(fieldname)) {
                instance.weex_disabled = jp.getIntValue();
            } else if ("shopping_cart".equals(fieldname)) {
                instance.shopping_cart = jp.getIntValue();
            } else if ("favorite".equals(fieldname)) {
                instance.fav = jp.getIntValue();
            } else if ("browser_type".equals(fieldname)) {
                instance.browser_type = jp.getIntValue();
            } else if ("close_goshop_pop".equals(fieldname)) {
                instance.close_goshop_pop = jp.getIntValue();
            } else if ("new_user".equals(fieldname)) {
                instance.new_user = jp.getIntValue();
            } else if ("proxy".equals(fieldname)) {
                instance.proxy = jp.getIntValue();
            } else if ("close_red_packet".equals(fieldname)) {
                instance.close_red_packet = jp.getIntValue();
            } else if ("close_sfsearch_fav_btn".equals(fieldname)) {
                instance.close_sfsearch_fav_btn = jp.getIntValue();
            } else if ("search_ui".equals(fieldname)) {
                instance.search_ui = jp.getIntValue();
            } else if ("home_recommend".equals(fieldname)) {
                instance.frog = jp.getIntValue();
            } else if ("home_recommend_tag_pos".equals(fieldname)) {
                instance.frogStyle = jp.getIntValue();
            } else if ("closeSfSearchAutomated".equals(fieldname)) {
                instance.closeSfSearchAutomated = jp.getIntValue();
            } else if ("super_search".equals(fieldname)) {
                instance.sfSearch = jp.getIntValue();
            } else if ("common_search".equals(fieldname)) {
                instance.common_search = jp.getIntValue();
            } else if ("main_search".equals(fieldname)) {
                instance.mainSearch = jp.getIntValue();
            } else if ("autobd".equals(fieldname)) {
                // The value is turned into text by StreamParserUtil.getValueAsString, which also
                // receives the whole content string, and Gson then builds a List<Integer> from it.
                // The anonymous TypeToken subclass keeps the element type that erasure would
                // otherwise lose.
                instance.autobd = GsonUtils.fromJson(StreamParserUtil.getValueAsString(jp, contentJsonStr),
                        new TypeToken<List<Integer>>() {
                        }.getType());
            } else if ("vassonic".equals(fieldname)) {
                instance.vassonic = jp.getIntValue();
            } else if ("nineindex".equals(fieldname)) {
                instance.nineindex = jp.getIntValue();
            } else if ("sfindex".equals(fieldname)) {
                instance.sfindex = jp.getIntValue();
            } else if ("close_op_token".equals(fieldname)) {
                instance.closeOpToken = jp.getIntValue();
            } else if ("main_tabbar_refresh".equals(fieldname)) {
                instance.mainTabbarRefresh = jp.getIntValue();
            } else if ("check_anr".equals(fieldname)) {
                instance.checkAnr = jp.getIntValue();
            } else if ("tongdun".equals(fieldname)) {
                instance.tongdun = jp.getIntValue();
            } else if ("open_poa".equals(fieldname)) {
                instance.openPoa = jp.getIntValue();
            } else if ("ninesearch".equals(fieldname)) {
                instance.ninesearch = jp.getIntValue();
            } else if ("wxmnpro_enable".equals(fieldname)) {
                instance.wxmnpro_enable = jp.getIntValue();
            } else if ("open_jscore".equals(fieldname)) {
                instance.openJSCore = jp.getIntValue();
            } else if ("open_js_cbp".equals(fieldname)) {
                instance.openJsCbp = jp.getIntValue();
            } else {
                // Keys without a branch go to StreamParserUtil.skipNewNameField before the next
                // pass reads a field name.
                StreamParserUtil.skipNewNameField(jp);
            }
        }
    }

    public int getTab_hide() {
        return tab_hide;
    }

    public void setTab_hide(int tab_hide) {
        this.tab_hide = tab_hide;
    }

    public int getFl_cart() {
        return fl_cart;
    }

    public void setFl_cart(int fl_cart) {
        this.fl_cart = fl_cart;
    }

    public int getAdwall() {
        return adwall;
    }

    public void setAdwall(int adwall) {
        this.adwall = adwall;
    }

    public int getOrdertrack() {
        return ordertrack;
    }

    public void setOrdertrack(int ordertrack) {
        this.ordertrack = ordertrack;
    }

    public int getWb_exception() {
        return wb_exception;
    }

    public void setWb_exception(int wb_exception) {
        this.wb_exception = wb_exception;
    }

    public int getTbcart_tips() {
        return tbcart_tips;
    }

    public void setTbcart_tips(int tbcart_tips) {
        this.tbcart_tips = tbcart_tips;
    }

    public int getCart_buybtn_height() {
        return cart_buybtn_height;
    }

    public void setCart_buybtn_height(int cart_buybtn_height) {
        this.cart_buybtn_height = cart_buybtn_height;
    }

    public int getCart_click_handler() {
        return cart_click_handler;
    }

    public void setCart_click_handler(int cart_click_handler) {
        this.cart_click_handler = cart_click_handler;
    }

    public int getCart_layer() {
        return cart_layer;
    }

    public void setCart_layer(int cart_layer) {
        this.cart_layer = cart_layer;
    }

    public int getWeb_err() {
        return web_err;
    }

    public void setWeb_err(int web_err) {
        this.web_err = web_err;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getOrdertrack_keepduration() {
        return ordertrack_keepduration;
    }

    public void setOrdertrack_keepduration(int ordertrack_keepduration) {
        this.ordertrack_keepduration = ordertrack_keepduration;
    }

    public int getTb_tracking() {
        return tb_tracking;
    }

    /**
     * Tests bit 0 of tb_tracking. With the seeded 1 this is true; with 2 it is false.
     */
    public boolean isGendanInside() {
        return (tb_tracking & 0x01) == 1;
    }

    /**
     * Masks bit 1 and shifts it down before comparing with 1. A tb_tracking of 3 makes both this
     * and isGendanInside true, while the seeded 1 makes this false.
     */
    public boolean isGendanOutside() {
        return (tb_tracking & 0x02) >> 1 == 1;
    }

    public void setTb_tracking(int tb_tracking) {
        this.tb_tracking = tb_tracking;
    }

    public long getLaunch_time() {
        return launch_time;
    }

    public void setLaunch_time(long launch_time) {
        this.launch_time = launch_time;
    }

    public String getLaunch_url() {
        return launch_url;
    }

    public void setLaunch_url(String launch_url) {
        this.launch_url = launch_url;
    }

    public int getAuto_launch() {
        return auto_launch;
    }

    public void setAuto_launch(int auto_launch) {
        this.auto_launch = auto_launch;
    }

    public int getUnion_login() {
        return union_login;
    }

    /**
     * Each login helper tests one bit of union_login: QQ bit 0, Weixin bit 1, Taobao bit 2, Weibo
     * bit 3. Example: 5 (binary 0101) gives QQ and Taobao true and Weixin and Weibo false; the
     * seeded 15 gives all four true.
     */
    public boolean loginQQ() {
        return (union_login & 0x01) == 1;
    }

    public boolean loginWeixin() {
        return (union_login & 0x02) >> 1 == 1;
    }

    public boolean loginTaobao() {
        return (union_login & 0x04) >> 2 == 1;
    }

    public boolean loginWeibo() {
        return (union_login & 0x08) >> 3 == 1;
    }

    public void setUnion_login(int union_login) {
        this.union_login = union_login;
    }

    public int getDuixian() {
        return duixian;
    }

    /**
     * Reads bit 0 of duixian, while drawFbH5 reads bit 1. A value of 2 makes only drawFbH5 true,
     * and 3 makes both true.
     */
    public boolean drawCashH5() {
        return (duixian & 0x01) == 1;
    }

    public boolean drawFbH5() {
        return (duixian & 0x02) >> 1 == 1;
    }

    public void setDuixian(int duixian) {
        this.duixian = duixian;
    }

    public int getUnlock_screen() {
        return unlock_screen;
    }

    public void setUnlock_screen(int unlock_screen) {
        this.unlock_screen = unlock_screen;
    }

    public int getShow_phone_fee() {
        return show_phone_fee;
    }

    public void setShow_phone_fee(int show_phone_fee) {
        this.show_phone_fee = show_phone_fee;
    }

    public int getGet_velrono_point_switch() {
        return get_velrono_point_switch;
    }

    public void setGet_velrono_point_switch(int get_velrono_point_switch) {
        this.get_velrono_point_switch = get_velrono_point_switch;
    }

    public int getAlipay_success_dialog() {
        return alipay_success_dialog;
    }

    public void setAlipay_success_dialog(int alipay_success_dialog) {
        this.alipay_success_dialog = alipay_success_dialog;
    }

    public int getAlipayNative() {
        return alipayNative;
    }

    public void setAlipayNative(int alipayNative) {
        this.alipayNative = alipayNative;
    }

    public int getHttps() {
        return https;
    }

    public void setHttps(int https) {
        this.https = https;
    }

    public int getGet_appinfo() {
        return get_appinfo;
    }

    public void setGet_appinfo(int get_appinfo) {
        this.get_appinfo = get_appinfo;
    }

    public int getTbauth() {
        return tbauth;
    }

    public int getShopping_cart() {
        return shopping_cart;
    }

    public void setShopping_cart(int shopping_cart) {
        this.shopping_cart = shopping_cart;
    }

    public void setTbauth(int tbauth) {
        this.tbauth = tbauth;
    }

    public int getBcauth() {
        return bcauth;
    }

    public void setBcauth(int bcauth) {
        this.bcauth = bcauth;
    }

    public int getLoc() {
        return loc;
    }

    /**
     * True only for 0. Any other value, including the seeded 1, reports it as off.
     */
    public boolean isWeexEnable() {
        return weex_disabled == 0;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public int getBrowser_type() {
        return browser_type;
    }

    public void setBrowser_type(int browser_type) {
        this.browser_type = browser_type;
    }

    public int getCloseGoshopPop() {
        return close_goshop_pop;
    }

    public void setClose_goshop_pop(int close_goshop_pop) {
        this.close_goshop_pop = close_goshop_pop;
    }

    public int getNew_user() {
        return new_user;
    }

    public void setNew_user(int new_user) {
        this.new_user = new_user;
    }

    public int getProxy() {
        return proxy;
    }

    public int getCloseRedPacket() {
        return close_red_packet;
    }

    public int getCloseSfsearchFavBtn() {
        return close_sfsearch_fav_btn;
    }

    public void setCloseSfsearchFavBtn(int closeSfsearchFavBtn) {
        this.close_sfsearch_fav_btn = closeSfsearchFavBtn;
    }

    public int getCommon_search() {
        return common_search;
    }

    public int getSearch_ui() {
        return search_ui;
    }

    public void setSearch_ui(int search_ui) {
        this.search_ui = search_ui;
    }

    public int getFrog() {
        return frog;
    }

    public int getFrogStyle() {
        return frogStyle;
    }

    public int getCloseSfSearchAutomated() {
        return closeSfSearchAutomated;
    }
    public void setCloseSfSearchAutomated(int closeSfSearchAutomated) {
        this.closeSfSearchAutomated = closeSfSearchAutomated;
    }

    public int getSfSearch() {
        return sfSearch;
    }

    public int getMainSearch() {
        return mainSearch;
    }

    /**
     * Returns null when the content had no autobd key, so callers must check before iterating.
     */
    public List<Integer> getAutobd() {
        return autobd;
    }

    public void setAutobd(List<Integer> autobd) {
        this.autobd = autobd;
    }

    public int getVassonic() {
        return vassonic;
    }

    public int getNineindex() {
        return nineindex;
    }

    /**
     * Returns 1 unless the content set another value, because of the field initializer.
     */
    public int getSfindex() {
        return sfindex;
    }

    public int getCloseOpToken() {
        return closeOpToken;
    }

    public int getMainTabbarRefresh() {
        return mainTabbarRefresh;
    }

    public int getCheckAnr() {
        return checkAnr;
    }

    /**
     * Returns 1 unless the content set another value, because of the field initializer.
     */
    public int getTongDun() {
        return tongdun;
    }

    public int getOpenPoa() {
        return openPoa;
    }

    public int getNinesearch() {
        return ninesearch;
    }

    public int getWxmnpro_enable() {
        return wxmnpro_enable;
    }

    /**
     * Returns openJSCore, which is filled from the key open_jscore.
     */
    public int getOpenJSEngine() {
        return openJSCore;
    }

    public int getOpenJsCbp() {
        return openJsCbp;
    }

    @Deprecated
    @Override
    public ConfigSwitch initFromJsonObject(JSONObject jsonObject)
            throws HttpException {
        if (jsonObject == null) {
            return null;
        }
        return this;
    }

}
