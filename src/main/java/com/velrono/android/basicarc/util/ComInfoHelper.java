/*
 * Carries two values, rf and ci, between screens. rf is a decimal string whose individual bits
 * switch behaviours on and off. ci is a free string that is added to outgoing links. A Context
 * that implements OnUpdateComInfoListener owns the current pair. The fillComInfo overloads either
 * push a merged pair back into that Context through onUpdateComInfo, or copy it into an outgoing
 * Intent's extras, preferring values from a URL, Parameters, Bundle or another ComInfo over the
 * local pair. obtainByContext reads the pair back with defaults filled in, and most bit tests and
 * both link helpers start from its result.
 */
package com.velrono.android.basicarc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * ComInfo辅助类
 *
 */
public class ComInfoHelper {
    /**
     * The same key names are used for Intent extras, URL query parameters and Bundle entries, so a
     * value read from any of these can be written to the others unchanged.
     */
    public static final String KEY_PARAMETER_RF = "rf";
    public static final String KEY_PARAMETER_CI = "ci";

    /**
     * Nothing checks for this interface except instanceof tests on a Context, so a screen takes
     * part in rf/ci passing only when the Context itself implements it; any other Context makes
     * every fillComInfo call a no-op.
     */
    public static interface OnUpdateComInfoListener {
        public void onUpdateComInfo(String rf, String ci);

        public Intent obtainIntent();

        public ComInfo obtainComInfo();
    }

    /**
     * Defaults are rf "0" (no bits set) and ci "" (no value), and these are also the values the
     * methods below treat as absent. The setters store their argument as given, without that
     * normalisation.
     */
    public static class ComInfo implements Serializable {
        private String rf = "0";
        private String ci = "";

        public String getRf() {
            return rf;
        }

        public void setRf(String rf) {
            this.rf = rf;
        }

        public String getCi() {
            return ci;
        }

        public void setCi(String ci) {
            this.ci = ci;
        }

        /**
         * Normalises its input: a null or empty rf becomes "0", while ci is replaced only when
         * null, so an explicitly empty ci is kept as "".
         */
        public void update(String rf, String ci) {
            if (!TextUtils.isEmpty(rf)) {
                this.rf = rf;
            } else {
                this.rf = "0";
            }

            if (ci != null) {
                this.ci = ci;
            } else {
                this.ci = "";
            }
        }
    }

    /**
     * Passes the raw extras on unmodified, so onUpdateComInfo may receive null for either value
     * when the launching Intent carried none.
     */
    public static void initLocalComInfo(OnUpdateComInfoListener listener) {
        if (listener == null) {
            return;
        }
        Intent intent = listener.obtainIntent();
        if (intent == null) {
            return;
        }
        String rf = intent.getStringExtra(KEY_PARAMETER_RF);
        String ci = intent.getStringExtra(KEY_PARAMETER_CI);
        listener.onUpdateComInfo(rf, ci);
    }

    /**
     * 填充comInfo
     */
    public static void fillComInfo(Context context, ComInfo localComInfo,
                                   String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String rf = null;
        String ci = null;
        Parameters params = UrlUtils.getParamsFromUrl(url);
        if (params != null) {
            rf = params.getParameter(KEY_PARAMETER_RF);
            ci = params.getParameterSpec(KEY_PARAMETER_CI);
            // The fallback rules differ per value: ci falls back only when the parameter is
            // missing (null), so a URL with an empty ci clears it, whereas an empty rf also falls
            // back. For example, a URL with rf empty and ci empty gives the local rf and ci "".
            if (ci == null) {
                ci = localComInfo.getCi();
            }
            if (TextUtils.isEmpty(rf)) {
                rf = localComInfo.getRf();
            }
        } else {
            rf = localComInfo.getRf();
            ci = localComInfo.getCi();
        }
        if (context instanceof OnUpdateComInfoListener) {
            ((OnUpdateComInfoListener) context).onUpdateComInfo(rf, ci);
        }
    }

