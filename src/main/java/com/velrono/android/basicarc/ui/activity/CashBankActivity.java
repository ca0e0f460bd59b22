/*
 * Shows a bank picker: a list of featured banks with icons, followed by further banks grouped
 * under letter keys, plus a search box that filters a separate suggestion list. onCreate builds
 * one Bank list, first from the paired icon and name arrays and then from allArray, and hands it
 * to SideAdapter. A tap on that list returns the chosen name through fillKwd, which finishes with
 * RESULT_OK. The search box's focus and text listeners both refill suggestionAdapter from
 * getSuggestData, then show or hide the suggestion list depending on whether anything matched.
 */
package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.velrono.android.basicarc.model.bean.Bank;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.adapter.SideAdapter;
import com.velrono.android.basicarc.ui.adapter.SuggestionItemAdapter;
import com.velrono.android.lib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashBankActivity extends BaseSherlockSubActivity {
    
    ListView mListView;
    
    ListView suggestListView;
    SuggestionItemAdapter suggestionAdapter;
    
    EditText mEdtSearch;
    
    private boolean mSoftKeyboardCheckAdded;

    
    /**
     * Holds the featured banks first, in idArray/nameArray order, then every letter-group bank;
     * the click handler indexes straight into this list, so its order must match what SideAdapter
     * displays.
     */
    List<Bank> list;
    
    /**
     * Entry i pairs with nameArray[i]; both arrays must keep the same length and order (19 each),
     * since onCreate loops on idArray.length and reads nameArray by the same index.
     */
    int[] idArray = {
            R.drawable.gongshang, 
            R.drawable.jianshe, 
            R.drawable.nongye, 
            R.drawable.youzheng, 
            R.drawable.zhongguo, 
            R.drawable.jiaotong, 
            R.drawable.zhaoshang, 
            R.drawable.guangda, 
            R.drawable.pufa,
            R.drawable.huaxia, 
            R.drawable.guangfa, 
            R.drawable.zhongxin, 
            R.drawable.yexing, 
            R.drawable.shenfa, 
            R.drawable.minsheng, 
            R.drawable.nanjing, 
            R.drawable.shanghaiyinhang, 
            R.drawable.beijingyinhang, 
            R.drawable.pingan
            };
    
    String nameArray[] = {
            "中国工商银行", 
            "中国建设银行", 
            "中国农业银行", 
            "中国邮政储蓄银行", 
            "中国银行", 
            "交通银行", 
            "招商银行", 
            "中国光大银行", 
            "浦发银行", 
            "华夏银行",
            "广发银行", 
            "中信银行", 
            "兴业银行", 
            "深圳发展银行", 
            "中国民生银行", 
            "南京银行", 
            "上海银行", 
            "北京银行", 
            "平安银行"
            };
    
    /**
     * Each row is one letter group: element 0 is the letter, used as the Bank's section label, and
     * elements 1..n are bank names, so onCreate and getSuggestData both start at index 1.
     */
    String[][] allArray = {
            {"C", "重庆银行", "重庆农村商业银行", "成都农商银行"}, 
            {"E", "鄂尔多斯银行"}, 
            {"H", "华融湘江银行"},
            {"J", "吉林银行", "江南农村商业银行", "晋商银行", "九江商业银行", "吉林省农村信用社", "江苏太仓农村商业银行"}, 
            {"K", "昆仑银行", "库尔勒商业银行"}, 
            {"L", "莱商银行"}, 
            {"S", "绍兴银行", "顺德农商银行", "苏州银行", "上饶银行", "山东省农村信用社联合社"}, 
            {"T", "天津银行", "台州银行", "天津农商银行"}, 
            {"W", "温州银行", "乌鲁木齐市商业银行", "吴江农村商业银行"},
            {"X", "邢台银行"}, 
            {"Y", "云南省农村信用社", "营口银行"}, 
            {"Z", "浙江民泰商业银行", "浙江省农村信用社联合社", "浙商银行", "浙江泰隆商业银行", "自贡市商业银行", "张家港农村商业银行", "遵义市商业银行", "驻马店银行"}
    };

    String[] aArray = {};
    String[] bArray = {};
    String[] cArray = {"C", "重庆银行", "重庆农村商业银行", "成都农商银行"};
    String[] dArray = {};
    String[] eArray = {"E", "鄂尔多斯银行"};
    String[] fArray = {};
    String[] gArray = {};
    String[] hArray = {"H", "华融湘江银行"};
    String[] iArray = {};
    String[] jArray = {"J", "吉林银行", "江南农村商业银行", "晋商银行", "九江商业银行", "吉林省农村信用社", "江苏太仓农村商业银行"}; 
    String[] kArray = {"K", "昆仑银行", "库尔勒商业银行"}; 
    String[] lArray = {"L", "莱商银行"}; 
    String[] mArray = {};
    String[] nArray = {};
    String[] oArray = {};
    String[] pArray = {};
    String[] qArray = {};
    String[] rArray = {};
    String[] sArray = {"S", "绍兴银行", "顺德农商银行", "苏州银行", "上饶银行", "山东省农村信用社联合社"}; 
    String[] tArray = {"T", "天津银行", "台州银行", "天津农商银行"}; 
    String[] uArray = {};
    String[] vArray = {};
    String[] wArray = {"W", "温州银行", "乌鲁木齐市商业银行", "吴江农村商业银行"}; 
    String[] xArray = {"X", "邢台银行"}; 
    String[] yArray = {"Y", "云南省农村信用社", "营口银行"}; 
    String[] zArray = {"Z", "浙江民泰商业银行", "浙江省农村信用社联合社", "浙商银行", "浙江泰隆商业银行", "自贡市商业银行", "张家港农村商业银行", "遵义市商业银行", "驻马店银行", };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setView(R.layout.activity_withdraw_bank);
        
        setTitlebar(getString(R.string.bank), R.drawable.icon_back, -1, 0);
        
        mListView = (ListView) findViewById(R.id.hot_bank_list);
        
        suggestListView = (ListView) findViewById(R.id.suggest_list);
        
        mEdtSearch = (EditText) findViewById(R.id.et_input);
        
        list = new ArrayList<Bank>();
        // Featured banks get an icon and all share the same fixed section label string.
        for (int i = 0; i < idArray.length; i++) {
            Bank bank = new Bank(this.getResources().getDrawable(idArray[i]), nameArray[i], "热门银行");
            list.add(bank);
        }
        
        // Letter-group banks have a null drawable and use their row's letter as label; for example
        // the first row adds three banks labelled "C" at list indices 19, 20 and 21.
        for (int i = 0; i < allArray.length; i++) {
            String letterGroup[] = allArray[i];
            for (int j = 1; j < letterGroup.length; j++) {
                Bank bank = new Bank(null, letterGroup[j], letterGroup[0]);
                list.add(bank);
            }
        }
        
        SideAdapter adapter = new SideAdapter(this, list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the index into list and passed on so fillKwd
                // can tell featured banks from letter-group banks.
                fillKwd(list.get(position).name, position);
            }
        });
        
        suggestionAdapter = new SuggestionItemAdapter(this, new ArrayList<String>());
        suggestListView.setAdapter(suggestionAdapter);
        
        mEdtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus refreshes suggestions; losing focus leaves the list as it is.
                // Here the text is trimmed before the emptiness test, so spaces alone produce no
                // suggestions.
                if (hasFocus) {
                    suggestionAdapter.clear();
                    if (mEdtSearch.getText().toString().trim().length() != 0) {
                        suggestionAdapter.append(getSuggestData(mEdtSearch.getText().toString()));
                    }
                    if (suggestionAdapter.getCount() > 0) {
                        showSuggestion();
                    } else {
                        hideSuggestion();
                    }
                }
            }
        });
        
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing first keeps results from piling up across keystrokes. The emptiness
                // test below uses the untrimmed text, so input of only spaces reaches
                // getSuggestData, where it trims to an empty key that matches every letter-group
                // name.
                suggestionAdapter.clear();
                
                if (s.length() != 0) {
                    suggestionAdapter.append(getSuggestData(s.toString()));
                }
                
                if (suggestionAdapter.getCount() > 0) {
                    showSuggestion();
                } else {
                    hideSuggestion();
                }
            }
        });
        
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void initData() {
        
    }
    
    /**
     * Returns the letter-group names that contain the trimmed key as a literal, case-sensitive
     * substring, in allArray order; the featured names in nameArray are not searched. For example
     * a key of " ab " becomes "ab" and matches any name containing "ab" anywhere. The pattern is
     * rebuilt for every name.
     */
    private List<String> getSuggestData(String key){
        List<String> res = new ArrayList<String>();
        
        for (int i = 0; i < allArray.length; i++) {
            String letterGroup[] = allArray[i];
            for (int j = 1; j < letterGroup.length; j++) {
                String pattern = key.trim();
                
                // the search text is matched literally, not as a regular expression
                Pattern patte = Pattern.compile(Pattern.quote(pattern));
                
                String temp = allArray[i][j];
                
                Matcher matcher = patte.matcher(temp);
                
                if (matcher.find()) {
                    res.add(allArray[i][j]);
                }
            }
        }
        
        return res;
    }
    
    @Override
    public void onResume() {
        initSoftKeyboardCheck();
        super.onResume();
    }
    
    /**
     * 初始化键盘展示和隐藏事件回调.
     */
    private void initSoftKeyboardCheck() {
        // onResume runs on every return to this screen, so the flag keeps the layout listener from
        // being registered more than once.
        if (mSoftKeyboardCheckAdded) {
            return;
        }
        mSoftKeyboardCheckAdded = true;
        final View layout = findViewById(R.id.root_container);

        // The callback body is empty, so registering it does nothing on layout passes.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
            }
        });
    }
    
    private void showSuggestion() {
        suggestListView.setVisibility(View.VISIBLE);
    }
    
    private void hideSuggestion() {
        suggestListView.setVisibility(View.GONE);
    }
    
    /**
     * Sends the name back under "bank_name" and sets "need_set_trunk" when position is 19 or more,
     * meaning the item came from allArray rather than the 19 featured entries: position 18 gives
     * false, position 19 gives true.
     */
    public void fillKwd(String bankName, int position) {
        Intent i = new Intent();
        i.putExtra("bank_name", bankName);
        i.putExtra("need_set_trunk", position >= 19);
        setResult(RESULT_OK, i);
        finish();
    }
    
    @Override
    protected void handleTitleBarEvent(int type) {
        // Only type 0 is handled, as a back action; any other type is ignored.
        switch(type) {
        case 0:
            onBackBtnClick();
            break;
        }
    }

}
