package com.velrono.android.basicarc.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

    @Test
    public void pageShareReportsWhetherTheUserSharedOnceBack() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity browser = WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode(PAGE));
        WebView page = WebJobs.webView(browser);
        String share = shareLink();

        // to WeChat friends (no WeChat here: the system's chooser), and the user picks an app
        pick(launcher, page, share, "微信好友");
        Intent chooser = launcher.outside().get(launcher.outside().size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(null, shadowOf(page).getLastEvaluatedJavascript());
        IntentSender picked = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        picked.sendIntent(browser, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
                new ComponentName("com.example.chat", "Share")), null, null);
        launcher.home();
        launcher.back();
        assertEquals("(function() {onShare(1,\"wx_session\",\"rebate\")})()", shadowOf(page).getLastEvaluatedJavascript());

        // again, and the user comes back without choosing
        pick(launcher, page, share, "微信好友");
        launcher.home();
        launcher.back();
        assertEquals("分享已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("(function() {onShare(0,\"wx_session\",\"rebate\")})()", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void pageSharedAsAnImageGoesAsAContentUri() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity browser = WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode(PAGE));
        WebView page = WebJobs.webView(browser);

        // Android 7 and later refuse a file URI in an intent that leaves the app
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/share?type=1&share_type=3&target=wx_session&cb=onShare&cd=7");
        Intent chooser = launcher.outside().get(launcher.outside().size() - 1);
        Uri image = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("image/jpeg", browser.getContentResolver().getType(image));

        // a local image that is not a share picture of the app (a file of its private storage) is not sent; the link is
        File kept = new File(browser.getFilesDir(), "kept.jpg");
        Files.write(kept.toPath(), new byte[]{1});
        WebJobs.click(launcher, page, "ifanlicoupon://m.velrono.com/app/share?type=1&share_type=2&target=wx_session&url=" + Uri.encode(PAGE)
                + "&local_img=" + Uri.encode(kept.getPath()) + "&cb=onShare&cd=8");
        Intent sent = launcher.outside().get(launcher.outside().size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(PAGE, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void pick(AppStart.Launcher launcher, WebView page, String share, String target) throws Exception {
        WebJobs.click(launcher, page, share);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < panel.getListView().getCount(); i++) {
            if (target.equals(String.valueOf(panel.getListView().getItemAtPosition(i)))) {
                shadowOf(panel).clickOnItem(i);
            }
        }
        launcher.settle();
    }

    /** The share link of the page as the server serves it (the user taps it). */
    private String shareLink() throws Exception {
        try (InputStream in = new URL(mServer.getBaseUrl() + "/h5/rebate.html").openStream()) {
            Matcher link = Pattern.compile("href=\"([^\"]+)\">分享<").matcher(
                    new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            assertTrue(link.find());
            return link.group(1).replace("&amp;", "&");
        }
    }
}
