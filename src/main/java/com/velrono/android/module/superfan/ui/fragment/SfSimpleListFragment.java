package com.velrono.android.module.superfan.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.android.basicarc.manager.ClockManager;
import com.velrono.android.basicarc.manager.SubscribeManager;
import com.velrono.android.basicarc.model.bean.BrandBean;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The superfan list pages: the subclass loads its rows (title, detail, action) in the background,
 * the list shows them and a tap runs the row's action.
 */
public abstract class SfSimpleListFragment extends BaseSuperfanFragment
        implements ClockManager.OnRemindUIUpdateListener {

    public static class Row {
        protected final String title;
        protected final String detail;
        protected final SuperfanActionBean action;
        /** The product whose sale reminder the row sets or removes; null: the row has none. */
        protected SuperfanProductBean remind;
        /** The brand that the row's button follows or leaves; null: none. */
        protected String remindBrandId;

        public Row(String title, String detail, SuperfanActionBean action) {
            this.title = title;
            this.detail = detail;
            this.action = action;
        }
    }

    private final List<Row> mRows = new ArrayList<>();
    private RowAdapter mAdapter;
    private TextView mEmptyView;
    private LoadTask mLoadTask;
    protected ListView mListView;

    /**
     * Runs on a worker thread.
     */
    protected abstract List<Row> loadRows(Context context) throws HttpException;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        ListView listView = new ListView(context);
        mListView = listView;
        mAdapter = new RowAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position -= mListView.getHeaderViewsCount();
                Row row = position < 0 || position >= mRows.size() ? null : mRows.get(position);
                Activity activity = getActivity();
                if (row != null && row.action != null && activity != null) {
                    Utils.doAction(activity, row.action, "");
                }
            }
        });
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = new TextView(context);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setTextColor(Color.parseColor("#FF999999"));
        mEmptyView.setText(R.string.sf_list_loading);
        root.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(mEmptyView);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reload();
    }

    protected void reload() {
        if (getActivity() == null) {
            return;
        }
        mLoadTask = new LoadTask(getActivity());
        executeNewWork(mLoadTask);
    }

    protected static Row productRow(SuperfanProductBean product) {
        if (product == null) {
            return null;
        }
        String detail = product.getProductPrice();
        return new Row(product.getProductName(), detail == null ? null : "¥" + detail, product.getAction());
    }

    /** A product's row with its sale reminder, set or removed by a tap on the row's button. */
    protected static Row remindRow(SuperfanProductBean product) {
        Row row = productRow(product);
        if (row != null) {
            row.remind = product;
        }
        return row;
    }

    /** A brand's row with its button to follow it (a reminder of its sales). */
    protected static Row remindBrandRow(BrandBean brand) {
        Row row = brandRow(brand);
        if (row != null) {
            row.remindBrandId = brand.getId();
        }
        return row;
    }

    /**
     * Adds a view above the rows (an ad area, a recommendation). It is selectable: out of touch
     * mode the list selects its first selectable item and keeps it in place, so with the first row
     * selected a header filled after the rows would grow upwards, out of sight.
     */
    protected void addHeader(View header) {
        if (mListView != null) {
            mListView.addHeaderView(header, null, true);
        }
    }

    /** Called once the loaded rows are shown. */
    protected void onRowsShown() {
    }

    /** A reminder was set or removed: its row shows the new state. */
    @Override
    public void onRemindUIUpdate(boolean success, SuperfanClockBean bean, Rect iconRect) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected static Row brandRow(BrandBean brand) {
        if (brand == null) {
            return null;
        }
        return new Row(brand.getName(), null, brand.getAction());
    }

    protected static void addRow(List<Row> rows, Row row) {
        if (row != null && !TextUtils.isEmpty(row.title)) {
            rows.add(row);
        }
    }

    private class LoadTask extends FLGenericTask<List<Row>> {

        LoadTask(Context context) {
            super(context);
        }

        @Override
        protected List<Row> getContent() throws HttpException {
            return loadRows(ctx);
        }

        @Override
        protected void onSuccess(List<Row> rows) {
            mRows.clear();
            if (rows != null) {
                mRows.addAll(rows);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (mEmptyView != null && mRows.isEmpty()) {
                mEmptyView.setText(R.string.sf_list_empty);
            }
            onRowsShown();
        }

        @Override
        protected void onAnyError(int errCode, String errMsg) {
            if (mEmptyView != null) {
                mEmptyView.setText(R.string.sf_list_error);
            }
        }

        @Override
        protected void onTaskBegin() {
        }

        @Override
        protected void onTaskFinished() {
        }
    }

    private class RowAdapter extends BaseAdapter {
        private final Context mContext;

        RowAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public Object getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout item;
            if (convertView instanceof LinearLayout) {
                item = (LinearLayout) convertView;
            } else {
                item = new LinearLayout(mContext);
                item.setOrientation(LinearLayout.VERTICAL);
                item.setBackgroundColor(Color.WHITE);
                int padding = Utils.dip2px(mContext, 12);
                item.setPadding(padding, padding, padding, padding);
                TextView title = new TextView(mContext);
                title.setTextColor(Color.parseColor("#FF333333"));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                item.addView(title);
                TextView detail = new TextView(mContext);
                detail.setTextColor(Color.parseColor("#FFE8374A"));
                detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                item.addView(detail);
                TextView remind = new TextView(mContext);
                remind.setTextColor(Color.parseColor("#FFE8374A"));
                remind.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                item.addView(remind);
            }
            final Row row = mRows.get(position);
            ((TextView) item.getChildAt(0)).setText(row.title);
            TextView detail = (TextView) item.getChildAt(1);
            detail.setText(row.detail);
            detail.setVisibility(TextUtils.isEmpty(row.detail) ? View.GONE : View.VISIBLE);
            final TextView remind = (TextView) item.getChildAt(2);
            remind.setVisibility(row.remind == null && row.remindBrandId == null ? View.GONE : View.VISIBLE);
            if (remind.getVisibility() == View.VISIBLE) {
                final boolean set = row.remind != null ? !SubscribeManager.VelronoSubscribe.queryProduct(row.remind)
                        : !SubscribeManager.getInstance().hasBrandId(row.remindBrandId);
                remind.setText(set ? R.string.sf_remind_set : R.string.sf_remind_cancel);
                remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Rect rect = new Rect();
                        v.getGlobalVisibleRect(rect);
                        if (row.remind != null) {
                            ClockManager.getInstance().setProductClock(getActivity(), row.remind, set, rect,
                                    SfSimpleListFragment.this);
                        } else {
                            ClockManager.getInstance().setBrandClock(getActivity(), row.remindBrandId, set, rect,
                                    SfSimpleListFragment.this);
                        }
                    }
                });
            }
            return item;
        }
    }
}
