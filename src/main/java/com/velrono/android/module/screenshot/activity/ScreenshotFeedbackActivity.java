package com.velrono.android.module.screenshot.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.FeedbackPostParam;
import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.lib.R;

import java.io.ByteArrayOutputStream;

/**
 * Feedback about a screenshot: shows the screenshot whose file the link names ("bitmap"), and sends
 * the user's words with it.
 */
public class ScreenshotFeedbackActivity extends BaseSherlockSubActivity {
    private static final int MAX_SIDE = 720;

    private EditText mContentInput;
    private Button mSubmitButton;
    private Bitmap mScreenshot;
    private FLGenericTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_screenshot_feedback);
        setTitlebar(getString(R.string.screenshot_feedback_title), R.drawable.icon_back, -1, 0);
        mContentInput = (EditText) findViewById(R.id.et_feedback);
        mSubmitButton = (Button) findViewById(R.id.btn_submit);
        String path = getIntent().getStringExtra("bitmap");
        if (!TextUtils.isEmpty(path)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
            options.inJustDecodeBounds = false;
            mScreenshot = BitmapFactory.decodeFile(path, options);
            ((ImageView) findViewById(R.id.screen_shot_iv)).setImageBitmap(mScreenshot);
        }
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(mContentInput.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {
    }

    private void send(final String content) {
        if (TextUtils.isEmpty(content)) {
            VelronoToast.makeText(this, getString(R.string.screenshot_feedback_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        mSubmitButton.setEnabled(false);
        mTask = new FLGenericTask<Object>(this) {
            @Override
            protected Object getContent() throws HttpException {
                FeedbackPostParam param = new FeedbackPostParam(ctx);
                param.setContent(content);
                if (mScreenshot != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    mScreenshot.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    param.setImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
                }
                return VelronoApi.getInstance(ctx).postFeedback(param);
            }

            @Override
            protected void onSuccess(Object result) {
                VelronoToast.makeText(ScreenshotFeedbackActivity.this, getString(R.string.screenshot_feedback_sent), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected void onAnyError(int errorCode, String errorMsg) {
                mSubmitButton.setEnabled(true);
                VelronoToast.makeText(ScreenshotFeedbackActivity.this, getString(R.string.net_data_error), Toast.LENGTH_SHORT).show();
            }
        };
        mTask.execute2();
    }

    @Override
    protected void onDestroy() {
        Utils.cancelTask(mTask);
        super.onDestroy();
    }
}
