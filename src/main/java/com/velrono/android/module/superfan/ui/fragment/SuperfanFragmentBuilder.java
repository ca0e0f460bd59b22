/*
 * Builds content fragments for superfan tabs and categories from action beans, whose links go
 * through an ifanli link processor. Tab entries and plain categories go through
 * buildFragmentByAction, which reads the link path. "/app/show/native" picks a native fragment by
 * the link's "name" parameter, and "/app/show/web" builds a browser fragment or starts a login
 * redirect. Categories of type "native" or "magic" skip the link and map straight to brand or
 * mixed fragments. The rf and ci values are merged so that non-empty fragment-level values win
 * over tab-level ones.
 */
package com.velrono.android.module.superfan.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrono.android.base.general.util.VelronoUrl;
import com.velrono.android.base.general.util.Parameters;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryBean;
import com.velrono.android.basicarc.model.bean.TabBean;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.fragment.IFragmentListener;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.UrlUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliProcessor;
import com.velrono.android.basicarc.util.ifanli.base.IfanliAction;
import com.velrono.android.module.login.activity.LoginActivity;
import com.velrono.android.module.superfan.msf.SFMixedFragment;
import com.velrono.android.module.webview.ui.fragment.SfBrowserInnerFragment;
import com.velrono.android.module.webview.ui.fragment.SfBrowserOuterFragment;

public class SuperfanFragmentBuilder {

    public static final String TAG = "SuperfanFragmentBuilder";

    public static final String PARAM_SELECT_CAT = "select_cat";
    public static final String PARAM_SELECT_KEY = "select_key";
    public static final String PARAM_EXTRA_DATA = "extra_data";

    /**
     * Returns null when the tab is null or its action resolves to no fragment. Only "tab_index" is
     * passed from extras into the action build. The full extras are merged with the fragment's own
     * arguments afterwards.
     */
    public static BaseFragment buildFragmentByTab(Context context, TabBean tabBean, Bundle extras, 
            String selectKey, IFragmentListener contentListener) {
        if (tabBean == null) {
            return null;
        }

        SuperfanActionBean actionBean = tabBean.getAction();
        Bundle tabArgs = new Bundle();
        tabArgs.putString(SuperfanFragmentBuilder.PARAM_SELECT_KEY, selectKey);
        if (extras != null) {
            // Bundle.getInt yields 0 when the key is absent. For a "tdbrands" link, 0 selects the
            // pager fragment in buildNativeFragmentByName.
            tabArgs.putInt("tab_index", extras.getInt("tab_index"));
        }
        BaseFragment fragment = buildFragmentByAction(context, actionBean, tabArgs);
        if (fragment == null) {
            return null;
        }
        // Replaces whatever arguments the builder set with the merged bundle. Native fragments
        // from buildNativeFragmentByName get no arguments there, so their result is just a copy of
        // extras.
        fragment.setArguments(processRfAndCi(extras, fragment.getArguments()));
        fragment.setIFragmentListener(contentListener);
        return fragment;
    }

    /**
     * Copies tabArgs first and fragmentArgs second, so fragment keys override tab keys. rf and ci
     * are then rewritten to the fragment value if it is non-empty, else the tab value. Example:
     * tab rf="home" and fragment rf="" gives rf="" after putAll, then "home". With null tabArgs,
     * an empty fragment rf becomes null. With null fragmentArgs, rf and ci are left as copied from
     * tabArgs.
     */
    private static Bundle processRfAndCi(Bundle tabArgs, Bundle fragmentArgs) {
        Bundle bundle = new Bundle();

        String tabRf = null;
        String tabCi = null;
        if (tabArgs != null) {
            tabRf = tabArgs.getString("rf", "");
            tabCi = tabArgs.getString("ci", "");
            bundle.putAll(tabArgs);
        }
        if (fragmentArgs != null) {
            String argsRf = fragmentArgs.getString("rf", "");
            String argsCi = fragmentArgs.getString("ci", "");
            bundle.putAll(fragmentArgs);

            String rf = TextUtils.isEmpty(argsRf) ? tabRf : argsRf;
            String ci = TextUtils.isEmpty(argsCi) ? tabCi : argsCi;

            bundle.putString("rf", rf);
            bundle.putString("ci", ci);
        }
        return bundle;
    }

