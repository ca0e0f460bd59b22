package com.velrono.android.basicarc.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.widget.EditText;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.start.AppStart;
import com.velrono.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account pages of a user who signs in with an existing phone account (mreg, code login):
 * rebates, coins, orders, cash records and account, the Taobao history.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    private static final String LINK = "ifanlicoupon://m.velrono.com/app/show/native?name=";
    /** The account that the stand-in's data/accounts.json holds records for. */
    private static final String MOBILE = "13700001234";

    private StubServer mServer;
    private AppStart.Launcher mLauncher;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        // a user who went through the first start already
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
        mLauncher = new AppStart.Launcher();
        Activity main = mLauncher.open(Uri.parse(LINK + "mreg"));
        ((EditText) main.findViewById(R.id.force_register_phone)).setText(MOBILE);
        Activity submit = mLauncher.tap("下一步");
        ((EditText) submit.findViewById(R.id.edv_phone)).setText(mServer.getSmsCode(MOBILE));
        mLauncher.tap("登录");
        assertTrue(Utils.isUserOAuthValid());
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void rebatesAndCoins() throws Exception {
        List<String> texts = texts(UserVelronoActivity.class, "mycash");
        assertTrue(texts.toString(), texts.contains("春季新款碎花连衣裙") && texts.contains("3.00"));
        assertFalse(texts.toString(), texts.contains("补水保湿面膜20片"));
        texts = texts(UserVelronoActivity.class, "myfb");
        assertTrue(texts.toString(), texts.contains("签到奖励") && texts.contains("晒单奖励"));
    }

    @Test
    public void orders() throws Exception {
        List<String> texts = texts(OrdersActivity.class, "order");
        assertTrue(texts.toString(), texts.contains("优衣小铺") && texts.contains("水漾美妆"));
        assertTrue(texts.toString(), texts.contains("确认收货后返利"));
        // the order that can be rechecked (state 1) offers the review, and a tap asks for it
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "申请审核"));
        Activity orders = mLauncher.tap("申请审核");
        assertTrue(AppStart.texts(orders.getWindow().getDecorView()).contains("已申请审核，请耐心等待"));
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("invalidOrderRecheck"));
    }

    @Test
    public void cashRecordsAndAccount() throws Exception {
        List<String> texts = texts(DrawRecordActivity.class, "drawrecord");
        assertTrue(texts.toString(), texts.contains("liming@pay.example") && texts.contains("20.00"));
        Activity draw = mLauncher.open(Uri.parse(LINK + "draw"));
        assertEquals(DrawActivity.class, draw.getClass());
        assertTrue(AppStart.texts(draw.getWindow().getDecorView()).toString().contains("支付宝 liming@pay.example"));

        // a withdrawal: within the balance (the settled rebates less what was drawn), with the texted code
        ((EditText) draw.findViewById(R.id.draw_amount)).setText("9");
        mLauncher.tap("提交");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) draw.findViewById(R.id.draw_amount)).setText("8");
        mLauncher.tap("提交");
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) draw.findViewById(R.id.draw_code)).setText(mServer.getSmsCode(MOBILE));
        mLauncher.tap("提交");
        assertEquals("提交成功，请留意到账", ShadowToast.getTextOfLatestToast());
        assertTrue(draw.isFinishing());
        texts = texts(DrawRecordActivity.class, "drawrecord");
        assertTrue(texts.toString(), texts.contains("8.00") && texts.contains("处理中"));
    }

    @Test
    public void taobaoHistory() throws Exception {
        List<String> texts = texts(TbVisitHistoryActivity.class, "product_browser_history");
        assertTrue(texts.toString(), texts.contains("法式复古雪纺半身裙") && texts.contains("高腰显瘦牛仔阔腿裤"));
        assertTrue(mServer.getRequests().toString(), mServer.getRequests().toString().contains("userid="));
    }

    private List<String> texts(Class<? extends Activity> page, String name) throws Exception {
        Activity activity = mLauncher.open(Uri.parse(LINK + name));
        assertEquals(page, activity.getClass());
        return AppStart.texts(activity.getWindow().getDecorView());
    }
}
