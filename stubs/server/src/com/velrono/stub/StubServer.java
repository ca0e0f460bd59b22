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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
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
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    /** Page size of the coupon search; the category products take theirs from the request. */
    static final int SEARCH_PAGE_SIZE = 20;
    /** How many hot words the coupon home shows under its search box. */
    static final int HOME_HOT_WORDS = 4;
    /** Page size of the shop search. */
    static final int MALL_PAGE_SIZE = 10;
    /** How many best-selling 9.9 products a 9.9 search that finds nothing recommends. */
    static final int NINE_RECOMMENDS = 6;

    private final HttpServer mServer;
    private final Catalog mCatalog;
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> mRoutes = new HashMap<>();
    /** Session id to the key that the app encrypts its passport fields with. */
    private final Map<String, String> mSessionKeys = new ConcurrentHashMap<>();
    /** Signed-in users by user id. */
    private final Map<String, Map<String, Object>> mUsers = new ConcurrentHashMap<>();
    /** The withdrawals made here, by user id and kind (cash, fbi). */
    private final Map<String, JsonArray> mTaken = new ConcurrentHashMap<>();
    /** The favourites: the fav button's shop items (shop id/item id, with the page) and the users' collections. */
    private final Map<String, String> mFavourites = new ConcurrentHashMap<>();
    /** The last SMS code sent to each mobile number. */
    private final Map<String, String> mSmsCodes = new ConcurrentHashMap<>();
    /** The superfan products that each user (by id) set a reminder for, in the order set. */
    private final Map<String, Map<String, Catalog.Product>> mReminders = new ConcurrentHashMap<>();
    /** The brands ("uid/brand") and keywords ("uid/keyword") that each user follows. */
    private final Map<String, java.util.Set<String>> mFollows = new ConcurrentHashMap<>();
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
        // the Taobao search page (taobao.search_url), whose products taobao.catch_js reads
        mRoutes.put("/search.htm", this::taobaoSearchPage);
        mRoutes.put("/gateway/api/v1/search/hw.htm", r -> envelope(hotWords(r.getInt("size", 10))));
        mRoutes.put("/fun/mobileapi/v1/tb/hw", r -> envelope(mCatalog.hotWords(r.getInt("size", 10))));
        mRoutes.put("/gateway/api/v1/search/sug.htm", this::suggestions);
        mRoutes.put("/gateway/api/v1/search/recWord.htm", this::suggestions);
        mRoutes.put("/fun/mobileapi/v1/tb/sug", this::suggestions);
        mRoutes.put("/sug", this::suggestions);
        mRoutes.put("/gateway/api/v1/search/promotion.htm", r -> Collections.singletonMap("data",
                mCatalog.categoryPromotions(r.get("keyword", ""))));
        mRoutes.put("/fun/api/other/searchTop", r -> envelope(Collections.singletonMap("tops", mCatalog.hotWords(10).stream()
                .map(word -> Collections.singletonMap("keywords", word)).collect(java.util.stream.Collectors.toList()))));
        // nine-nine channel
        mRoutes.put("/app/v1/9/search.htm", r -> envelope(nineProducts(r, r.get("keyword", ""))));
        mRoutes.put("/app/v2/9/products.htm", r -> envelope(nineProducts(r, "")));
        mRoutes.put("/app/v1/9/hotwords.htm", r -> envelope(Collections.singletonMap("words", words(mCatalog.hotWords(8, "nine")))));
        mRoutes.put("/app/v1/9/cats.htm", r -> envelope(nineCats()));
        mRoutes.put("/gateway/app/v1/nine/entry.htm", this::nineEntries);
        // shop (mall) search
        mRoutes.put("/app/v1/mall/search.htm", this::mallSearch);
        // superfan (brand sale): tabs and categories, today's brands (the shops), limited sale
        mRoutes.put("/app/v3/sf/cats.htm", r -> envelope(superfanCats()));
        mRoutes.put("/app/v3/sf/brands.htm", r -> envelope(Collections.singletonMap("dateGroup",
                Collections.singletonList(mCatalog.brandGroup(imageBase(r), r.get("cid", null))))));
        mRoutes.put("/app/v4/sf/limitedProducts.htm", r -> envelope(mCatalog.limitedGroups()));
        mRoutes.put("/app/v2/sf/limitRec.htm", this::superfanLimitRec);
        mRoutes.put("/app/v1/sf/allBrands.htm", r -> envelope(Collections.singletonMap("brands",
                mCatalog.brandGroup(imageBase(r), null).get("brands"))));
        mRoutes.put("/app/v1/sf/msf.htm", this::superfanMixed);
        mRoutes.put("/app/v3/sf/userdata.htm", this::superfanUserdata);
        mRoutes.put("/app/v2/sf/search.htm", this::superfanSearch);
        mRoutes.put("/app/v1/sf/automated.htm", r -> envelope(Collections.singletonMap("words",
                new ArrayList<>(mCatalog.suggest(r.get("keyword", ""), 10).keySet()))));
        mRoutes.put("/app/v1/sf/searchHotWord.htm", r -> envelope(Collections.singletonMap("words", words(mCatalog.hotWords(8)))));
        mRoutes.put("/app/v1/sf/searchCat.htm", r -> envelope(Collections.singletonMap("cats", mCatalog.categoryNames())));
        // superfan reminders (subscriptions) of the signed-in user (uid)
        mRoutes.put("/app/v1/sub.htm", this::subscribe);
        mRoutes.put("/app/v1/unsub.htm", this::unsubscribe);
        mRoutes.put("/app/v1/sf/clockSet.htm", this::clockSet);
        mRoutes.put("/app/v1/subInfo.htm", this::subInfo);
        mRoutes.put("/app/v1/subInfoDetail.htm", this::subInfoDetail);
        mRoutes.put("/app/v2/sf/brandDetail.htm", r -> {
            Map<String, Object> brand = mCatalog.brandDetail(r.getInt("bid", 0));
            return brand == null ? error("no such brand") : envelope(brand);
        });
        // layout and configuration
        mRoutes.put("/gateway/app/v1/qcr/entry.htm", this::entryGroup);
        mRoutes.put("/fun/api/mobile/getResource", this::resources);
        mRoutes.put("/app/v5/activity.htm", this::adArea);
        mRoutes.put("/app/v1/home/activity.htm", this::adArea);
        mRoutes.put("/app/v2/banner.htm", this::banners);
        mRoutes.put("/app/v1/promotion.htm", this::promotions);
        mRoutes.put("/app/v2/protocol/dys.htm", this::dynamicSettings);
        mRoutes.put("/app/v1/protocol/irebatemapping.htm", r -> envelope(mCatalog.mappingRules()));
        // the business resource: the clipboard texts that quick search leaves alone (data/business.json)
        mRoutes.put("/gateway/app/v1/resource/bussiness.htm", r -> file("business.json"));
        // page capture: the page and the script that reads it, by the capture's key (data/capture.json)
        mRoutes.put("/gateway/app/v1/service/ud.htm", this::captureInfo);
        mRoutes.put("/passport/mobileapi/v2/app/checkUpgrade", this::checkUpgrade);
        mRoutes.put("/passport/mobileapi/v1/user/activity", this::redPackets);
        // the clipboard text's match in the catalogue, as a keyword for the home and the search pages
        mRoutes.put("/gateway/app/v1/cbp.htm", this::clipboardMatch);
        // device and push
        mRoutes.put("/passport/client/device/regist", this::deviceRegist);
        mRoutes.put("/passport/mobileapi/i/device/update", r -> envelope(""));
        mRoutes.put("/passport/Mobileapi/i/device/tokenRegist", r -> Collections.singletonMap("data",
                r.get("token", "").isEmpty() ? "0" : "1"));
        mRoutes.put("/app/s/log.htm", r -> envelope(""));
        // where the app sends what it collects (data/dispatch.json by type), and the crash reports sent there
        mRoutes.put("/app/v1/dispatch.htm", this::dispatch);
        mRoutes.put("/app/v1/crash.htm", r -> r.get("body", "").isEmpty() ? error("empty report") : envelope(""));
        mRoutes.put("/fun/api/user/renew", r -> envelope(""));
        // the rebate redirect to a shop's page
        mRoutes.put("/goshop/go", this::goshop);
        // the cashback rule of a shop, shown while the app hands the user to the shop's app
        mRoutes.put("/fun/mobileapi/v2/shop/getRebateRule", this::rebateRule);
        mRoutes.put("/fun/mobileapi/v2/shop/getRule", this::rebateRule);
        // favourites of shop items (the browser's fav button)
        mRoutes.put("/gateway/app/v1/fav/add.htm", this::fav);
        // a signed-in user's favourite shops and products (a page's collectionOperation)
        mRoutes.put("/gateway/app/v1/collection/do.htm", this::collection);
        // passport: session, sign-in, binding, user
        mRoutes.put("/passport/client/user/session", this::session);
        mRoutes.put("/passport/mobileapi/v1/union/bind", this::bindUnion);
        mRoutes.put("/passport/mobileapi/v1/union/unbind", this::unbindUnion);
        mRoutes.put("/passport/client/oauth/unionLogin", this::unionLogin);
        mRoutes.put("/passport/client/oauth/authorize", this::unionRegister);
        mRoutes.put("/passport/mobileapi/v1/sync/userData", r -> {
            Map<String, Object> user = signedIn(r);
            return user == null ? error("not signed in") : envelope(new LinkedHashMap<>(user));
        });
        mRoutes.put("/passport/mobileapi/v1/applogin/sendVerifyCode", this::sendVerifyCode);
        mRoutes.put("/passport/mobileapi/v1/applogin/register", this::register);
        mRoutes.put("/passport/mobileapi/v1/account/getConfig", r -> file("account_config.json"));
        mRoutes.put("/passport/mobileapi/v1/applogin/loginReg", this::register);
        mRoutes.put("/passport/mobileapi/i/user/checkMobileAccount", this::checkMobileAccount);
        mRoutes.put("/passport/mobileapi/i/mobile/sendVerifyMessage", this::sendVerifyMessage);
        mRoutes.put("/passport/mobileapi/i/user/mobileLogin", this::mobileLogin);
        mRoutes.put("/passport/mobileapi/i/user/mobileFastReg", this::mobileFastReg);
        mRoutes.put("/passport/mobileapi/v4/user/getUserInfo", this::userInfo);
        mRoutes.put("/passport/mobileapi/i/mobile/bindPhone", this::bindPhone);
        mRoutes.put("/passport/mobileapi/i/user/logout", this::logout);
        mRoutes.put("/app/zd.htm", this::uploadOrders);
        mRoutes.put("/fun/api/user/userOrdersInfo", this::userOrders);
        mRoutes.put("/passport/Mobileapi/i/user/getUserRebateList", r -> recordPage(r, "rebates"));
        mRoutes.put("/passport/Mobileapi/i/user/getUserFbiList", r -> recordPage(r, "fbi"));
        mRoutes.put("/passport/Mobileapi/i/user/getUserTakeCashList", r -> {
            Map<String, Object> user = signedIn(r);
            return user == null ? error("not signed in") : envelope(Collections.singletonMap("list", records(user, "cash")));
        });
        mRoutes.put("/passport/Mobileapi/i/payaccount/prepareCash", this::prepareCash);
        mRoutes.put("/passport/mobileapi/i/payaccount/autoCashDuixian", r -> takeCash(r, "cash"));
        mRoutes.put("/passport/mobileapi/i/payaccount/autoCashAlipayJifen", r -> takeCash(r, "fbi"));
        mRoutes.put("/passport/mobileapi/i/user/getUserBanks", r -> {
            Map<String, Object> user = signedIn(r);
            return user == null ? error("not signed in") : envelope(records(user, "banks"));
        });
        mRoutes.put("/fun/mobileapi/i/item/userItemHistory", this::itemHistory);
        mRoutes.put("/gateway/app/v1/ushops/update.htm", this::updateUshops);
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
            } else if (request.path.startsWith("/dynamic/") && request.path.endsWith(".zip")) {
                answer = new Raw("application/zip", pack(request.path.substring(9, request.path.length() - 4)));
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
        } else if (body.length > 0) {
            params.put("body", new String(body, StandardCharsets.UTF_8));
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
        // the Taobao source (id 1) lists the catalogue's matches and offers the search of the Taobao page (state 1)
        data.put("list_state", "1".equals(r.get("sourceid", "")) ? 1 : 0);
        // "1" asks the app to show a tip image instead of the list; an empty list is the no-result page
        data.put("search_state", "0");
        data.put("product_list", list);
        data.put("rec", "0");
        return envelope(data);
    }

    /**
     * The Taobao search page of the keyword q: the catalogue's products whose title, keywords or shop hold
     * each of its words, in the page's data (pageData.items) that taobao.catch_js hands to the app.
     */
    private Object taobaoSearchPage(Request r) {
        String q = r.get("q", "").trim();
        List<Map<String, Object>> items = new ArrayList<>();
        for (Catalog.Product product : mCatalog.products) {
            boolean all = !q.isEmpty();
            for (String word : q.split("\\s+")) {
                all &= product.matches(word) || product.shop.contains(word);
            }
            if (all) {
                items.add(product.asSearchProduct(imageBase(r)));
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>淘宝搜索</title></head><body><script>var pageData = "
                + mGson.toJson(Collections.singletonMap("items", items)) + ";</script></body></html>";
        return new Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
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

    /**
     * The resource set of data/resource_KEY.json; the "dynamic" set also names each package of
     * data/dynamic (a folder each, its name the kind) with its URL and checksum.
     */
    private Object resources(Request r) throws IOException {
        String key = r.get("key", "common");
        byte[] body = data("resource_" + key + ".json");
        if (body != null && "common".equals(key)) {
            return genderSwitches(r, body);
        }
        if (body == null || !"dynamic".equals(key)) {
            return file("resource_" + key + ".json");
        }
        JsonObject answer = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        File[] kinds = new File(URI.create(StubServer.class.getClassLoader().getResource("server/dynamic").toString())).listFiles();
        for (File kind : kinds == null ? new File[0] : kinds) {
            String md5 = md5(pack(kind.getName()));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("url", imageBase(r).replace("/img/", "/dynamic/" + kind.getName() + ".zip"));
            content.put("md5", md5);
            content.put("flag", 1);
            JsonObject item = new JsonObject();
            item.addProperty("version", md5);
            item.addProperty("content", mGson.toJson(content));
            answer.getAsJsonObject("data").add(kind.getName(), item);
        }
        return answer;
    }

    /**
     * The common set for the asking user: the switches that the data's "switch.gender" gives the
     * request's gender (e.g. the 9.9 home's style, nineindex) over the switch content of all.
     */
    private Object genderSwitches(Request r, byte[] body) {
        JsonObject answer = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject item = answer.getAsJsonObject("data").getAsJsonObject("switch");
        JsonElement own = item.has("gender") ? item.remove("gender").getAsJsonObject().get(r.get("gender", "0")) : null;
        if (own != null) {
            JsonObject content = JsonParser.parseString(item.get("content").getAsString()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : own.getAsJsonObject().entrySet()) {
                content.add(entry.getKey(), entry.getValue());
            }
            item.addProperty("content", content.toString());
        }
        return answer;
    }

    /** The zip of a data/dynamic folder's files, the same bytes for the same files. */
    private static byte[] pack(String kind) throws IOException {
        java.net.URL folder = StubServer.class.getClassLoader().getResource("server/dynamic/" + kind);
        File[] files = folder == null ? null : new File(URI.create(folder.toString())).listFiles();
        if (files == null) {
            return null;
        }
        java.util.Arrays.sort(files);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (File file : files) {
                ZipEntry entry = new ZipEntry(file.getName());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(java.nio.file.Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return out.toByteArray();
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

    /**
     * The quick search of a copied text: the keyword that it names in the catalogue (an item link's
     * product title, else its words when products match them all), or no data when it names none.
     */
    private Object clipboardMatch(Request r) {
        String keyword = mCatalog.clipKeyword(r.get("keyword", ""));
        if (keyword == null) {
            return envelope("");
        }
        Map<String, Object> match = new LinkedHashMap<>();
        match.put("keyword", keyword);
        match.put("type", 2);
        match.put("keyword_info", Collections.singletonMap("pos", java.util.Arrays.asList("main", "search")));
        return envelope(mGson.toJson(match));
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
        // a special (album99) or a tab of the 9.9 catalogue asks for the products of its category
        String cid = r.get("cid", Catalog.ALL_CATEGORIES);
        List<Catalog.Product> found = mCatalog.find(Catalog.ALL_CATEGORIES.equals(cid) ? null : cid, keyword, null, null, "nine");
        Catalog.sort(found, r.getInt("orderBy", 0));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, r.getInt("pidx", 1), Math.max(1, r.getInt("psize", 40)))) {
            products.add(product.asNineProduct(imageBase(r)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", products);
        data.put("totalCount", found.size());
        data.put("todayNewTip", "");
        if (found.isEmpty() && !keyword.trim().isEmpty()) {
            // nothing matched: the best-selling 9.9 products instead
            List<Catalog.Product> best = mCatalog.find(null, "", null, null, "nine");
            Catalog.sort(best, Catalog.SORT_SALES_DESC);
            List<Map<String, Object>> recommends = new ArrayList<>();
            for (Catalog.Product product : Catalog.page(best, 1, NINE_RECOMMENDS)) {
                recommends.add(product.asNineProduct(imageBase(r)));
            }
            data.put("recommendList", recommends);
        }
        return data;
    }

    /** The 9.9 catalogue: all products first, then each category that holds 9.9 products. */
    private Object nineCats() {
        List<Map<String, Object>> cats = new ArrayList<>();
        cats.add(nineCat(Catalog.ALL_CATEGORIES, "全部"));
        for (String[] row : mCatalog.categories) {
            if (!mCatalog.find(row[0], "", null, null, "nine").isEmpty()) {
                cats.add(nineCat(row[0], row[1]));
            }
        }
        return Collections.singletonMap("cats", cats);
    }

    private static Map<String, Object> nineCat(String cid, String name) {
        Map<String, Object> cat = new LinkedHashMap<>();
        cat.put("id", Integer.parseInt(cid));
        cat.put("name", name);
        return cat;
    }

    /** The 9.9 home's entries (EntryCoupleBean): the special (album99) of each category of the catalogue. */
    private Object nineEntries(Request r) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] row : mCatalog.categories) {
            if (mCatalog.find(row[0], "", null, null, "nine").isEmpty()) {
                continue;
            }
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=album99&aid=" + row[0]
                    + "&title=" + URLEncoder.encode(row[1] + "专场", "UTF-8"));
            Map<String, Object> ahead = new LinkedHashMap<>();
            ahead.put("pic", Collections.singletonMap("pic_url", imageBase(r) + "category.png"));
            ahead.put("action", action);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", Integer.parseInt(row[0]));
            entry.put("unique_name", "album99_" + row[0]);
            entry.put("ahead", ahead);
            list.add(entry);
        }
        return envelope(Collections.singletonMap("list", list));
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

    /** The capture rule of a key: the page to load (link) and the script (ud) that hands its data back. */
    private Object captureInfo(Request r) throws IOException {
        String key = r.get("key", "");
        JsonObject rules = JsonParser.parseString(new String(data("capture.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!rules.has(key)) {
            return error("no capture for " + key);
        }
        JsonObject rule = rules.getAsJsonObject(key);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("key", key);
        answer.put("link", rule.get("link").getAsString());
        answer.put("ud", rule.get("ud").getAsString());
        return envelope(answer);
    }

    /**
     * The superfan search (SFSearchResultBean): the products whose title or keywords hold the
     * keyword (a category's name: the category's products), by page, and on the first page an ad
     * (after the second product) for the brand of the best match.
     */
    private Object superfanSearch(Request r) {
        String keyword = r.get("keyword", "");
        String cid = mCatalog.categoryId(keyword);
        List<Catalog.Product> found = mCatalog.find(cid, cid == null ? keyword : "", null, null, null);
        int page = Math.max(1, r.getInt("p", 1));
        int size = Math.max(1, r.getInt("ps", SEARCH_PAGE_SIZE));
        List<Map<String, Object>> products = new ArrayList<>();
        for (Catalog.Product product : Catalog.page(found, page, size)) {
            Map<String, Object> item = product.asSuperfanProduct();
            item.put("realPrice", Catalog.money(product.realPrice));
            item.put("couponInfo", Catalog.money(product.coupon) + "元券");
            item.put("saleInfo", "已售" + product.sales);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("url", imageBase(r) + "product.png");
            image.put("w", "300");
            image.put("h", "300");
            item.put("mainImgs", Collections.singletonList(image));
            products.add(item);
        }
        List<Map<String, Object>> ads = new ArrayList<>();
        if (page == 1 && !found.isEmpty()) {
            int bid = mCatalog.brandShops().indexOf(found.get(0).shop) + 1;
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=sfbrand&bid=" + bid);
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", "sfsearch_" + bid);
            ad.put("pos", Math.min(2, products.size()));
            ad.put("oneLineOneImg", Collections.singletonMap("url", imageBase(r) + "category.png"));
            ad.put("oneLineTwoImg", Collections.singletonMap("url", imageBase(r) + "category.png"));
            ad.put("action", action);
            ads.add(ad);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("products", products);
        data.put("totalCount", found.size());
        data.put("adInfo", ads);
        return envelope(data);
    }

    /** The limited sale's recommendation: its best-selling product, opening the limited sale at it. */
    private Object superfanLimitRec(Request r) {
        List<Catalog.Product> found = mCatalog.find(null, "", null, null, "coupon");
        Catalog.sort(found, Catalog.SORT_SALES_DESC);
        if (found.isEmpty()) {
            return envelope("");
        }
        Catalog.Product top = found.get(0);
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", 2);
        action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=sflimit&pid=" + top.id);
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("title", "限时抢：" + top.title + " ¥" + Catalog.money(top.realPrice));
        rec.put("img", Collections.singletonMap("url", imageBase(r) + "product.png"));
        rec.put("action", action);
        return envelope(rec);
    }

    /**
     * A mixed superfan page (SFMixedData) by its magic key, a category id (none: every category):
     * the brands that sell in it and its coupon products, best-selling first.
     */
    private Object superfanMixed(Request r) {
        String cid = r.get("magic", null);
        Map<String, Object> brands = new LinkedHashMap<>();
        brands.put("name", "品牌");
        brands.put("list", mCatalog.brandGroup(imageBase(r), cid).get("brands"));
        List<Catalog.Product> found = mCatalog.find(cid, "", null, null, "coupon");
        Catalog.sort(found, Catalog.SORT_SALES_DESC);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Product product : found) {
            list.add(product.asSuperfanProduct());
        }
        Map<String, Object> products = new LinkedHashMap<>();
        products.put("name", "商品");
        products.put("list", list);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("layout", java.util.Arrays.asList("brand", "product"));
        data.put("brandList", Collections.singletonList(brands));
        data.put("productList", Collections.singletonList(products));
        return envelope(data);
    }

    /**
     * The superfan user data of the keys asked for (UserdataBean): "popmsg", the message that pops
     * up over the superfan screen: the first product that the user set a reminder for, else the
     * limited sale's best-selling product.
     */
    private Object superfanUserdata(Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (java.util.Arrays.asList(r.get("key", "").split(",")).contains("popmsg")) {
            Map<String, Catalog.Product> reminded = mReminders.get(r.get("uid", ""));
            Catalog.Product product = reminded == null || reminded.isEmpty() ? null : reminded.values().iterator().next();
            if (product == null) {
                List<Catalog.Product> found = mCatalog.find(null, "", null, null, "coupon");
                Catalog.sort(found, Catalog.SORT_SALES_DESC);
                product = found.isEmpty() ? null : found.get(0);
            }
            if (product != null) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("title", reminded == null || reminded.isEmpty() ? "限时抢正在进行" : "你提醒的商品快开抢了");
                message.put("content", product.title + " ¥" + Catalog.money(product.realPrice));
                message.put("action", product.action());
                data.put("popmsg", message);
            }
        }
        return envelope(data);
    }

    /**
     * Sets a reminder for the user (uid): a product (type "product", pid) answers its clock
     * (SuperfanClockBean: key, tip, the sale's start and how early to remind); a brand (bid) or a
     * keyword is followed.
     */
    private Object subscribe(Request r) {
        String uid = r.get("uid", "");
        if (uid.isEmpty()) {
            return error("not signed in");
        }
        String type = r.get("type", "product");
        if ("product".equals(type)) {
            Catalog.Product product = mCatalog.product(r.get("pid", ""));
            if (product == null) {
                return error("no such product");
            }
            mReminders.computeIfAbsent(uid, k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(product.id, product);
            // the next session of the limited sale starts on the next full hour; the key is "unixTime_id"
            long start = (System.currentTimeMillis() / 3600000L + 1) * 3600L;
            Map<String, Object> clock = new LinkedHashMap<>();
            clock.put("key", start + "_" + product.id);
            clock.put("tip", "提醒设置成功\n开抢前3分钟提醒你");
            clock.put("pushTime", 180);
            clock.put("allow", 1);
            return envelope(clock);
        }
        String value = r.get("brand".equals(type) ? "bid" : "keyword", "");
        if (value.isEmpty()) {
            return error("nothing to follow");
        }
        mFollows.computeIfAbsent(uid + "/" + type, k -> Collections.synchronizedSet(new java.util.LinkedHashSet<>())).add(value);
        return envelope("");
    }

    private Object unsubscribe(Request r) {
        String uid = r.get("uid", "");
        String type = r.get("type", "product");
        boolean removed;
        if ("product".equals(type)) {
            Map<String, Catalog.Product> reminded = mReminders.get(uid);
            removed = reminded != null && reminded.remove(r.get("pid", "")) != null;
        } else {
            java.util.Set<String> followed = mFollows.get(uid + "/" + type);
            removed = followed != null && followed.remove(r.get("brand".equals(type) ? "bid" : "keyword", ""));
        }
        return removed ? envelope("") : error("no such reminder");
    }

    /**
     * The sale clock of a brand that the user (uid) follows (SuperfanClockBean): the key is the
     * brand's next session (on a full hour at least pushTime ahead) and the brand, "unixTime_bid".
     */
    private Object clockSet(Request r) {
        String bid = r.get("bid", "");
        Map<String, Object> brand = mCatalog.brandDetail(r.getInt("bid", 0));
        if (brand == null || !mFollows.getOrDefault(r.get("uid", "") + "/brand", Collections.emptySet()).contains(bid)) {
            return error("brand not followed");
        }
        long ahead = 180;
        long start = ((System.currentTimeMillis() / 1000L + ahead) / 3600L + 1) * 3600L;
        Map<String, Object> clock = new LinkedHashMap<>();
        clock.put("key", start + "_" + bid);
        clock.put("tip", "提醒设置成功\n" + brand.get("name") + "开抢前3分钟提醒你");
        clock.put("pushTime", ahead);
        clock.put("pushMessage", brand.get("name") + "开抢了");
        clock.put("allow", 1);
        return envelope(clock);
    }

    /** How many products, brands and keywords the user set reminders for (SuperfanRemindInfoBean). */
    private Object subInfo(Request r) {
        String uid = r.get("uid", "");
        if (uid.isEmpty()) {
            return error("not signed in");
        }
        Map<String, Catalog.Product> reminded = mReminders.get(uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productCount", reminded == null ? 0 : reminded.size());
        data.put("brandCount", mFollows.getOrDefault(uid + "/brand", Collections.emptySet()).size());
        data.put("keywordCount", mFollows.getOrDefault(uid + "/keyword", Collections.emptySet()).size());
        return envelope(data);
    }

    /** The reminders of one type: the products, the brand ids or the keywords, in the order set. */
    private Object subInfoDetail(Request r) {
        String uid = r.get("uid", "");
        if (uid.isEmpty()) {
            return error("not signed in");
        }
        String type = r.get("type", "product");
        Map<String, Object> data = new LinkedHashMap<>();
        if ("product".equals(type)) {
            List<Map<String, Object>> products = new ArrayList<>();
            Map<String, Catalog.Product> reminded = mReminders.getOrDefault(uid, Collections.emptyMap());
            synchronized (reminded) {
                for (Catalog.Product product : reminded.values()) {
                    products.add(product.asSuperfanProduct());
                }
            }
            data.put("count", products.size());
            data.put("products", products);
        } else {
            List<String> followed = new ArrayList<>(mFollows.getOrDefault(uid + "/" + type, Collections.emptySet()));
            data.put("count", followed.size());
            data.put("brand".equals(type) ? "brandIds" : "keywords", followed);
        }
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
     * each opening its page; on a category's page its best-selling products. The superfan index
     * (pos "sfindex") shows the best-selling brands. The home's activity (appindex) is the home's
     * slot; the splash position has the splash poster (splashArea). Other positions have no ads.
     */
    private Object adArea(Request r) {
        String pos = r.get("pos", "");
        if (SPLASH_POS.equals(pos)) {
            return envelope(Collections.singletonMap("areas", Collections.singletonList(splashArea(r))));
        }
        if (!pos.startsWith("qcr_cat30_") && !"sfindex".equals(pos) && !HOME_POS.equals(pos)) {
            return envelope(new HashMap<>());
        }
        // the home's activity (appindex) is the home's slot
        String cid = HOME_POS.equals(pos) ? Catalog.ALL_CATEGORIES : pos.substring(Math.min(pos.length(), "qcr_cat30_".length()));
        List<Map<String, Object>> frames = new ArrayList<>();
        int cell = AD_AREA_WIDTH / AD_FRAMES;
        if ("sfindex".equals(pos)) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> brands = (List<Map<String, Object>>) mCatalog.brandGroup(imageBase(r), null).get("brands");
            for (Map<String, Object> brand : brands.subList(0, Math.min(AD_FRAMES, brands.size()))) {
                frames.add(adFrame(frames.size(), cell, (String) brand.get("name"), brand.get("action")));
            }
        } else if (Catalog.ALL_CATEGORIES.equals(cid)) {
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
     * names the shop (id) in the Ext header as the rebate server does. An item's high-commission
     * request (source=override, with its pid) gets the item's tracked link as s_u; a shop with an app
     * (data/shops.tsv) gets its app's link to the page as s_u and n_u. No shop or page: 404.
     */
    private Object goshop(Request r) throws IOException {
        String shop = r.get("id", "");
        String target = r.get("go", r.get("url", ""));
        if (shop.isEmpty() || !target.startsWith("http")) {
            return new Raw("text/html", null);
        }
        String tracking = md5(shop + target + r.get("guid", "") + r.get("subuid", "")).substring(0, 16);
        String location = target + (target.contains("?") ? "&" : "?") + "fl_track=" + tracking;
        Redirect redirect = new Redirect();
        redirect.headers.put("Location", location);
        redirect.headers.put("TrackingId", tracking);
        String ext = "s_id=" + shop;
        String[] row = shop(shop);
        if ("override".equals(r.get("source", "")) && !r.get("pid", "").isEmpty()) {
            ext += ";s_u=" + URLEncoder.encode(location, "UTF-8");
        } else if (row != null && !"-".equals(row[2])) {
            String app = URLEncoder.encode(row[2] + URLEncoder.encode(location, "UTF-8"), "UTF-8");
            ext += ";s_u=" + app + ";n_u=" + app;
        }
        redirect.headers.put("Ext", ext);
        return redirect;
    }

    /** The rebate shop of data/shops.tsv with the id, or null. */
    private static String[] shop(String id) throws IOException {
        for (String[] row : Catalog.rows("server/shops.tsv")) {
            if (row[0].equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** Adds (action 1) the shop's item (shopid, pid) with its page (url) to the favourites, or removes it (0). */
    private Object fav(Request r) {
        String shop = r.get("shopid", "");
        String item = r.get("pid", "");
        if (shop.isEmpty() || item.isEmpty()) {
            return error("no item");
        }
        String action = r.get("action", "");
        if ("1".equals(action)) {
            mFavourites.put(shop + "/" + item, r.get("url", ""));
        } else if (!"0".equals(action) || mFavourites.remove(shop + "/" + item) == null) {
            return error("not a favourite");
        }
        return envelope(Collections.singletonMap("count", mFavourites.size()));
    }

    /**
     * A signed-in user's (uid, verify_code) favourites: action 1 adds the shop or product (type,
     * shop_id, pid), 0 removes it. The answer's data carries the favourite's id.
     */
    private Object collection(Request r) {
        Map<String, Object> user = mUsers.get(r.get("uid", ""));
        if (user == null || !r.get("verify_code", "").equals(user.get("verify_code"))) {
            return error("not signed in");
        }
        String key = r.get("uid", "") + "/" + r.get("type", "0") + "/" + r.get("shop_id", "") + "/" + r.get("pid", "");
        String id = md5(key).substring(0, 12);
        String action = r.get("action", "");
        Map<String, Object> result = new LinkedHashMap<>();
        if ("1".equals(action)) {
            mFavourites.put(key, id);
            result.put("status", 1);
        } else {
            result.put("status", "0".equals(action) && mFavourites.remove(key) != null ? 1 : 0);
        }
        result.put("info", (int) result.get("status") == 1 ? "" : "not a favourite");
        result.put("id", id);
        return envelope(result);
    }

    /** The cashback rule of the shop (shopid) that the jump layer shows. */
    private Object rebateRule(Request r) throws IOException {
        String[] row = shop(r.get("shopid", ""));
        if (row == null) {
            return error("no such shop");
        }
        return envelope(Collections.singletonMap("velrono", row[1] + " " + row[3]));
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

    /** Signs in the account that the third-party account (openid) is bound to; 40007 when none is. */
    private Object unionLogin(Request r) {
        String openId = r.get("openid", "");
        if (openId.isEmpty() || !mUsers.containsKey("u" + openId)) {
            Map<String, Object> body = status(0, "该用户未注册");
            body.put("data", "40007");
            return body;
        }
        return envelope(user("u" + openId, r.get("username", openId)));
    }

    /** Makes an account for the third-party account (openid), bound to it, and signs it in. */
    private Object unionRegister(Request r) {
        String openId = r.get("openid", "");
        if (openId.isEmpty() || r.get("oauth_token", "").isEmpty()) {
            return error("no account to register");
        }
        Map<String, Object> user = user("u" + openId, r.get("username", openId));
        user.put("type", "reg");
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

    /** Forced registration: whether the number has an account already (success) or is new. */
    private Object checkMobileAccount(Request r) throws IOException {
        String mobile = r.get("mobile", "");
        if (!mobile.matches("\\d{6,15}")) {
            return error("invalid mobile number");
        }
        boolean known = hasAccount(mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("success", known);
        data.put("info", known ? "该手机号已注册" : "该手机号未注册");
        return envelope(data);
    }

    /** Forced registration: "texts" a new code to the number, by voice on a resend (step 2). */
    private Object sendVerifyMessage(Request r) {
        Object sent = sendVerifyCode(r);
        if (!mSmsCodes.containsKey(r.get("mobile", ""))) {
            return sent;
        }
        return envelope(Collections.singletonMap("verify_type", r.getInt("step", 1) == 2 ? "voice" : "message"));
    }

    /** Forced registration: signs in the number's account with the code texted to it. */
    private Object mobileLogin(Request r) throws IOException {
        String mobile = r.get("mobile", "");
        if (!r.get("passcode", "").equals(mSmsCodes.get(mobile))) {
            return error("验证码错误");
        }
        return hasAccount(mobile) ? envelope(user("m" + mobile, mobile)) : error("该手机号未注册");
    }

    /** Forced registration: makes an account for a new number with the code texted to it, signed in. */
    private Object mobileFastReg(Request r) throws IOException {
        String mobile = r.get("mobile", "");
        if (!r.get("rand_code", "").equals(mSmsCodes.get(mobile))) {
            return error("验证码错误");
        }
        if (hasAccount(mobile)) {
            return error("该手机号已注册");
        }
        return envelope(user("m" + mobile, mobile));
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

    /** The signed-in user's orders of the asked state (0: all) from data/accounts.json, a page of them. */
    private Object userOrders(Request r) throws IOException {
        Map<String, Object> user = signedIn(r);
        if (user == null) {
            return error("not signed in");
        }
        int state = r.getInt("state", 0);
        List<Map<String, Object>> orders = new ArrayList<>();
        for (JsonElement row : records(user, "orders")) {
            JsonObject order = row.getAsJsonObject();
            Catalog.Product product = product(order.get("pid").getAsString());
            if (product == null || state != 0 && order.get("fanlistate").getAsInt() != state) {
                continue;
            }
            boolean settled = order.get("fanlistate").getAsInt() == 2;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("product_image", imageBase(r) + "product.png");
            item.put("product_url", "http://item.example/" + product.id);
            item.put("title", product.title);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("oid", order.get("oid").getAsString());
            o.put("remark", "");
            o.put("price", Catalog.money(product.realPrice));
            o.put("shop_name", product.shop);
            o.put("fanlistate", order.get("fanlistate").getAsInt());
            o.put("velrono", "返利" + order.get("rebate").getAsString() + "元");
            o.put("velrono_desp", settled ? "已返利" : "确认收货后返利");
            o.put("buydate", order.get("buydate").getAsString());
            o.put("totalnum", 1);
            o.put("products", Collections.singletonList(item));
            orders.add(o);
        }
        int size = Math.max(1, r.getInt("pagesize", 20));
        int from = Math.min(orders.size(), (Math.max(1, r.getInt("p", 1)) - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pcount", (orders.size() + size - 1) / size);
        data.put("order_list", orders.subList(from, Math.min(orders.size(), from + size)));
        return envelope(data);
    }

    /**
     * A page of the signed-in user's rebate records (one for each settled order) or coin records
     * ("fbi"), with their total.
     */
    private Object recordPage(Request r, String kind) throws IOException {
        Map<String, Object> user = signedIn(r);
        if (user == null) {
            return error("not signed in");
        }
        JsonArray records = new JsonArray();
        if ("fbi".equals(kind)) {
            records = records(user, kind);
        } else {
            for (JsonElement row : records(user, "orders")) {
                JsonObject order = row.getAsJsonObject();
                Catalog.Product product = product(order.get("pid").getAsString());
                if (order.get("fanlistate").getAsInt() == 2 && product != null) {
                    JsonObject record = new JsonObject();
                    record.addProperty("id", order.get("oid").getAsString());
                    record.addProperty("title", product.title);
                    record.addProperty("amount", order.get("rebate").getAsString());
                    record.addProperty("status", "已到账");
                    record.addProperty("time", order.get("buydate").getAsString());
                    records.add(record);
                }
            }
        }
        int size = Math.max(1, r.getInt("pagesize", 20));
        int from = (Math.max(1, r.getInt("p", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(records.size(), from + size); i++) {
            page.add(records.get(i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", records.size());
        data.put("list", page);
        return envelope(data);
    }

    /** The products that the signed-in user looked at, as listed in data/accounts.json. */
    private Object itemHistory(Request r) throws IOException {
        Map<String, Object> user = signedIn(r);
        if (user == null) {
            return error("not signed in");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement id : records(user, "history")) {
            Catalog.Product product = product(id.getAsString());
            if (product != null) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pid", product.id);
                item.put("title", product.title);
                item.put("pic", imageBase(r) + "product.png");
                item.put("price", Catalog.money(product.realPrice));
                item.put("url", "http://item.example/" + product.id);
                items.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pcount", 1);
        data.put("product_list", items);
        return envelope(data);
    }

    /** Turns the signed-in user's rebate tracking in the posted shops on or off (closed_ushops of the user info). */
    @SuppressWarnings("unchecked")
    private Object updateUshops(Request r) {
        Map<String, Object> user = signedIn(r);
        if (user == null) {
            return error("not signed in");
        }
        List<String> closed = (List<String>) user.computeIfAbsent("closed_ushops", k -> new ArrayList<String>());
        for (JsonElement row : JsonParser.parseString(r.get("ushops", "[]")).getAsJsonArray()) {
            String id = row.getAsJsonObject().get("id").getAsString();
            closed.remove(id);
            if (row.getAsJsonObject().get("is_union").getAsInt() == 0) {
                closed.add(id);
            }
        }
        return envelope(true);
    }

    /**
     * Checks a withdrawal (cash_type 1 cash, 2 coins) against the signed-in user's balance, and
     * texts a code to the account's phone, which the withdrawal then needs.
     */
    private Object prepareCash(Request r) throws IOException {
        Map<String, Object> user = signedIn(r);
        if (user == null) {
            return error("not signed in");
        }
        Double amount = parseDouble(r.get("amount", ""));
        if (amount == null || amount <= 0 || amount > balance(user, r.getInt("cash_type", 1) == 2 ? "fbi" : "cash")) {
            return error("余额不足");
        }
        String mobile = String.valueOf(user.containsKey("mobile") ? user.get("mobile") : user.get("username"));
        mSmsCodes.put(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("need", 1);
        data.put("mobile", mobile);
        return envelope(data);
    }

    /** Withdraws cash (to the pay account) or coins with the texted code: a new record of the user's. */
    private Object takeCash(Request r, String kind) throws IOException {
        Map<String, Object> user = signedIn(r);
        if (user == null) {
            return error("not signed in");
        }
        String mobile = String.valueOf(user.containsKey("mobile") ? user.get("mobile") : user.get("username"));
        if (!r.get("code", "").equals(mSmsCodes.get(mobile))) {
            return error("验证码错误");
        }
        Double amount = parseDouble(r.get("amount", ""));
        if (amount == null || amount <= 0 || amount > balance(user, kind)) {
            return error("余额不足");
        }
        mSmsCodes.remove(mobile);
        JsonObject record = new JsonObject();
        record.addProperty("id", "t" + UUID.randomUUID().toString().substring(0, 8));
        record.addProperty("title", "cash".equals(kind) ? "提现" : "兑换集分宝");
        record.addProperty("amount", "cash".equals(kind) ? Catalog.money(amount) : String.valueOf(-amount.longValue()));
        record.addProperty("status", "处理中");
        record.addProperty("pay_method", r.get("pay_method", "2"));
        record.addProperty("pay_account", r.get("pay_account", ""));
        record.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        taken(user, kind).add(record);
        return envelope("");
    }

    /** Cash: the settled orders' rebates less what was withdrawn; coins: the sum of the coin records. */
    private double balance(Map<String, Object> user, String kind) throws IOException {
        double balance = 0;
        if ("cash".equals(kind)) {
            for (JsonElement row : records(user, "orders")) {
                JsonObject order = row.getAsJsonObject();
                balance += order.get("fanlistate").getAsInt() == 2 ? order.get("rebate").getAsDouble() : 0;
            }
            for (JsonElement row : records(user, "cash")) {
                balance -= row.getAsJsonObject().get("amount").getAsDouble();
            }
        } else {
            for (JsonElement row : records(user, "fbi")) {
                balance += row.getAsJsonObject().get("amount").getAsDouble();
            }
        }
        return balance;
    }

    /** The records of one kind that the user made here (withdrawals). */
    private JsonArray taken(Map<String, Object> user, String kind) {
        return mTaken.computeIfAbsent(user.get("userid") + " " + kind, k -> new JsonArray());
    }

    /** The signed-in user whose id and verify code the request carries, or null. */
    private Map<String, Object> signedIn(Request r) {
        Map<String, Object> user = mUsers.get(r.get("userid", ""));
        return user != null && String.valueOf(user.get("verify_code")).equals(r.get("verify_code", "")) ? user : null;
    }

    /** The user's records of one kind in data/accounts.json (by the account's mobile number); none when absent. */
    private JsonArray records(Map<String, Object> user, String kind) throws IOException {
        JsonObject accounts = JsonParser.parseString(new String(data("accounts.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Object mobile = user.containsKey("mobile") ? user.get("mobile") : user.get("username");
        JsonObject account = accounts.getAsJsonObject(String.valueOf(mobile));
        JsonArray records = account != null && account.has(kind) ? account.getAsJsonArray(kind) : new JsonArray();
        records.addAll(taken(user, kind));
        return records;
    }

    /** Whether the mobile number has an account: signed up here, or listed in data/accounts.json. */
    private boolean hasAccount(String mobile) throws IOException {
        return mUsers.containsKey("m" + mobile) || JsonParser.parseString(
                new String(data("accounts.json"), StandardCharsets.UTF_8)).getAsJsonObject().has(mobile);
    }

    private Catalog.Product product(String id) {
        for (Catalog.Product p : mCatalog.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Orders that a page captured (a JSON body with an "orders" array): how many were taken. */
    private Object uploadOrders(Request r) {
        int count = 0;
        try {
            JsonObject body = JsonParser.parseString(r.get("body", "{}")).getAsJsonObject();
            count = body.has("orders") && body.get("orders").isJsonArray() ? body.getAsJsonArray("orders").size() : 0;
        } catch (RuntimeException e) {
            return error("not an order list");
        }
        return count == 0 ? error("no orders") : envelope(Collections.singletonMap("count", count));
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

    /** Where the app sends what it collects of a type: {open, interval, url} from data/dispatch.json. */
    private Object dispatch(Request r) throws IOException {
        JsonObject types = JsonParser.parseString(new String(data("dispatch.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject target = types.getAsJsonObject(r.get("type", ""));
        if (target == null) {
            return error("nothing is collected of type " + r.get("type", ""));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("open", target.get("open").getAsInt());
        data.put("interval", target.get("interval").getAsLong());
        data.put("url", imageBase(r).replace("/img/", target.get("path").getAsString()));
        return envelope(data);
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
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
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