    public static BaseFragment buildFragmentByCat(Context context, SuperfanCategoryBean catBean, Bundle extras,
            IFragmentListener contentListener) {
        if (catBean == null) {
            return null;
        }

        BaseFragment fragment;
        if ("native".equalsIgnoreCase(catBean.getType())) {
            fragment = buildNativeFragmentByCatId(catBean.getId(), extras, contentListener);
        }else if("magic".equalsIgnoreCase(catBean.getType())){
            fragment = buildMixedFragment(catBean, extras, contentListener);
        }else {
            // Copies extras so the category keys added below stay off the caller's bundle.
            Bundle fragmentArgs = new Bundle(extras);
            fragmentArgs.putString(SuperfanFragmentBuilder.PARAM_SELECT_CAT, String.valueOf(catBean.getId()));
            fragmentArgs.putBoolean("in_other_fragment", true);
            fragment = buildFragmentByAction(context, catBean.getAction(), fragmentArgs);
        }

        // Sets the flag on every fragment built here, including the native and magic branches,
        // which do not set it themselves.
        if (fragment != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            fragment.getArguments().putBoolean("in_other_fragment", true);
        }

        return fragment;
    }

    /**
     * Writes "magic" into the caller's extras in place and uses that same bundle as the fragment's
     * arguments, so extras must be non-null.
     */
    protected static BaseFragment buildMixedFragment(SuperfanCategoryBean catBean, Bundle extras, IFragmentListener contentListener) {
        String magic = getMagic(catBean.getAction());
        extras.putString("magic", magic);
        SFMixedFragment fragment = new SFMixedFragment();
        fragment.setIFragmentListener(contentListener);
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Returns the link's "magic" parameter only when its "name" parameter equals "msf"; otherwise
     * it returns null. A parse failure is logged and also gives null.
     */
    private static String getMagic(SuperfanActionBean actionBean) {
        if (actionBean == null) return null;
        String link = actionBean.getLink();
        try {
            Uri uri = Uri.parse(link);
            if(TextUtils.equals(uri.getQueryParameter("name"),"msf")) {
                return uri.getQueryParameter("magic");
            }
        } catch (Exception e) {
            VelronoLog.e(TAG, "buildNativeFragmentByCatId: link = " + link);
        }
        return null;
    }

    /**
     * Category id 0 gets the brand list with the listener attached. Any other id gets the
     * brand-category fragment, which gets no listener here.
     */
    private static BaseFragment buildNativeFragmentByCatId(int catId, Bundle extra, IFragmentListener contentListener) {
        BaseFragment fragment;
        if (catId == 0) {
            fragment = new BrandsFragment();
            fragment.setIFragmentListener(contentListener);
        } else {
            fragment = new BrandCategoryFragment();
        }
        fragment.setArguments(extra);
        return fragment;
    }

    /**
     * Only action type 2 is handled; other types and a null bean give null. Only the two path
     * values below yield a fragment; any other path returns null.
     */
    public static BaseFragment buildFragmentByAction(Context context, SuperfanActionBean actionBean, Bundle args) {
        if (actionBean == null || actionBean.getType() != 2) {
            return null;
        }

        FragmentIfanliProcessor processor = (FragmentIfanliProcessor) new FragmentIfanliProcessor()
                .setContext(context)
                .setLink(actionBean.getLink())
                .setLc("")
                .setNeedAnimType(0);

        String path = processor.getPath();
        if ("/app/show/native".equalsIgnoreCase(path)) {
            Parameters parameters = UrlUtils.getParamsFromUrl(processor.getUrl());
            return buildNativeFragmentByName(parameters, args);
        }else if("/app/show/web".equalsIgnoreCase(path)){
            return buildWebViewFragment(context,processor.getUrl(),args);
        }

        return null;
    }

    /**
     * Adds start_class and, for BaseSherlockActivity contexts, the page uuid to the URL, then
     * reparses the rebuilt link with a fresh processor.
     */
    private static BaseFragment buildWebViewFragment(Context context, String url,Bundle args){
        if(TextUtils.isEmpty(url)){
            return null;
        }

        BaseFragment fragment = null;
        VelronoUrl fanliurl = new VelronoUrl(url);
        fanliurl.addOrReplaceQuery("start_class", context.getClass().getName());
        if(context instanceof BaseSherlockActivity){
            fanliurl.addOrReplaceQuery("uuid", ((BaseSherlockActivity) context).pageProperty.getUuid());
        }
        url = fanliurl.build();

        FragmentIfanliProcessor processor = (FragmentIfanliProcessor) new FragmentIfanliProcessor()
                .setContext(context)
                .setLink(url);

        Parameters parameters = processor.getParameters();
        String loginParm = parameters.getParameter("nologin");
        //nologin不为1且未登录时跳转登录
        if ((TextUtils.isEmpty(loginParm) || !loginParm.equals("1")) && !Utils.isUserOAuthValid()) {
            // The login intent carries the processed URL as data and the tab args under
            // PARAM_EXTRA_DATA. It is dispatched with request code 36, and no fragment is
            // returned.
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setData(Uri.parse(processor.getUrl()));
            intent.putExtra(PARAM_EXTRA_DATA, args);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            IfanliAction action = new IfanliAction();
            action.setTarget(intent);
            action.setTargetType(1);
            action.setRequestCode(36);
            processor.doIfanliAction(action);
            return null;
        } else {
            // Null when processing produced no Bundle target.
            Bundle bundle = processor.getBundle();
            if (bundle == null) return null;

            // args take the tab-level role and the processor bundle the fragment-level role, so
            // the bundle's non-empty rf and ci win.
            Bundle fragmentArgs = processRfAndCi(args, bundle);

            // Set after the merge so that no incoming "nonav" value can override it.
            fragmentArgs.putInt("nonav", 1);
            // wb 1 selects the outer browser and 2 the inner one. Any other value, including an
            // absent key read as 0, returns null.
            int wb = bundle.getInt("wb");
            if(wb == 1){
                fragment = new SfBrowserOuterFragment();
            }else if(wb == 2){
                fragment = new SfBrowserInnerFragment();
            }
            if (fragment != null) {
                fragment.setArguments(fragmentArgs);
            }
            return fragment;
        }
    }

    /**
     * The bundle is only read for tab_index and is not attached to the fragment. Unknown non-empty
     * names fall back to the brand list, while a missing name returns null.
     */
    private static BaseFragment buildNativeFragmentByName(Parameters parameters, Bundle bundle) {
        if (parameters == null) return null;
        String name = parameters.getParameter("name");
        if (TextUtils.isEmpty(name)) return null;

        BaseFragment fragment = null;
        if ("sflimit".equals(name)) {
            fragment = new SuperfanFragment();
        } else if ("tdbrands".equals(name)) {
            int showType = 0;
            if(bundle != null){
                showType = bundle.getInt("tab_index");
            }
            if(showType == 0){
                fragment = new SuperfanBrandsPagerFragment();
            }else{
                fragment = new BrandsFragment();
            }
        } else if ("sfallcats".equals(name)) {
            fragment = new SfAllCatsFragment();
        } else if ("msf".equals(name)){
            fragment = SFMixedFragment.newInstance(parameters.getParameter("magic"));
        }else {
            fragment = new BrandsFragment();
        }
        return fragment;
    }

    /**
     * Exposes the inherited mPath, link and mParams fields and the action target. Each accessor
     * calls preprocess() before reading them, so callers need no set call order after configuring
     * the link.
     */
    private static class FragmentIfanliProcessor extends IfanliProcessor{

        public String getPath(){
            preprocess();
            return mPath;
        }

        public String getUrl(){
            preprocess();
            return link;
        }

        public Parameters getParameters(){
            preprocess();
            return mParams;
        }

        /**
         * Runs process(true, false) and returns the resulting action's target only when it is a
         * Bundle. The instanceof check already rejects null.
         */
        public Bundle getBundle(){
            preprocess();
            process(true, false);

            if(action != null){
                Object obj = action.getTarget();
                if(obj != null && obj instanceof Bundle){
                    return (Bundle)obj;
                }
            }

            return null;
        }

        /**
         * Hands a caller-built action, here the login intent, to the inherited handler after
         * preprocessing.
         */
        public void doIfanliAction(IfanliAction action){
            preprocess();
            handleIfanliAction(action);
        }
    }

}
