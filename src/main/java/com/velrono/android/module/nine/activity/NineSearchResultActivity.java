/*
 * Shows product search results for a keyword as a paged grid, with an optional sort bar, a
 * no-network view and pull-to-refresh. onCreate and onNewIntent read the keyword and display text
 * from the intent. fetchData then saves search history and calls loadNextPage, which cancels any
 * running GetDataTask and starts a new one for the current pageindex and mOrderBy. The task's
 * callbacks convert the response with makeTHSList. They either show the no-result header with
 * recommended items or append results through updateUI, which advances pageindex. Scrolling to the
 * last cell loads the next page, and the last visible position feeds the exposure and click logs
 * sent on stop, back and item clicks.
 */
package com.velrono.android.module.nine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.ConfigCommonSearch;
import com.velrono.android.basicarc.model.bean.actionlog.DisplayEventParam;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.NineSearchParam;
import com.velrono.android.basicarc.ui.activity.NoAnimationDialogActivity;
import com.velrono.android.basicarc.ui.activity.base.BaseListFragment;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.ui.view.HeaderGridView;
import com.velrono.android.basicarc.ui.view.NoNetworkView;
import com.velrono.android.basicarc.ui.view.PullDownView;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.ui.view.searchview.SearchEditContentView;
import com.velrono.android.basicarc.ui.view.searchview.SearchNavigationBar;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchMultiSortBar;
import com.velrono.android.basicarc.ui.view.sortbar.CommonSearchSortBar;
import com.velrono.android.basicarc.util.ActivityHelper;
import com.velrono.android.basicarc.util.ComInfoHelper;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.LcGroup;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.WebUtils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.nine.NineUtils;
import com.velrono.android.module.nine.model.bean.ItemTHSBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductItemBean;
import com.velrono.android.module.nine.model.bean.NineDotNineProductsBean;
import com.velrono.android.module.nine.ui.view.adapter.ThsGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nine 商品搜索结果页
 */
