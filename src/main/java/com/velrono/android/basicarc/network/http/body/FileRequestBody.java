/*
 * Writes one file as a single multipart form-data part. The part is a fixed boundary line, a
 * Content-Disposition header with the field name and optional file name, an optional Content-Type
 * header, a blank line, the file bytes and a trailing CRLF. No closing boundary is written here.
 * contentLength reports only the file's size, not the header bytes that writeTo adds.
 */
package com.velrono.android.basicarc.network.http.body;

import android.support.annotation.NonNull;

import com.velrono.android.base.general.util.FileUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.annotation.Nullable;

import okhttp3.MediaType;

class FileRequestBody implements IRequestBody {
    private File mFile;
    private String mName;
    private String mFileName;
    private MediaType mContentType;

    FileRequestBody(@Nullable MediaType contentType, @NonNull File file, String name, String fileName) {
        mFile = file;
        mName = name;
        mFileName = fileName;
        mContentType = contentType;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(DataOutputStream os) throws Exception {
        if (mFile == null || os == null) return;

        // For name avatar, file name a.jpg and type image/jpeg the header is the boundary line,
        // then Content-Disposition: form-data;name="avatar";filename="a.jpg", then Content-Type:
        // image/jpeg, then an empty line. With a null file name the disposition line ends at
        // name="avatar";.
        StringBuilder params = new StringBuilder();
        params.append("--weibo\r\n");
        params.append("Content-Disposition: form-data;name=");
        params.append("\"");
        params.append(mName);
        params.append("\";");
        if (mFileName != null) {
            params.append("filename=");
            params.append("\"");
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

        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(mFile);
            // Copies in 1024-byte chunks so the whole file is never held in memory. The finally
            // block closes the input even if a read or write throws.
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = fileIn.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } finally {
            FileUtil.closeStream(fileIn);
        }
        os.writeBytes("\r\n");
    }
}
