package com.velrono.android.module.superfan.search.result;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velrono.android.basicarc.manager.GenderManager;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.activity.SuperfanBrandDetailActivity;
import com.velrono.android.module.superfan.search.input.SFSearchInputActivity;
import com.velrono.android.module.superfan.search.result.model.bean.SFSearchResultAdInfoBean;
import com.velrono.android.start.AppStart;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The superfan search: hot words, history and suggestions, and the result with its ad and next page. */
@RunWith(RobolectricTestRunner.class)
public class SFSearchResultActivityTest {

    private static final String LINK = "ifanlicoupon://m.velrono.com/app/show/native?name=";

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty("velrono.server", mServer.getBaseUrl());
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "user_has_allowed_privacy_agreement", true);
        VelronoPerference.saveBoolean(RuntimeEnvironment.getApplication(), "has_requested_phone_state_permission", true);
        GenderManager.getInstance().setGender(GenderManager.TypeGender.FEMALE);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void inputSuggestsThenKeepsTheSearchInItsHistory() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity input = launcher.open(Uri.parse(LINK + "sfsearch"));
        assertEquals(SFSearchInputActivity.class, input.getClass());
        // the hot words (the best-selling products' first keywords), then the categories
        ListView words = (ListView) input.findViewById(R.id.lv_sf_association);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < words.getCount(); i++) {
            texts.add(String.valueOf(words.getItemAtPosition(i)));
        }
        assertTrue(texts.toString(), texts.indexOf("垃圾袋") == 0 && texts.indexOf("女装") > 0);

        ((EditText) input.findViewById(R.id.et_sf_search)).setText("连衣");
        launcher.settle();
        texts = AppStart.texts(input.getWindow().getDecorView());
        assertEquals(texts.toString(), "连衣裙", texts.get(texts.indexOf("搜索") + 1));
        assertFalse(texts.toString(), texts.contains("垃圾袋"));

        // a finger on the suggestion's row
        words.performItemClick(words.getChildAt(0), 0, 0);
        Activity result = launcher.settle();
        assertEquals(SFSearchResultActivity.class, result.getClass());
        assertTrue(AppStart.texts(result.getWindow().getDecorView()).contains("春季新款碎花连衣裙"));

        input = launcher.open(Uri.parse(LINK + "sfsearch"));
        texts = AppStart.texts(input.getWindow().getDecorView());
        assertEquals(texts.toString(), "连衣裙", texts.get(texts.indexOf("搜索") + 1));
    }

    @Test
    public void resultBindsProductsAndItsAdAndPages() throws Exception {
        AppStart.Launcher launcher = new AppStart.Launcher();
        Activity result = launcher.open(Uri.parse(LINK + "sfsearch&keyword=" + Uri.encode("裙")));
        RecyclerView list = recycler(result.getWindow().getDecorView());
        List<String> texts = AppStart.texts(list);
        assertTrue(texts.toString(), texts.contains("春季新款碎花连衣裙") && texts.contains("30.00元券") && texts.contains("已售5320"));
        // 22 products: a first page of 20 and the ad
        assertEquals(21, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.settle();
        assertEquals(23, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        launcher.settle();
        assertTrue(AppStart.texts(list).contains("醋酸缎面半身裙"));

        list.scrollToPosition(0);
        launcher.settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child).getItemViewType() == SFSearchResultAdInfoBean.ITEM_TYPE_AD_1C) {
                child.performClick();
            }
        }
        assertEquals(SuperfanBrandDetailActivity.class, launcher.settle().getClass());
        assertTrue(AppStart.texts(launcher.top().getWindow().getDecorView()).contains("春季新款碎花连衣裙"));
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
