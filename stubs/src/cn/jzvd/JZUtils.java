// Stand-in for the JiaoZi video player (cn.jzvd), not served by the registries we reach: the
// saved play position per video and the data source lookup that the app's PureVideoView calls.
package cn.jzvd;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;

public class JZUtils {

    private static final String PREFS = "JZVD_PROGRESS";

    public static void saveProgress(Context context, Object url, long progress) {
        if (!JZVideoPlayer.SAVE_PROGRESS || context == null || url == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putLong("newVersion:" + url.toString(), progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        if (!JZVideoPlayer.SAVE_PROGRESS || context == null || url == null) {
            return 0;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("newVersion:" + url.toString(), 0);
    }

    /**
     * The url at index of the first data source (a url map), or null.
     */
    public static Object getCurrentFromDataSource(Object[] dataSourceObjects, int index) {
        if (dataSourceObjects == null || dataSourceObjects.length == 0) {
            return null;
        }
        Object first = dataSourceObjects[0];
        if (first instanceof LinkedHashMap) {
            LinkedHashMap map = (LinkedHashMap) first;
            int i = 0;
            for (Object value : map.values()) {
                if (i++ == index) {
                    return value;
                }
            }
            return null;
        }
        return first;
    }
}
