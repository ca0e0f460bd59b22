package com.velrono.android.module.superfan.search.input;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velrono.android.basicarc.model.bean.SFSearchCats;
import com.velrono.android.basicarc.model.bean.SearchHotWordsBean;
import com.velrono.android.basicarc.model.bean.SearchResultBean;
import com.velrono.android.basicarc.model.provider.VelronoLocalEngine;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.SimpleJavaRequestParam;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;
import com.velrono.android.module.superfan.search.input.model.bean.SFSearchAssociationBean;
import com.velrono.android.module.superfan.search.input.model.param.SFSearchAssociationParam;
import com.velrono.android.module.superfan.search.result.SFSearchResultActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The superfan search box (scheme sfsearch without keyword): what is typed gets keyword
 * suggestions; a suggestion or the search button opens the result page.
 */
public class SFSearchInputActivity extends BaseSherlockActivity {

    private EditText mEditText;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mWords = new ArrayList<>();
    private FLGenericTask<?> mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(R.layout.activity_sf_search_input);
        super.onCreate(savedInstanceState);
        setTitlebar(getString(R.string.sf_search_input_title), getResources().getDrawable(R.drawable.icon_back), null);
        mEditText = (EditText) findViewById(R.id.et_sf_search);
        Button searchButton = (Button) findViewById(R.id.btn_sf_search);
        ListView listView = (ListView) findViewById(R.id.lv_sf_association);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mWords);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(mWords.get(position));
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mEditText.getText().toString());
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadAssociation(s.toString().trim());
            }
        });
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            mEditText.setText(keyword);
        } else {
            loadAssociation("");
        }
    }

    private void loadAssociation(String keyword) {
        Utils.cancelTask(mTask);
        // nothing typed: the words searched before, then the hot words
        mTask = TextUtils.isEmpty(keyword) ? new HotWordsTask() : new AssociationTask(keyword);
        executeNewWork(mTask);
    }

    private void search(String keyword) {
        keyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            VelronoToast.makeText(this, getString(R.string.search_box_null), android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        VelronoLocalEngine.getInstance(this).addSfSearchWordToDb(keyword);
        Intent intent = new Intent(this, SFSearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    protected void handleTitleBarEvent(int eventId) {
        if (eventId == 0) {
            onBackBtnClick();
        }
    }

    private void showWords(List<String> words) {
        mWords.clear();
        mWords.addAll(words);
        mAdapter.notifyDataSetChanged();
    }

    private class HotWordsTask extends FLGenericTask<List<String>> {

        HotWordsTask() {
            super(SFSearchInputActivity.this);
        }

        @Override
        protected List<String> getContent() throws HttpException {
            List<String> words = new ArrayList<>();
            for (SearchResultBean history : VelronoLocalEngine.getInstance(ctx).getSfSearchHistory()) {
                words.add(history.getContent());
            }
            SearchHotWordsBean hot = VelronoApi.getInstance(ctx).getSFSearchHotWords(new SimpleJavaRequestParam(ctx));
            if (hot != null && hot.getWords() != null) {
                for (SearchHotWordsBean.HotWordsElement word : hot.getWords()) {
                    if (word != null && !TextUtils.isEmpty(word.getContent()) && !words.contains(word.getContent())) {
                        words.add(word.getContent());
                    }
                }
            }
            // then the categories, each searched by its name
            SFSearchCats cats = VelronoApi.getInstance(ctx).getSFSearchCats();
            if (cats != null && cats.getCats() != null) {
                for (String cat : cats.getCats()) {
                    if (!TextUtils.isEmpty(cat) && !words.contains(cat)) {
                        words.add(cat);
                    }
                }
            }
            return words;
        }

        @Override
        protected void onSuccess(List<String> result) {
            showWords(result);
        }
    }

    private class AssociationTask extends FLGenericTask<SFSearchAssociationBean> {
        private final String mKeyword;

        AssociationTask(String keyword) {
            super(SFSearchInputActivity.this);
            mKeyword = keyword;
        }

        @Override
        protected SFSearchAssociationBean getContent() throws HttpException {
            SFSearchAssociationParam param = new SFSearchAssociationParam(ctx);
            param.setKeyword(mKeyword);
            return VelronoApi.getInstance(ctx).getSFSearchAssociation(param);
        }

        @Override
        protected void onSuccess(SFSearchAssociationBean result) {
            showWords(result == null || result.getWords() == null ? new ArrayList<String>() : result.getWords());
        }

        @Override
        protected void onAnyError(int errCode, String errMsg) {
        }

        @Override
        protected void onTaskBegin() {
        }

        @Override
        protected void onTaskFinished() {
        }
    }
}
