/*
 * Stand-in for the app's servers, which can't be had here: one small HTTP server on the JDK's
 * com.sun.net.httpserver that routes on the path (any host) and computes its answers from the data
 * files beside it (products, categories, layout) and from each request. The app reaches it through
 * the system property velrono.server (see NetworkUtils.checkNetProtocol).
 */
package com.velrono.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    /** Page size of the coupon search; the category products take theirs from the request. */
    static final int SEARCH_PAGE_SIZE = 20;
    /** How many hot words the coupon home shows under its search box. */
    static final int HOME_HOT_WORDS = 4;
    /** Page size of the shop search. */
    static final int MALL_PAGE_SIZE = 10;

    private final HttpServer mServer;
    private final Catalog mCatalog;
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> mRoutes = new HashMap<>();
    /** Session id to the key that the app encrypts its passport fields with. */
    private final Map<String, String> mSessionKeys = new ConcurrentHashMap<>();
    /** Signed-in users by user id. */
    private final Map<String, Map<String, Object>> mUsers = new ConcurrentHashMap<>();
    /** The last SMS code sent to each mobile number. */
    private final Map<String, String> mSmsCodes = new ConcurrentHashMap<>();
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());

    interface Route {
        Object answer(Request request) throws IOException;
    }

    /** A request's path, its query and form fields in one map, and its headers. */
    static class Request {
        final String method;
        final String path;
        final Map<String, String> params;
        final Map<String, String> headers;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
        }

        String get(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() || "null".equals(value) ? fallback : value;
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A raw body with its content type, answered as it is. */
    static class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A redirect (302) with its headers, Location among them. */
    static class Redirect {
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private StubServer(int port) throws IOException {
        mCatalog = Catalog.load();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.setExecutor(Executors.newFixedThreadPool(4));
        mServer.createContext("/", this::handle);
        registerRoutes();
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The base URL that velrono.server takes. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The paths asked for so far, in order, each with its fields. */
    public List<String> getRequests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + server.getBaseUrl() + " (run the app with -Dvelrono.server="
                + server.getBaseUrl() + ")");
    }

    private void registerRoutes() {
        // coupon channel: categories, products, search, hot words, suggestions
        mRoutes.put("/app/v1/qcr/searchCat.htm", r -> envelope(mCatalog.couponCats(imageBase(r))));
        mRoutes.put("/app/v1/qcr/products.htm", this::categoryProducts);
        mRoutes.put("/gateway/api/v1/search.htm", this::couponSearch);
        mRoutes.put("/gateway/api/v1/search/hw.htm", r -> envelope(hotWords(r.getInt("size", 10))));
        mRoutes.put("/fun/mobileapi/v1/tb/hw", r -> envelope(mCatalog.hotWords(r.getInt("size", 10))));
        mRoutes.put("/gateway/api/v1/search/sug.htm", this::suggestions);
        mRoutes.put("/gateway/api/v1/search/recWord.htm", this::suggestions);
        mRoutes.put("/fun/mobileapi/v1/tb/sug", this::suggestions);
        mRoutes.put("/gateway/api/v1/search/promotion.htm", r -> Collections.singletonMap("data", new ArrayList<>()));
        mRoutes.put("/fun/api/other/searchTop", r -> envelope(Collections.singletonMap("tops",
                Collections.singletonList(Collections.singletonMap("keywords", mCatalog.hotWords(10))))));
        // nine-nine channel
        mRoutes.put("/app/v1/9/search.htm", r -> envelope(nineProducts(r, r.get("keyword", ""))));
        mRoutes.put("/app/v2/9/products.htm", r -> envelope(nineProducts(r, "")));
        mRoutes.put("/app/v1/9/hotwords.htm", r -> envelope(Collections.singletonMap("words", words(mCatalog.hotWords(8, "nine")))));
        mRoutes.put("/app/v1/9/cats.htm", r -> envelope(mCatalog.couponCats(imageBase(r))));
        // shop (mall) search
        mRoutes.put("/app/v1/mall/search.htm", this::mallSearch);
        // superfan (brand sale): tabs and categories, today's brands (the shops), limited sale
        mRoutes.put("/app/v3/sf/cats.htm", r -> envelope(superfanCats()));
        mRoutes.put("/app/v3/sf/brands.htm", r -> envelope(Collections.singletonMap("dateGroup",
                Collections.singletonList(mCatalog.brandGroup(imageBase(r), r.get("cid", null))))));
        mRoutes.put("/app/v4/sf/limitedProducts.htm", r -> envelope(mCatalog.limitedGroups()));
        mRoutes.put("/app/v2/sf/search.htm", this::superfanSearch);
        mRoutes.put("/app/v2/sf/brandDetail.htm", r -> {
            Map<String, Object> brand = mCatalog.brandDetail(r.getInt("bid", 0));
            return brand == null ? error("no such brand") : envelope(brand);
        });
        // layout and configuration
        mRoutes.put("/gateway/app/v1/qcr/entry.htm", this::entryGroup);
        mRoutes.put("/fun/api/mobile/getResource", r -> file("resource_" + r.get("key", "common") + ".json"));
        mRoutes.put("/app/v5/activity.htm", this::adArea);
        mRoutes.put("/app/v1/home/activity.htm", this::adArea);
        mRoutes.put("/app/v2/banner.htm", this::banners);
        mRoutes.put("/app/v1/promotion.htm", this::promotions);
        mRoutes.put("/app/v2/protocol/dys.htm", this::dynamicSettings);
        mRoutes.put("/app/v1/protocol/irebatemapping.htm", r -> envelope(new HashMap<>()));
        // the business resource: the clipboard texts that quick search leaves alone (data/business.json)
        mRoutes.put("/gateway/app/v1/resource/bussiness.htm", r -> file("business.json"));
        mRoutes.put("/passport/mobileapi/v2/app/checkUpgrade", this::checkUpgrade);
        mRoutes.put("/passport/mobileapi/v1/user/activity", this::redPackets);
        // the clipboard text matches nothing (a match is sent encrypted with a key the stand-in hasn't)
        mRoutes.put("/gateway/app/v1/cbp.htm", r -> envelope(""));
        // device and push
        mRoutes.put("/passport/client/device/regist", this::deviceRegist);
        mRoutes.put("/passport/mobileapi/i/device/update", r -> envelope(""));
        mRoutes.put("/passport/Mobileapi/i/device/tokenRegist", r -> Collections.singletonMap("data",
                r.get("token", "").isEmpty() ? "0" : "1"));
        mRoutes.put("/app/s/log.htm", r -> envelope(""));
        mRoutes.put("/fun/api/user/renew", r -> envelope(""));
        // the rebate redirect to a shop's page
        mRoutes.put("/goshop/go", this::goshop);
        // passport: session, sign-in, binding, user
        mRoutes.put("/passport/client/user/session", this::session);
        mRoutes.put("/passport/mobileapi/v1/union/bind", this::bindUnion);
        mRoutes.put("/passport/mobileapi/v1/union/unbind", this::unbindUnion);
        mRoutes.put("/passport/mobileapi/v1/applogin/sendVerifyCode", this::sendVerifyCode);
        mRoutes.put("/passport/mobileapi/v1/applogin/register", this::register);
        mRoutes.put("/passport/mobileapi/v1/applogin/loginReg", this::register);
        mRoutes.put("/passport/mobileapi/v4/user/getUserInfo", this::userInfo);
        mRoutes.put("/passport/mobileapi/i/mobile/bindPhone", this::bindPhone);
        mRoutes.put("/passport/mobileapi/i/user/logout", this::logout);
        mRoutes.put("/fun/api/user/userOrdersInfo", this::userOrders);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            mRequests.add(request.path + " " + request.params);
            Object answer;
            if (request.path.startsWith("/img/")) {
                answer = image(request.path.substring("/img/".length()));
            } else if (request.path.startsWith("/h5/")) {
                answer = page(request);
            } else {
                Route route = mRoutes.get(request.path);
                answer = route == null ? error("no such call: " + request.path) : route.answer(request);
            }
            if (answer instanceof Redirect) {
                for (Map.Entry<String, String> header : ((Redirect) answer).headers.entrySet()) {
                    exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                }
                exchange.sendResponseHeaders(302, -1);
                return;
            }
            Raw raw = answer instanceof Raw ? (Raw) answer
                    : new Raw("application/json;charset=utf-8", mGson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", raw.contentType);
            exchange.sendResponseHeaders(raw.body == null ? 404 : 200, raw.body == null ? -1 : raw.body.length);
            if (raw.body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.body);
                }
            }
        } catch (RuntimeException e) {
            byte[] body = mGson.toJson(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String fl = params.get("fl");
        if (fl != null && fl.trim().startsWith("{")) {
            // fields that the app's DES stand-in leaves as they are: a JSON object
            for (Map.Entry<String, com.google.gson.JsonElement> entry : JsonParser.parseString(fl).getAsJsonObject().entrySet()) {
                params.put(entry.getKey(), entry.getValue().isJsonNull() ? "" : entry.getValue().getAsString());
            }
        } else if (fl != null && params.containsKey("sid")) {
            decodeForm(decrypt(mSessionKeys.get(params.get("sid")), fl), params);
        }
        Map<String, String> headers = new HashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        return new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, headers);
    }

    // ---- coupon channel

    private Object categoryProducts(Request r) {
        String cid = r.get("cid", null);
        List<Catalog.Product> found = mCatalog.find(Catalog.ALL_CATEGORIES.equals(cid) ? null : cid,
                r.get("keyword", ""), null, null, null);
        Catalog.sort(found, r.getInt("orderBy", r.getInt("orderby", 0)));
        int size = Math.max(1, r.getInt("psize", 40));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, r.getInt("pidx", 1), size)) {
            products.add(product.asCategoryProduct(imageBase(r)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", products);
        data.put("advertisements", new ArrayList<>());
        data.put("totalCount", found.size());
        return envelope(data);
    }

    private Object couponSearch(Request r) {
        // filter: segments joined by "-", each "id+mode_value": "0+10_min,max" price, "4+30_city", "3+20_shop"
        String[] price = null;
        String city = null;
        String shop = null;
        for (String segment : r.get("filter", "").split("-")) {
            int mode = segment.indexOf('_');
            String head = mode < 0 ? segment : segment.substring(0, mode);
            String value = mode < 0 ? "" : segment.substring(mode + 1);
            if ("0+10".equals(head)) {
                price = value.split(",");
            } else if ("4+30".equals(head)) {
                city = value;
            } else if ("3+20".equals(head)) {
                shop = value;
            }
        }
        Double min = price != null && price.length > 0 ? parseDouble(price[0]) : null;
        Double max = price != null && price.length > 1 ? parseDouble(price[1]) : null;
        List<Catalog.Product> found = mCatalog.find(null, r.get("keyword", ""), min, max, null);
        for (int i = found.size() - 1; i >= 0; i--) {
            Catalog.Product product = found.get(i);
            if (city != null && !city.equals(product.city) || shop != null && !product.shop.contains(shop)) {
                found.remove(i);
            }
        }
        Catalog.sort(found, r.getInt("orderby", 0));
        int page = Math.max(1, r.getInt("p", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, page, SEARCH_PAGE_SIZE)) {
            list.add(product.asSearchProduct(imageBase(r)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("p", page);
        data.put("psize", SEARCH_PAGE_SIZE);
        data.put("count", found.size());
        data.put("pcount", (found.size() + SEARCH_PAGE_SIZE - 1) / SEARCH_PAGE_SIZE);
        data.put("list_state", 0);
        // "1" asks the app to show a tip image instead of the list; an empty list is the no-result page
        data.put("search_state", "0");
        data.put("product_list", list);
        data.put("rec", "0");
        return envelope(data);
    }

    /**
     * The entry group: the tabs, layout, sort tags, "more" rows and interstitials of data/entry.json
     * (its "{img}" standing for this server's image base), with the catalog's categories added to
     * "cats" and its best-selling keywords as the home's hot words.
     */
    private Object entryGroup(Request r) throws IOException {
        byte[] template = data("entry.json");
        if (template == null) {
            return error("no data for entry.json");
        }
        JsonObject body = JsonParser.parseString(new String(template, StandardCharsets.UTF_8)
                .replace("{img}", imageBase(r))).getAsJsonObject();
        JsonObject data = body.getAsJsonObject("data");
        JsonArray cats = data.getAsJsonObject("cats").getAsJsonArray("list");
        for (Map<String, Object> cat : mCatalog.entryCats()) {
            cats.add(mGson.toJsonTree(cat));
        }
        JsonArray words = data.getAsJsonObject("hotwords").getAsJsonArray("list");
        for (String word : mCatalog.hotWords(HOME_HOT_WORDS)) {
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=searchresult&keyword="
                    + URLEncoder.encode(word, "UTF-8"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", word);
            item.put("action", action);
            words.add(mGson.toJsonTree(item));
        }
        data.add("promotion", mGson.toJsonTree(Collections.singletonMap("suspended", nineFloat(r))));
        // the interstitials are current from an hour ago for a day
        long now = System.currentTimeMillis() / 1000;
        for (com.google.gson.JsonElement popup : data.getAsJsonObject("popup").getAsJsonArray("list")) {
            popup.getAsJsonObject().addProperty("st", now - 3600);
            popup.getAsJsonObject().addProperty("et", now + SPLASH_DAYS_S);
        }
        return body;
    }

    /** The home's floating promotion (the entry group's "promotion.suspended"): the 9.9 channel. */
    private Map<String, Object> nineFloat(Request r) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", imageBase(r) + "category.png");
        image.put("w", 180);
        image.put("h", 180);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", 2);
        action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=ths");
        Map<String, Object> suspended = new LinkedHashMap<>();
        suspended.put("image", image);
        suspended.put("action", action);
        return suspended;
    }

    private Object hotWords(int size) {
        return Collections.singletonMap("hotwords", words(mCatalog.hotWords(size)));
    }

    /** Words as the hot-word elements ({"content":...}) that the search pages read. */
    private static List<Map<String, Object>> words(List<String> hotWords) {
        List<Map<String, Object>> words = new ArrayList<>();
        for (String word : hotWords) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", word);
            item.put("type", 1);
            words.add(item);
        }
        return words;
    }

    /** The Taobao-suggest shape: {"result":[["word","count"],...]}. */
    private Object suggestions(Request r) {
        List<List<String>> result = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : mCatalog.suggest(r.get("keyword", r.get("q", "")), 10).entrySet()) {
            result.add(java.util.Arrays.asList(entry.getKey(), String.valueOf(entry.getValue())));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", result);
        body.put("magic", new ArrayList<>());
        body.put("magic2", new ArrayList<>());
        return body;
    }

    private Object nineProducts(Request r, String keyword) {
        // a special (album99) asks for the products of its category
        List<Catalog.Product> found = mCatalog.find(r.get("cid", null), keyword, null, null, "nine");
        Catalog.sort(found, r.getInt("orderBy", 0));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, r.getInt("pidx", 1), Math.max(1, r.getInt("psize", 40)))) {
            products.add(product.asNineProduct(imageBase(r)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", products);
        data.put("totalCount", found.size());
        data.put("todayNewTip", "");
        return data;
    }

    // ---- inside pages

    /**
     * An inside page of data/h5. The app first checks it with the page's id (guid), as gourl does:
     * status 1 tells it to load the page, status 404 that there is none. A browser gets the HTML.
     */
    private Object page(Request r) throws IOException {
        byte[] html = data(r.path.substring(1));
        if (r.params.containsKey("guid")) {
            return html == null ? status(404, "no such page: " + r.path) : status(1, "");
        }
        return new Raw("text/html;charset=utf-8", html);
    }

    /** The superfan search (SFSearchResultBean): the products whose title or keywords hold the keyword, by page. */
    private Object superfanSearch(Request r) {
        List<Catalog.Product> found = mCatalog.find(null, r.get("keyword", ""), null, null, null);
        int page = Math.max(1, r.getInt("p", 1));
        int size = Math.max(1, r.getInt("ps", SEARCH_PAGE_SIZE));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, page, size)) {
            products.add(product.asSuperfanProduct());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", products);
        data.put("total", found.size());
        data.put("hasMore", page * size < found.size());
        return envelope(data);
    }

    /** The superfan screen's tabs (today's brands, the limited sale) and the catalog's categories. */
    private Object superfanCats() {
        List<Map<String, Object>> tabs = new ArrayList<>();
        String[][] tabRows = {{"1", "tdbrands", "今日品牌"}, {"2", "sflimit", "限时抢"}};
        for (String[] row : tabRows) {
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=" + row[1]);
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", Integer.parseInt(row[0]));
            tab.put("key", row[1]);
            tab.put("name", row[2]);
            tab.put("selected", tabs.isEmpty());
            tab.put("action", action);
            tabs.add(tab);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tabs", tabs);
        data.put("cats", mCatalog.entryCats());
        return data;
    }

    /** Width, in area units, of the ad areas: frames are laid out on this grid. */
    static final int AD_AREA_WIDTH = 750;
    /** Frames of an ad group, in one row. */
    static final int AD_FRAMES = 3;

    /**
     * The ad slots of a coupon product list (pos "qcr_cat30_" and its category id): one area with
     * one coordinate group (style 57) of frames in a row: on the home (category 0) the categories,
     * each opening its page; on a category's page its best-selling products. The home's activity
     * (appindex) is the home's slot; the splash position has the splash poster (splashArea). Other
     * positions have no ads.
     */
    private Object adArea(Request r) {
        String pos = r.get("pos", "");
        if (SPLASH_POS.equals(pos)) {
            return envelope(Collections.singletonMap("areas", Collections.singletonList(splashArea(r))));
        }
        if (!pos.startsWith("qcr_cat30_") && !HOME_POS.equals(pos)) {
            return envelope(new HashMap<>());
        }
        // the home's activity (appindex) is the home's slot
        String cid = HOME_POS.equals(pos) ? Catalog.ALL_CATEGORIES : pos.substring("qcr_cat30_".length());
        List<Map<String, Object>> frames = new ArrayList<>();
        int cell = AD_AREA_WIDTH / AD_FRAMES;
        if (Catalog.ALL_CATEGORIES.equals(cid)) {
            for (Map<String, Object> cat : mCatalog.entryCats()) {
                if (frames.size() < AD_FRAMES) {
                    frames.add(adFrame(frames.size(), cell, (String) cat.get("name"), cat.get("action")));
                }
            }
        } else {
            List<Catalog.Product> found = mCatalog.find(cid, "", null, null, null);
            Catalog.sort(found, Catalog.SORT_SALES_DESC);
            for (Catalog.Product product : Catalog.page(found, 1, AD_FRAMES)) {
                frames.add(adFrame(frames.size(), cell, product.title, product.action()));
            }
        }
        if (frames.isEmpty()) {
            return envelope(new HashMap<>());
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", 1);
        group.put("style", "57");
        group.put("frames", frames);
        group.put("pos", pos);
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("id", 1);
        area.put("name", pos);
        area.put("width", AD_AREA_WIDTH);
        area.put("groups", Collections.singletonList(group));
        return envelope(Collections.singletonMap("areas", Collections.singletonList(area)));
    }

    /** The home's activity position. */
    static final String HOME_POS = "appindex";
    /** The banner positions of the category tab: this prefix and the category id. */
    static final String CATEGORY_BANNER_POS = "qcrs_cat_";
    static final int BANNER_WIDTH = 750, BANNER_HEIGHT = 300;
    /** How long a position's promotion stays current (s). */
    static final long PROMOTION_TTL_S = 3600;

    /**
     * The category tab's banners (BannerList): for "qcrs_cat_" and a category id, that category's
     * best-selling products, each opening its page; other positions have none.
     */
    private Object banners(Request r) {
        String pos = r.get("pos", "");
        if (!pos.startsWith(CATEGORY_BANNER_POS)) {
            return envelope(new HashMap<>());
        }
        String cid = pos.substring(CATEGORY_BANNER_POS.length());
        List<Catalog.Product> found = mCatalog.find(Catalog.ALL_CATEGORIES.equals(cid) ? null : cid, "", null, null, null);
        Catalog.sort(found, Catalog.SORT_SALES_DESC);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, 1, AD_FRAMES)) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", imageBase(r) + "product.png");
            image.put("w", BANNER_WIDTH);
            image.put("h", BANNER_HEIGHT);
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("id", Integer.parseInt(product.id));
            banner.put("zc_name", product.title);
            banner.put("img", image);
            banner.put("action", product.action());
            list.add(banner);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pos", pos);
        data.put("width", BANNER_WIDTH);
        data.put("height", BANNER_HEIGHT);
        data.put("list", list);
        return envelope(data);
    }

    /**
     * The promotions of data/activities.json. Asked for all positions (no url), each position is
     * named only, out of date at once, so that the page asks for it when it opens; asked for one
     * position (url), its promotion with its frame, current for PROMOTION_TTL_S.
     */
    private Object promotions(Request r) throws IOException {
        String pos = r.get("url", null);
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> promotions = new ArrayList<>();
        for (com.google.gson.JsonElement element : activities().getAsJsonArray("promotions")) {
            JsonObject item = element.getAsJsonObject();
            if (pos != null && !pos.equals(item.get("pos").getAsString())) {
                continue;
            }
            Map<String, Object> promotion = new LinkedHashMap<>();
            promotion.put("pos", item.get("pos").getAsString());
            promotion.put("promotionType", item.get("type").getAsInt());
            promotion.put("block", item.get("block").getAsInt());
            promotion.put("expireTime", pos == null ? now : now + PROMOTION_TTL_S);
            if (pos != null) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("url", imageBase(r) + item.get("image").getAsString());
                image.put("w", item.get("w").getAsInt());
                image.put("h", item.get("h").getAsInt());
                Map<String, Object> action = new LinkedHashMap<>();
                action.put("type", 2);
                action.put("link", item.get("link").getAsString());
                Map<String, Object> frame = new LinkedHashMap<>();
                frame.put("id", Math.abs((pos + item.get("link").getAsString()).hashCode()));
                frame.put("images", Collections.singletonList(image));
                frame.put("action", action);
                promotion.put("frames", Collections.singletonList(frame));
            }
            promotions.add(promotion);
        }
        return envelope(Collections.singletonMap("promotions", promotions));
    }

    /** The red packets of data/activities.json, each current from an hour ago for a day. */
    private Object redPackets(Request r) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> list = new ArrayList<>();
        for (com.google.gson.JsonElement element : activities().getAsJsonArray("red_packets")) {
            JsonObject item = element.getAsJsonObject();
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", item.get("link").getAsString());
            Map<String, Object> packet = new LinkedHashMap<>();
            packet.put("id", item.get("id").getAsString());
            packet.put("pages", mGson.fromJson(item.get("pages"), List.class));
            packet.put("start_time", now - 3600);
            packet.put("end_time", now + SPLASH_DAYS_S);
            packet.put("action", action);
            list.add(packet);
        }
        return envelope(Collections.singletonMap("list", list));
    }

    /** The dynamic settings for the asking app: its source and version, and whether a newer release is out. */
    private Object dynamicSettings(Request r) throws IOException {
        JsonObject release = JsonParser.parseString(new String(data("upgrade.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("src", r.get("src", ""));
        data.put("v", r.get("v", ""));
        data.put("upgrade", compareVersions(release.get("mversion").getAsString(), r.get("v", "0")) > 0 ? 1 : 0);
        return envelope(data);
    }

    private static JsonObject activities() throws IOException {
        return JsonParser.parseString(new String(data("activities.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The ad position of the splash posters; how long a poster shows (ms) and stays current (s). */
    static final String SPLASH_POS = "splash";
    static final int SPLASH_DISPLAY_MS = 8000;
    static final long SPLASH_DAYS_S = 24 * 3600L;

    /**
     * The splash poster: the catalog's best-selling product, its picture full screen, opening its
     * page, current from an hour ago for a day, with a skip button; its display and click are
     * counted through the log call.
     */
    private Map<String, Object> splashArea(Request r) {
        List<Catalog.Product> found = mCatalog.find(null, "", null, null, null);
        Catalog.sort(found, Catalog.SORT_SALES_DESC);
        List<Map<String, Object>> frames = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, 1, 1)) {
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("startTime", now - 3600);
            time.put("endTime", now + SPLASH_DAYS_S);
            Map<String, Object> callbacks = new LinkedHashMap<>();
            for (String event : new String[]{"display", "click"}) {
                callbacks.put(event, Collections.singletonMap("url", Collections.singletonList(
                        imageBase(r).replace("/img/", "/app/s/log.htm?ev=splash_" + event + "&id=" + product.id))));
            }
            Map<String, Object> frame = adFrame(0, AD_AREA_WIDTH, product.title, product.action());
            frame.put("mainImg", Collections.singletonMap("url", imageBase(r) + "product.png"));
            frame.put("timeInfo", time);
            frame.put("callbacks", callbacks);
            frame.put("ud", SPLASH_POS + "_" + product.id);
            frame.put("extra", "{\"skip\":1,\"display_time\":" + SPLASH_DISPLAY_MS + "}");
            frames.add(frame);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", 1);
        group.put("frames", frames);
        group.put("pos", SPLASH_POS);
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("id", 1);
        area.put("name", SPLASH_POS);
        area.put("groups", Collections.singletonList(group));
        return area;
    }

    private static Map<String, Object> adFrame(int index, int cell, String title, Object action) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("id", index + 1);
        frame.put("title", title);
        frame.put("type", "2");
        frame.put("frame", (index * cell) + "," + 0 + "," + cell + "," + (cell / 2));
        frame.put("cellWidth", cell);
        frame.put("cellHeight", cell / 2);
        frame.put("action", action);
        return frame;
    }

    /**
     * The shops of the catalog whose name holds the keyword, in the order they first appear, with the
     * best coupon among their products: {"pcount":N,"list":[{"id","name","logo","velrono","action"}]}.
     */
    private Object mallSearch(Request r) throws IOException {
        String keyword = r.get("keyword", "").trim();
        Map<String, Double> best = new LinkedHashMap<>();
        for (Catalog.Product product : mCatalog.products) {
            if (!keyword.isEmpty() && product.shop.contains(keyword)) {
                best.merge(product.shop, product.coupon, Math::max);
            }
        }
        List<Map<String, Object>> malls = new ArrayList<>();
        for (Map.Entry<String, Double> shop : best.entrySet()) {
            String id = md5(shop.getKey()).substring(0, 8);
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/web?url="
                    + URLEncoder.encode("http://shop.example/" + id, "UTF-8"));
            Map<String, Object> mall = new LinkedHashMap<>();
            mall.put("id", id);
            mall.put("name", shop.getKey());
            mall.put("logo", imageBase(r) + "category.png");
            mall.put("velrono", "最高" + Catalog.money(shop.getValue()) + "元券");
            mall.put("action", action);
            malls.add(mall);
        }
        int page = Math.max(1, r.getInt("p", 1));
        int from = Math.min(malls.size(), (page - 1) * MALL_PAGE_SIZE);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pcount", (malls.size() + MALL_PAGE_SIZE - 1) / MALL_PAGE_SIZE);
        data.put("list", malls.subList(from, Math.min(malls.size(), from + MALL_PAGE_SIZE)));
        return envelope(data);
    }

    /**
     * Goshop: sends the user on to the shop's page (go, or url) with this visit's tracking id, and
     * names the shop (id) in the Ext header as the rebate server does. No shop or page: 404.
     */
    private Object goshop(Request r) {
        String shop = r.get("id", "");
        String target = r.get("go", r.get("url", ""));
        if (shop.isEmpty() || !target.startsWith("http")) {
            return new Raw("text/html", null);
        }
        String tracking = md5(shop + target + r.get("guid", "") + r.get("subuid", "")).substring(0, 16);
        Redirect redirect = new Redirect();
        redirect.headers.put("Location", target + (target.contains("?") ? "&" : "?") + "fl_track=" + tracking);
        redirect.headers.put("TrackingId", tracking);
        redirect.headers.put("Ext", "s_id=" + shop);
        return redirect;
    }

    // ---- device, session and account

    private Object deviceRegist(Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cert", UUID.randomUUID().toString().replace("-", ""));
        data.put("new_device", 1);
        data.put("vuser_mode", 0);
        data.put("startup", "");
        return envelope(data);
    }

    private Object session(Request r) {
        String sid = "s" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        String ekey = UUID.randomUUID().toString().replace("-", "");
        mSessionKeys.put(sid, md5(ekey).substring(0, 16));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sid", sid);
        data.put("ekey", ekey);
        return envelope(data);
    }

    /** Signs in the account named in the request, and binds the third-party account to it. */
    private Object bindUnion(Request r) {
        if (!mSessionKeys.containsKey(r.get("sid", ""))) {
            return error("session expired");
        }
        String openId = r.get("openid", "");
        if (openId.isEmpty()) {
            return error("no account to bind");
        }
        Map<String, Object> user = user("u" + openId, r.get("username", openId));
        user.put("code", 0);
        user.put("type", r.get("type", "taobao"));
        return envelope(user);
    }

    private Object unbindUnion(Request r) {
        return mUsers.remove(r.get("uid", "")) == null ? error("no such binding") : envelope("");
    }

    /** "Texts" a new six-digit code to the number (see getSmsCode). */
    private Object sendVerifyCode(Request r) {
        String mobile = r.get("mobile", "");
        if (!mobile.matches("\\d{6,15}")) {
            return error("invalid mobile number");
        }
        mSmsCodes.put(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
        return envelope(new HashMap<>());
    }

    /** The last code texted to the number, as the phone that has the number reads it; null when none. */
    public String getSmsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    private Object register(Request r) {
        String mobile = r.get("mobile", "");
        if (!mobile.matches("\\d{6,15}")) {
            return error("invalid mobile number");
        }
        if (r.params.containsKey("rand_code") && !r.get("rand_code", "").equals(mSmsCodes.get(mobile))) {
            return error("验证码错误");
        }
        boolean known = mUsers.containsKey("m" + mobile);
        Map<String, Object> user = user("m" + mobile, mobile);
        user.put("type", known || r.params.containsKey("userpassword") ? "login" : "reg");
        return envelope(user);
    }

    /** Signs the user out: the verify code that the request proves it holds is spent. */
    private Object logout(Request r) {
        Map<String, Object> user = mUsers.get(r.get("userid", ""));
        if (user == null || !String.valueOf(user.get("verify_code")).equals(r.get("verify_code", ""))) {
            return error("not signed in");
        }
        user.put("verify_code", md5(r.get("verify_code", "") + UUID.randomUUID()).substring(0, 16));
        return envelope("");
    }

    /** Binds the mobile number to the signed-in user whose verify code the request carries. */
    private Object bindPhone(Request r) {
        Map<String, Object> user = mUsers.get(r.get("userid", ""));
        if (user == null || !String.valueOf(user.get("verify_code")).equals(r.get("verify_code", ""))) {
            return error("not signed in");
        }
        String mobile = r.get("mobile", "");
        if (!mobile.matches("\\d{6,15}")) {
            return error("invalid mobile number");
        }
        user.put("mobile", mobile);
        return envelope("");
    }

    /** The release of data/upgrade.json when it is newer than the asking app's version "v", else nothing. */
    private Object checkUpgrade(Request r) throws IOException {
        JsonObject release = JsonParser.parseString(new String(data("upgrade.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        if (compareVersions(release.get("mversion").getAsString(), r.get("v", "0")) <= 0) {
            return envelope(new HashMap<>());
        }
        return envelope(release);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? parseInt(x[i]) : 0) - (i < y.length ? parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object userInfo(Request r) {
        Map<String, Object> user = mUsers.get(r.get("userid", ""));
        return user == null ? error("not signed in") : envelope(user);
    }

    /** The signed-in user's orders: none are placed through the stand-in, so the list is empty. */
    private Object userOrders(Request r) {
        if (!mUsers.containsKey(r.get("userid", ""))) {
            return error("not signed in");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("p", r.getInt("p", 1));
        data.put("count", 0);
        data.put("list", new ArrayList<>());
        return envelope(data);
    }

    private Map<String, Object> user(String key, String name) {
        Map<String, Object> user = mUsers.computeIfAbsent(key, k -> {
            Map<String, Object> created = new LinkedHashMap<>();
            created.put("userid", String.valueOf(100000 + mUsers.size() + 1));
            created.put("verify_code", md5(k + UUID.randomUUID()).substring(0, 16));
            created.put("username", name);
            created.put("nickname", name);
            return created;
        });
        mUsers.put((String) user.get("userid"), user);
        return new LinkedHashMap<>(user);
    }

    // ---- helpers

    private Object file(String name) throws IOException {
        byte[] body = data(name);
        return body == null ? error("no data for " + name) : new Raw("application/json;charset=utf-8", body);
    }

    /** A data file's bytes, or null when there is none. */
    private static byte[] data(String name) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server/" + name);
        if (in == null) {
            return null;
        }
        try (InputStream stream = in) {
            return readAll(stream);
        }
    }

    private Object image(String name) throws IOException {
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server/img/" + name);
        if (in == null) {
            return new Raw("image/png", null);
        }
        try (InputStream stream = in) {
            return new Raw("image/png", readAll(stream));
        }
    }

    /** Image URLs point back at this server, under the host that the app used. */
    private String imageBase(Request r) {
        String host = r.headers.get("host");
        return "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/img/";
    }

    static Map<String, Object> envelope(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 1);
        body.put("info", "");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> status(int status, String info) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("info", info);
        return body;
    }

    static Map<String, Object> error(String info) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("info", info);
        body.put("data", "");
        return body;
    }

    private static Double parseDouble(String text) {
        try {
            return text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void decodeForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    /** The passport fields that the app encrypted with its session key (LoginSignHelper). */
    private static String decrypt(String key, String text) {
        if (key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
