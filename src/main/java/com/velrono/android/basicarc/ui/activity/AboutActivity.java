/*
 * Shows the about screen by first rendering a Lua script into the activity's content container,
 * and falls back to an inflated native layout when the script run reports failure or setting it up
 * throws. Both paths show the app version, adding the version suffix in parentheses unless it is
 * "0". Both paths send logo taps to one shared tap counter. onCreate must set the layout and look
 * up the container before buildContentView runs, because both builders add their views into it.
 */
package com.velrono.android.basicarc.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrono.android.base.general.config.AppConfig;
import com.velrono.android.basicarc.manager.UserActLogCenter;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.view.TangFontTextView;
import com.velrono.android.basicarc.util.VelronoConfig;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.lib.R;
import com.velrono.android.module.update.VersionSuffix;
import com.velrono.android.module.luaview.LuaViewManager;
import com.velrono.android.module.luaview.bridge.AboutBridge;
import com.velrono.android.module.projectmode.ProjectModeActivity;
import com.taobao.luaview.global.LuaScriptLoader;
import com.taobao.luaview.global.LuaView;
import com.taobao.luaview.scriptbundle.ScriptBundle;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.luaj.vm2.LuaValue;

/**
 * 关于页面
 */
public class AboutActivity extends BaseSherlockSubActivity {

    /**
     * Set only once LuaView.create returns; onDestroy releases it only when it is non-null.
     */
    private LuaView mLuaView;
    /**
     * Resolved in onCreate before either builder runs; both the Lua view and the native layout are
     * added to it.
     */
    private ViewGroup mContentView;
    private ImageView mIvLogo;
    
    private void buildContentView() {
        final LuaView luaView = LuaView.create(this);
        try {
            this.mLuaView = luaView;
            // Taps handled by the script reach dealLogClick through the object registered under
            // the name "bridge", so they count the same as taps on the native logo.
            luaView.register("bridge", new AboutBridge() {
                @Override
                public void clickLog() {
                    dealLogClick();
                }
            });
            mContentView.addView(luaView);
            LuaViewManager.getLuaView(luaView, "lua/about.lua", new LuaScriptLoader.ScriptExecuteCallback() {
                @Override
                public void onScriptExecuted(String scriptName, boolean succeed) {
                    // A failed script run switches to the native layout; a successful run fills in
                    // the script's text fields instead.
                    if (!succeed) {
                        buildNativeView();
                    } else {
                        //set version
                        String versionStr = getString(R.string.option_about_version, VelronoConfig.APP_VERSION_CODE);
                        String suffix = VersionSuffix.getSuffix();
                        // For example, a suffix of "2" turns the formatted version string into
                        // that string followed by "(2)", while "0" leaves it unchanged.
                        if (!"0".equals(suffix)) {
                            versionStr += "(" + suffix + ")";
                        }
                        // Only the Lua path puts the subtitle line above the version; the native
                        // layout shows the version alone.
                        versionStr = getString(R.string.option_about_subtitle)+"\n"+versionStr;
                        luaView.callLuaFunction("global_func_setAppAndroidText", versionStr);
                        // The footer year comes from VelronoUtils.getCurrentTimeMillis, not from the
                        // device clock call used for taps.
                        String year = new SimpleDateFormat("yyyy").format(new Date(VelronoUtils.getCurrentTimeMillis()));
                        luaView.callLuaFunction("global_func_setCompanyText", getString(R.string.option_about_footer,year));
                    }
                }

                @Override
                public boolean onScriptPrepared(ScriptBundle scriptBundle) {
                    return false;
                }

                @Override
                public boolean onScriptCompiled(LuaValue chunk, LuaValue globals, LuaValue arg) {
                    return false;
                }
            });
        } catch(Exception e) {
            // Any exception while creating the view, registering the bridge or loading the script
            // falls back to the native layout.
            buildNativeView();
        }
    }

    private void buildNativeView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View contentView = inflater.inflate(R.layout.activity_about_native_layout, null);
        mContentView.addView(contentView);
        // 版本号
        String versionStr = getString(R.string.option_about_version, VelronoConfig.APP_VERSION_CODE);
        String suffix = VersionSuffix.getSuffix();
        if (!"0".equals(suffix)) {
            versionStr += "(" + suffix + ")";
        }

        // Found through the activity's findViewById, so this lookup works only after the inflated
        // layout has been added to the container.
        final TangFontTextView mVersion = ((TangFontTextView) findViewById(R.id.version));
        mVersion.setText(versionStr);

        mIvLogo = (ImageView) findViewById(R.id.about_top_logo);
        mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealLogClick();                
            }
        });
    }

    /**
     * Start of the current five-second tap window and the number of taps counted in it.
     */
    private long mFirstClickTime;
    private int mClickCount;
    private void dealLogClick() {
    	long clickTime = System.currentTimeMillis();
        // A tap more than 5000 ms after the window's first tap starts a new window with a count of
        // 1. For example, taps at 0, 400, …, 3600 ms reach 10 on the tenth tap.
        if (clickTime - mFirstClickTime > 5000) {
            mFirstClickTime = clickTime;
            mClickCount = 1;
        } else {
        	mClickCount++;
            // In non-debug builds the count keeps rising until the window runs out, and the
            // project mode screen never opens.
            if (mClickCount >= 10 && AppConfig.DEBUG) {
                ProjectModeActivity.openProjectMode(AboutActivity.this);
                // Resetting to 0 and restarting the window means ten more taps within five seconds
                // are needed to open it again.
                mClickCount = 0;
                mFirstClickTime = clickTime;
            }
        }
    }

    @Override
    public void initData() {
        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserActLogCenter.onEvent(AboutActivity.this, "more_about");
        setView(R.layout.activity_about);
        mContentView = (ViewGroup) findViewById(R.id.content);
        buildContentView();
        setTitlebar(getString(R.string.option_about_title),
                R.drawable.icon_back, -1, 0);
    }

    @Override
    protected void handleTitleBarEvent(int viewId) {
        // View id 0 is treated as the back button; all other ids are ignored.
        switch (viewId) {
            case 0:
                onBackBtnClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if LuaView.create threw, because the field is assigned only after create
        // returns.
        if (this.mLuaView != null) {
            this.mLuaView.onDestroy();
        }
    }
}
