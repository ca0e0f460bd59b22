package com.velrono.android.basicarc.network.http.body;

import java.io.DataOutputStream;

import android.support.annotation.Nullable;

import okhttp3.MediaType;

/**
 * Writes one multipart part for a file whose content is already in memory.
 */
class DataArrayRequestBody implements IRequestBody {
    private byte[] mData;
    private String mName;
    private String mFileName;
    private MediaType mContentType;

    DataArrayRequestBody(@Nullable MediaType contentType, byte[] data, String name, String fileName) {
        mContentType = contentType;
        mData = data;
        mName = name;
        mFileName = fileName;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public long contentLength() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public void writeTo(DataOutputStream os) throws Exception {
        if (mData == null || os == null) return;

        StringBuilder params = new StringBuilder();
        params.append("--weibo\r\n");
        params.append("Content-Disposition: form-data;name=\"");
        params.append(mName);
        params.append("\";");
        if (mFileName != null) {
            params.append("filename=\"");
            params.append(mFileName);
            params.append("\"");
        }
        params.append("\r\n");
        if (mContentType != null) {
            params.append("Content-Type: ");
            params.append(mContentType.toString());
            params.append("\r\n");
        }
        params.append("\r\n");
        os.write(params.toString().getBytes("UTF-8"));
        os.write(mData);
        os.writeBytes("\r\n");
    }
}
