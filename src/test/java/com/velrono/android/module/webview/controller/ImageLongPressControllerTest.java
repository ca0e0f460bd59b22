package com.velrono.android.module.webview.controller;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** W: with the page's long press on, a long-pressed image is saved to the pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class ImageLongPressControllerTest {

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
    public void longPressedImageIsSaved() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        WebJobs.send(launcher, page, "{\"action\":\"register\",\"data\":{\"modules\":[\"longPressEvent\"]},\"cb\":\"onRegister\",\"cd\":\"1\"}");
        WebJobs.send(launcher, page, "{\"action\":\"longPressEvent\",\"data\":{\"switch\":1},\"cb\":\"onLongPress\",\"cd\":\"2\"}");

        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "http://m.velrono.com/img/product.png"));
        // the web engine's part (Robolectric's web view has none): a long press reaches the view's listener
        assertTrue(shadowOf(page).getOnLongClickListener().onLongClick(page));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存图片", String.valueOf(offer.getListView().getItemAtPosition(0)));
        shadowOf(offer).clickOnItem(0);
        launcher.settle();

        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(Arrays.toString(saved), 1, saved.length);
        try (InputStream served = new URL(mServer.getBaseUrl() + "/img/product.png").openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved[0].toPath()));
        }
    }
}
