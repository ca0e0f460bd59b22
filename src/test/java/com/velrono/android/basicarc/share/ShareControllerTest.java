package com.velrono.android.basicarc.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SH1: a page's share link opens the share panel; the chosen target shares and the page hears the result. */
@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

    private static final String PAGE = "http://m.velrono.com/h5/rebate.html";

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void sharePanelCopiesTheLinkAndAnswersThePage() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity browser = WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode(PAGE));
        WebView page = WebJobs.webView(browser);

        assertTrue(WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/share?type=2&target=copy,wx_session"
                + "&title=%E8%BF%94%E5%88%A9&url=" + Uri.encode(PAGE) + "&cb=onShare&cd=5"));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("分享到", "复制链接", "微信好友", "取消"), AppStart.texts(panel.getWindow().getDecorView()));
        // the panel's list takes the tap as an item click
        shadowOf(panel).clickOnItem(0);
        launcher.settle();
        ClipboardManager clipboard = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("(function() {onShare(1,\"copy\",\"5\")})()", shadowOf(page).getLastEvaluatedJavascript());

        // a target the app doesn't know fails, and the page hears it
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/share?type=1&target=fax&url=" + Uri.encode(PAGE) + "&cb=onShare&cd=6");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals("(function() {onShare(0,\"fax\",\"6\")})()", shadowOf(page).getLastEvaluatedJavascript());
    }
}
