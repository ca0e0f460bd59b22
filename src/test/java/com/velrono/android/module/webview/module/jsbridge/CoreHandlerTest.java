package com.velrono.android.module.webview.module.jsbridge;

import android.net.Uri;
import android.webkit.WebView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.module.webview.WebJobs;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page of the in-app browser registers JS bridge modules, then calls them. */
@RunWith(RobolectricTestRunner.class)
public class CoreHandlerTest {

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
    public void pageRegistersModulesThenSetsAndGetsTheGender() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));

        WebJobs.send(launcher, page, "{\"action\":\"register\",\"data\":{\"modules\":[\"getGender\",\"setGender\",\"nosuch\"]},"
                + "\"cb\":\"onRegister\",\"cd\":\"1\"}");
        JSONObject registered = answer(page, "onRegister");
        assertEquals(1, registered.getInt("code"));
        assertEquals(1, registered.getJSONObject("data").getInt("getGender"));
        assertEquals(0, registered.getJSONObject("data").getInt("nosuch"));

        WebJobs.send(launcher, page, "{\"action\":\"setGender\",\"data\":{\"gender\":2},\"cb\":\"onSet\",\"cd\":\"2\"}");
        assertEquals(1, answer(page, "onSet").getInt("code"));
        assertEquals(GenderManager.TypeGender.MALE.ordinal(), GenderManager.getInstance().getGender());

        WebJobs.send(launcher, page, "{\"action\":\"getGender\",\"cb\":\"onGender\",\"cd\":\"3\"}");
        JSONObject gender = answer(page, "onGender");
        assertEquals("3", gender.getString("cd"));
        assertEquals(String.valueOf(GenderManager.TypeGender.MALE.ordinal()), gender.getJSONObject("data").getString("gender"));

        // a module the page did not register gets no answer
        WebJobs.send(launcher, page, "{\"action\":\"clearCache\",\"cb\":\"onClear\",\"cd\":\"4\"}");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("onGender("));
    }

    @Test
    public void pageChecksForAnUpgrade() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        WebJobs.send(launcher, page, "{\"action\":\"register\",\"data\":{\"modules\":[\"checkUpgrade\"]},\"cb\":\"onRegister\",\"cd\":\"1\"}");
        long asked = userChecks();

        WebJobs.send(launcher, page, "{\"action\":\"checkUpgrade\",\"cb\":\"onUpgrade\",\"cd\":\"2\"}");
        JSONObject checked = answer(page, "onUpgrade");
        assertEquals(1, checked.getInt("code"));
        assertEquals("2", checked.getString("cd"));
        // the stand-in's newest release is this version: nothing newer
        assertEquals(0, checked.getJSONObject("data").getInt("update"));
        assertEquals(asked + 1, userChecks());
    }

    @Test
    public void pageAddsAndRemovesAFavouriteOfTheSignedInUser() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebJobs.open(launcher, "ifanlicoupon://m.velrono.com/app/show/native?name=login");
        WebView page = WebJobs.webView(launcher.open(Uri.parse(
                "ifanlicoupon://m.velrono.com/app/show/web?url=" + Uri.encode("http://m.velrono.com/h5/rebate.html"))));
        WebJobs.loaded(launcher, page);
        WebJobs.send(launcher, page, "{\"action\":\"register\",\"data\":{\"modules\":[\"collectionOperation\"]},\"cb\":\"onRegister\",\"cd\":\"1\"}");
        String fav = "{\"action\":\"collectionOperation\",\"data\":{\"type\":2,\"shopid\":\"613\",\"pid\":\"1001\",\"action\":\"%s\"},\"cb\":\"onFav\",\"cd\":\"2\"}";

        WebJobs.send(launcher, page, String.format(fav, "1"));
        JSONObject added = answer(page, "onFav");
        assertEquals(1, added.getInt("code"));
        WebJobs.send(launcher, page, String.format(fav, "0"));
        JSONObject removed = answer(page, "onFav");
        assertEquals(1, removed.getInt("code"));
        assertEquals(added.getJSONObject("data").getString("id"), removed.getJSONObject("data").getString("id"));
        // it is gone: removing it again fails
        WebJobs.send(launcher, page, String.format(fav, "0"));
        assertEquals(0, answer(page, "onFav").getInt("code"));
    }

    @Test
    public void pageInputBoxLeftWithBackAnswersCancel() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        WebView page = WebJobs.webView(WebJobs.open(launcher,
                "ifanlicoupon://m.velrono.com/app/show/web?nologin=1&url=" + Uri.encode("http://m.velrono.com/h5/rebate.html")));
        WebJobs.send(launcher, page, "{\"action\":\"register\",\"data\":{\"modules\":[\"inputtext\"]},\"cb\":\"onRegister\",\"cd\":\"1\"}");
        WebJobs.send(launcher, page, "{\"action\":\"inputtext\",\"data\":{\"title\":\"Note\"},\"cb\":\"onInput\",\"cd\":\"2\"}");

        // the user leaves the box with the back key: the page hears the same as from its cancel button
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        launcher.settle();
        JSONObject cancelled = answer(page, "onInput");
        assertEquals(0, cancelled.getInt("code"));
        assertEquals("2", cancelled.getString("cd"));
    }

    private long userChecks() {
        return mServer.getRequests().stream().filter(r -> r.contains("/checkUpgrade") && r.contains("type=2")).count();
    }

    /** The answer that the app last gave the page: the argument of its call to the named function. */
    private static JSONObject answer(WebView page, String callback) throws Exception {
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(callback + "(") && js.endsWith(")"));
        return new JSONObject(js.substring(callback.length() + 1, js.length() - 1));
    }
}
