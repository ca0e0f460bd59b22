/*
 * Hosts a LuaView-driven bottom bar for a product page and drives it by passing JSON to the
 * script's setStateAndValueByJson function. Every public call goes through tryInitLuaView. On
 * first use it creates the LuaView and loads the bar script; while the script is still loading it
 * parks the latest callback; once the script has succeeded it runs the callback at once. That
 * callback renders the loading state (type 1), the failure state (type 2 with msg) or the normal
 * state (type 3 with the bean's original data), and mState records which one is shown. The script
 * calls back into Java through the registered outSourcing object, whose click events run actions
 * taken from the last HaitaoBean and log the tap.
 */
package com.velrono.android.module.webview.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velrono.android.base.ui.view.BaseViewLL;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageJob;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.basicarc.util.imageloader.implement.ImageData;
import com.velrono.android.basicarc.util.imageloader.implement.ImageListener;
import com.velrono.android.basicarc.util.imageloader.model.ImageError;
import com.velrono.android.lua.view.CustomLinearLayoutBinder;
import com.velrono.android.module.luaview.LuaViewManager;
import com.velrono.android.module.webview.controller.HaitaoScriptPathManager;
import com.velrono.android.module.webview.model.bean.HaitaoBean;
import com.taobao.luaview.global.LuaScriptLoader;
import com.taobao.luaview.global.LuaView;
import com.taobao.luaview.global.LuaViewConfig;
import com.taobao.luaview.provider.ImageProvider;
import com.taobao.luaview.scriptbundle.ScriptBundle;
import com.taobao.luaview.view.imageview.BaseImageView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.luaj.vm2.LuaValue;

public class HaitaoBarView extends BaseViewLL {
    private static final int STATE_INIT = 0; //初始化状态
    private static final int STATE_LOADING = 1; //加载状态
    private static final int STATE_FAIL = 2; //失败状态
    private static final int STATE_SUCCESS = 3; //成功状态

    private LuaView mLuaView;
    /**
     * True only after the current LuaView's script has executed successfully; tryInitLuaView reads
     * it to decide whether a callback can run right away or must wait.
     */
    private boolean mExecutedSuccess;
    /**
     * Holds a single pending callback, and each call made before the script finishes overwrites
     * it, so only the last one runs on success. A null value also blocks the retry with the
     * default script.
     */
    private LuaView.CreatedCallback mCallback;
    /**
     * Only STATE_SUCCESS is ever read, by isDataReady; clear() leaves this value as it was.
     */
    private int mState = STATE_INIT; //bar的状态
    //底栏数据
    private HaitaoBean haitaoItemBean;

    public boolean isDataReady() {
        return mState == STATE_SUCCESS;
    }

    /**
     * Returns the view to its no-view state, so the next tryInitLuaView builds a fresh LuaView;
     * nulling mLuaView also makes onScriptExecuted ignore any script result still pending for the
     * old view.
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
     * With needInit false only the callback is swapped, because a view whose script is still
     * loading already exists. Otherwise it builds a new LuaView, registers the image provider, the
     * custom layout library, the log function and the outSourcing bridge, replaces any existing
     * child, and starts loading the script.
     */
    private void doCreateLuaView(LuaView.CreatedCallback callback, boolean needInit) {
        mCallback = callback;
        if (!needInit) {
            return;
        }

        final LuaView luaview = LuaView.create(getContext());
        LuaView.registerImageProvider(HaitaoImageProvider.class);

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
        luaview.register("outSourcing", new Object(){
            // Called from Lua; it forces a layout pass only on API levels below 18
            // (JELLY_BEAN_MR2).
            public void reLayout() {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
                    luaview.requestLayout();
                }
            }

            // Routes script clicks by event name. Only promotion uses data, as the link to open,
            // and unknown event names are ignored.
            public void onClick(String event, String data) {
                if (event.equals("price")) {
                    onClickPriceArea();
                } else if (event.equals("addShoppingCart")) {
                    onClickCartJoin();
                } else if (event.equals("order")){
                    onClickOrder();
                } else if ("promotion".equals(event)) {
                    onClickPromotionItem(data);
                }
            }

            public long getCurrentTime() {
                return VelronoUtils.getCurrentTimeSeconds();
            }

            // A null string yields 0 instead of failing, so the script may pass a missing value.
            public int getStringLength(String content) {
                return content == null ? 0 : content.length();
            }
        });
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(luaview);
        // mLuaView must point at this view before loading starts, or the identity check in
        // onScriptExecuted would discard its result.
        mLuaView = luaview;

