package com.velrono.android.basicarc.model.provider;

import android.net.Uri;

/**
 * The content URIs of VelronoProvider: one collection path per table, and item paths that carry
 * the key in their segments.
 */
public class VelronoContract {

    public static final String CONTENT_AUTHORITY = "com.velrono.android.coupon.provider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static Uri path(String path) {
        return BASE_CONTENT_URI.buildUpon().appendPath(path).build();
    }

    private static String segment(Uri uri, int index) {
        return uri.getPathSegments().size() > index ? uri.getPathSegments().get(index) : null;
    }

    /** categorys, categorys/categorys/{parentId} */
    public class Categorys {
        public final Uri CONTENT_URI = path("categorys");

        public Uri buildCategoryUri(String categoryId) {
            return CONTENT_URI.buildUpon().appendPath("categorys").appendPath(String.valueOf(categoryId)).build();
        }

        public String getParentId(Uri uri) {
            return segment(uri, 2);
        }
    }

    /** areas, areas/{showName} */
    public class Areas {
        public final Uri CONTENT_URI = path("areas");

        public Uri buildAreaUri(String showName) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(showName)).build();
        }
    }

    /** cities, cities/{id} */
    public class Cities {
        public final Uri CONTENT_URI = path("cities");

        public Uri buildCityUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public String getCityId(Uri uri) {
            return segment(uri, 1);
        }
    }

    /** history, suggestion/{text} */
    public class History {
        public final Uri CONTENT_URI = path("history");

        public Uri buildKeywordUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }
    }

    /** help, help/{pid}, help/{pid}/{id} */
    public class Help {
        public final Uri CONTENT_URI = path("help");

        public Uri buildHelpUri(String pid, String id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(pid)).appendPath(String.valueOf(id)).build();
        }

        /** The last segment: the pid of help/{pid}, the id of help/{pid}/{id}. */
        public String getId(Uri uri) {
            return uri.getLastPathSegment();
        }

        public String getParentId(Uri uri) {
            return segment(uri, 1);
        }
    }

    /** hotsuggestions */
    public class HotSuggestions {
        public final Uri CONTENT_URI = path("hotsuggestions");
    }

    /** banners */
    public class Banners {
        public final Uri CONTENT_URI = path("banners");

        public Uri buildBannerUri(String url) {
            return CONTENT_URI.buildUpon().appendQueryParameter("url", url).build();
        }
    }

    /** ths, ths/{type} */
    public class THSs {
        public final Uri CONTENT_URI = path("ths");

        public Uri buildTHSUri(String type) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(type)).build();
        }
    }

    /** thscat, thscat/type/{typeId} */
    public class THSCat {
        public final Uri CONTENT_URI = path("thscat");

        public String getTypeId(Uri uri) {
            return segment(uri, 2);
        }
    }

    /** taobao_regex */
    public class TaobaoItemRegex {
        public final Uri CONTENT_URI = path("taobao_regex");
    }

    /** taobao_filter */
    public class TaobaoCidFilterRegex {
        public final Uri CONTENT_URI = path("taobao_filter");
    }

    /** gendan_regex */
    public class GendanItemRegex {
        public final Uri CONTENT_URI = path("gendan_regex");
    }
}
