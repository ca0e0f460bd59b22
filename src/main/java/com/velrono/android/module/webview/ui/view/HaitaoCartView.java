/*
 * Shows a LuaView-driven cart widget whose script receives the item count as JSON through
 * setStateAndValueByJson. On first use tryInitLuaView creates the LuaView and loads the sidebar
 * script; while loading it parks the latest callback, and after the script succeeds it runs
 * callbacks directly. The constructor already calls updateHaitaoSidebar(null), so the script
 * starts loading at once and first renders an empty count. The script's shoppingCart click opens
 * the link it passes and logs the tap.
 */
package com.velrono.android.module.webview.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velrono.android.base.ui.view.BaseViewRL;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lua.view.CustomLinearLayoutBinder;
import com.velrono.android.module.luaview.LuaViewManager;
import com.velrono.android.module.webview.controller.HaitaoScriptPathManager;
import com.velrono.android.module.webview.model.bean.HaitaoSidebarBean;
import com.taobao.luaview.global.LuaScriptLoader;
import com.taobao.luaview.global.LuaView;
import com.taobao.luaview.global.LuaViewConfig;
import com.taobao.luaview.scriptbundle.ScriptBundle;

import org.json.JSONException;
import org.json.JSONObject;
import org.luaj.vm2.LuaValue;

public class HaitaoCartView extends BaseViewRL {
    private LuaView mLuaView;
    private boolean mExecutedSuccess;
    /**
     * Only the most recent callback is kept and it runs once the script succeeds; a null value
     * also blocks the retry with the default script.
     */
    private LuaView.CreatedCallback mCallback;
    /**
     * Latest sidebar data; null is rendered as an empty count.
     */
    private HaitaoSidebarBean mHaitaoSidebarBean;

    public HaitaoCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HaitaoCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HaitaoCartView(Context context) {
        super(context);
        init();
    }

    private void init() {
        updateHaitaoSidebar(null);
    }

    /**
     * Destroys the LuaView and drops the pending callback, so the next update builds a new view
     * and reloads the script.
     */
    public void clear() {
        removeAllViews();
        mExecutedSuccess = false;
        if (mLuaView != null) {
            mLuaView.onDestroy();
            mLuaView = null;
        }
        mCallback = null;
    }

    /**
     * With needInit false only the callback is swapped, because a view is still loading its
     * script; otherwise a new LuaView is built, given the outSourcing bridge and made the only
     * child.
     */
    private void doCreateLuaView(LuaView.CreatedCallback callback, boolean needInit) {
        mCallback = callback;
        if (!needInit) {
            return;
        }

        final LuaView luaview = LuaView.create(getContext());
        LuaViewConfig.setUseNoReflection(true);
        luaview.registerLibs(new CustomLinearLayoutBinder());

        LuaViewManager.registerLogFunction(luaview);

        luaview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //ignored
            }
        });

        luaview.setUseStandardSyntax(true);
        luaview.register("outSourcing", new Object() {
            public void onClick(String event, String data) {
                if ("shoppingCart".equals(event)) {
                    onClickShopCart(data);
                }
            }
        });

        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(luaview);
        mLuaView = luaview;

        String scriptPath = HaitaoScriptPathManager.getSideBarLuaPath();
        loadLuaScript(scriptPath, luaview);
    }

    private void loadLuaScript(final String scriptPath, final LuaView luaview) {
        try {
            LuaViewManager.getLuaView(luaview, scriptPath, new LuaScriptLoader.ScriptExecuteCallback() {
                @Override
                public void onScriptExecuted(String s, boolean result) {
                    // On success the parked callback runs. A failure on a non-default path retries
                    // once with the default sidebar script. Otherwise the view is removed while
                    // mLuaView stays set and mExecutedSuccess stays false, so later updates only
                    // park their callback.
                    if (result && mCallback != null) {
                        mExecutedSuccess = true;
                        mCallback.onCreated(luaview);
                    } else if (!HaitaoScriptPathManager.isSidebarDefaultPath(scriptPath)
                            && mCallback != null) {
                        // 当前脚本执行失败时，改用默认购物车脚本
                        loadLuaScript(HaitaoScriptPathManager.getSidebarDefaultPath(),
                                luaview);
                    } else {
                        removeAllViews();
                    }
                }

                @Override
                public boolean onScriptPrepared(ScriptBundle scriptBundle) {
                    return false;
                }

                @Override
                public boolean onScriptCompiled(LuaValue luaValue, LuaValue luaValue1, LuaValue luaValue2) {
                    return false;
                }
            });

        } catch (Exception e) {
            // A loader exception is only printed, leaving the view in place with its script not
            // marked as executed.
            e.printStackTrace();
        }
    }

    /**
     * Example: if the constructor's null update and a later update with data both arrive before
     * the script finishes, only the second callback is kept, so the first render already shows the
     * real count.
     */
    private void tryInitLuaView(LuaView.CreatedCallback callback) {
        if (mLuaView == null) {
            doCreateLuaView(callback, true);
        } else if (!mExecutedSuccess) {
            doCreateLuaView(callback, false);
        } else {
            callback.onCreated(mLuaView);
        }
    }

    public void updateHaitaoSidebar(final HaitaoSidebarBean haitaoSidebarBean) {
        tryInitLuaView(new LuaView.CreatedCallback() {
            @Override
            public void onCreated(LuaView luaView) {
                // The bean is stored only when the callback runs, so data from superseded calls is
                // never kept.
                mHaitaoSidebarBean = haitaoSidebarBean;

                showSidebar();
            }
        });
    }

    private void showSidebar() {
        JSONObject obj = new JSONObject();
        try {
            // count becomes an empty string when no bean is present.
            obj.put("count", mHaitaoSidebarBean == null ? "" : mHaitaoSidebarBean.getCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mLuaView.callLuaFunction("setStateAndValueByJson", obj.toString());
    }

    /**
     * 点击购物车
     */
    private void onClickShopCart(String cartLink) {
        // The link comes from the script. The cast requires an Activity context, and the tap is
        // logged after the action runs.
        SuperfanActionBean itemAction = new SuperfanActionBean();
        itemAction.setLink(cartLink);
        itemAction.setType(2);
        Utils.doAction((Activity) getContext(), itemAction, "");
        //购物车点击上传
        recordActionLog("29502_cat");
    }

    /**
     * 按钮点击上报
     *
     * @param btnName 按钮名
     */
    private void recordActionLog(String btnName) {
        // The uuid is set only when the view is hosted in a BaseSherlockActivity; otherwise the
        // event carries just the button name.
        BtnEventParam haitaoParam = new BtnEventParam();
        Context context = getContext();
        if (context instanceof BaseSherlockActivity) {
            haitaoParam.setUuid(((BaseSherlockActivity) context).pageProperty.getUuid());
        }
        haitaoParam.setBtnName(btnName);
        UserActLogCenter.onEvent(context, haitaoParam);
    }
}