    /**
     * 填充comInfo
     */
    public static void fillComInfo(Context context, ComInfo localComInfo,
                                   ComInfo comInfo) {
        if (localComInfo == null) {
            return;
        }

        // Each value is taken from comInfo unless comInfo is null or that value is null; empty
        // strings in comInfo still win over the local pair.
        String rf = comInfo == null || comInfo.getRf() == null ? localComInfo
                .getRf() : comInfo.getRf();
        String ci = comInfo == null || comInfo.getCi() == null ? localComInfo
                .getCi() : comInfo.getCi();
        if (context instanceof OnUpdateComInfoListener) {
            ((OnUpdateComInfoListener) context).onUpdateComInfo(rf, ci);
        }
    }

    /*
     * 填充 Intent 的comInfo信息，参数没有指定的情况下，采用本地comInfo
     */
    public static void fillComInfo(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        if (context instanceof OnUpdateComInfoListener) {
            ComInfo comInfo = ((OnUpdateComInfoListener) context)
                    .obtainComInfo();
            if (comInfo != null) {
                String rf = comInfo.getRf();
                String ci = comInfo.getCi();

                // Defaults are not written, so an Intent never gets rf "0" or an empty ci from
                // this method, and any extras already on the Intent are left as they were.
                if (!"0".equals(rf)) {
                    intent.putExtra(KEY_PARAMETER_RF, rf);
                }

                if (!TextUtils.isEmpty(ci)) {
                    intent.putExtra(KEY_PARAMETER_CI, ci);
                }
            }
        }
    }

    /*
     * 填充 Intent 的comInfo信息，参数没有指定的情况下，采用本地comInfo
     */
    public static void fillComInfo(Context context, Intent intent, String url) {
        ComInfoHelper.fillComInfo(context, intent, url, true);
    }

