/*
 * A login form that inflates its own layout and keeps the login button enabled only while
 * username, password and, when shown, the captcha field are non-blank. A tap on the button hands
 * the credentials to a UnionLoginController. Failures come back through an ErrorLoginCallback,
 * which re-enables the button, hides the captcha row, and then shows either a captcha image or an
 * action popup. setSourceActivity must be called before doLogin, hideKeyboard or the popup run,
 * because they dereference sourceActivity. saveFocus and restoreFocus let a host keep the focused
 * field and its cursor between calls.
 */
package com.velrono.android.module.login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velrono.android.basicarc.controller.PageLoginController;
import com.velrono.android.basicarc.controller.account.ILoginCallBack;
import com.velrono.android.basicarc.controller.account.LoginParams;
import com.velrono.android.basicarc.interfaces.ErrorLoginCallback;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.model.bean.UserLoginData;
import com.velrono.android.basicarc.model.bean.UserOAuthData;
import com.velrono.android.basicarc.model.bean.UserVerification;
import com.velrono.android.basicarc.model.bean.actionlog.BtnEventParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.util.ActionParam;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.loader.implement.VelronoImageHandler;
import com.velrono.android.lib.R;
import com.velrono.android.module.login.auth.UnionLoginController;
import com.velrono.android.module.projectmode.ProjectModeActivity;

public class AccountLoginView extends RelativeLayout implements View.OnClickListener {

    private EditText usernameInput;
    private EditText passwordInput;
    private EditText verifyCodeInput;
    private ImageView verifyCodeImage;
    private View verifyCodeDivider;
    private LinearLayout verifyCodeItem;
    private Button loginButton;
    private ImageView togglePswView;
    private ImageView deleteIcon;
    /**
     * Starts false to match the masked input type set in initView; togglePasswordVisibility keeps
     * the flag and the transformation in step.
     */
    private boolean passwordVisible = false;
    private int passwordCursorPos;
    private Context context;
    private UnionLoginController loginController;
    private ILoginCallBack loginCallBack;
    private BaseSherlockSubActivity sourceActivity;
    /**
     * Stays null until showVerification stores the captcha address; refreshVerifyCode reads it.
     */
    private String verifyUrl;
    // 保存键盘焦点状态
    private static final int FOCUS_NONE = 0;
    private static final int FOCUS_USERNAME = 1;
    private static final int FOCUS_PASSWORD = 2;
    private static final int FOCUS_VERIFY_CODE = 3;
    /**
     * Holds one of the FOCUS_ constants and is written only by saveFocus.
     */
    private int focusedField = FOCUS_NONE;
    /**
     * Meaningful only when focusedField is not FOCUS_NONE, because saveFocus leaves it unchanged
     * in that case.
     */
    private int focusCursorPos;

    public AccountLoginView(Context context) {
        super(context);
        initView(context);
    }

    public AccountLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AccountLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setSourceActivity(BaseSherlockSubActivity activity) {
        sourceActivity = activity;
    }

    public void setLoginCallBack(ILoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * Requires sourceActivity to be set. The password field's window token identifies the window
     * whose keyboard is hidden.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) sourceActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    /**
     * 保存当前键盘焦点状态
     */
    public void saveFocus() {
        if (usernameInput.isFocused()) {
            focusedField = FOCUS_USERNAME;
            focusCursorPos = usernameInput.getSelectionStart();
        } else if (passwordInput.isFocused()) {
            focusedField = FOCUS_PASSWORD;
            focusCursorPos = passwordInput.getSelectionStart();
        } else if (verifyCodeInput.isFocused()) {
            focusedField = FOCUS_VERIFY_CODE;
            focusCursorPos = verifyCodeInput.getSelectionStart();
        } else {
            focusedField = FOCUS_NONE;
        }
    }

    /**
     * 恢复键盘焦点状态
     */
    public void restoreFocus() {
        switch (focusedField) {
            case FOCUS_USERNAME:
                usernameInput.requestFocus();
                // Assumes the text was not shortened below the saved position after saveFocus,
                // because setSelection rejects an index past the end. The same holds for the other
                // two fields.
                usernameInput.setSelection(focusCursorPos);
                break;

            case FOCUS_PASSWORD:
                passwordInput.requestFocus();
                passwordInput.setSelection(focusCursorPos);
                break;

            case FOCUS_VERIFY_CODE:
                verifyCodeInput.requestFocus();
                verifyCodeInput.setSelection(focusCursorPos);
                break;

            case FOCUS_NONE:
            default:
                // 不恢复焦点
                break;
        }
    }

