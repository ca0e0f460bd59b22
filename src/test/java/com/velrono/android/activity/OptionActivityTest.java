package com.velrono.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.activity.NineActivity;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "more" page with the server's rows and its interstitial, and its update check. */
@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {

    private StubServer mServer;
    private String mVersion;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        mVersion = VelronoConfig.APP_VERSION_CODE;
    }

    @After
    public void tearDown() {
        VelronoConfig.APP_VERSION_CODE = mVersion;
        mServer.stop();
    }

    @Test
    public void updateCheckSaysLatestOrOpensTheNewRelease() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        // the first start: the agreement, the phone-state permission and the gender prompt
        launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=more"));
        launcher.tap("同意");
        launcher.tap("去开启");
        launcher.tap("拒绝");
        launcher.tap("女");
        Activity more = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=more"));
        assertEquals(OptionActivity.class, more.getClass());
        List<String> texts = AppStart.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("更多") && texts.contains("清除缓存") && texts.contains("关于"));
        // the server's rows (the entry group's "more" list) with their badges; a tapped badge stays away
        assertTrue(texts.toString(), texts.contains("9块9包邮") && texts.contains("上新") && texts.contains("每日十点"));
        // the entry group's interstitial of this page pops up over it; its picture opens its page
        List<View> windows = AppStart.windows();
        ImageView picture = windows.get(windows.size() - 1).findViewById(R.id.content);
        assertNotNull(picture.getDrawable());
        picture.performClick();
        assertEquals(NineActivity.class, launcher.settle().getClass());
        more = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=more"));
        assertNull(AppStart.windows().get(AppStart.windows().size() - 1).findViewById(R.id.content));
        launcher.tap("9块9包邮");
        more = launcher.open(Uri.parse("ifanlicoupon://m.velrono.com/app/show/native?name=more"));
        assertTrue(!AppStart.texts(more.getWindow().getDecorView()).contains("上新"));

        launcher.tap("检查更新");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        String asked = mServer.getRequests().get(mServer.getRequests().size() - 1);
        assertTrue(asked, asked.startsWith("/passport/mobileapi/v2/app/checkUpgrade ") && asked.contains("type=2"));

        // an older app is sent to the new release's download page
        VelronoConfig.APP_VERSION_CODE = "3.4.9.0";
        launcher.tap("检查更新");
        Intent download = launcher.outside().get(launcher.outside().size() - 1);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://m.velrono.com/app/download", download.getDataString());
    }
}
