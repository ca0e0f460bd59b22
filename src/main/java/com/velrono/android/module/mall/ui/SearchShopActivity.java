package com.velrono.android.module.mall.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.imageloader.ImageUtil;
import com.velrono.android.lib.R;
import com.velrono.android.module.mall.model.MallDataBean;
import com.velrono.android.module.mall.model.MallSearchParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop search (link .../app/show/native?name=searchshop): the user types a shop or mall name, the
 * matching malls are listed with their cashback, and a tap opens the mall.
 */
public class SearchShopActivity extends BaseSherlockSubActivity {

    private EditText mInput;
    private TextView mEmptyView;
    private MallAdapter mAdapter;
    private MallSearchTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_search_shop);
        setTitlebar(getString(R.string.search_shop_title), R.drawable.icon_back, -1, 0);
        mInput = (EditText) findViewById(R.id.search_shop_input);
        mEmptyView = (TextView) findViewById(R.id.search_shop_empty);
        ListView listView = (ListView) findViewById(R.id.search_shop_list);
        mAdapter = new MallAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MallDataBean.Mall mall = mAdapter.getItem(position);
                if (mall != null && mall.getAction() != null) {
                    Utils.doAction(SearchShopActivity.this, mall.getAction(), "");
                }
            }
        });
        findViewById(R.id.search_shop_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String keyword = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (mTask != null) {
            mTask.cancel(true);
        }
        mTask = new MallSearchTask(this, keyword);
        mTask.execute2();
    }

    private void showMalls(List<MallDataBean.Mall> malls) {
        mAdapter.setData(malls);
        mEmptyView.setVisibility(malls == null || malls.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void handleTitleBarEvent(int viewId) {
        if (viewId == 0) {
            onBackBtnClick();
        }
    }

    private class MallSearchTask extends FLGenericTask<MallDataBean> {

        private final String mKeyword;

        MallSearchTask(Context context, String keyword) {
            super(context);
            mKeyword = keyword;
        }

        @Override
        protected void onTaskBegin() {
        }

        @Override
        protected MallDataBean getContent() throws HttpException {
            MallSearchParam param = new MallSearchParam(ctx);
            param.setKeyword(mKeyword);
            return VelronoApi.getInstance(ctx).mallSearch(param);
        }

        @Override
        protected void onSuccess(MallDataBean result) {
            showMalls(result == null ? null : result.getList());
        }

        @Override
        protected void onAnyError(int errorCode, String errorMsg) {
            showMalls(null);
        }

        @Override
        protected void onTaskFinished() {
        }
    }

    private static class MallAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<MallDataBean.Mall> mMalls = new ArrayList<>();

        MallAdapter(Context context) {
            mContext = context;
        }

        void setData(List<MallDataBean.Mall> malls) {
            mMalls.clear();
            if (malls != null) {
                mMalls.addAll(malls);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mMalls.size();
        }

        @Override
        public MallDataBean.Mall getItem(int position) {
            return mMalls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_search_shop, parent, false);
            }
            MallDataBean.Mall mall = getItem(position);
            ((TextView) view.findViewById(R.id.search_shop_item_name)).setText(mall.getName());
            ((TextView) view.findViewById(R.id.search_shop_item_velrono)).setText(mall.getVelrono());
            ImageView logo = (ImageView) view.findViewById(R.id.search_shop_item_logo);
            if (!TextUtils.isEmpty(mall.getLogo())) {
                ImageUtil.with(mContext).displayImage(logo, mall.getLogo());
            } else {
                logo.setImageDrawable(null);
            }
            return view;
        }
    }
}
