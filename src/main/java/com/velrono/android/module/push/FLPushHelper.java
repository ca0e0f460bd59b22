/*
 * Registers the device with each push channel named in the general config when the main screen
 * starts. initProviderAndTokens merges the configured provider key into the configured list, then
 * registerPush maps each non-empty name to a factory. Only "xgpush" has a factory, which produces
 * an XGPushImpl; other names are logged and skipped. Registration is asynchronous: the callback
 * compares the new token with the stored one and, only when they differ, applies the configured
 * tags and sends the token on.
 */
package com.velrono.android.module.push;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ConfigGeneral;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.asynctask.SendTokenTask;

import java.util.ArrayList;
import java.util.List;

public class FLPushHelper {
    private static final String TAG = "Velrono_Channel";
    public static final String FLPUSH_XINGE = "xgpush";

    /**
     * 在首页启动时调用
     * @param context MainActivity
     */
    public static void onMainActivityStart(Context context) {
        if (context == null) {
            return;
        }
        initProviderAndTokens(context);
    }

    private static void initProviderAndTokens(Context context) {
        // Precondition: VelronoApplication.configResource is set, since it and getGeneral() are
        // dereferenced without checks. The general config captured here is final so that the
        // registration callback can read its tags later.
        final ConfigGeneral configGeneral = VelronoApplication.configResource.getGeneral();
        // 注册一个主要的
        String key = VelronoApplication.configResource.getGeneral().getPush_prodiver();
        List<String> tokens = VelronoApplication.configResource.getGeneral().getPushToken();
        if (null == tokens) {
            tokens = new ArrayList<>();
        }
        // 如果是token里面没有的，这里新加进去
        if (!tokens.contains(key)) {
            tokens.add(key);
        }
        // The size is taken after the key may have been added, so the loop covers it. Example:
        // list ["a"] with key "xgpush" gives two names, and only "xgpush" reaches a provider.
        int count = tokens.size();
        for (int i = 0; i < count; i++) {
            String token = tokens.get(i);
            if (!TextUtils.isEmpty(token)) {
                registerPush(context, token, configGeneral);
            }
        }
    }

    private static void registerPush(Context context, String token, final ConfigGeneral configGeneral) {
        FLPushProvider provider = null;
        if (FLPUSH_XINGE.equals(token)) {
            provider = new XGPushFactory();
        }
        if (provider == null) {
            VelronoLog.e(TAG, "provider is not UM/XG");
            return;
        }
        final FLPush push = provider.produce(context);
        VelronoLog.i(TAG, "push is: " + push);
        FLPushRegisterCallback callback = new FLPushRegisterCallback() {
            @Override
            public void onRegisterSuccess(Object token, int flags) {
                if (token == null) {
                    VelronoLog.e(TAG, push + " onRegisterSuccess data is null");
                    return;
                }
                String tokenCur = token.toString();
                String tokenPre = push.getToken();
                VelronoLog.i(TAG, push + " onRegisterSuccess tokenCur is: " + tokenCur + " tokenPre is: " + tokenPre);
                // Tags and token are pushed only on a change, so an unchanged token means nothing
                // is sent again on this start.
                if (!tokenCur.equals(tokenPre)) {
                    // 当pushTags有值时，设置标签
                    if (configGeneral != null) {
                        String[] pushTags = configGeneral.getPushTags();
                        if (pushTags != null && pushTags.length > 0) {
                            push.addTag(pushTags);
                        }
                    }
                    // Tags are applied before the token is sent, and only when the config lists at
                    // least one.
                    push.sendToken(tokenCur);
                }
            }

            @Override
            public void onRegisterFail(Object token, int flags, String msg) {
                // Clearing the stored token makes the next successful registration differ from it,
                // so that success sends the token again.
                push.saveToken("");
                VelronoLog.e(TAG, push + " onRegisterFail");
            }
        };
        push.registerPush(callback);
    }


    public static class XGPushFactory implements FLPushProvider {
        @Override
        public FLPush produce(Context context) {
            return new XGPushImpl(context);
        }
    }

    public interface FLPushProvider {
        FLPush produce(Context context);
    }

    public interface FLPushRegisterCallback {
        void onRegisterSuccess(Object token, int flags);
        void onRegisterFail(Object token, int flags, String msg);
    }

    public interface FLPushUnRegisterCallback {
        void onUnRegisterSuccess(Object token, int flags);
        void onUnRegisterFail(Object token, int flags, String msg);
    }

    public interface FLPush {
        /**
         * 注册推送
         * @param callback status callback
         */
        void registerPush(FLPushRegisterCallback callback);

        /**
         * 取消注册推送
         * @param callback status callback
         */
        void unRegisterPush(FLPushUnRegisterCallback callback);

        /**
         * 发送Token
         * @param token push token
         */
        void sendToken(String token);

        /**
         * 保存Token
         * @param token push token
         */
        void saveToken(String token);

        /**
         * 获取存储token
         * @return token
         */
        String getToken();

        /**
         * 添加推送标签
         * @param tags 推送标签
         */
        void addTag(String[] tags);

        /**
         * 删除推送标签
         * @param tags 推送标签
         */
        void deleteTag(String[] tags);
    }


    // 发送token给服务器

    public static void sendToken(Context context, String tokenIndex, String activeToken, SendTokenTask.SendTokenTaskListener sendTokenTaskListener) {
        // Builds a SendTokenTask for the given index and token, attaches the listener for its
        // result and starts it with execute2; the method returns without waiting.
        SendTokenTask sendTokenTask = new SendTokenTask(context, tokenIndex, activeToken);
        sendTokenTask.setListener(sendTokenTaskListener);
        sendTokenTask.execute2();
    }
}
