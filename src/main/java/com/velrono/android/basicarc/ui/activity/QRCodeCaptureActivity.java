package com.velrono.android.basicarc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velrono.android.basicarc.ui.activity.base.BaseSherlockSubActivity;
import com.velrono.android.lib.R;

/**
 * 扫码页：没有相机解码库时，手动输入码内容；确定后以 RESULT_OK 返回 "result"，
 * 并带回调用方的 param_js / param_ud
 */
public class QRCodeCaptureActivity extends BaseSherlockSubActivity {

    private EditText mCodeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_qrcode_capture);
        setTitlebar(getString(R.string.qrcode_title), R.drawable.icon_back, -1, 0);
        mCodeEdit = (EditText) findViewById(R.id.qrcode_input);
        findViewById(R.id.qrcode_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", code);
                Intent intent = getIntent();
                if (intent != null) {
                    data.putExtra("param_js", intent.getStringExtra("param_js"));
                    data.putExtra("param_ud", intent.getStringExtra("param_ud"));
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
