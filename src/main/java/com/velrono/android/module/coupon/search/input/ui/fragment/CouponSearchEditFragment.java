/*
 * Shows a list of search suggestions under the search box and turns taps on it into searches,
 * actions or keyboard dismissal. The presenter is injected through setPresenter and pushes
 * suggestion lists into showAssociation. showAssociation refreshes the adapter that
 * initContentView builds once the activity exists. A tapped list item runs its action if it has
 * one, or else searches its content. A tapped suggested-word link searches its two parts joined by
 * a space. Both tap paths that start a search also hide the soft keyboard and log a usage event,
 * with the current source id added when the optional source callback supplies one.
 */
package com.velrono.android.module.coupon.search.input.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.velrono.android.module.coupon.search.input.adapter.CouponSearchEditAdapter;
import com.velrono.android.module.coupon.search.input.interfaces.CouponSearchEditContract;
import com.velrono.android.module.coupon.search.input.interfaces.GetSourceCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面中输入搜索关键字界面的Fragment
 */
public class CouponSearchEditFragment extends BaseFragment implements CouponSearchEditContract.View {


    /**
     * Host activity captured in onActivityCreated. The adapter, keyboard hiding and event logging
     * all use it, so it stays null until that callback has run.
     */
    private Activity mActivity;
    /**
     * Injected through setPresenter and possibly null, which is why each call on it is guarded.
     */
    private CouponSearchEditContract.Presenter mPresenter;
    private ListView mListView;
    private CouponSearchEditAdapter mSuggestionAdapter;
    /**
     * Optional supplier of the current source. When it is absent or returns null, click events are
     * logged without a shop id.
     */
    private GetSourceCallBack mGetSourceCallback;
    private static final String TAG = "CouponSearchEditFragment";

    /**
     * A null bundle leaves the fragment with no arguments rather than an empty set.
     */
    public static CouponSearchEditFragment newInstance(Bundle bundle) {
        CouponSearchEditFragment instance = new CouponSearchEditFragment();
        if (bundle != null) {
            instance.setArguments(bundle);
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_search_edit, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // mActivity is assigned before initContentView because the adapter constructor and the
        // touch handlers read it.
        super.onActivityCreated(savedInstanceState);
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
        // If the view hierarchy is missing, nothing is wired and mListView and mSuggestionAdapter
        // stay null, so later showAssociation calls do nothing.
        View root = getView();
        if (root == null) {
            return;
        }
        mListView = (ListView) root.findViewById(R.id.fragment_home_search_edit_list_view);
        mListView.setDivider(null);
        mSuggestionAdapter = new CouponSearchEditAdapter(mActivity);
        mListView.setAdapter(mSuggestionAdapter);

        //点击下面补充item时的回调
        mSuggestionAdapter.setOnSuggestWordClickListener(new CouponSearchEditAdapter.OnSuggestWordClickListener() {
            @Override
            public void onSuggestWordClick(CharSequence objCity, CharSequence name) {
                // Both parts must be non-empty. For example, objCity "X" and name "Y" search "X Y"
                // (space-joined) while the event records "X,Y" (comma-joined).
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                //搜索
                if (TextUtils.isEmpty(objCity))
                {
                    return;
                }
                else if (mPresenter != null)
                {
                    mPresenter.doSearch(objCity+" "+name, true);
                }
                handleSoftInput();
                HashMap<String,String> map = new HashMap<>();
                map.put("wd",objCity+","+name);
                UserActLogCenter.onEvent(mActivity, "search_sug_hot_word",map);
            }
        });

        //点击事件，用于隐藏键盘
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // handleSoftInput always returns false, so the touch is not consumed and the list
                // still scrolls and delivers item clicks.
                return handleSoftInput();
            }
        });


        //点击事件，用于隐藏键盘
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return handleSoftInput();
            }
        });

        //Item点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // An item's action takes precedence over its content, and only the content branch
                // starts a search and hides the keyboard. Both branches log under the same event
                // name, told apart by the type field their helpers set.
                if (mSuggestionAdapter == null) {
                    return;
                }

                SearchResultBean item = mSuggestionAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                SuperfanActionBean action = item.getAction();
                String content = item.getContent();
                String title = item.getTitle();

                if (action != null)
                {
                    Utils.doAction(getActivity(), action,
                            "search_shop_and");
                    recordActionUserActLog(content,title);
                }
                else if (!TextUtils.isEmpty(content)) {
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
     * Logs a tap on an action item with type "huodong". Empty wd or title values are left out of
     * the map, and the shop id is added only when the source callback returns a source.
     */
    private void recordActionUserActLog(String wd,String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "huodong");
        if(!TextUtils.isEmpty(wd))
        {
            map.put("wd", wd);
        }
        if(!TextUtils.isEmpty(title))
        {
            map.put("title", title);
        }

        if (mGetSourceCallback != null && mGetSourceCallback.getCurrentSource() != null)
        {
            map.put("shop",mGetSourceCallback.getCurrentSource().getId());
        }

        UserActLogCenter.onEvent(mActivity, "search_sug_click",map);

    }

    /**
     * Logs a plain suggestion tap with type "normal", and skips the event entirely for an empty
     * keyword.
     */
    private void recordAssociationUserActLog(String wd) {
        if(TextUtils.isEmpty(wd))
        {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("wd", wd);
        map.put("type", "normal");

        if (mGetSourceCallback != null && mGetSourceCallback.getCurrentSource() != null)
        {
            map.put("shop",mGetSourceCallback.getCurrentSource().getId());
        }
        UserActLogCenter.onEvent(mActivity, "search_sug_click",map);
    }
    /**
     * 处理软键盘
     */
    private boolean handleSoftInput() {
        // Hides the keyboard for whichever view in the activity holds focus, and does nothing when
        // the input method is inactive or nothing is focused. The false result lets the touch
        // listeners pass events on.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        if (imm.isActive() && mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * Sends a null list through showAssociation, leaving it to the adapter's updateListData to
     * decide what null means.
     */
    public void clearAssociation() {
        showAssociation(null);
    }

    @Override
    public void setPresenter(CouponSearchEditContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showAssociation(List<SearchResultBean> list) {
        // Has effect only after initContentView has created the adapter; earlier calls are
        // dropped, not queued.
        VelronoLog.d(TAG, "showAssociation()");
        if (mSuggestionAdapter != null) {
            mSuggestionAdapter.updateListData(list);
            mSuggestionAdapter.notifyDataSetChanged();
        }
    }

    public void setGetSourceCallback(GetSourceCallBack mGetSourceCallback) {
        this.mGetSourceCallback = mGetSourceCallback;
    }
}
