package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索结果筛选：价格区间、发货地（本地记录的淘宝地区）、卖家类型。
 * 结果以 RESULT_OK 返回 filter_price（"最低_最高"）、filter_locale、filter_vendor。
 */
public class FilterActivity extends BaseSherlockSubActivity {

    private EditText mMinPrice;
    private EditText mMaxPrice;
    private EditText mVendor;
    private ListView mLocaleList;
    private final List<String> mLocales = new ArrayList<>();
    private String mSelectedLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_filter);
        setTitlebar(getString(R.string.filter_title), R.drawable.icon_back, -1, 0);

        mMinPrice = (EditText) findViewById(R.id.filter_min_price);
        mMaxPrice = (EditText) findViewById(R.id.filter_max_price);
        mVendor = (EditText) findViewById(R.id.filter_vendor);
        mLocaleList = (ListView) findViewById(R.id.filter_locale_list);

        Intent intent = getIntent();
        float min = intent.getFloatExtra("minprice", -1);
        float max = intent.getFloatExtra("maxprice", -1);
        if (min >= 0 && max > 0) {
            mMinPrice.setText(String.valueOf((int) min));
            mMaxPrice.setText(String.valueOf((int) max));
        }
        mVendor.setText(intent.getStringExtra("filter_vendor"));
        mSelectedLocale = intent.getStringExtra("filter_locale");

        for (Node node : VelronoLocalEngine.getInstance(this).getTaobaoArea(null)) {
            if (node != null && !TextUtils.isEmpty(node.name) && !mLocales.contains(node.name)) {
                mLocales.add(node.name);
            }
        }
        if (!TextUtils.isEmpty(mSelectedLocale) && !mLocales.contains(mSelectedLocale)) {
            mLocales.add(0, mSelectedLocale);
        }
        mLocaleList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLocaleList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, mLocales));
        int selected = mLocales.indexOf(mSelectedLocale);
        if (selected >= 0) {
            mLocaleList.setItemChecked(selected, true);
        }

        findViewById(R.id.filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMinPrice.setText("");
                mMaxPrice.setText("");
                mVendor.setText("");
                mLocaleList.clearChoices();
                mLocaleList.requestLayout();
            }
        });
        findViewById(R.id.filter_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnFilter();
            }
        });
    }

    private void returnFilter() {
        Intent data = new Intent();
        String min = mMinPrice.getText().toString().trim();
        String max = mMaxPrice.getText().toString().trim();
        if (!TextUtils.isEmpty(min) || !TextUtils.isEmpty(max)) {
            int low = TextUtils.isEmpty(min) ? 0 : parsePrice(min, 0);
            int high = TextUtils.isEmpty(max) ? Integer.MAX_VALUE : parsePrice(max, Integer.MAX_VALUE);
            if (low > high) {
                int t = low;
                low = high;
                high = t;
            }
            data.putExtra("filter_price", low + "_" + high);
        }
        int position = mLocaleList.getCheckedItemPosition();
        if (position >= 0 && position < mLocales.size()) {
            String locale = mLocales.get(position);
            data.putExtra("filter_locale", locale);
            Node node = new Node();
            node.name = locale;
            VelronoLocalEngine.getInstance(this).saveTaobaoArea(Collections.singletonList(node));
        }
        String vendor = mVendor.getText().toString().trim();
        if (!TextUtils.isEmpty(vendor)) {
            data.putExtra("filter_vendor", vendor);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private static int parsePrice(String value, int fallback) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * 一个地区
     */
    public static class Node implements Serializable {
        private static final long serialVersionUID = 1L;

        public String name;
    }
}
