package com.velrono.android.basicarc.model.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The content provider that other apps query: its tables by path, and the online suggestions. */
@RunWith(RobolectricTestRunner.class)
public class VelronoProviderTest {

    private static final String BASE = "content://" + VelronoContract.CONTENT_AUTHORITY + "/";

    private StubServer mServer;
    private ContentResolver mResolver;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        mResolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void answersItsPathsToAnotherApp() {
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider(VelronoContract.CONTENT_AUTHORITY, 0).exported);

        category(1, 0, "女装");
        category(11, 1, "连衣裙");
        category(12, 1, "半身裙");
        category(2, 0, "美妆");
        List<String> tree = rows(BASE + "categorys/categorys/0", "cat_parent.category_name", "cat_son.category_name");
        assertEquals(tree.toString(), 3, tree.size());
        assertTrue(tree.toString(), tree.contains("女装/连衣裙") && tree.contains("女装/半身裙") && tree.contains("美妆/null"));

        insert("cities", "id", "571", "name", "杭州");
        insert("ths", "type", "2", "title", "居家");
        insert("thscat", "type", "2", "name", "收纳");
        insert("banners", "url", "http://item.example/1001", "title", "春装");
        insert("taobao_filter", "regex", "^\\d+$", "updated", "1");
        assertEquals("[杭州]", rows(BASE + "cities/571", "name").toString());
        assertEquals("[居家]", rows(BASE + "ths/2", "title").toString());
        assertEquals("[收纳]", rows(BASE + "thscat/type/2", "name").toString());
        assertEquals("[春装]", rows(BASE + "banners", "title").toString());
        assertEquals("[^\\d+$]", rows(BASE + "taobao_filter", "regex").toString());

        // the suggestions come from the server, from its products' words
        List<String> words = rows(BASE + "sfsuggestion/" + Uri.encode("连衣"), "word", "count");
        assertTrue(words.toString(), words.contains("连衣裙/null"));
        assertTrue(rows(BASE + "suggestion/" + Uri.encode("连衣"), "word", "count").contains("连衣裙/null"));
        assertTrue(rows(BASE + "suggestion/" + Uri.encode("面膜"), "word", "count").contains("面膜/null"));
        // the hot words, one a row
        List<String> hot = rows(BASE + "hot", "keywords");
        assertEquals(hot.toString(), 10, hot.size());
        assertTrue(hot.toString(), hot.contains("垃圾袋"));
    }

    private void category(int id, int parent, String name) {
        ContentValues values = new ContentValues();
        values.put("category_id", id);
        values.put("category_parent_id", parent);
        values.put("category_name", name);
        mResolver.insert(Uri.parse(BASE + "categorys"), values);
    }

    private void insert(String path, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        mResolver.insert(Uri.parse(BASE + path), values);
    }

    /** The rows of the path, each its columns joined with "/". */
    private List<String> rows(String uri, String... columns) {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = mResolver.query(Uri.parse(uri), columns, null, null, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < columns.length; i++) {
                    row.append(i == 0 ? "" : "/").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