        String scriptPath = HaitaoScriptPathManager.getHaitaoBarLuaScriptPath();
        loadLuaScript(scriptPath, luaview);
    }

    private void loadLuaScript(final String scriptPath, final LuaView luaview) {
        try {
            LuaViewManager.getLuaView(luaview, scriptPath, new LuaScriptLoader.ScriptExecuteCallback() {
                @Override
                public void onScriptExecuted(String s, boolean result) {
                    // Discards results for a LuaView that was cleared or replaced after its
                    // loading began.
                    if (luaview != mLuaView) {
                        return;
                    }
                    // On success the parked callback runs. A failure on a non-default path retries
                    // once with the default script on the same view. Any other outcome, including
                    // any result while no callback is parked, removes the view and nulls mLuaView,
                    // so the next call recreates it.
                    if (result && mCallback != null) {
                        mExecutedSuccess = true;
                        mCallback.onCreated(luaview);
                    } else if (!HaitaoScriptPathManager.isDefaultLuaScriptPath(scriptPath)
                            && mCallback != null) {
                        // 当前脚本执行失败时，改用默认底栏脚本
                        loadLuaScript(HaitaoScriptPathManager.getDefaultLuaScriptPath(),
                                luaview);
                    } else {
                        removeAllViews();
                        mLuaView = null;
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
            // A loader exception is only printed: mLuaView stays set and mExecutedSuccess stays
            // false, so later calls just park their callback.
            e.printStackTrace();
        }
    }

    /**
     * Example: if showLoadingBottom and then updateHaitaoBottom are called before the script
     * finishes, one view is created and only the update callback runs on success. After success,
     * each call runs immediately, in call order.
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

    /**
     * 显示默认bottom的loading状态
     */
    public void showLoadingBottom() {
        tryInitLuaView(new LuaView.CreatedCallback() {
            @Override
            public void onCreated(LuaView luaView) {
                //加载底栏loading状态
                mState = STATE_LOADING;

                JSONObject obj = new JSONObject();
                try {
                    obj.put("type", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                luaView.callLuaFunction("setStateAndValueByJson", obj.toString());
            }
        });
    }

    /**
     * 显示海淘bottom
     */
    public void updateHaitaoBottom(final HaitaoBean bean) {
        tryInitLuaView(new LuaView.CreatedCallback() {
            @Override
            public void onCreated(LuaView luaView) {
                haitaoItemBean = bean;
                // A stats of 2 shows the bean's msg as a failure, or an empty message when msg is
                // empty. A stats of 1 shows the normal bar. A null bean or any other stats shows
                // the empty-message failure.
                if (bean == null) {
                    showDefaultFailBar();
                } else if (bean.getStats() == 2) {
                    String message = bean.getMsg();
                    if (TextUtils.isEmpty(message)) {
                        showDefaultFailBar();
                    } else {
                        showFailBar(message);
                    }
                } else if (bean.getStats() == 1) {
                    showNormalBar(bean);
                } else {
                    showDefaultFailBar();
                }
            }
        });
    }

    private void showDefaultFailBar() {
        showFailBar("");
    }

    /**
     * 显示加载失败状态
     */
    private void showFailBar(@NonNull String message) {
        // 加载底栏失败状态
        mState = STATE_FAIL;

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 2);
            obj.put("msg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only from a CreatedCallback, which runs either after onScriptExecuted has
        // matched mLuaView to the executing view or from tryInitLuaView while mLuaView is set.
        mLuaView.callLuaFunction("setStateAndValueByJson", obj.toString());
    }

    private void showNormalBar(@NonNull HaitaoBean bean) {
        //加载底栏正常状态
        mState = STATE_SUCCESS;

        JSONObject obj = new JSONObject();
        try {
            obj.put("type", 3);
            // The script receives the bean's original data as a whole under data, rather than
            // fields picked out here.
            obj.put("data", bean.getOriginalData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mLuaView.callLuaFunction("setStateAndValueByJson", obj.toString());
    }

    /**
     * 点击购物车,暂时还没使用
     */
    private void onClickShopCart() {
        if (haitaoItemBean != null) {
            HaitaoBean.HaitaoItemBean actionData = haitaoItemBean.getItemBeanList().get("shoppingCart");
            if (actionData.getAction() != null) {
                Utils.doAction((Activity) getContext(), actionData.getAction(), "");
                //购物车点击上传
                recordActionLog("29502_cat");
            }
        }
    }

    /**
     * 点击展开价格区域
     */
    private void onClickPriceArea() {
        // Looks up the action stored under a fixed key in the bean's item map, runs it only when
        // that entry has an action, and then logs the tap under the matching button name; the cart
        // and order handlers follow the same steps.
        if (haitaoItemBean != null) {
            HaitaoBean.HaitaoItemBean actionData = haitaoItemBean.getItemBeanList().get("price");
            if (actionData.getAction() != null) {
                // The cast requires the view's context to be an Activity.
                Utils.doAction((Activity) getContext(), actionData.getAction(), "");
                //价格点击上报
                recordActionLog("29502_price");
            }
        }
    }

    /**
     * 点击加入购物车
     */
    private void onClickCartJoin() {
        if (haitaoItemBean != null) {
            HaitaoBean.HaitaoItemBean actionData = haitaoItemBean.getItemBeanList().get("addShoppingCart");
            if (actionData.getAction() != null) {
                Utils.doAction((Activity) getContext(), actionData.getAction(), "");
                //点击加入购物车
                recordActionLog("29502_addcat");
            }
        }
    }

    /**
     * 点击立即购买
     */
    private void onClickOrder() {
        if (haitaoItemBean != null) {
            HaitaoBean.HaitaoItemBean actionData = haitaoItemBean.getItemBeanList().get("order");
            if (actionData.getAction() != null) {
                Utils.doAction((Activity) getContext(), actionData.getAction(), "");
                //点击 立即购买
                recordActionLog("29502_buynow");
            }
        }
    }

    /**
     * 点击优惠信息item
     */
    private void onClickPromotionItem(String itemLink) {
        // Wraps the link sent by the script in a type-2 action. Unlike the other handlers, it
        // neither reads haitaoItemBean nor logs the tap.
        SuperfanActionBean itemAction = new SuperfanActionBean();
        itemAction.setLink(itemLink);
        itemAction.setType(2);
        Utils.doAction((Activity) getContext(), itemAction, "");
    }

    public HaitaoBarView(Context context) {
        super(context);
        init();
    }

    public HaitaoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HaitaoBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


    /**
     * 按钮点击上报
     *
     * @param btnName 按钮名
     */
    private void recordActionLog(String btnName) {
        // The uuid is added only when the view is hosted in a BaseSherlockActivity; otherwise the
        // event carries just the button name.
        BtnEventParam haitaoParam = new BtnEventParam();
        Context context = getContext();
        if (context instanceof BaseSherlockActivity) {
            haitaoParam.setUuid(((BaseSherlockActivity) context).pageProperty.getUuid());
        }
        haitaoParam.setBtnName(btnName);
        UserActLogCenter.onEvent(context, haitaoParam);
    }

    /**
     * Being static, it holds no reference to a bar view. It fetches images through ImageUtil and
     * delivers them through weak references, which may already be cleared when a load finishes.
     */
    public static class HaitaoImageProvider implements ImageProvider {

        @Override
        public void load(Context context, final WeakReference<BaseImageView> baseImageViewRef, String imgUrl,
                         final WeakReference<BaseImageView.LoadCallback> loadCallbackRef) {
            ImageUtil.with(context).loadImage(imgUrl, new ImageListener() {

                @Override
                public void onStart(ImageJob job) {
                    //ignore
                }

                @Override
                public void onSuccess(ImageData data, ImageJob job, boolean fromCache) {
                    BaseImageView.LoadCallback loadCallback = loadCallbackRef.get();

                    // A null ImageData yields a null drawable. The view is updated only if it is
                    // still referenced, and the callback is told whenever it still exists.
                    Drawable drawable = null;
                    if (data != null) {
                        drawable = data.getDrawable();
                    }

                    BaseImageView baseImageView = baseImageViewRef.get();
                    if (baseImageView != null) {
                        baseImageView.setImageDrawable(drawable);
                    }

                    if (loadCallback != null) {
                        loadCallback.onLoadResult(drawable);
                    }
                }

                @Override
                public void onError(ImageError error, ImageJob job) {
                    // On error the image view is left as it is, and only the callback, if still
                    // referenced, receives a null drawable.
                    BaseImageView.LoadCallback loadCallback = loadCallbackRef.get();
                    if (loadCallback != null) {
                        //DEFAULT IMPLEMENT
                        loadCallback.onLoadResult(null);
                    }
                }
            });
        }

        /**
         * Preloading and pausing or resuming requests do nothing in this provider.
         */
        @Override
        public void preload(Context context, String imgUrl, BaseImageView.LoadCallback callback) {
            //DEFAULT IMPLEMENT
        }

        @Override
        public void pauseRequests(ViewGroup viewGroup, Context context) {
            //DEFAULT IMPLEMENT
        }

        @Override
        public void resumeRequests(ViewGroup viewGroup, Context context) {
            //DEFAULT IMPLEMENT
        }
    }

}
