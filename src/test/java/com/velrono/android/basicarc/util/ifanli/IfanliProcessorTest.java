package com.velrono.android.basicarc.util.ifanli;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velrono.android.module.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paths that IfanliProcessor handles itself. */
@RunWith(RobolectricTestRunner.class)
public class IfanliProcessorTest {

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);

    @Test
    public void shopPagesOfTheBaichuanPathAskASignedOutUserToSignIn() {
        String link = "ifanlicoupon://m.velrono.com/app/bc/showDetail?itemId=1001";
        assertTrue(open(link));
        Intent login = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getStringExtra("extra_ifanli_only").startsWith(link));
    }

    @Test
    public void aSignInAskedForWithoutAnActivityOpensInANewTask() {
        for (String link : new String[] {"ifanlicoupon://m.velrono.com/app/bc/showCart",
                "ifanlicoupon://m.velrono.com/app/bc/showDetail?itemId=1001"}) {
            assertTrue(new IfanliProcessor().setLink(link).open());
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(link, (login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertTrue(login.getStringExtra("extra_ifanli_only").startsWith(link));
        }
    }

    private boolean open(String link) {
        return new IfanliProcessor().setContext(mActivity).setLink(link).open();
    }
}
