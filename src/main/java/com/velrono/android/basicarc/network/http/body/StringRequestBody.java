package com.velrono.android.basicarc.network.http.body;

import android.support.annotation.NonNull;

import java.io.DataOutputStream;
import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * Writes one multipart part holding a plain text field.
 */
class StringRequestBody implements IRequestBody {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private String mName;
    private String mValue;

    StringRequestBody(@NonNull String name, @NonNull String value) {
        mName = name;
        mValue = value;
    }

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public long contentLength() {
        return mValue == null ? 0 : mValue.getBytes(UTF_8).length;
    }

    @Override
    public void writeTo(DataOutputStream os) throws Exception {
        if (os == null) return;
        StringBuilder params = new StringBuilder();
        params.append("--weibo\r\n");
        params.append("Content-Disposition: form-data;name=\"");
        params.append(mName);
        params.append("\"\r\n\r\n");
        os.write(params.toString().getBytes(UTF_8));
        if (mValue != null) {
            os.write(mValue.getBytes(UTF_8));
        }
        os.writeBytes("\r\n");
    }
}
