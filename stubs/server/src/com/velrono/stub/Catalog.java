/*
 * The stand-in server's data: the products and categories of data/products.tsv and
 * data/categories.tsv, with the search, sort and paging that its answers are computed by.
 */
package com.velrono.stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Catalog {
    /** Sort codes: 0 data order; 2/3 price high-low/low-high; 4/5 sales; 6/7 coupon value. */
    static final int SORT_PRICE_DESC = 2, SORT_SALES_DESC = 4, SORT_COUPON_DESC = 6;
    /** The category id of the coupon home's first tab, which lists the products of every category. */
    static final String ALL_CATEGORIES = "0";

    final List<Product> products = new ArrayList<>();
    final List<String[]> categories = new ArrayList<>();

    static class Product {
        String id, cid, title, keywords, shop, city, source;
        double price, realPrice, coupon;
        int sales;

        boolean matches(String word) {
            String w = word.toLowerCase(Locale.ROOT);
            return title.toLowerCase(Locale.ROOT).contains(w) || keywords.toLowerCase(Locale.ROOT).contains(w);
        }

        Map<String, Object> action() {
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/web?url=http%3A%2F%2Fitem.example%2F" + id);
            return action;
        }

        /** As the coupon category list (CouponCategoryProduct) reads it. */
        Map<String, Object> asCategoryProduct(String imageBase) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", id);
            p.put("name", title);
            p.put("subName", keywords);
            p.put("price", money(price));
            p.put("realPrice", money(realPrice));
            p.put("mainImgs", Collections.singletonList(Collections.singletonMap("url", imageBase + "product.png")));
            p.put("action", action());
            p.put("shopName", shop);
            p.put("saleInfo", "已售" + sales);
            p.put("couponsInfo", money(coupon) + "元券");
            return p;
        }

        /** As the nine-nine channel (NineDotNineProductItemBean) reads it. */
        Map<String, Object> asNineProduct(String imageBase) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", Long.parseLong(id));
            p.put("catId", Integer.parseInt(cid));
            p.put("title", title);
            p.put("thumb", imageBase + "product.png");
            p.put("price", money(realPrice));
            p.put("shopName", shop);
            p.put("saleInfo", "已售" + sales);
            p.put("couponsInfo", money(coupon) + "元券");
            p.put("actionBean", action());
            return p;
        }

        /** As the superfan pages (SuperfanProductBean) read it. */
        Map<String, Object> asSuperfanProduct() {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("id", id);
            product.put("name", title);
            product.put("price", money(realPrice));
            product.put("originalPrice", money(price));
            product.put("action", action());
            return product;
        }

        /** As the coupon search (CouponSearchProductBean) reads it. */
        Map<String, Object> asSearchProduct(String imageBase) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("pid", id);
            p.put("title", title);
            p.put("sub_title", keywords);
            p.put("pic", imageBase + "product.png");
            p.put("price", money(price));
            p.put("coupon_price", money(realPrice));
            p.put("coupon_info", money(coupon) + "元券");
            p.put("coupons", Collections.singletonList(Collections.singletonMap("content", money(coupon) + "元券")));
            p.put("shop_name", shop);
            p.put("sale_info", "已售" + sales);
            p.put("city", city);
            p.put("action", action());
            return p;
        }
    }

    static Catalog load() throws IOException {
        Catalog catalog = new Catalog();
        for (String[] row : rows("server/products.tsv")) {
            Product p = new Product();
            p.id = row[0];
            p.cid = row[1];
            p.title = row[2];
            p.keywords = row[3];
            p.price = Double.parseDouble(row[4]);
            p.realPrice = Double.parseDouble(row[5]);
            p.coupon = Double.parseDouble(row[6]);
            p.shop = row[7];
            p.sales = Integer.parseInt(row[8]);
            p.city = row[9];
            p.source = row[10];
            catalog.products.add(p);
        }
        catalog.categories.addAll(rows("server/categories.tsv"));
        return catalog;
    }

    static List<String[]> rows(String resource) throws IOException {
        InputStream in = Catalog.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IOException("missing " + resource);
        }
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        }
        return rows;
    }

    /** The products of a category (null: any) whose title or keywords hold every word of the keyword. */
    List<Product> find(String cid, String keyword, Double minPrice, Double maxPrice, String source) {
        String[] words = keyword == null ? new String[0] : keyword.trim().split("\\s+");
        List<Product> found = new ArrayList<>();
        for (Product p : products) {
            if (cid != null && !cid.equals(p.cid) || source != null && !source.equals(p.source)) {
                continue;
            }
            if (minPrice != null && p.realPrice < minPrice || maxPrice != null && p.realPrice > maxPrice) {
                continue;
            }
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !p.matches(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add(p);
            }
        }
        return found;
    }

    static void sort(List<Product> list, int orderBy) {
        Comparator<Product> by;
        switch (orderBy - orderBy % 2) {
            case SORT_PRICE_DESC:
                by = Comparator.comparingDouble(p -> p.realPrice);
                break;
            case SORT_SALES_DESC:
                by = Comparator.comparingInt(p -> p.sales);
                break;
            case SORT_COUPON_DESC:
                by = Comparator.comparingDouble(p -> p.coupon);
                break;
            default:
                return;
        }
        list.sort(orderBy % 2 == 0 ? by.reversed() : by);
    }

    /** Page index is 1-based; past the end, the page is empty. */
    static List<Product> page(List<Product> list, int index, int size) {
        int from = Math.max(0, (index - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** The keywords of the best-selling products, most sold first, each once. */
    List<String> hotWords(int size) {
        return hotWords(size, null);
    }

    /** The same, of the products of one source (null: any). */
    List<String> hotWords(int size, String source) {
        List<Product> bySales = find(null, "", null, null, source);
        sort(bySales, SORT_SALES_DESC);
        List<String> words = new ArrayList<>();
        for (Product p : bySales) {
            String word = p.keywords.split(" ")[0];
            if (!words.contains(word)) {
                words.add(word);
            }
            if (words.size() >= size) {
                break;
            }
        }
        return words;
    }

    /**
     * The keyword that a copied text names: the title of the product whose item link it holds, else
     * its words (links left out) when products match them all; null when it names nothing.
     */
    String clipKeyword(String text) {
        StringBuilder words = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            if (word.contains("://")) {
                for (Product p : products) {
                    if (word.endsWith("item.example/" + p.id)) {
                        return p.title;
                    }
                }
            } else if (!word.isEmpty()) {
                words.append(words.length() == 0 ? "" : " ").append(word);
            }
        }
        return words.length() > 0 && !find(null, words.toString(), null, null, null).isEmpty() ? words.toString() : null;
    }

    /** Keywords and titles that start with or hold the prefix, with how many products carry them. */
    Map<String, Integer> suggest(String prefix, int max) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (prefix == null || prefix.trim().isEmpty()) {
            return counts;
        }
        String p = prefix.trim().toLowerCase(Locale.ROOT);
        List<Product> bySales = new ArrayList<>(products);
        sort(bySales, SORT_SALES_DESC);
        for (Product product : bySales) {
            for (String word : (product.keywords + " " + product.title).split(" ")) {
                if (word.toLowerCase(Locale.ROOT).contains(p)) {
                    counts.merge(word, 1, Integer::sum);
                }
            }
        }
        Map<String, Integer> top = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            if (top.size() < max) {
                top.put(e.getKey(), e.getValue());
            }
        }
        return top;
    }

    /**
     * The search promotions of a typed keyword: each category with products that match it, as a row
     * ({"keyword","title","action"}) that opens the category's page.
     */
    List<Map<String, Object>> categoryPromotions(String keyword) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] row : categories) {
            int count = keyword.trim().isEmpty() ? 0 : find(row[0], keyword, null, null, null).size();
            if (count > 0) {
                Map<String, Object> promotion = new LinkedHashMap<>();
                promotion.put("keyword", row[1]);
                promotion.put("title", "去" + row[1] + "频道看" + count + "件");
                promotion.put("action", categoryAction(row));
                rows.add(promotion);
            }
        }
        return rows;
    }

    /** The category list of the coupon channel: areas, each with its categories (CouponCats). */
    Map<String, Object> couponCats(String imageBase) {
        Map<String, Map<String, Object>> areas = new LinkedHashMap<>();
        for (String[] row : categories) {
            Map<String, Object> area = areas.computeIfAbsent(row[2], name -> {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("name", name);
                a.put("column", Integer.parseInt(row[3]));
                a.put("list", new ArrayList<Map<String, Object>>());
                return a;
            });
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", row[0]);
            item.put("name", row[1]);
            item.put("mainImg", Collections.singletonMap("url", imageBase + "category.png"));
            item.put("action", categoryAction(row));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) area.get("list");
            list.add(item);
        }
        Map<String, Object> cat = new LinkedHashMap<>();
        cat.put("id", "0");
        cat.put("name", "全部");
        cat.put("areas", new ArrayList<>(areas.values()));
        return Collections.singletonMap("cats", Collections.singletonList(cat));
    }

    /**
     * Today's superfan brands: the shops, best-selling first, each opening its brand page; with a
     * category (not null), the shops that sell in it.
     */
    Map<String, Object> brandGroup(String imageBase, String cid) {
        List<Map<String, Object>> brands = new ArrayList<>();
        List<String> shops = brandShops();
        for (int i = 0; i < shops.size(); i++) {
            String shop = shops.get(i);
            boolean inCategory = cid == null;
            for (Product p : products) {
                inCategory |= p.shop.equals(shop) && p.cid.equals(cid);
            }
            if (!inCategory) {
                continue;
            }
            String id = String.valueOf(i + 1);
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", 2);
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=sfbrand&bid=" + id);
            Map<String, Object> brand = new LinkedHashMap<>();
            brand.put("id", id);
            brand.put("name", shop);
            brand.put("logo", Collections.singletonMap("url", imageBase + "category.png"));
            brand.put("action", action);
            brands.add(brand);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("date", "今日");
        group.put("brands", brands);
        return group;
    }

    /** The shops as brands, best-selling first: a brand's id is its place in this list, from 1. */
    List<String> brandShops() {
        Map<String, Integer> sales = new LinkedHashMap<>();
        for (Product p : products) {
            sales.merge(p.shop, p.sales, Integer::sum);
        }
        List<Map.Entry<String, Integer>> shops = new ArrayList<>(sales.entrySet());
        shops.sort((a, b) -> b.getValue() - a.getValue());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, Integer> shop : shops) {
            names.add(shop.getKey());
        }
        return names;
    }

    /** A brand's page (SuperfanBrandDetailBean): its products; null when there is no such brand. */
    Map<String, Object> brandDetail(int bid) {
        List<String> shops = brandShops();
        if (bid < 1 || bid > shops.size()) {
            return null;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : products) {
            if (p.shop.equals(shops.get(bid - 1))) {
                list.add(p.asSuperfanProduct());
            }
        }
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("brandId", String.valueOf(bid));
        brand.put("name", shops.get(bid - 1));
        brand.put("products", list);
        return brand;
    }

    /** The limited sale: one group a category, with its coupon products (SuperfanLimitedBean). */
    Map<String, Object> limitedGroups() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (String[] row : categories) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Product p : find(row[0], "", null, null, "coupon")) {
                list.add(p.asSuperfanProduct());
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", Integer.parseInt(row[0]));
            group.put("name", row[1]);
            // the day's sessions, one a category: those before the middle one ended (0), the
            // middle one is on sale (1), those after it are to come (2)
            int session = groups.size() - categories.size() / 2;
            group.put("status", session < 0 ? 0 : session == 0 ? 1 : 2);
            group.put("products", list);
            groups.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("selectedGroupId", Integer.parseInt(categories.get(categories.size() / 2)[0]));
        data.put("limitedGroups", groups);
        return data;
    }

    /** The product of that id, or null. */
    Product product(String id) {
        for (Product p : products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The categories' names, in order. */
    List<String> categoryNames() {
        List<String> names = new ArrayList<>();
        for (String[] row : categories) {
            names.add(row[1]);
        }
        return names;
    }

    /** The id of the category of that name, or null. */
    String categoryId(String name) {
        for (String[] row : categories) {
            if (row[1].equals(name)) {
                return row[0];
            }
        }
        return null;
    }

    /** The categories as the coupon home's category tabs (the entry group's "cats", CouponCategory). */
    List<Map<String, Object>> entryCats() {
        List<Map<String, Object>> cats = new ArrayList<>();
        for (String[] row : categories) {
            Map<String, Object> cat = new LinkedHashMap<>();
            cat.put("id", Integer.parseInt(row[0]));
            cat.put("name", row[1]);
            cat.put("short_name", row[1]);
            cat.put("type", "native");
            cat.put("tag_style", "child");
            cat.put("action", categoryAction(row));
            cats.add(cat);
        }
        return cats;
    }

    /**
     * The link mapping (irebatemapping): a category's web page (nn=qcr, url .../qcr/CID.html) opens
     * the native category page, for the categories of the catalogue; switched on when there are any.
     */
    Map<String, Object> mappingRules() {
        StringBuilder ids = new StringBuilder();
        for (String[] row : categories) {
            ids.append(ids.length() == 0 ? "" : "|").append(row[0]);
        }
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("name", "qcr");
        rule.put("strategy", 2);
        rule.put("h5tonregular", "/qcr/(" + ids + ")\\.html");
        rule.put("h5tonfromat", "ifanlicoupon://m.velrono.com/app/show/native?name=qcr&cid=${p1}");
        Map<String, Object> mapping = new LinkedHashMap<>();
        mapping.put("open", categories.isEmpty() ? 0 : 1);
        mapping.put("rules", categories.isEmpty() ? new ArrayList<>() : Collections.singletonList(rule));
        return mapping;
    }

    /** Opens the category's product page (CouponCategoryActivity, scheme name "qcr"). */
    private static Map<String, Object> categoryAction(String[] row) {
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("type", 2);
        try {
            action.put("link", "ifanlicoupon://m.velrono.com/app/show/native?name=qcr&cid=" + row[0]
                    + "&title=" + URLEncoder.encode(row[1], "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return action;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
