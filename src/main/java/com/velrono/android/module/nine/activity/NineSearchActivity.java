/*
 * Runs a search screen with a search box in the title bar, a tag group of past searches and a tag
 * group of hot words. On create, resume and new intent, initialData reloads the history from
 * storage, shows hot words read from a local file, and then starts a background task whose
 * non-null result replaces the hot words. Typing a keyword, tapping a history tag, or tapping a
 * hot-word tag whose action goes unhandled all end in searchKwd. searchKwd opens a result screen
 * through an app scheme URL. Clearing history goes through a confirmation dialog.
 */
package com.velrono.android.module.nine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velrono.android.basicarc.interfaces.OnClickListener;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.ui.view.RoundTagGroup;
import com.velrono.android.basicarc.ui.view.SearchInputItemView;
import com.velrono.android.basicarc.ui.view.searchview.SearchEditContentView;
import com.velrono.android.basicarc.ui.view.searchview.SearchNavigationBar;
import com.velrono.android.basicarc.ui.widget.dialog.BaseDialog;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.NineUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NineSearchActivity extends BaseNineActivity {


    /**
     * Type value of a hot-word element that gets the element's font colour and icon in
     * getSimpleTags; other types keep the default tag style.
     */
    private static final String TYPE_CUSTOMIZE_STYLE = "2";

    private SearchNavigationBar mSearchTitleBar;
    private SearchEditContentView mSearchEditContentView;
    private SearchInputItemView mHistoryItemView;
    private SearchInputItemView mHotWordItemView;

    /**
     * The last hot-word task started; fetchData checks its status so that a new task does not
     * start while this one is still running.
     */
    private GetHotwordTask mTask;

    /**
     * History in display order, after reversal. History tag clicks look up keywords here by
     * position, so it must stay in step with the tags built in updateHistoryView.
     */
    private List<String> historyList;
    /**
     * Latest hot words. Hot-word tag clicks read this field at click time, so it is assigned
     * before or together with each view update.
     */
    private SearchHotWordsBean hotWordList;

    private void onBackEvent(){
        UserActLogCenter.onEvent(this, "search_99_back");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are found before super.onCreate, so initialData can
        // already fill them here. onResume then calls initialData again, so a fresh start loads
        // twice.
        setView(R.layout.activity_nine_search, 2);
        UserActLogCenter.onEvent(this, "search_99_view");
        mSearchTitleBar = (SearchNavigationBar) findViewById(R.id.search_title_bar);
        initSearchTitleBar();
        mHistoryItemView = (SearchInputItemView) findViewById(R.id.nine_history_item);
        mHotWordItemView = (SearchInputItemView) findViewById(R.id.nine_hot_word_item);
        initialData();
        super.onCreate(savedInstanceState);
    }


    private void initSearchTitleBar() {
        mSearchEditContentView = new SearchEditContentView(this);
        mSearchTitleBar.setContentView(mSearchEditContentView);
        mSearchEditContentView.requestEditFocus();
        mSearchTitleBar.setSearchBarClickListener(new SearchNavigationBar.SearchBarClickListener() {
            @Override
            public void onRightViewClick() {
                onBackEvent();
                onBackBtnClick();
            }
        });
        mSearchEditContentView.setSearchEditClickListener(new SearchEditContentView.OnSearchEditClickListener() {
            @Override
            public void onTextClear() {

            }

            @Override
            public void onSearchTextChange(CharSequence text) {

            }

            @Override
            public void onFocusChange(boolean hasFocus) {

            }

            @Override
            public void onClickSearch(String keyword) {
                // A null or empty keyword shows a toast instead. A whitespace-only keyword passes
                // this check and is trimmed to empty in searchKwd.
                if (!TextUtils.isEmpty(keyword)) {

                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    UserActLogCenter.onEvent(NineSearchActivity.this, "search_99_search", params);
                    searchKwd(keyword);
                } else {
                    VelronoToast.makeText(NineSearchActivity.this, getResources().getString(R.string.search_box_null), Toast.LENGTH_SHORT).show();
                }
            }
        });
        mSearchEditContentView.setHint(getResources().getString(R.string.sf_search_hint));
    }

    @Override
    public void onResume() {
        initialData();
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        initialData();
        super.onNewIntent(intent);
    }

    private void initialData() {
        //初始化历史记录
        List<String> historyList= VelronoBusiness.getInstance(this).getNineSearchHistory();
        if (historyList != null && historyList.size() > 0) {
            // Reversed in place, so the display order is the opposite of the stored order. For
            // example, stored [a, b, c] shows as c, b, a.
            Collections.reverse(historyList);
        }
        this.historyList = historyList;
        updateHistoryView(historyList);

        //初始化热词
        hotWordList = NineUtils.readHotWordFile(this);
        updateHotWordView(hotWordList);

        //刷新热词
        fetchData();
    }

    private void updateHistoryView(List<String> historyList) {
        // A null or empty history hides the whole group, including its clear button.
        if (historyList == null||historyList.size() == 0) {
            mHistoryItemView.setVisibility(View.GONE);
            return;
        }
        mHistoryItemView.setClearBtnVisibility(true);
        // History is limited to 2 rows, against 3 for hot words.
        mHistoryItemView.setRoundGroupMaxRow(2);
        mHistoryItemView.setTitle(getResources().getString(R.string.indicator_history));
        List<RoundTagGroup.SimpleTag> list = new ArrayList<RoundTagGroup.SimpleTag>(historyList.size());
        for (int i = 0; i < historyList.size(); i++) {
            RoundTagGroup.SimpleTag simpleTag = new RoundTagGroup.SimpleTag();
            simpleTag.backgroundResource = R.drawable.shape_search_history_tag;
            // The index is the position in historyList, which the click handler uses to fetch the
            // keyword.
            simpleTag.index = i;
            simpleTag.text = historyList.get(i);
            list.add(simpleTag);
        }
        mHistoryItemView.updateContent(list);
        mHistoryItemView.setOnSearchTagClickLinsener(new SearchInputItemView.OnSearchTagClickListener() {
            @Override
            public void onSearchTagClick(String tag, int position) {
                // The keyword comes from the field by position, not from the tag text passed in.
                String keyword = NineSearchActivity.this.historyList.get(position);
                if (keyword != null) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("keyword", keyword);
                    UserActLogCenter.onEvent(context, "search_99_his", params);
                    searchKwd(keyword);
                }
            }

            @Override
            public void onClearHistory() {
                // This only opens the dialog; the stored history is cleared when its OK button is
                // pressed.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.show();
            }
        });
        mHistoryItemView.setVisibility(View.VISIBLE);
    }

    private void updateHotWordView(SearchHotWordsBean hotWords) {
        // A null bean, a null word list or an empty word list hides the hot-word group.
        if (hotWords == null || hotWords.getWords() == null || hotWords.getWords().size() == 0) {
            mHotWordItemView.setVisibility(View.GONE);
            return;
        }
        // Hot words have no clear button, so onClearHistory below is left empty.
        mHotWordItemView.setClearBtnVisibility(false);
        mHotWordItemView.setRoundGroupMaxRow(3);
        mHotWordItemView.setTitle(getResources().getString(R.string.indicator_hotword));

        mHotWordItemView.updateContent(getSimpleTags(hotWords.getWords()));

        mHotWordItemView.setOnSearchTagClickLinsener(new SearchInputItemView.OnSearchTagClickListener() {
            @Override
            public void onSearchTagClick(String tag, int position) {
                // Reads the field rather than the method argument, so after a refresh the click
                // uses the latest list.
                List<SearchHotWordsBean.HotWordsElement> hotWords = hotWordList.getWords();
                if (hotWords != null) {
                    SearchHotWordsBean.HotWordsElement hotWordsElement =  hotWords.get(position);
                    SuperfanActionBean action = hotWordsElement.getAction();
                    // The element's own action is tried first. Only when Utils.doAction returns
                    // false is the element's content logged and searched as a plain keyword.
                    if (!Utils.doAction(NineSearchActivity.this, action, null)) {
                        String keyword = hotWordsElement.getContent();
                        if (keyword != null) {
                            UserActLogCenter.onEvent(NineSearchActivity.this, "search_99_hot", "keyword=" + keyword);
                            searchKwd(keyword);
                        }
                    }
                }
            }

            @Override
            public void onClearHistory() {

            }
        });
        mHotWordItemView.setVisibility(View.VISIBLE);
    }

    @NonNull
    private List<RoundTagGroup.SimpleTag> getSimpleTags(List<SearchHotWordsBean.HotWordsElement> hotWords) {
        List<RoundTagGroup.SimpleTag> list = new ArrayList<RoundTagGroup.SimpleTag>(hotWords.size());
        for (int i = 0; i < hotWords.size(); i++) {
            SearchHotWordsBean.HotWordsElement element = hotWords.get(i);
            if(element!=null) {
                RoundTagGroup.SimpleTag simpleTag = new RoundTagGroup.SimpleTag();
                simpleTag.backgroundResource = R.drawable.shape_search_history_tag;
                simpleTag.index = i;
                simpleTag.text = hotWords.get(i).getContent();
                if (TYPE_CUSTOMIZE_STYLE.equals(element.getType())) {
                    if (element.getFontColor() != null) {
                        try {
                            // The colour is parsed with the extra "ff" argument. A result of 0 is
                            // ignored, which keeps the default text colour. A parse exception is
                            // logged and the tag stays unstyled.
                            int color = Utils.parseColor(element.getFontColor(), "ff");

                            if (color != 0)
                                simpleTag.textColor = color;
                        } catch (Exception ex) {
                            VelronoLog.e("NineSearch", "Illegal color:" + element.getFontColor());
                        }
                    }
                    if (element.getIconImg() != null) {
                        // The icon is drawn left of the text at 11 by 15 dp, with a padding of 10
                        // between the icon and the text.
                        simpleTag.drawablePadding = 10;
                        simpleTag.setTagDrawableLeft(new RoundTagGroup.TagDrawable(element.getIconImg().getUrl(), Utils.dip2px(11), Utils.dip2px(15)));
                    }
                }
                list.add(simpleTag);
            }
        }
        return list;
    }

    private void fetchData() {
        // A task starts when none exists or the previous one is pending or finished. Repeated
        // calls from onCreate, onResume and onNewIntent therefore do not overlap a running fetch.
        if (mTask == null || mTask.getStatus() != AsyncTask.Status.RUNNING) {
            mTask = new GetHotwordTask(this);
            mTask.execute2();
        }
    }

    /**
     * Confirms clearing the history. OK logs the event, clears the stored history and hides the
     * history group. Cancel and back only dismiss the dialog.
     */
    public class ConfirmDialog extends BaseDialog{

        public ConfirmDialog(Context context) {
            super(context, null);

            setOnBackListener(new OnClickListener() {
                @Override
                public void onClick() {
                    dismissWithoutAnimation();
                }
            });
        }

        @Override
        protected void initViews(View contentView) {
            contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActLogCenter.onEvent(context, "search_99_hisclear");
                    VelronoBusiness.getInstance(context).clearNineHistory();
                    // Only the view is hidden; the historyList field keeps its entries until the
                    // next initialData reloads it from storage.
                    mHistoryItemView.setVisibility(View.GONE);
                    dismissWithoutAnimation();
                }
            });
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissWithoutAnimation();
                }
            });
        }

        @Override
        protected View getContentView() {
            return LayoutInflater.from(context).inflate(R.layout.dialog_confirm_delete_history, null);
        }
    }

    /**
     * Loads hot words through getContent. A non-null result replaces both the field and the view.
     * Errors are ignored, so the hot words read from the local file stay on screen.
     */
    private class GetHotwordTask extends FLGenericTask<SearchHotWordsBean> {

        public GetHotwordTask(Context context) {
            super(context);
        }

        @Override
        protected SearchHotWordsBean getContent() throws HttpException {
            return VelronoBusiness.getInstance(NineSearchActivity.this).getNineHotwords();
        }

        @Override
        protected void onSuccess(SearchHotWordsBean result) {
            if (result != null) {
                hotWordList = result;
                updateHotWordView(result);
            }
        }

        @Override
        protected void onAnyError(int statusCode, String message) {

        }

        @Override
        protected void onTaskBegin() {

        }

        @Override
        protected void onTaskFinished() {

        }
    }

    public void searchKwd(String keyword) {
        // The keyboard is hidden before the null check, so it is hidden even when no search
        // happens.
        hideKeyboard();
        if (keyword != null) {
            keyword = keyword.trim();
        } else {
            return;
        }
        // UTF-8 is a charset every Java platform must support, so the catch path is not expected.
        // If it did run, the keyword part of the URL would stay empty.
        String search = "";
        try {
            search = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded keyword goes in as a query value. For example, "red shoes" becomes
        // "red+shoes" in the URL.
        String url = VelronoConfig.VELRONO_SCHEME + "://m.velrono.com/app/show/native?name=sasearchresult&keyword=" + search + "&lc=" + LcGroup.SF_SEARCH;
        Utils.openVelronoScheme(this, url);
    }

    @Override
    protected void handleTitleBarEvent(int actionId) {

    }
}
