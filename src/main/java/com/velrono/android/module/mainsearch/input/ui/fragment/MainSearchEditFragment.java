/*
 * Shows keyword suggestions below the search bar while the user types, with the list data pushed
 * in through showAssociation. A tap on a category and word pair searches both words joined by a
 * space. A tap on a list item runs its action if it has one, or else searches its content. Each
 * tap hides the keyboard and logs an event, adding the current source id when a source callback
 * was set through setGetSourceCallback. The presenter comes from setPresenter and is told to
 * destroy itself with the fragment.
 */
package com.velrono.android.module.mainsearch.input.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.ui.activity.base.BaseFragment;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;
import com.velrono.android.module.mainsearch.input.adapter.MainSearchEditAdapter;
import com.velrono.android.module.mainsearch.input.interfaces.GetSourceCallBack;
import com.velrono.android.module.mainsearch.input.interfaces.MainSearchEditContract;

import java.util.HashMap;
import java.util.List;

public class MainSearchEditFragment extends BaseFragment implements MainSearchEditContract.View {
    private static final String TAG = "MainSearchEditFragment";

    private MainSearchEditAdapter mSuggestionAdapter;

    private ListView mListView;

    private Activity mActivity;

    /**
     * Set from outside through setPresenter; may be null, in which case taps still hide the
     * keyboard and log but do not search.
     */
    private MainSearchEditContract.Presenter mPresenter;

    /**
     * Used only to add the current source id to click logs.
     */
    private GetSourceCallBack mGetSourceCallback;

    public static MainSearchEditFragment newInstance(Bundle args) {
        MainSearchEditFragment fragment = new MainSearchEditFragment();
        // Null arguments are skipped, so the fragment is then created with no arguments.
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_search_edit, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set before initContentView, because the adapter and handleSoftInput both need the
        // activity.
        mActivity = getActivity();

        initContentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    private void initContentView() {
        View view = getView();
        if (view == null) {
            return;
        }

        mListView = (ListView) view.findViewById(R.id.fragment_home_search_edit_list_view);
        mListView.setDivider(null);

        mSuggestionAdapter = new MainSearchEditAdapter(mActivity);

        mListView.setAdapter(mSuggestionAdapter);

        mSuggestionAdapter.setOnSuggestWordClickListener(new MainSearchEditAdapter.OnSuggestWordClickListener() {
            @Override
            public void onSuggestWordClick(CharSequence category, CharSequence suggestWord) {
                // Both parts must be non-empty. For example, category "shoes" and word "red"
                // search "shoes red" and log "shoes,red".
                if (!TextUtils.isEmpty(suggestWord) && !TextUtils.isEmpty(category)) {
                    if (mPresenter != null) {
                        mPresenter.doSearch(category + " " + suggestWord, true);
                    }

                    handleSoftInput();
                    HashMap<String, String> args = new HashMap<>();
                    args.put("wd", category + "," + suggestWord);
                    UserActLogCenter.onEvent(mActivity,
                            "search_sug_hot_word", args);
                }

            }
        });

        mListView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the list for scrolling and item clicks.
                return handleSoftInput();
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleSoftInput();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap before the adapter exists, or on a position with no bean, does nothing.
                if (mSuggestionAdapter == null) return;

                SearchResultBean bean = mSuggestionAdapter.getItem(position);

                if (bean == null) return;

                SuperfanActionBean action = bean.getAction();
                String content = bean.getContent();
                // An action takes priority over content; only beans without an action are searched
                // as text.
                if (action != null) {
                    // Unlike the presenter, which passes null, this passes a fixed extra string to
                    // Utils.doAction.
                    Utils.doAction(getActivity(), action, "search_shop_and");
                    recordActionUserActLog(content, bean.getTitle());
                } else if (!TextUtils.isEmpty(content)) {
                    if (mPresenter != null) {
                        mPresenter.doSearch(content, true);
                    }
                    handleSoftInput();
                    recordAssociationUserActLog(content);
                }

            }
        });
    }

    /**
     * The keyword and title are added only when non-empty, and the source id only when both the
     * callback and its current source exist.
     */
    private void recordActionUserActLog(String keyword, String actionTitle) {
        HashMap<String, String> args = new HashMap<>();
        args.put("type", "huodong");

        if (!TextUtils.isEmpty(keyword)) {
            args.put("wd", keyword);
        }

        if (!TextUtils.isEmpty(actionTitle)) {
            args.put("title", actionTitle);
        }

        if (mGetSourceCallback != null && mGetSourceCallback.getCurrentSource() != null) {
            args.put("shop", mGetSourceCallback.getCurrentSource().getId());
        }

        UserActLogCenter.onEvent(mActivity,
                "search_sug_click", args);
    }

    private void recordAssociationUserActLog(String keyword) {
        // Empty keywords are not logged; the caller only calls this for non-empty content.
        if (TextUtils.isEmpty(keyword)) return;
        HashMap<String, String> args = new HashMap<>();
        args.put("wd", keyword);
        args.put("type", "normal");
        if (mGetSourceCallback != null && mGetSourceCallback.getCurrentSource() != null) {
            args.put("shop", mGetSourceCallback.getCurrentSource().getId());
        }
        UserActLogCenter.onEvent(mActivity,
                "search_sug_click", args);
    }

    private boolean handleSoftInput() {
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(mActivity.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (mActivity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mActivity
                                .getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // 返回true的话，只有软键盘隐藏一个动作产生，不会响应点击事件了。

        return false;
    }

    /**
     * Clears the suggestions by passing null to the adapter's updateListData.
     */
    public void clearAssociation() {
        showAssociation(null);
    }

    @Override
    public void setPresenter(MainSearchEditContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showAssociation(List<SearchResultBean> suggestWords) {
        VelronoLog.d(TAG, "showAssociation()");
        // Calls made before onActivityCreated are dropped, because the adapter does not exist yet.
        if (mSuggestionAdapter != null) {
            mSuggestionAdapter.updateListData(suggestWords);
            mSuggestionAdapter.notifyDataSetChanged();
        }
    }

    public void setGetSourceCallback(GetSourceCallBack getSourceCallback) {
        mGetSourceCallback = getSourceCallback;
    }
}
