/*
 * Builds a settings screen with fixed rows (update check, cache clearing, about, user agreement)
 * and groups of dynamic rows read from a JSON string saved under the "more_items" preference key.
 * onCreate binds the fixed rows, parses the saved entries, and processDynamicLayout turns each
 * top-level entry into a card whose sub-entries become equal-height rows. Each row shows a badge,
 * either from local text or from a GetSuperInfoTask network result. A row click routes to the
 * entry URL and saves the click time under "entry_lasttime_<name>", and the next badge request for
 * that entry sends this time back. Cache clearing runs on a background thread and reports back
 * through the static handler, which shows a toast.
 */
package com.velrono.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.SplashVideoManager;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.Entry;
import com.velrono.android.basicarc.model.bean.EntryList;
import com.velrono.android.basicarc.model.bean.NewUpdateInfoBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.GetSuperInfoParam;
import com.velrono.android.basicarc.ui.activity.AboutActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.ImageUtils;
import com.velrono.android.basicarc.util.RouterParams;
import com.velrono.android.basicarc.util.RouterUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.ifanli.IfanliUtils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.asynctask.GetUpdateInfoTask;
import com.velrono.android.module.webview.vassonic.SonicRuntimeImpl;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionActivity extends BaseSherlockSubActivity {
    private LinearLayout mDynamicContainer;

    private LayoutInflater mInflater;

    private View mLayoutCheckUpdate;

    private View mLayoutClearCache;

    private View mLayoutAbout;

    private View mLayoutUserAgreement;

    private List<Entry> mEntryList;

    /**
     * Message code that ClearCacheThread posts once all caches are cleared; the handler reacts to
     * no other value.
     */
    private static final int HANDLER_CLEAR_CACHE_TOAST_WHAT = 0;

    /**
     * Entry URL checked in the row click listener: a row with exactly this URL skips the dialog
     * and routing, but still hides its badge, logs the click and saves the click time.
     */
    private final String MICRO_FEEDBACK_IFANLI = "appcoupon://m.shop.example/app/show/native?name=microCustomerService";

    /**
     * Static so that the static ClearCacheThread can post to it without holding an activity; the
     * toast takes its context and text from the application instance rather than from this screen.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Other what values are ignored.
                case HANDLER_CLEAR_CACHE_TOAST_WHAT:
                    VelronoToast.makeText(
                            VelronoApplication.instance,
                            VelronoApplication.instance.getText(R.string.option_clear_cache),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(R.layout.activity_more_new);
        setTitlebar(getString(R.string.option_more),
                R.drawable.icon_back, -1, 0);
        setTitleStyle(
                18,
                getResources().getColor(
                        R.color.black), false);
        initViews();
        super.onCreate(savedInstanceState);

        // Loads the cached entry JSON with "" as the default; if parsing throws HttpException,
        // only the stack trace is printed and mEntryList stays null, so processDynamicLayout adds
        // no cards.
        String json = Utils.spCheck("more_items", OptionActivity.this, "");
        try {
            EntryList entryList = new EntryList(json);
            mEntryList = entryList.getEntry_list();
        } catch (HttpException e) {
            e.printStackTrace();
        }

        processDynamicLayout();
        UserActLogCenter.onEvent(OptionActivity.this, "FL45");
    }

    /**
     * Removes old cards first so that a repeated call does not duplicate them. Null entries are
     * skipped, and a null or empty list leaves the container empty. Each non-null entry yields one
     * inflated card even when it has no sub-entries; displayDynamicLayout then leaves that card
     * empty, with the visibility its layout file gives it.
     */
    private void processDynamicLayout() {
        mDynamicContainer.removeAllViews();
        if (mEntryList != null && mEntryList.size() > 0) {
            for (int i = 0; i < mEntryList.size(); i++) {
                Entry entry = mEntryList.get(i);
                if (entry != null) {
                    List<Entry> subEntryList = entry.getSubEntryList();
                    LinearLayout mItemContainer = (LinearLayout) mInflater.inflate(
                            R.layout.option_contianer, null);
                    displayDynamicLayout(mItemContainer, subEntryList);
                    mDynamicContainer.addView(mItemContainer);
                }
            }
        }
    }

    /**
     * Sizes the card for size rows, then adds the rows so they share the card height evenly. The
     * divider with id line is hidden only on the last row; with one row, that row is the last, so
     * both branches agree. For size 3, rows 0 and 1 keep their divider and row 2 hides it.
     */
    private void displayDynamicLayout(LinearLayout mItemContainer, List<Entry> entryList) {
        mItemContainer.removeAllViews();
        if (entryList != null && entryList.size() > 0) {
            int size = entryList.size();

            setDynamicLayoutParam(mItemContainer, size);

            for (int i = 0; i < size; i++) {
                Entry entry = entryList.get(i);
                final View view_item = getItemView(entry);
                View view_line = view_item.findViewById(R.id.line);
                if (size == 1) {
                    view_line
                            .setVisibility(View.GONE);
                } else {
                    if (i == size - 1) {
                        view_line
                                .setVisibility(View.GONE);
                    }
                }
                // Zero height with weight 1 makes every row an equal share; since
                // setDynamicLayoutParam makes the card item_height * size tall, each row gets
                // about one item_height.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0, 1);
                mItemContainer.addView(view_item, p);
            }
            mItemContainer.setVisibility(View.VISIBLE);
        }
    }

    private View getItemView(Entry entry) {
        return getGeneralItemView(entry);
    }

    /**
     * Badge rules: with no info URL, non-empty info text is shown unless it equals the text saved
     * for this entry, and otherwise the subtitle is shown if present. With an info URL,
     * GetSuperInfoTask fills the badge asynchronously. The click listener captures entry and
     * tvInfo so it can hide this row's badge.
     */
    private View getGeneralItemView(final Entry entry) {
        View view = LayoutInflater.from(OptionActivity.this).inflate(
                R.layout.more_itemview, null);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        TangFontTextView tvItem = (TangFontTextView) view.findViewById(R.id.tv_item);
        final TangFontTextView tvInfo = (TangFontTextView) view
                .findViewById(R.id.tv_info);
        if (TextUtils.isEmpty(entry.getInfoUrl())) {
            if (!TextUtils.isEmpty(entry.getInfoText())) {
                // The click listener saves the info text under this same key, so a badge stays
                // hidden after a click and returns only when the entry carries different text.
                String result = Utils.spCheck("entry_info_" + entry.getName(),
                        OptionActivity.this);
                if (entry.getInfoText().equals(result)) {
                    tvInfo.setVisibility(View.GONE);
                } else {
                    tvInfo.setText(entry.getInfoText());
                }
            } else if (!TextUtils.isEmpty(entry.getSubTitle())) {
                tvInfo.setText(entry.getSubTitle());
            }
        } else {
            GetSuperInfoTask task = new GetSuperInfoTask(OptionActivity.this, tvInfo, entry);
            task.execute2();
        }
        tvItem.setText(entry.getName());
        new VelronoImageHandler(OptionActivity.this).displayImage(ivIcon, entry
                .getPic(), -1, 3, 0, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with a tip title open a one-button dialog that carries the URL; other rows
                // go straight to the router with the URL.
                if (!MICRO_FEEDBACK_IFANLI.equals(entry.getUrl())) {
                    String title = entry.getTipTitle();
                    if (!TextUtils.isEmpty(title)) {
                        Utils.showOneButtonDialog(OptionActivity.this, title, entry.getTipContent(),
                                entry.getTipButton(), entry.getUrl(), null);
                    } else {
                        RouterParams params = new RouterParams.Builder().setContext(OptionActivity.this)
                            .setUrl(entry.getUrl()).build();
                        RouterUtils.openAllScheme(params);
                    }
                }
                // Hiding the badge and saving its text keep it hidden on later visits for as long
                // as the text stays the same.
                if (!TextUtils.isEmpty(entry.getInfoText())) {
                    tvInfo.setVisibility(View.GONE);
                    Utils.spSave("entry_info_" + entry.getName(),
                            entry.getInfoText(), OptionActivity.this);
                }
                if (!TextUtils.isEmpty(entry.getInfoUrl())) {
                    tvInfo.setVisibility(View.GONE);
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("name", entry.getName());
                UserActLogCenter.onEvent(OptionActivity.this, "more_nav", map);
                // GetSuperInfoTask sends this timestamp as last_visit_api_time and falls back to
                // "0" for an entry that was never clicked.
                Utils.spSave("entry_lasttime_" + entry.getName(),
                        Utils.getUnixTimestamp(),
                        OptionActivity.this);
            }
        });
        return view;
    }

    /**
     * Fetches badge data for one entry that has an info URL and writes the result into the text
     * view it was given. The begin, finish and error hooks are empty, so on failure the badge
     * keeps whatever state its layout gives it.
     */
    private class GetSuperInfoTask extends FLGenericTask<SuperInfoBean> {
        private TangFontTextView tvInfo;
        private Entry mEntry;

        public GetSuperInfoTask(Context context, TangFontTextView tvInfo, Entry entry) {
            super(context);
            mEntry = entry;
            this.tvInfo = tvInfo;
        }

        @Override
        protected SuperInfoBean getContent() throws HttpException {
            GetSuperInfoParam request = new GetSuperInfoParam(ctx);
            request.setUrl(mEntry.getInfoUrl());
            request.setLast_visit_time_type("0");
            // The uid is the logged-in user's id when the OAuth check passes, and an empty string
            // otherwise.
            if (Utils.isUserOAuthValid()) {
                request.setUid(VelronoApplication.userAuthdata.id + "");
            } else {
                request.setUid("");
            }
            request.setLast_visit_api_time(Utils.spCheck("entry_lasttime_" + mEntry.getName(), ctx, "0"));
            request.setApi(mEntry.getInfoUrl());
            return VelronoBusiness.getInstance(ctx).getSuperInfoBean(request);
        }

        @Override
        protected void onTaskBegin() {

        }

        @Override
        protected void onTaskFinished() {

        }

        @Override
        protected void onAnyError(int errorType, String source) {

        }

        @Override
        protected void onSuccess(SuperInfoBean infoBean) {
            // A positive count takes priority over the text: count 5 with text "new" shows "5",
            // while count 0 with empty text hides the badge. A null bean leaves the view
            // unchanged.
            if (infoBean != null) {
                int count = infoBean.count;
                String info_text = infoBean.info_text;
                String text = "";
                if (count > 0) {
                    text = String.valueOf(count);
                } else if (!TextUtils.isEmpty(info_text)) {
                    text = info_text;
                }
                if (!TextUtils.isEmpty(text)) {
                    tvInfo.setVisibility(View.VISIBLE);
                    tvInfo.setText(text);
                } else {
                    tvInfo.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleTitleBarEvent(int itemId) {
        if (itemId == 0) {
            onBackBtnClick();
        }
    }

    /**
     * Holds the most recent update-check task so cancelTask can cancel it; each click on the
     * update row replaces it, and it is null before the first click.
     */
    private GetUpdateInfoTask task;
    @Override
    protected void cancelTask() {
        Utils.cancelTask(task);
        super.cancelTask();
    }
    
    /**
     * Sets mInflater and mDynamicContainer, so it has to run before processDynamicLayout. The
     * activity itself is the click listener for the fixed rows, and its onClick override tells
     * them apart by view id.
     */
    private void initViews() {
        mInflater = LayoutInflater.from(this);
        mLayoutCheckUpdate = findViewById(R.id.rl_more_update_check);
        mLayoutClearCache = findViewById(R.id.rl_more_clear_cache);
        mLayoutAbout = findViewById(R.id.rl_more_about_velrono);
        mLayoutUserAgreement = findViewById(R.id.rl_velrono_user_agreement);
        mDynamicContainer = (LinearLayout) findViewById(R.id.ll_dynamic_outer_container);
        mLayoutCheckUpdate.setOnClickListener(this);
        mLayoutClearCache.setOnClickListener(this);
        mLayoutAbout.setOnClickListener(this);
        mLayoutUserAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl_more_clear_cache) {
            UserActLogCenter.onEvent(OptionActivity.this, "FL48");
            // Cache clearing runs off the main thread; the confirmation arrives later through
            // mHandler.
            new ClearCacheThread().start();
        } else if (v.getId() == R.id.rl_more_about_velrono) {
            ActivityHelper.startActivity(OptionActivity.this, AboutActivity.class);
        } else if (v.getId() == R.id.rl_more_update_check) {
            UserActLogCenter.onEvent(OptionActivity.this, "FL47");
            // Callback rules: a null mid shows the warning toast. Otherwise, when both the persist
            // flag and the link are non-empty and the flag is not "1", the link opens in an
            // ACTION_VIEW intent. In every other case, and on failure, nothing happens.
            task = new GetUpdateInfoTask(getApplicationContext(), 2, new GetUpdateInfoTask.UpdateInfoCallBackListener() {

                @Override
                public void onSuccess(NewUpdateInfoBean info) {
                    if (info.getMid() == null) {
                        VelronoToast.makeText(OptionActivity.this,
                                getString(R.string.option_update_warning_msg), Toast.LENGTH_SHORT).show();
                    } else if (!TextUtils.isEmpty(info.getMpersist()) && !TextUtils.isEmpty(info.getMlink())) {
                        if (!info.getMpersist().equals("1")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getMlink()));
                            ActivityHelper.startActivity(OptionActivity.this, intent);
                        }
                    }
                }

                @Override
                public void onFail(int errorType, String source) {

                }
            });
            task.execute2();
        } else if (v.getId() == R.id.rl_velrono_user_agreement) {
            String url = IfanliUtils.httpToIfanli("https://qcr.shop.example/passport/reg/agreement?bd=app-landing-a&spm=center_setting.h5.pty-about~module-agreement~std-43550");
            // The converted agreement link is wrapped in an action bean of type 2, and
            // Utils.doAction carries out that action.
            SuperfanActionBean actionBean = new SuperfanActionBean();
            actionBean.setType(2);
            actionBean.setLink(url);
            Utils.doAction(this, actionBean, "");
        }
    }

    /**
     * The card height fits every row: if dynamic_item_height is 50 px and size is 3, the card is
     * 150 px tall. Margins apply to the left, top and right, and the bottom margin is 0, so
     * stacked cards are spaced only by their top margins.
     */
    private void setDynamicLayoutParam(LinearLayout mItemContainer, int size) {
        int item_height = getResources().getDimensionPixelSize(R.dimen.dynamic_item_height);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                item_height * size);
        int horizontal_margin = getResources().getDimensionPixelSize(R.dimen.new_more_horizontal_margin);
        int vertical_margin = getResources().getDimensionPixelSize(R.dimen.new_more_vertical_margin);
        p.setMargins(horizontal_margin, vertical_margin, horizontal_margin, 0);
        mItemContainer.setLayoutParams(p);
    }


    /**
     * Static, so it holds no reference to the activity. Creates the Sonic engine first if
     * getInstance is not yet allowed, so the getInstance call cannot run before an engine exists.
     * It then clears the web, image and splash video caches in turn and posts the toast message
     * last.
     */
    private static class ClearCacheThread extends Thread {
        @Override
        public void run() {
            if (!SonicEngine.isGetInstanceAllowed()) {
                SonicEngine.createInstance(new SonicRuntimeImpl(VelronoApplication.instance), new SonicConfig.Builder().build());
            }

            SonicEngine.getInstance().cleanCache();
            ImageUtils.clearCache();
            SplashVideoManager.clearVideoCache();
            mHandler.sendEmptyMessage(HANDLER_CLEAR_CACHE_TOAST_WHAT);
        }
    }
}
