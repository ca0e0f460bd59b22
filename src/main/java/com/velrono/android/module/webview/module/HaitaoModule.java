package com.velrono.android.module.webview.module;

import android.view.View;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.webview.interfaces.IWebViewUI;
import com.velrono.android.module.webview.model.bean.HaitaoBean;
import com.velrono.android.module.webview.model.bean.UrlBean;
import com.velrono.android.module.webview.ui.view.HaitaoBarView;
import com.velrono.android.module.webview.ui.view.HaitaoCartView;
import com.velrono.browsercore.CompactWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Overseas (haitao) shop pages: a page of a shop that the overseas settings list
 * (general.overseas: {"shops": [ids], "bar": {item: {"action": ...}}}) shows the overseas bottom
 * bar with the settings' bar and the cart side bar; other pages hide them.
 */
public class HaitaoModule extends BaseModule {

    private final IWebViewUI mIWebViewUI;
    private final UrlBean mUrlBean;

    public HaitaoModule(IWebViewUI iWebViewUI, UrlBean urlBean) {
        mIWebViewUI = iWebViewUI;
        mUrlBean = urlBean;
    }

    @Override
    public boolean onPageFinished(CompactWebView view, VelronoUrl url) {
        View parent = mIWebViewUI.getParentView();
        if (parent == null || !(parent.findViewById(R.id.haitao_bar) instanceof HaitaoBarView)) {
            return false;
        }
        HaitaoBarView bar = (HaitaoBarView) parent.findViewById(R.id.haitao_bar);
        HaitaoCartView sidebar = (HaitaoCartView) parent.findViewById(R.id.haitao_sidebar);
        HaitaoBean bean = obtainBean(mUrlBean.getId(), url.getOrgUrl());
        bar.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        sidebar.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean != null) {
            bar.updateHaitaoBottom(bean);
        }
        return false;
    }

    /** The bar of the shop's page, or null when the shop is not an overseas one. */
    private static HaitaoBean obtainBean(String shopId, String url) {
        try {
            JSONObject overseas = new JSONObject(VelronoApplication.configResource.getGeneral().getHaitao().getRaw());
            JSONArray shops = overseas.optJSONArray("shops");
            boolean listed = false;
            for (int i = 0; shops != null && i < shops.length() && !listed; i++) {
                listed = shops.optString(i).equals(shopId);
            }
            JSONObject bar = overseas.optJSONObject("bar");
            if (!listed || bar == null) {
                return null;
            }
            HaitaoBean bean = new HaitaoBean();
            bean.setStats(1);
            bean.setOriginalData(new JSONObject(bar.toString()).put("url", url));
            for (Iterator<String> names = bar.keys(); names.hasNext(); ) {
                String name = names.next();
                HaitaoBean.HaitaoItemBean item = new HaitaoBean.HaitaoItemBean();
                JSONObject action = bar.optJSONObject(name) == null ? null : bar.optJSONObject(name).optJSONObject("action");
                item.setAction(action == null ? null : GsonUtils.fromJson(action.toString(), SuperfanActionBean.class));
                bean.getItemBeanList().put(name, item);
            }
            return bean;
        } catch (Exception e) {
            return null;
        }
    }
}
