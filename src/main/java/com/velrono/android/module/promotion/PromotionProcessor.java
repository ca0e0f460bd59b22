/*
 * Routes promotion data to one of three outlets by its type: an image popup sent as a local
 * broadcast, a link opened through the app's own scheme, or an event-bus post for update data. The
 * frame-based paths take the bean's first available frame, check that it is available at this
 * moment, and record its id with VelronoLocalEngine before showing anything. A frame therefore
 * counts as shown even when a later step returns false. All methods are static and keep no state
 * of their own.
 */
package com.velrono.android.module.promotion;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.PromotionBean;
import com.velrono.android.basicarc.model.bean.PromotionFrame;
import com.velrono.android.basicarc.model.bean.event.PromotionUpdateEvent;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.actionscene.bean.InterstitialBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 应用于处理每一种类型的promotion数据
 */
public class PromotionProcessor
{
    /**
     * Returns silently for a null bean or one failing isAvailable2. Only types 1, 2 and 5 are
     * dispatched and any other type is ignored, so the boolean results of the called methods are
     * dropped here.
     */
    public static void doPromotion(Context context, PromotionBean pb)
    {
        if (pb == null || !pb.isAvailable2())
        {
            return;
        }
        switch (pb.getPromotionType())
        {
            case 1:
                doLayerPromotion(context, pb);
                break;
            case 2:
                doUrlPromotion(context, pb);
                break;
            case 5:
                // 配置升级数据
                sendDelayedPromotionBroadcast(pb);
                break;
            default:
                break;
        }
    }

    /**
     * Posts a PromotionUpdateEvent carrying the bean and its position to the event bus; unlike
     * doPromotion, no availability check runs here.
     */
    public static void sendDelayedPromotionBroadcast(PromotionBean pb)
    {
        PromotionUpdateEvent event = new PromotionUpdateEvent();
        event.pos = pb.getPos();
        event.pb = pb;
        EventBusManager.getInstance().post(event);
    }

    /**
     * 显示图片弹窗的入口
     * 
     * @param context
     * @param pb
     *            可以是通用的弹窗广告数据
     * @return 如果没有可用的promotion弹窗数据，就返回false。
     */
    public static boolean doLayerPromotion(Context context,
            PromotionBean pb)
    {
        PromotionFrame pf = pb.getFirstAvailableFrame();
        if (pf == null) {
            return false;
        }
        return showImgPromotionFrame(context, pf);
    }

    /**
     * 用于处理url类型的promotion数据。
     * 
     * @param context
     * @param pb
     * @return 如果没有可用的promotion弹窗数据，就返回false。
     */
    public static boolean doUrlPromotion(final Context context,
            final PromotionBean pb)
    {
        // -1 is passed through unchanged as the flags argument to openVelronoScheme.
        return doUrlPromotion(context, pb, -1);
    }

    /**
     * 
     * @param context
     * @param pb
     * @param flags 传给openVelronoScheme的flags参数
     * @return 如果没有可用的promotion弹窗数据，就返回false。
     */
    public static boolean doUrlPromotion(final Context context,
            final PromotionBean pb, int flags)
    {
        PromotionFrame pf = pb.getFirstAvailableFrame();
        if (pf == null) {
            return false;
        }

        return showUrlFrame(context, pf, flags);
    }

    public static boolean showUrlFrame(final Context context,
            final PromotionFrame pf)
    {
        return showUrlFrame(context, pf, -1);
    }

    public static boolean showUrlFrame(final Context context,
            final PromotionFrame pf, int flags)
    {
        // A frame that is null, not available at this moment or without an action is rejected
        // before its id is recorded.
        if (pf==null || !pf.isAvailableNow() || pf.getAction() == null) {
            return false;
        }
        // The id is saved before the scheme is examined, so a link with an unsupported scheme is
        // still recorded even though the method then returns false.
        VelronoLocalEngine.getInstance(context).savePromotionData(pf.getId());

        String redirectUrl = pf.getAction().getLink();
        VelronoUrl fu = new VelronoUrl(redirectUrl);
        // A link already in the app's scheme gets launch_mode=normal, added or overwriting an
        // existing value, and is opened as it is.
        if (fu.getScheme().equalsIgnoreCase(VelronoConfig.VELRONO_SCHEME)) {
            fu.addOrReplaceQuery("launch_mode", "normal");
            redirectUrl = fu.getUrl();
            Utils.openVelronoScheme(context, redirectUrl, flags, null);
            return true;
        } else if (Utils.isHttpOrHttpsScheme(fu.getScheme())) {
            try {
                // An http or https link is wrapped as the url query value of an in-app web page.
                // URLEncoder turns characters such as ':', '/', '?' and '=' into %3A, %2F, %3F and
                // %3D, so the whole link survives as one parameter.
                redirectUrl = VelronoConfig.VELRONO_SCHEME + "://m.promo.example/app/show/web?url=" +
                        URLEncoder.encode(fu.getUrl(), "UTF-8");
                Utils.openVelronoScheme(context, redirectUrl, flags, null);
                return true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Reached for any scheme other than the app's own, http or https.
        return false;
    }

    public static boolean showImgPromotionFrame(final Context context,
            final PromotionFrame pf)
    {
        if (pf==null || !pf.isAvailableNow()) {
            return false;
        }
        // As in showUrlFrame, the id is recorded before the popup is sent.
        VelronoLocalEngine.getInstance(context).savePromotionData(pf.getId());

        InterstitialBean ib = new InterstitialBean();
        ib.setId(String.valueOf(pf.getId()));
        // Precondition: the frame has at least one image. Only the first image is used, and the
        // list is read without a size check.
        ImageBean image = pf.getImages().get(0);
        ib.setImgMd5(image.getMd5());
        ib.setImgUrl(image.getUrl());
        // The action and the start and end times are copied only when present, and the
        // InterstitialBean keeps its defaults otherwise.
        if (pf.getAction() != null) {
            ib.setAction(pf.getAction());
        }
        if (pf.getTimeInfo() != null) {
            ib.setTimeOfBegin(pf.getTimeInfo().getStartTime());
            ib.setTimeOfEnd(pf.getTimeInfo().getEndTime());
        }
        ib.setCallbacks(pf.getCallbacks());
        showPopupWindow(context, ib);
        // Returns true once the broadcast is sent, whether or not any receiver is registered for
        // it.
        return true;
    }

    /**
     * 显示图文弹窗的入口
     * 
     * @param context
     * @param ib
     */
    public static void showPopupWindow(Context context, InterstitialBean ib) {
        if (ib==null) {
            return;
        }
        Intent intent = new Intent();
		intent.setAction("com.velrono.android.apps.interstitial_pop");
        intent.putExtra("extra_interstitial_data", ib);
        // LocalBroadcastManager delivers only within this process, to receivers registered with it
        // for this action; the InterstitialBean travels as the extra extra_interstitial_data.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    
    @Deprecated
    public static void handleAfterPromotion(Context context, PromotionBean pb) {
    }
}
