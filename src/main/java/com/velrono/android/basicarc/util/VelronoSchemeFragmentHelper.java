/*
 * Turns action beans whose link uses the app scheme into fragments, choosing by the link path:
 * /app/show/native, /app/show/web or /app/show/weex. buildFragment calls innerBuild, which picks a
 * native fragment by its name parameter, sends web links through buildWebFragment (a login check,
 * then a browser fragment taken from the processor's bundle) and builds Weex pages or falls back
 * to their backup web link. isValid, checkNeedLogin and getScheme inspect the same links without
 * building anything. FragmentIfanliProcessor exposes the preprocessed link, path and parameters
 * held by IfanliProcessor. deepCopy is a separate list copy by serialization.
 */
package com.velrono.android.basicarc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.TabEntry;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.util.ifanli.IfanliProcessor;
import com.velrono.android.basicarc.util.ifanli.base.IfanliAction;
import com.velrono.android.module.coupon.categorylist.ui.fragment.CouponCategoryListFragment;
import com.velrono.android.module.coupon.main.CouponMainFragment;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.nine.ui.fragment.NewTHSListFragment;
import com.velrono.android.module.webview.ui.fragment.PanoMainBrowserInnerFragment;
import com.velrono.android.module.webview.ui.fragment.PanoMainBrowserOuterFragment;
import com.velrono.android.module.weex.VelronoWeexManager;
import com.velrono.android.module.weex.WeexFragmentUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class VelronoSchemeFragmentHelper {

    /**
     * Only static members, so the class is never instantiated.
     */
    private VelronoSchemeFragmentHelper() {

    }

    @Nullable
    public static BaseFragment buildFragment(Context context, SuperfanActionBean actionBean) {
        if (actionBean == null) {
            return null;
        }

        // Passing a null Bundle skips the argument merge in the three-argument overload.
        return buildFragment(context, actionBean, null);
    }

    @Nullable
    public static BaseFragment buildFragment(Context context, SuperfanActionBean actionBean, Bundle arg) {
        if (actionBean == null) {
            return null;
        }

        // innerBuild returns null for actions whose type is not 2, for unknown paths, for web or
        // Weex links with a null context, and when the chosen builder yields nothing.
        BaseFragment fragment = innerBuild(context, actionBean, arg);

        if (fragment == null) {
            return null;
        }

        // 把外部传入的 Arguments 合并到 Fragment 已有的 Arguments 中
        if (arg != null) {
            Bundle args = fragment.getArguments();
            if (args != null) {
                // putAll copies the fragment's own arguments into the caller's Bundle, so on a
                // shared key the fragment's value wins: caller "title"="A" plus fragment
                // "title"="B" gives "B". The caller's Bundle object is changed and becomes the
                // fragment's arguments.
                arg.putAll(args);
                fragment.setArguments(arg);
            } else {
                fragment.setArguments(arg);
            }
        }

        return fragment;
    }

    /**
     * Validates a tab link without building anything. Native links need a whitelisted name. Web
     * links always pass. Weex links need a registered module or a backup that passes
     * isVelronoScheme.
     */
    public static boolean isValid(TabEntry entry) {

        if (entry == null) {
            return false;
        }

        // isValid takes no context, so the application instance is used. The cast is needed
        // because the chained setters return the base processor type.
        FragmentIfanliProcessor processor = (FragmentIfanliProcessor) new FragmentIfanliProcessor()
                .setContext(VelronoApplication.instance)
                .setLink(entry.getURL());
        // getUrl runs preprocess first, so the check applies to the preprocessed link and not to
        // the raw entry URL.
        String url = processor.getUrl();
        VelronoUrl velronoUrl = obtainIfanliURL(url);

        if (velronoUrl == null) {
            return false;
        }

        String path = velronoUrl.getPath();

        if ("/app/show/native".equalsIgnoreCase(path)) {
            // native
            return isValidURL(velronoUrl);

        } else if ("/app/show/web".equalsIgnoreCase(path)) {
            // inner
            return true;

        } else if ("/app/show/weex".equalsIgnoreCase(path)) {
            // weex
            String module = velronoUrl.getQueryParameter("module");
            String backup = velronoUrl.getQueryParameter("backup");
            // A registered module passes even when backup is absent. A backup alone must also pass
            // isVelronoScheme, which is stricter than obtainIfanliURL because it needs an
            // exact-case protocol and one of two hosts.
            if (VelronoWeexManager.getInstance().hasTargetModule(module) != null
                    || VelronoUtils.isVelronoScheme(backup)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 把 link 转换为 VelronoUrl，如果 link 不是合法的 scheme URL，返回 null
     */
    private static VelronoUrl obtainIfanliURL(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        SuperfanActionBean superfanActionBean = new SuperfanActionBean();
        superfanActionBean.setLink(link);
        // Wraps the string in a bean so the string and bean forms share the one protocol check.
        return obtainIfanliURL(superfanActionBean);
    }

    /**
     * 把 link 转换为 VelronoUrl，如果 link 不是合法的 scheme URL，返回 null
     */
    @Nullable
    public static VelronoUrl obtainIfanliURL(SuperfanActionBean actionBean) {
        if (actionBean == null) {
            return null;
        }

        String link = actionBean.getLink();
        if (TextUtils.isEmpty(link)) {
            return null;
        }

        VelronoUrl url = new VelronoUrl(link);
        // The protocol check ignores case, and the host is not checked here, unlike isVelronoScheme.
        if (!VelronoConfig.VELRONO_SCHEME.equalsIgnoreCase(url.getProtocol())) {
            return null;
        }
        return url;
    }

    private static BaseFragment innerBuild(Context context, SuperfanActionBean actionBean, Bundle arg) {

        if (actionBean == null) {
            return null;
        }

        // Actions of any other type produce no fragment.
        if (actionBean.getType() != 2) {
            return null;
        }

        FragmentIfanliProcessor processor = (FragmentIfanliProcessor) new FragmentIfanliProcessor()
                .setContext(context)
                .setLink(actionBean.getLink());
        // The path comes from the preprocessed link. The native branch re-parses the raw link from
        // the bean instead.
        String path = processor.getPath();

        if ("/app/show/native".equalsIgnoreCase(path)) {
            // native
            return buildNativeFragment(obtainIfanliURL(actionBean));

        } else if ("/app/show/web".equalsIgnoreCase(path)) {
            // inner
            if (context == null) {
                return null;
            }
            // The web builder gets the preprocessed URL, not the bean's raw link.
            return buildWebFragment(context, processor.getUrl(), arg);

        } else if ("/app/show/weex".equalsIgnoreCase(path)) {
            // weex

            if (context == null) {
                return null;
            }

            Parameters params = UrlUtils.getParamsFromUrl(processor.getUrl());
            String module = params.getParameter("module");
            String backup = params.getParameter("backup");
            if (VelronoWeexManager.getInstance().hasTargetModule(module) == null) {
                // If the module is not registered, the backup link is rendered as a web page.
                // buildWebFragment returns null when backup is null.
                return buildWebFragment(context, backup, arg);
            }

            // A registered module is built from the raw action link, with the caller's arguments
            // passed on.
            return WeexFragmentUtil.buildFragment(context, obtainIfanliURL(actionBean), arg);
        }

        return null;
    }

    private static BaseFragment buildWebFragment(Context context, String target, Bundle arg) {
        if (target == null) {
            return null;
        }

        VelronoUrl url = new VelronoUrl(target);
        // context must be non-null here. innerBuild checks this before both calls. The context's
        // class name and, for BaseSherlockActivity, its page uuid are written into the link before
        // it is processed again.
        url.addOrReplaceQuery("start_class", context.getClass().getName());

        if (context instanceof BaseSherlockActivity) {
            url.addOrReplaceQuery("uuid", ((BaseSherlockActivity) context).pageProperty.getUuid());
        }
        String newTarget = url.build();

        FragmentIfanliProcessor processor = (FragmentIfanliProcessor) new FragmentIfanliProcessor()
                .setContext(context)
                .setLink(newTarget);


        String nologin = processor.getParameters().getParameter("nologin");
        // Only the exact value "1" skips the login check. Values such as "0", "true" or an absent
        // parameter still need a valid user OAuth.
        boolean withoutLogin = !TextUtils.isEmpty(nologin) && nologin.equals("1");

        if (withoutLogin || Utils.isUserOAuthValid()) {

            Bundle bundle = processor.getBundle();
            if (bundle != null) {
                // getBundle runs the processor's action. The "wb" int chooses the browser
                // fragment: 1 gives the outer one and 2 the inner one. Any other value, including
                // 0 when the key is missing, returns null.
                int type = bundle.getInt("wb");
                BaseFragment fragment = null;
                if (type == 1) {
                    fragment = new PanoMainBrowserOuterFragment();
                } else if (type == 2) {
                    fragment = new PanoMainBrowserInnerFragment();
                }
                if (fragment != null) {
                    // The processor's bundle becomes the fragment's arguments. buildFragment later
                    // merges the caller's Bundle over it.
                    fragment.setArguments(bundle);
                }
                return fragment;
            } else {
                return null;
            }

        } else {

            // The user is not logged in. The processed URL and the caller's arguments are packed
            // into a LoginActivity intent, which the processor dispatches as an IfanliAction with
            // target type 1 and request code 36. No fragment is returned.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setData(Uri.parse(processor.getUrl()));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("pano_main_fragment_bundle", arg);
            IfanliAction action = new IfanliAction();
            action.setTarget(intent);
            action.setTargetType(1);
            action.setRequestCode(36);
            processor.doIfanliAction(action);

            return null;
        }
    }

    /**
     * Checks only the raw link, not whether a user is logged in. The result is true only for
     * web-path links whose nologin is not exactly "1", so "/app/show/web?nologin=0" gives true and
     * native or Weex links give false.
     */
    public static boolean checkNeedLogin(SuperfanActionBean actionBean) {
        VelronoUrl url = obtainIfanliURL(actionBean);
        if (url == null) {
            return false;
        }

        String path = url.getPath();

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if ("/app/show/web".equalsIgnoreCase(path)) {
            String nologin = url.getQueryParameter("nologin");
            return TextUtils.isEmpty(nologin) || !"1".equals(nologin);
        }

        return false;
    }

    /**
     * The parameter is a whole link. The result is its name query value, or null for an empty
     * link, a non-scheme link, an empty path or a web path.
     */
    public static String getScheme(String queryParameter) {
        if (TextUtils.isEmpty(queryParameter)) {
            return null;
        }

        VelronoUrl velronoUrl = obtainIfanliURL(queryParameter);
        if (velronoUrl == null) {
            return null;
        }

        String path = velronoUrl.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if ("/app/show/web".equalsIgnoreCase(path)) {
            return null;
        }

        return velronoUrl.getQueryParameter("name");
    }

    private static boolean isValidURL(VelronoUrl velronoUrl) {
        String queryName = velronoUrl.getQueryParameter("name");

        if (!TextUtils.isEmpty(queryName)) {
            // Seven names are accepted, but buildNativeFragment has branches only for "ths",
            // "main" and "sfallcats". For the other four, isValid is true while buildFragment
            // returns null.
            if ("tiantiantejia".equals(queryName)
                    || "juhuasuan".equals(queryName)
                    || "tianmaotemai".equals(queryName)
                    || "taojinbi".equals(queryName)
                    || "ths".equals(queryName)
                    || "main".equals(queryName)
                    || "sfallcats".equals(queryName)) {
                return true;
            }
        }

        return false;
    }

    private static BaseFragment buildNativeFragment(VelronoUrl velronoUrl) {
        final String queryName = velronoUrl.getQueryParameter("name");

        if (TextUtils.isEmpty(queryName)) {
            return null;
        }

        BaseFragment baseFragment = null;
        // The bundle is attached only in the "ths" branch, which hides the title back icon. The
        // other two fragments get no arguments here.
        Bundle bundle = new Bundle();

        if ("ths".equals(queryName)) {
            baseFragment = new NewTHSListFragment();
            bundle.putBoolean("title_need_back_icon", false);
            baseFragment.setArguments(bundle);
        } else if ("main".equals(queryName)) {
            baseFragment = new CouponMainFragment();
        } else if ("sfallcats".equals(queryName)) {
            baseFragment = new CouponCategoryListFragment();
        }
        // Any other name leaves this null.
        return baseFragment;
    }

    /**
     * 深度拷贝一个列表。如果列表中的元素未实现 Serializable 接口，则受其影响，deepCopy 也可能失败。
     * @param src 需要拷贝的元素
     * @param <T> 泛型
     * @return copy 出的列表
     * @throws IOException
     * @throws ClassNotFoundException
     */
    @Nullable
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // The whole list is written to an in-memory byte stream and read back, so the list and
        // every element come back as new objects. The list implementation itself, and not only its
        // elements, must be Serializable, or writeObject throws NotSerializableException.
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        //noinspection unchecked
        return (List<T>) in.readObject();
    }

    /**
     * Every accessor calls preprocess before reading the base class fields (mPath, link, mParams,
     * action), so callers can use them in any order without a separate setup call.
     */
    private static class FragmentIfanliProcessor extends IfanliProcessor {

        // link 的 path 信息
        public String getPath() {
            preprocess();
            return mPath;
        }

        // 经过预处理的 url
        public String getUrl() {
            preprocess();
            return link;
        }

        // link 中的 parameter 列表
        public Parameters getParameters() {
            preprocess();
            return mParams;
        }

        /**
         * 执行 link 对应的操作并返回结果
         *
         *
         * @return 结果数据，可能为空
         */
        public Bundle getBundle() {
            preprocess();

            // process fills the base class's action field. Only a Bundle target is returned, and
            // every other target yields null.
            process();

            Bundle bundle = null;
            if (action != null) {
                Object target = action.getTarget();
                if (target != null && target instanceof Bundle) {
                    bundle = (Bundle) target;
                }
            }

            return bundle;
        }

        // 主动触发跳转动作
        public void doIfanliAction(IfanliAction action) {
            preprocess();
            // Runs a caller-built action through the base handler instead of the one process would
            // derive from the link.
            handleIfanliAction(action);
        }
    }
}