    /*
     * 填充 Intent 的comInfo信息，参数没有指定的情况下，采用本地comInfo
     * velronoYOnly为true时，只有返利scheme的链接才使用链接中的参数
     */
    public static void fillComInfo(Context context, Intent intent, String url,
                                   boolean velronoYOnly) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // With velronoYOnly set, only URLs whose scheme equals VelronoConfig.VELRONO_SCHEME
        // contribute their own rf/ci. Any other scheme, including a URL with no scheme, falls back
        // to copying just the local pair.
        if (velronoYOnly) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (VelronoConfig.VELRONO_SCHEME.equals(scheme)) {
                ComInfoHelper.fillComInfo(context, intent,
                        UrlUtils.getParamsFromUrl(url));
            } else {
                ComInfoHelper.fillComInfo(context, intent);
            }
        } else {
            Parameters parameters = UrlUtils.getParamsFromUrl(url);
            ComInfoHelper.fillComInfo(context, intent, parameters);
        }
    }

    /*
     * 填充 Intent 的comInfo信息，参数没有指定的情况下，采用本地comInfo
     */
    public static void fillComInfo(Context context, Intent intent,
                                   Parameters parameters) {
        if (context == null || intent == null || parameters == null) {
            return;
        }

        if (context instanceof OnUpdateComInfoListener) {
            OnUpdateComInfoListener listener = (OnUpdateComInfoListener) context;
            String rf = parameters.getParameter(KEY_PARAMETER_RF);
            String ci = parameters.getParameterSpec(KEY_PARAMETER_CI);
            ComInfo comInfo = listener.obtainComInfo();
            // Unlike the Bundle overload below, an empty ci from the parameters is kept and only a
            // missing one is replaced. Both extras are always written here, even when they hold
            // the defaults.
            if (ci == null) {
                ci = comInfo.getCi();
            }

            if (TextUtils.isEmpty(rf)) {
                rf = comInfo.getRf();
            }

            intent.putExtra(KEY_PARAMETER_RF, rf);
            intent.putExtra(KEY_PARAMETER_CI, ci);
        }
    }

    /*
     * 填充 Intent 的comInfo信息，参数没有指定的情况下，采用本地comInfo
     */
    public static void fillComInfo(Context context, Intent intent,
                                   Bundle bundle) {
        if (context == null || intent == null || bundle == null) {
            return;
        }

        if (context instanceof OnUpdateComInfoListener) {
            OnUpdateComInfoListener listener = (OnUpdateComInfoListener) context;
            String rf = bundle.getString(KEY_PARAMETER_RF);
            String ci = bundle.getString(KEY_PARAMETER_CI);
            ComInfo comInfo = listener.obtainComInfo();
            // Here an empty ci falls back to the local value too, so a Bundle cannot clear ci.
            if (TextUtils.isEmpty(ci)) {
                ci = comInfo.getCi();
            }

            if (TextUtils.isEmpty(rf)) {
                rf = comInfo.getRf();
            }

            intent.putExtra(KEY_PARAMETER_RF, rf);
            intent.putExtra(KEY_PARAMETER_CI, ci);
        }
    }

    /*
     * 从Context中获取Comin信息
     */
    public static ComInfo obtainByContext(Context context) {
        // Always returns a new, non-null ComInfo. A null Context, a Context that does not
        // implement the listener, or a listener returning null all yield rf "0" and ci "".
        ComInfo comInfo = new ComInfo();
        if (context == null) {
            return comInfo;
        }

        String rf = "0";
        String ci = "";
        if (context instanceof OnUpdateComInfoListener) {
            OnUpdateComInfoListener listener = (OnUpdateComInfoListener) context;
            ComInfo curComInfo = listener.obtainComInfo();
            if (curComInfo != null) {
                rf = curComInfo.getRf();
                ci = curComInfo.getCi();
                if (TextUtils.isEmpty(rf)) {
                    rf = "0";
                }

                if (ci == null) {
                    ci = "";
                }
            }
        }

        comInfo.update(rf, ci);
        return comInfo;
    }

    /*
     * 第二个bit表示底部条是否关闭,关闭底部条返回true,不关闭返回false
     */
    public static boolean closeBottomBar(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo commInfo = obtainByContext(context);
        String rf = commInfo.getRf();

        try {
            // Tests the bit with value 2. For example, rf "3" has bits 1 and 2 set, so this
            // returns true. A non-numeric rf throws NumberFormatException, which is logged, and
            // false is returned.
            if ((Integer.valueOf(rf) & 2) == 2) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /*
     * 第一个bit表示去购是否进行打开处理，false进行打开处理，true不进行打开处理。
     */
    public static boolean closeGoshop(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo commInfo = obtainByContext(context);
        String rf = commInfo.getRf();

        try {
            // Tests the bit with value 1. rf "3" returns true, rf "2" returns false.
            if ((Integer.valueOf(rf) & 1) == 1) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /*
     * 第三个bit表示点击时是否禁止打开新的浏览器
     */
    public static boolean isForbidNewBrowser(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo comInfo = obtainByContext(context);
        String rf = comInfo.getRf();

        try {
            // Shifting right by two and masking with 1 tests the bit with value 4. rf "5" gives 5
            // >> 2 = 1 and returns true; rf "3" gives 0 and returns false.
            if (((Integer.valueOf(rf) >> 2) & 1) == 1) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断是否被关闭了正常应该是开启的功能"pull_down_refresh"
     *
     * @return 如果没开启返回true，否则返回false
     */
    public static boolean isPullDownRefeshDisabled(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo comInfo = obtainByContext(context);
        return isPullDownRefeshDisabled(comInfo);
    }

    /**
     * 判断是否被关闭了正常应该是开启的功能"pull_down_refresh"
     *
     * @return 如果没开启返回true，否则返回false
     */
    public static boolean isPullDownRefeshDisabled(ComInfo comInfo) {
        if (comInfo == null) {
            return false;
        }
        String rf = comInfo.getRf();
        try {
            // Tests the bit with value 32. For example, rf "36" (32 + 4) disables pull-down
            // refresh and also sets the bit read by isForbidNewBrowser.
            if ((Integer.valueOf(rf) & 32) == 32) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /*
     * 第五个bit表示是否使用三方App打开(OTA)
     */
    private static boolean needEvokeOTA(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo comInfo = obtainByContext(context);
        String rf = comInfo.getRf();

        try {
            // Tests the bit with value 16. It is only consulted from isOpenThirdApp.
            if ((Integer.valueOf(rf) & 16) == 16) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Membership is looked up in the OTA white list held by the application's general config
     * resource. An empty name is never in the list.
     */
    private static boolean isInWhiteList(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (VelronoApplication.configResource.getGeneral()
                .getOtaWhiteList().contains(packageName)) {
            return true;
        }
        return false;
    }

    /*
     * 是否使用三方App打开
     */
    public static boolean isOpenThirdApp(Context context, String name) {
        boolean result = false;
        // The result is true only if three conditions hold: the bit with value 512 is clear, the
        // name is on the white list, and the name equals "712" or the bit with value 16 is set.
        // The else branches only restate the false default.
        boolean isOpenNato = isOpenThirdAppRfBit(context);
        if (isOpenNato) {
            if (isInWhiteList(name)) {
                if ("712".equals(name) || needEvokeOTA(context)) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    /*
     * 第十个bit表示是否使用三方App打开
     */
    private static boolean isOpenThirdAppRfBit(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo comInfo = obtainByContext(context);
        String rf = comInfo.getRf();

        try {
            // The logic is inverted compared with the other bit tests: a set bit with value 512
            // returns false, and an rf that cannot be parsed returns true.
            if ((Integer.valueOf(rf) & 512) == 512) {
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * rf第四个bit为1时使用prepare key
     */
    public static boolean usePrepareKey(Context context) {
        if (context == null) {
            return false;
        }

        ComInfo comInfo = obtainByContext(context);
        String rf = comInfo.getRf();

        try {
            // Tests the bit with value 8. rf "8" or "12" returns true.
            if ((Integer.valueOf(rf) & 8) == 8) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 检查rf中表示nav和底部条是否隐藏的位是否开启
     */
    public static boolean notHideNavAndBottomBar(Context context) {
        return isRfOpen(context, 8);
    }

    /**
     * 检查rf中指定位是否开启
     */
    public static boolean isRfOpen(Context context, int rfBit) {
        if (context == null) {
            return false;
        }
        ComInfo comInfo = obtainByContext(context);
        String rf = comInfo.getRf();

        try {
            int rfInt = Integer.valueOf(rf);
            // Operator precedence makes this 2 << (rfBit - 1), which equals 1 << rfBit for rfBit
            // of 1 or more. rfBit 8 gives 2 << 7 = 256, so notHideNavAndBottomBar tests the bit
            // with value 256.
            int rfResultInt = 2 << rfBit - 1;
            if ((rfInt & rfResultInt) == rfResultInt) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 拼接去购链接参数
     */
    public static String completeGoUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ComInfo comInfo = obtainByContext(context);
        String ci = comInfo.getCi();
        // With no ci the URL is returned as given, without being rebuilt. A ci parameter already
        // in the URL is replaced rather than duplicated.
        if (TextUtils.isEmpty(ci)) {
            return url;
        }
        VelronoUrl velronoUrl = new VelronoUrl(url);
        Map<String, String> oudated = new LinkedHashMap<String, String>();
        oudated.put(KEY_PARAMETER_CI, ci);
        velronoUrl.addOrReplacequeries(oudated);
        url = velronoUrl.build();
        return url;
    }

    /**
     * 构建去购行为中广告标参数
     */
    public static Map<String, String> completeGoShop(Context context) {
        ComInfo comInfo = obtainByContext(context);
        String ci = comInfo.getCi();
        // Returns null rather than an empty map when there is no ci, so callers must check for
        // null before merging.
        if (TextUtils.isEmpty(ci)) {
            return null;
        }

        Map<String, String> mapping = new HashMap<String, String>();
        mapping.put(KEY_PARAMETER_CI, ci);
        return mapping;
    }
}