    /**
     * Views are looked up before any watcher can fire, since isInputValid reads verifyCodeItem.
     * Watchers are attached before initAccount, so a prefilled username updates the delete icon
     * and the button. updateLoginButton then runs explicitly for the case where nothing was
     * prefilled.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_account_login, this);
        this.context = context;
        usernameInput = (EditText) findViewById(R.id.login_username);
        passwordInput = (EditText) findViewById(R.id.login_password);
        // The mask is set in code so the field starts hidden, in line with passwordVisible being
        // false.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        verifyCodeInput = (EditText) findViewById(R.id.image_verify_code);
        verifyCodeImage = (ImageView) findViewById(R.id.iv_login_verify_code);
        verifyCodeDivider = findViewById(R.id.verify_code_divider);
        verifyCodeItem = (LinearLayout) findViewById(R.id.verify_code_item);
        loginButton = (Button) findViewById(R.id.btn_login);
        togglePswView = (ImageView) findViewById(R.id.iv_login_display_psw);
        deleteIcon = (ImageView) findViewById(R.id.iv_login_delete);

        verifyCodeImage.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        togglePswView.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        addTextWatchers();
        initAccount();
        updateLoginButton();
        initLoginController();
    }

    /**
     * Only afterTextChanged does work. Only the username watcher also toggles the delete icon.
     */
    private void addTextWatchers() {
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
                updateDeleteIcon();
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });

        verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
    }

    private void initLoginController() {
        loginController = new UnionLoginController(context);
        loginController.setErrorCallback(new ErrorLoginCallback() {
            @Override
            public void onLoginError(UserOAuthData data) {
                // doLogin disabled the button, so it is re-enabled first, even when data is null.
                loginButton.setEnabled(true);
                if (data == null) {
                    return;
                }
                // The captcha row is hidden on every error, so it stays visible only when the
                // response asks for it again.
                verifyCodeDivider.setVisibility(View.GONE);
                verifyCodeItem.setVisibility(View.GONE);
                // A captcha request takes priority; the popup is considered only when no
                // verification is requested.
                if (data.getShowVerification() == 1) {
                    showVerification(data.getVerification());
                } else if (data.getCode() == 20018) {
                    showLoginErrorPopup(data);
                }
            }
        });
    }

    private void updateLoginButton() {
        boolean enable = isInputValid();
        loginButton.setEnabled(enable);
    }

    /**
     * Username and password are trimmed, so whitespace-only text counts as empty. For example, a
     * username of "  " keeps the button disabled. The captcha is not trimmed, so a single space
     * satisfies it.
     */
    private boolean isInputValid() {
        String username = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            return false;
        }
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        String verifyCode = verifyCodeInput.getText().toString();
        if ((verifyCodeItem.getVisibility() == View.VISIBLE) && TextUtils.isEmpty(verifyCode)) {
            return false;
        }
        return true;
    }

    private void updateDeleteIcon() {
        String username = usernameInput.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            deleteIcon.setVisibility(View.GONE);
        } else {
            deleteIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行登录
     */
    private void doLogin() {
        // The button is disabled to block repeated taps. Only the project-mode branch or the error
        // callback re-enables it, so it stays disabled after a successful login.
        loginButton.setEnabled(false);
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String verifyCode = verifyCodeInput.getText().toString();
        // Runs before the event log and the network request, so this path sends neither.
        if (ProjectModeActivity.isProjectMode(username, password)) {
            ProjectModeActivity.openProjectMode(context);
            loginButton.setEnabled(true);
            return;
        }

        BtnEventParam btnEventParam = new BtnEventParam();
        btnEventParam.setUuid(sourceActivity.pageProperty.getUuid());
        btnEventParam.setBtnName("fl36");
        UserActLogCenter.onEvent(context, btnEventParam);

        LoginParams params = new LoginParams();
        params.setLoginCallBack(loginCallBack);
        // The password is trimmed before going through Utils.getMD5Str, so leading and trailing
        // spaces never reach the request.
        params.setPwd(Utils.getMD5Str(password));
        params.setUsername(username);
        params.setRef("");
        // The code is sent even when the captcha row is hidden, in which case it is usually an
        // empty string.
        params.setVerificationCode(verifyCode);
        loginController.setLoginParams(params);
        loginController.login();
    }

    /**
     * 显示登录异常验证码
     */
    private void showVerification(UserVerification verification) {
        if (verification == null) {
            return;
        }

        // Only type 1 is handled. Other types leave the row hidden, as the error callback set it.
        if (verification.getType() == 1) {
            verifyCodeDivider.setVisibility(View.VISIBLE);
            verifyCodeItem.setVisibility(View.VISIBLE);
            // The row is made visible before the text is cleared, so the watcher sees it visible
            // and disables the button until a code is typed.
            verifyCodeInput.setText("");
            verifyCodeInput.requestFocus();
            verifyUrl = verification.getUrl();
            if (!TextUtils.isEmpty(verifyUrl)) {
                VelronoImageHandler handler = new VelronoImageHandler(context);
                handler.displayImage(verifyCodeImage, verifyUrl, -1, 3, 0, true);
            }
            String message = verification.getInfo();
            if (!TextUtils.isEmpty(message)) {
                VelronoToast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 显示异常登录弹层
     */
    private void showLoginErrorPopup(UserOAuthData data) {
        // Repeats the code check the error callback already makes, so this method does nothing
        // when called on its own with any other code.
        if (data == null) {
            return;
        }
        if (data.getCode() != 20018) {
            return;
        }
        ActionParam param = new ActionParam();
        // Uses the activity rather than the view's context. This requires setSourceActivity to
        // have been called.
        param.setContext(sourceActivity);
        param.setAction(data.getAction());
        param.setTitle("账号登录异常");
        param.setEventIdLeftClick("login_popup_n");
        param.setEventIdRightClick("login_popup_y");
        Utils.doAction(param);
        UserActLogCenter.onEvent(context, "login_popup_display");
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Dispatches on view id for the four views registered in initView.
        if (id == R.id.btn_login) {
            doLogin();
        } else if (id == R.id.iv_login_verify_code) {
            refreshVerifyCode();
        } else if (id == R.id.iv_login_display_psw) {
            togglePasswordVisibility();
        } else if (id == R.id.iv_login_delete) {
            if (usernameInput != null) {
                // Clearing the text fires the username watcher, which hides the delete icon and
                // disables the button.
                usernameInput.setText("");
                usernameInput.requestFocus();
            }
        }
    }

    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility() {
        // Changing the transformation method can move the cursor, so the position is saved here
        // and restored at the end.
        passwordCursorPos = passwordInput.getSelectionStart();
        if (passwordVisible) {
            passwordVisible = false;
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            togglePswView.setImageResource(R.drawable.login_hide_psw);
        } else {
            passwordVisible = true;
            // Shows the characters as typed. The input type stays the password variation; only the
            // display changes.
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            togglePswView.setImageResource(R.drawable.login_show_psw);
        }
        passwordInput.setSelection(passwordCursorPos);
    }

    private void initAccount() {
        UserLoginData loginData;
        loginData = PageLoginController.getUserLoginDataFromPreference(context);
        // A saved username is filled in and focus moves to the password field. Without one, focus
        // is left where the layout puts it.
        if (loginData != null && !TextUtils.isEmpty(loginData.username)) {
            usernameInput.setText(loginData.username);
            passwordInput.requestFocus();
        }

    }

    /**
     * 刷新验证码
     */
    private void refreshVerifyCode() {
        // Works only after showVerification has stored an address. Clearing the typed code first
        // disables the button while the row is visible.
        if (!TextUtils.isEmpty(verifyUrl)) {
            verifyCodeInput.setText("");
            if (loginController != null) {
                loginController.loadCaptchaImage(verifyCodeImage, verifyUrl);
            } else {
                VelronoLog.e("Velrono", "AccountLoginController mLoginController is null");
            }
        } else {
            VelronoLog.e("Velrono", "AccountLoginView mVerifyUrl is null");
        }
    }
}
