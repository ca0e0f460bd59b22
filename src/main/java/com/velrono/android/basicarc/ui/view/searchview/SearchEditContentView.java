package com.velrono.android.basicarc.ui.view.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.android.lib.R;

/**
 * 搜索栏内容：输入框和清除按钮；键盘“搜索”键触发 onClickSearch
 */
public class SearchEditContentView extends LinearLayout {

    private final EditText mEditText;
    private final ImageView mClearButton;
    private OnSearchEditClickListener mListener;
    private boolean mEditable = true;
    private boolean mAlwaysShowClear;

    public SearchEditContentView(Context context) {
        this(context, null);
    }

    public SearchEditContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.search_edit_bg);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding / 2, 0);

        mEditText = new EditText(context);
        mEditText.setBackgroundDrawable(null);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setTextColor(getResources().getColor(R.color.search_edit_text));
        mEditText.setHintTextColor(getResources().getColor(R.color.search_edit_hint));
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setPadding(0, 0, 0, 0);
        addView(mEditText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        mClearButton = new ImageView(context);
        mClearButton.setImageResource(R.drawable.search_clear_btn);
        mClearButton.setScaleType(ImageView.ScaleType.CENTER);
        mClearButton.setVisibility(GONE);
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        addView(mClearButton, new LayoutParams(size, size));

        mClearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
                if (mListener != null) {
                    mListener.onTextClear();
                }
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
                updateClearButton();
                if (mListener != null) {
                    mListener.onSearchTextChange(s);
                }
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mListener != null) {
                    mListener.onFocusChange(hasFocus);
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    if (mListener != null) {
                        mListener.onClickSearch(getSearchWord());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void updateClearButton() {
        boolean show = mAlwaysShowClear || (mEditable && mEditText.getText().length() > 0);
        mClearButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSearchEditClickListener(OnSearchEditClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mEditText.setText(title == null ? "" : title);
        if (mEditable) {
            mEditText.setSelection(mEditText.getText().length());
        }
    }

    public String getTitle() {
        return mEditText.getText().toString();
    }

    /**
     * 输入的搜索词（去掉首尾空白）
     */
    public String getSearchWord() {
        return mEditText.getText().toString().trim();
    }

    public EditText getSearchEditText() {
        return mEditText;
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * 获取焦点并弹出键盘
     */
    public void requestEditFocus() {
        mEditText.requestFocus();
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * 不可编辑时输入框只显示文字，点击事件交给调用方
     */
    public void setCanEditable(boolean editable) {
        mEditable = editable;
        mEditText.setFocusable(editable);
        mEditText.setFocusableInTouchMode(editable);
        mEditText.setCursorVisible(editable);
        mEditText.setEllipsize(editable ? null : TextUtils.TruncateAt.END);
        updateClearButton();
    }

    public void showClearBtn() {
        mAlwaysShowClear = true;
        updateClearButton();
    }

    public interface OnSearchEditClickListener {
        void onTextClear();

        void onSearchTextChange(CharSequence text);

        void onFocusChange(boolean hasFocus);

        void onClickSearch(String keyword);
    }
}