public class NineSearchResultActivity extends BaseNineActivity implements
        View.OnClickListener {
    /**
     * Intent extra holding the search keyword; both onCreate and onNewIntent read it.
     */
    public static final String EXTRA_KEY = "extra_keyword";
    /**
     * Results gathered across pages; the grid adapter is built over this same list instance, and a
     * fresh load clears it rather than replacing it.
     */
    private List<ItemTHSBean> items = new ArrayList<ItemTHSBean>();
    private View headView;
    private HeaderGridView gridView;
    private NoNetworkView noNetworkView;
    private String keyword;
    /**
     * Next page to request, starting at 1; updateUI increments it after each page, and every fresh
     * load or sort change sets it back to 1.
     */
    private int pageindex = 1;
    private PullDownView pullDownView;
    private ThsGridAdapter thsGridAdapter;

    /**
     * Page size sent as psize; the scroll listener also uses it to derive the page count from
     * totalCnt.
     */
    private static final int PAGE_COUNT = 40;
    /**
     * Request in flight, if any; loadNextPage cancels it before starting another, and the scroll
     * listener checks its status so loads don't overlap.
     */
    private GetDataTask getTHSItemTask;
    private int totalCnt, totalPage;
    /**
     * Item from the latest grid click, kept so onViewClicked and onActivityResult can act on it
     * after a dialog or another screen returns.
     */
    private ItemTHSBean mItemTHSBean;

    private View mLoadingView;

    private SearchEditContentView titleBarEtContentView;
    private CommonSearchMultiSortBar mSortBar;
    private List<ConfigCommonSearch.TagsElement> mTagsElements;
    /**
     * Set only when configured sort tags exist, so a successful result may reveal the bar.
     */
    private boolean mCanShowBar;
    /**
     * Order value sent with each request; 0 leaves the parameter out. It holds the tab's base
     * value, or base plus one for ascending.
     */
    private int mOrderBy;


    private String showtxt;
    /**
     * Recommended items from the latest response, shown in the grid when the search itself has no
     * results.
     */
    private List<ItemTHSBean> recommendItems = new ArrayList<ItemTHSBean>();
    /**
     * One past the last visible grid position, updated on every scroll; the back, stop and depth
     * logs read it.
     */
    private int mLastIndex;
    private View mTipsView;
    /**
     * Ensures the tips banner shows once per search; resetList clears it for a new keyword.
     */
    private boolean mHideTipsViewDone = false;
    /**
     * How many items have already been reported in the exposure log; recordActionLog reports from
     * here up to mLastIndex.
     */
    private int mLastDepth = 0;


    @Override
    public void onClick(View v) {
        // The back icon logs depth before leaving; the search field reopens the input screen with
        // CLEAR_TOP so the input activity already on the stack is reused.
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackEvent();
            onBackBtnClick();
        } else if (id == R.id.et_search) {
            Intent i = new Intent(this, NineSearchActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityHelper.startActivity(this, i);
        }
    }

    /**
     * Depth as a truncated percentage of totalCnt, e.g. depth 15 of 40 gives 37; it returns 0 when
     * either value is not positive, so nothing divides by zero before the first page arrives.
     */
    private int getDpt(int depth) {
        int ret = 0;
        if ((totalCnt > 0) && depth > 0) {
            ret = (int) ((float) depth / (float) totalCnt * 100);
        }
        return ret;
    }

    /**
     * Logs the keyword, or an empty string when none, with the percentage depth reached, taken
     * from mLastIndex.
     */
    private void onBackEvent() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("dpt", "" + getDpt(mLastIndex));
        UserActLogCenter.onEvent(this, "search_99_result_back", params);
    }

    /**
     *
     * 活动停止时记录用户行为
     */
    private void recordActionLog() {
        // Returns early when nothing new has scrolled into view since the last report, or when
        // mLastDepth has already reached the end of the list in use.
        if (this.mLastDepth >= this.mLastIndex) {
            return;
        }

        if (items != null && items.size() > 0 && this.mLastDepth >= items.size()) {
            return;
        }

        if (recommendItems != null && recommendItems.size() > 0 && this.mLastDepth >= recommendItems.size()) {
            return;
        }


        DisplayEventParam param = new DisplayEventParam();

        // The result list wins over recommendations. For example, with mLastDepth 0, mLastIndex 10
        // and totalCnt 120, the dpt string is "1/120-10/120". If both lists are empty, the ids
        // below come out empty and nothing is sent.
        if (items != null && items.size() > 0) {
            param.setSubEventId("9k9_search_result");
            param.setDpt(
                    (mLastDepth + 1) + "/" + totalCnt + "-" + mLastIndex + "/" + totalCnt);
        } else if (recommendItems != null && recommendItems.size() > 0) {
            param.setSubEventId("9k9_search_rec");
            param.setDpt((mLastDepth + 1) + "/" + recommendItems.size() + "-" + mLastIndex + "/" + recommendItems.size());
        }

        // mLastDepth advances only after a non-empty report, so a range that yields no ids is
        // tried again at the next stop.
        String ids = buildProductIds(this.mLastIndex);
        param.setIds(ids);
        if (!TextUtils.isEmpty(ids)) {
            UserActLogCenter.onEvent(this, param);
            this.mLastDepth = mLastIndex;
        }
    }

    /**
     * Collects ids from mLastDepth up to depth, exclusive and capped at the list size, each
     * written as id plus ":p" and joined by commas. For example, ids 7 and 9 give "7:p,9:p"; null
     * items are skipped, and no ids give an empty string.
     */
    private String buildProductIds(int depth) {
        StringBuilder sb = new StringBuilder();
        if (items != null && items.size() > 0) {
            for (int i = this.mLastDepth; i < items.size() && i < depth; i++) {
                ItemTHSBean item = items.get(i);
                if (item != null) {
                    sb.append(item.getId());
                    sb.append(":p");
                    sb.append(",");
                }
            }
        } else if (recommendItems != null && recommendItems.size() > 0) {
            for (int i = this.mLastDepth; i < recommendItems.size() && i < depth; i++) {
                ItemTHSBean item = recommendItems.get(i);
                if (item != null) {
                    sb.append(item.getId());
                    sb.append(":p");
                    sb.append(",");
                }
            }
        }


        if (sb.length() > 0) {
            return sb.substring(0, sb.length() - 1).toString();
        } else {
            return "";
        }
    }

    @Override
    protected void onStop() {
        // Exposure is reported each time the activity leaves the foreground, covering only items
        // seen since the last report.
        super.onStop();
        // 记录用户行为
        recordActionLog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBackEvent();
    }

    @Override
    protected void onCreate(Bundle instance) {
        // keyword and showtxt must be read before initTitleBar, which puts getShowTxt into the
        // hint.
        Intent intent = getIntent();
        keyword = intent.getStringExtra(EXTRA_KEY);
        showtxt = intent.getStringExtra("showtxt");

        // The layout is set before initTitleBar and initView look up their views, and both run
        // before super.onCreate.
        setView(R.layout.activity_nine_search_result, 2);

        initTitleBar();
        initView();
        super.onCreate(instance);

        // The first load is not paging, so loadNextPage clears the list and starts from page 1.
        fetchData(false);
        UserActLogCenter.onEvent(this, "search_99_result");
        setOnGestureEnable(true);
    }

    /**
     * A new search reuses this activity. Sort and list state are reset before a page-1 reload, and
     * the same result event as onCreate is logged.
     */
    protected void onNewIntent(Intent intent) {
        keyword = intent.getStringExtra(EXTRA_KEY);
        showtxt = intent.getStringExtra("showtxt");
        this.titleBarEtContentView.setHint(getShowTxt());

        this.resetSort();
        this.resetList();
        fetchData(false);
        UserActLogCenter.onEvent(this, "search_99_result");

        super.onNewIntent(intent);
    }

    private void initTitleBar() {
        // The search text is shown read-only; tapping either the content area or the edit text
        // opens the input screen instead of editing here.
        SearchNavigationBar titleBar = (SearchNavigationBar) findViewById(R.id.search_title_bar);
        titleBarEtContentView = new SearchEditContentView(this);
        titleBarEtContentView.setCanEditable(false);
        titleBarEtContentView.setHint(getShowTxt());
        titleBar.setContentView(titleBarEtContentView);
        titleBar.setSearchBarClickListener(new SearchNavigationBar.SearchBarClickListener() {
            @Override
            public void onLeftImageClick() {
                onBackEvent();
                onBackBtnClick();
            }

            @Override
            public void onContentLayoutClick() {
                gotoNineSearchInput();
            }
        });

        titleBarEtContentView.getSearchEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNineSearchInput();
            }
        });
    }

    /**
     * Unlike the et_search path in onClick, this path also attaches common info through
     * ComInfoHelper before launching.
     */
    private void gotoNineSearchInput() {
        Intent i = new Intent(this, NineSearchActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ComInfoHelper.fillComInfo(this, i);
        ActivityHelper.startActivity(this, i);
    }

    private void initView() {
        mSortBar = (CommonSearchMultiSortBar) findViewById(R.id.sort_layout);
        pullDownView = (PullDownView) findViewById(R.id.pulldownview);
        gridView = (HeaderGridView) findViewById(R.id.gv_list);
        noNetworkView = (NoNetworkView) findViewById(R.id.no_network_view);
        mLoadingView = findViewById(R.id.loadingView);
        mTipsView = findViewById(R.id.tip_view);

        // 9k9搜索Tips
        TextView newProductTipText = (TextView) mTipsView.findViewById(R.id.new_product_tip);
        newProductTipText.setVisibility(View.VISIBLE);
        newProductTipText.getLayoutParams().height = Utils.dip2px(34);
        newProductTipText.setTextSize(14);
        newProductTipText.setText(getString(R.string.tips_nine_search_result));

        // Sort tabs come from configuration; when there are none, the bar stays hidden and
        // mCanShowBar stays false for the life of the activity.
        mTagsElements = getTabsData();

        if (mTagsElements == null || mTagsElements.isEmpty()) {
            mSortBar.setVisibility(View.GONE);
        } else {
            mCanShowBar = true;
            mSortBar.updateView(mTagsElements);
            mSortBar.setRepeatClickDisabled(true);
            // Taking the bar's default selection means the first request already uses the default
            // sort.
            mOrderBy = mSortBar.getDefaultSelectedOrderBy();

            mSortBar.setOnClickListener(new CommonSearchMultiSortBar.OnClickListener() {
                @Override
                public void onItemClick(int index, CommonSearchSortBar.SortOption sortOption) {
                    // Ascending sends the tab's base order plus one, e.g. base 3 ascending sends
                    // 4; any sort change logs the event and reloads from page 1.
                    ConfigCommonSearch.TagsElement tab = mTagsElements.get(index);
                    if (sortOption == CommonSearchSortBar.SortOption.ASCEND) {
                        mOrderBy = tab.getOrderBy() + 1;
                    } else {
                        mOrderBy = tab.getOrderBy();
                    }
                    recordSearchSortEvent();
                    pageindex = 1;
                    loadNextPage(keyword, false);
                }

                @Override
                public void onFilterClick() {

                }

                @Override
                public void onCheckBoxItemClick(int index, boolean isChecked) {

                }
            });
        }

        // The no-network retry and pull-to-refresh both restart from page 1 with the current
        // keyword.
        noNetworkView.setOnRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pageindex = 1;
                loadNextPage(keyword, false);
            }
        });

        // Extra 10dp spacing is added only for the older item style.
        if (!NineUtils.isNewStyle()) {
            gridView.setHorizontalSpacing(Utils.dip2px(10));
            gridView.setVerticalSpacing(Utils.dip2px(10));
        }
        pullDownView.setUpdateHandle(new PullDownView.UpdateHandle() {

            @Override
            public void onUpdate() {
                pageindex = 1;
                loadNextPage(keyword, false);
            }
        });

        // This header is dropped on each successful response and re-inflated only when there are
        // no results.
        headView = LayoutInflater.from(this).inflate(R.layout.nine_search_header,
                null);
        thsGridAdapter = new ThsGridAdapter(this, items);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the adapter, so header positions count too. Depth uses
                // half the position, e.g. position 10 with totalCnt 40 gives getDpt(5) = 12. The
                // event name depends on whether results or only recommendations are on screen.
                ItemTHSBean item = (ItemTHSBean) parent.getAdapter().getItem(position);
                String productId = "";
                if (item != null) {
                    productId = String.valueOf(item.getId());
                }

                if (items != null && items.size() > 0) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("pid", productId);
                    params.put("dpt", "" + getDpt((position / 2)));
                    UserActLogCenter.onEvent(NineSearchResultActivity.this, "search_99_result_click", params);
                } else if ((items == null || items.size() == 0) && (recommendItems != null && recommendItems.size() > 0)) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("pid", productId);
                    params.put("dpt", "" + getDpt((position / 2)));
                    UserActLogCenter.onEvent(NineSearchResultActivity.this, "search_99_noresult_click", params);
                }


                itemClick(item);
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Listener state: the last scroll state, the last visible position, and the previous
            // call's last index, used to tell forward movement.
            int scrollState;
            int visibleLastIndex = 0;
            int preLastIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {

                this.scrollState = state;
                // The -1 and +1 cancel, so this is the adapter count; the check below only writes
                // a debug log.
                int itemsLastIndex = thsGridAdapter.getCount() - 1 + 1;
                if ((getTHSItemTask == null || getTHSItemTask.getStatus() != AsyncTask.Status.RUNNING) && state == SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex) {
                    VelronoLog.d("BaseListFragment", "visibleLastIndex:"
                            + visibleLastIndex);
                }

                // The adapter's fast-scroll flag is set only while flinging; when a fling settles,
                // the flag is cleared and the grid refreshed once so cells skipped during the
                // fling get drawn.
                switch (state) {
                    case SCROLL_STATE_FLING:
                        if (thsGridAdapter != null) {
                            // 快速滑动时设为true
                            thsGridAdapter.setFastScroll(true);
                        }
                        break;
                    case SCROLL_STATE_IDLE:
                        if (thsGridAdapter != null && thsGridAdapter.isFastScroll()) {
                            thsGridAdapter.setFastScroll(false);
                            // 如果view正在快速滑动时停下来，则刷新页面一次
                            thsGridAdapter.notifyDataSetChanged();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        if (thsGridAdapter != null) {
                            thsGridAdapter.setFastScroll(false);
                        }
                        break;
                    default:
                        if (thsGridAdapter != null) {
                            thsGridAdapter.setFastScroll(false);
                        }
                        break;
                }
                // Any change of scroll state hides the tips banner early.
                if (mTipsView != null) {
                    mTipsView.setVisibility(View.GONE);
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // mLastIndex becomes the count of positions seen so far, which the logs treat as
                // depth.
                int lastIndex = firstVisibleItem + visibleItemCount - 1;
                visibleLastIndex = lastIndex;
                mLastIndex = visibleLastIndex + 1;
                // Images are preloaded only when moving forward past position 0 and not during a
                // fling.
                if (lastIndex > 0 && lastIndex > preLastIndex && scrollState != SCROLL_STATE_FLING) {

                    int total = totalItemCount;
                    int last = lastIndex;

                    // With a header present, both counts shift back by two positions so they index
                    // the adapter's items.
                    if (gridView.getHeaderViewCount() > 0) {
                        total = total - 2;
                        last = last - 2;
                    }

                    // 预加载后续最多4个商品的图片
                    int i = last + 1;
                    if (total - 1 >= last + 4) {
                        if (total - i > 4) {
                            total = last + 5;
                        }
                        for (; i < total; i++) {
                            ItemTHSBean item = (ItemTHSBean) thsGridAdapter.getItem(i);
                            VelronoImageHandler imageHandler = new VelronoImageHandler(NineSearchResultActivity.this);
                            imageHandler.downloadImage(item.getThumb(), 3);
                        }
                    }
                }
                preLastIndex = lastIndex;

                // The next page loads when no task is running, the last cell is visible, and
                // pageindex does not pass ceil(totalCnt / 40); e.g. totalCnt 85 allows pages up to
                // 3. Requiring loaded results keeps a recommendation-only grid from paging.
                if ((getTHSItemTask == null || getTHSItemTask.getStatus() != AsyncTask.Status.RUNNING) && (lastIndex + 1) == totalItemCount
                        && pageindex != 0 && pageindex <= (totalCnt + PAGE_COUNT - 1) / PAGE_COUNT) {
                    if (items.size() > 0) {
                        loadNextPage(keyword, true);
                    }
                }
            }

        });
    }

    /**
     * The display text is stored in search history before the request starts.
     */
    private void fetchData(boolean paging) {
        if (!TextUtils.isEmpty(getShowTxt())) {
            VelronoBusiness business = VelronoBusiness.getInstance(this);
            business.addNineSearchHistory(getShowTxt());
        }
        loadNextPage(keyword, paging);
    }

    public void loadNextPage(String keyword, boolean paging) {
        // cancel also drops the listener, so callbacks from the old request cannot touch the UI or
        // the list.
        if (getTHSItemTask != null) {
            getTHSItemTask.cancel();
            getTHSItemTask = null;
        }

        // A non-paging load empties the grid at once and resets both the page and the exposure
        // depth.
        if (!paging) {
            items.clear();
            thsGridAdapter.notifyDataSetChanged(items, false);
            pageindex = 1;
            mLastDepth = 0;
        }

        getTHSItemTask = new GetDataTask(this, keyword, pageindex, mOrderBy, new AbstractController.IAdapter<NineDotNineProductsBean>() {

            @Override
            public void requestStart() {
                // While loading, only the loading view shows; the callbacks below decide which
                // view returns.
                noNetworkView.setVisibility(View.GONE);
                pullDownView.setVisibility(View.GONE);

                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void requestEnd() {
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // Marks pull-to-refresh as done, stamping it with the current time.
                pullDownView.endUpdate(VelronoUtils.getNowDate());
            }

            @Override
            public void requestError(int errtype, String msg) {
                // Only errtype -1 swaps in the no-network view. Other errors bring the grid back
                // and show the message.
                if (errtype == -1) {
                    pullDownView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                } else {
                    pullDownView.setVisibility(View.VISIBLE);
                }
                VelronoToast.makeText(NineSearchResultActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(NineDotNineProductsBean obj) {
                // makeTHSList also replaces recommendItems when the response carries them.
                BaseListFragment.ListData<ItemTHSBean> ld = makeTHSList(obj);

                noNetworkView.setVisibility(View.GONE);
                pullDownView.setVisibility(View.VISIBLE);

                // The header is removed on every success and re-added only in the no-result case
                // below.
                gridView.removeHeaderView(headView);
                headView = null;
                // A null list, a zero total or an empty dataset all count as "no results", except
                // for an empty later page while results are shown. The sort bar is hidden and the
                // header is shown.
                if (ld == null || ld.getTotalCnt() == 0
                        || (ld.getDataset() == null || ld.getDataset().size() == 0)) {
                    // An empty later page keeps the shown results, but pageindex still advances,
                    // so paging stops once it passes the page count.
                    if (paging && !items.isEmpty()) {
                        pageindex++;
                        return;
                    }
                    mSortBar.setVisibility(View.GONE);
                    headView = LayoutInflater.from(NineSearchResultActivity.this).inflate(
                            R.layout.nine_search_header, null);

                    gridView.setAdapter(null);
                    gridView.addHeaderView(headView, null, true);
                    gridView.setAdapter(thsGridAdapter);
                    // Recommendations replace the grid's data only when no results have been
                    // loaded.
                    if (items.isEmpty()) {
                        UserActLogCenter.onEvent(NineSearchResultActivity.this, "search_99_noresult");
                        if (recommendItems != null) {
                            thsGridAdapter.notifyDataSetChanged(recommendItems, true);
                        }

                    }
                    return;
                }

                if (mCanShowBar) {
                    mSortBar.setVisibility(View.VISIBLE);
                }

                // The tips banner is tried only on the first page of a search.
                if (pageindex == 1) {
                    tryToShowAndHideTipsView();
                }

                // Paging keeps the attached adapter so the grid stays where the user scrolled;
                // fresh loads reattach it.
                if (!paging) {
                    gridView.setAdapter(thsGridAdapter);
                }
                // The hint shows the total, e.g. showtxt "dress" with 85 results gives
                // "dress(85)".
                titleBarEtContentView.setHint(getShowTxt() + "(" + ld.getTotalCnt() + ")");
                updateUI(ld);
            }
        });
        getTHSItemTask.execute2();

    }

    /**
     * The item is stored before navigating so later steps and onActivityResult can use it.
     */
    private void itemClick(ItemTHSBean item) {
        this.mItemTHSBean = item;

        if (mItemTHSBean == null) {
            return;
        }
        goUrl(mItemTHSBean);
    }

    private void goUrl(final ItemTHSBean item) {
        if (item == null || item.actionBean == null) {
            return;
        }
        // Type 2 opens the link directly; any other type shows a dialog built from the first
        // choice and does nothing when there are no choices.
        if (item.actionBean.type == 2) {
            // 直接进行跳转
            onViewClicked(item.actionBean.link, this);
        } else {
            // 显示选择框
            List<NineDotNineProductItemBean.ActionBean.ChoiceBean> beanList = item.actionBean.choiceBeanList;
            if (beanList == null || beanList.isEmpty()) {
                return;
            }
            NineDotNineProductItemBean.ActionBean.ChoiceBean clickedBean = beanList.get(0);
            showChoiceDialog(clickedBean.name, clickedBean.link, item.actionBean.info);
        }
    }

    /**
     * The content view and listener are registered with NoAnimationDialogActivity before it
     * starts; only the bottom button navigates, and it then closes the dialog.
     */
    protected void showChoiceDialog(final String btnText, final String
            url, String hintMessage) {
        View dialogContentView = LayoutInflater.from(this)
                .inflate(R.layout.activity_dialog_with_one_button, null);
        TangFontTextView hintTextView = (TangFontTextView)
                dialogContentView.findViewById(R.id.tv_superfan_presell_hint);
        TangFontTextView buttonTextView = (TangFontTextView)
                dialogContentView.findViewById(R.id.tv_bottom_button);
        if (!TextUtils.isEmpty(hintMessage)) {
            hintTextView.setText(hintMessage);
        }
        if (!TextUtils.isEmpty(btnText)) {
            buttonTextView.setText(btnText);
        }
        NoAnimationDialogActivity.initDialog(dialogContentView,
                new int[]{R.id.rl_bottom_button},
                new NoAnimationDialogActivity.OnClickDialogListener() {
            @Override
            public void onClickDialog(View v, Activity dialogActivity) {
                if (v.getId() == R.id.rl_bottom_button) {
                    onViewClicked(url, NineSearchResultActivity.this);
                    dialogActivity.finish();
                }
            }
        });

        // show the dialog.
        Intent i = new Intent(this, NoAnimationDialogActivity.class);
        startActivity(i);
    }

    /**
     * Reads mItemTHSBean, so itemClick must have set it; the click tracking value is passed only
     * when the item has an action bean.
     */
    private void onViewClicked(String url, Context ctx) {
        String fromTitle = LcGroup.SEARCH_99;
        long item_id = getPid(ctx, url);
        if (mItemTHSBean.actionBean != null) {
            Utils.doGenDan(this, mItemTHSBean.shopId, item_id, url, mItemTHSBean.actionBean.sClick, fromTitle, true);
        } else {
            Utils.doGenDan(this, mItemTHSBean.shopId, item_id, url, null, fromTitle, true);
        }
    }

    /**
     * Extracts a product id from the URL using regex patterns built from a raw resource.
     */
    private long getPid(Context ctx, String url) {
        VelronoBusiness business = VelronoBusiness.getInstance(ctx);
        return WebUtils.getTaobaoItemId(url, business.preferRegexs(Utils.getFromRaw(ctx, 2), 2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 0, success repeats goUrl with the stored item, and any other result
        // shows an authorization error toast.
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) {
                // 授权失败
                VelronoToast.makeText(this, getString(R.string.msg_no_auth_error), Toast.LENGTH_SHORT).show();
            } else {
                // 授权成功
                goUrl(mItemTHSBean);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }



    /*************************************************************************************************************
     *************************************************************************************************************
     ************************************************内部类****************************************************************
     *************************************************************************************************************
     **************************************************************************************************************/

    private static class GetDataTask extends
            FLGenericTask<NineDotNineProductsBean> {

        /**
         * The request parameters are copied in at construction, so later changes to the activity's
         * fields don't alter a request already running.
         */
        private AbstractController.IAdapter<NineDotNineProductsBean> mListener;
        private String keyword;
        private int pageIndex;
        private int orderBy;

        public GetDataTask(Context context, String keyword, int pageIndex, int
                orderBy,
                           AbstractController.IAdapter<NineDotNineProductsBean> listener) {
            super(context);
            this.keyword = keyword;
            this.pageIndex = pageIndex;
            this.orderBy = orderBy;

            this.mListener = listener;
        }

        @Override
        protected NineDotNineProductsBean getContent() throws HttpException {
            NineSearchParam param = new NineSearchParam(ctx);
            param.keyword = keyword;
            param.pidx = String.valueOf(pageIndex);
            param.psize = String.valueOf(PAGE_COUNT);
            // An order of 0 leaves orderBy unset, so the server default applies.
            if (orderBy != 0) {
                param.orderBy = String.valueOf(orderBy);
            }
            param.setApi("http://api.shop.example/app/v1/9/search.htm");
            VelronoBusiness business = VelronoBusiness.getInstance(ctx);
            return business.searchNinewords(param);
        }

        @Override
        protected void onTaskFinished() {
            if (mListener != null) {
                mListener.requestEnd();
            }
        }

        @Override
        protected void onTaskBegin() {
            if (mListener != null) {
                mListener.requestStart();
            }
        }

        @Override
        public void onAnyError(int type, String msg) {
            if (mListener != null) {
                mListener.requestError(type, msg);
            }
        }

        @Override
        protected void onSuccess(NineDotNineProductsBean entity) {
            if (mListener != null) {
                mListener.requestSuccess(entity);
            }
        }

        /**
         * Cancelling the AsyncTask and clearing the listener together mean no callback reaches the
         * activity after cancel.
         */
        public void cancel() {
            this.cancel(true);
            mListener = null;
        }
    }

    /**
     * Items without their own style inherit the response-level style. Recommendations replace
     * recommendItems when present. It returns null when the response or its result list is null,
     * which requestSuccess treats as no results.
     */
    private BaseListFragment.ListData<ItemTHSBean> makeTHSList(NineDotNineProductsBean entity) {
        if (entity != null && entity.recommendList != null) {
            List<ItemTHSBean> list = new ArrayList<ItemTHSBean>();
            for (NineDotNineProductItemBean item : entity.recommendList) {
                if (item.itemStyle == null) {
                    item.itemStyle = entity.itemStyle;
                }
                ItemTHSBean thsbean = ItemTHSBean.thsBeanAdapter(item);
                list.add(thsbean);
            }
            this.recommendItems = list;
        }
        if (entity != null && entity.itemBeanList != null) {
            List<ItemTHSBean> list = new ArrayList<ItemTHSBean>();
            for (NineDotNineProductItemBean item : entity.itemBeanList) {
                if (item.itemStyle == null) {
                    item.itemStyle = entity.itemStyle;
                }
                ItemTHSBean thsbean = ItemTHSBean.thsBeanAdapter(item);
                thsbean.setTotal_count(entity.getTotalCnt());
                list.add(thsbean);
            }
            return new BaseListFragment.ListData<ItemTHSBean>(entity.getTotalCnt(), list);
        }

        return null;
    }


    /**
     * Shows the tips banner for 3 seconds, at most once per search.
     */
    private void tryToShowAndHideTipsView() {
        if (!mHideTipsViewDone) {
            mHideTipsViewDone = true;
            mTipsView.setVisibility(View.VISIBLE);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTipsView != null) {
                        mTipsView.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }
    }

    /** 更新界面上的Item数据， 分页加载的时 */
    private void updateUI(BaseListFragment.ListData<ItemTHSBean> ld) {

        // Page 1 replaces the list and later pages append; pageindex then points at the next page
        // to fetch.
        if (pageindex == 1)
            items.clear();
        totalCnt = ld.getTotalCnt();
        if (ld.getDataset() != null)
            items.addAll(ld.getDataset());
        pageindex++;
        thsGridAdapter.notifyDataSetChanged(items, false);
    }

    /**
     * Uses only the first configured source's tags; null at any level, or no sources, yields null
     * and hides the sort bar.
     */
    private List<ConfigCommonSearch.TagsElement> getTabsData() {

        ConfigCommonSearch ninesearch = VelronoApplication.configResource.getGeneral().getNineSearch();
        if (ninesearch == null) {
            return null;
        }
        List<ConfigCommonSearch.SourceElement> sourceElement = ninesearch.getSources();
        if (sourceElement == null || sourceElement.isEmpty()) {
            return null;
        }
        ConfigCommonSearch.SourceElement element = sourceElement.get(0);
        if (element == null) {
            return null;
        }
        return element.getTags();
    }

    /**
     * Logs a sort button click with the order value just chosen.
     */
    private void recordSearchSortEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("btn_name", "9k9_searchresult_order");
        params.put("orderby", String.valueOf(mOrderBy));
        UserActLogCenter.onEvent(this, "btn_click", params);
    }

    /**
     * Restores the default order and hides the bar until the next successful result shows it
     * again.
     */
    private void resetSort() {
        mSortBar.updateView(mTagsElements);
        mSortBar.setVisibility(View.GONE);
        mOrderBy = mSortBar.getDefaultSelectedOrderBy();
    }

    /**
     * Clears results and recommendations and allows the tips banner to show again for the new
     * keyword.
     */
    private void resetList() {
        if (mTipsView != null) {
            mTipsView.setVisibility(View.GONE);
        }
        mHideTipsViewDone = false;
        items.clear();
        recommendItems.clear();
        thsGridAdapter.notifyDataSetChanged(items, false);
    }

    /**
     * Falls back to the keyword when no display text was passed.
     */
    private String getShowTxt() {
        if (!TextUtils.isEmpty(showtxt)) {
            return showtxt;
        }
        return keyword;
    }

    /**
     * Title bar clicks are handled by the listeners set in initTitleBar, so nothing is done here.
     */
    @Override
    protected void handleTitleBarEvent(int id) {

    }

}
