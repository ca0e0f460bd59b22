package com.velrono.android.module.weex;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.velrono.android.base.general.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The HTTP client of Weex pages. A request for a bundle that is stored locally (WeexUtils.getLocalJs)
 * is answered from its file; any other goes to the network on a worker thread. Answers come back
 * on the main thread.
 */
public class InterceptWXHttpAdapter implements IWXHttpAdapter {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void sendRequest(final Request request, final OnHttpListener listener) {
        if (listener != null) {
            listener.onHttpStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response response = execute(request);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onHttpFinish(response);
                        }
                    }
                });
            }
        }, "WXHttp").start();
    }

    private static Response execute(Request request) {
        Response response = new Response();
        HttpURLConnection connection = null;
        try {
            String url = request.url;
            if (url != null && url.startsWith("file://")) {
                // a bundle stored locally (WeexUtils.getLocalJs) is read from its file
                String bundle = FileUtil.readStringFromFile(url.substring("file://".length()));
                response.statusCode = bundle == null ? "404" : "200";
                response.originalData = bundle == null ? null : bundle.getBytes("UTF-8");
                return response;
            }
            String fileName = url == null ? null : url.substring(url.lastIndexOf('/') + 1);
            String local = fileName == null ? null
                    : WeexUtils.getLocalJs(com.velrono.android.application.VelronoApplication.instance, fileName);
            if (!TextUtils.isEmpty(local)) {
                request.url = local;
                return execute(request);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(request.timeoutMs);
            connection.setReadTimeout(request.timeoutMs);
            connection.setRequestMethod(request.method == null ? "GET" : request.method);
            if (request.paramMap != null) {
                for (Map.Entry<String, String> e : request.paramMap.entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            if (request.body != null && "POST".equalsIgnoreCase(request.method)) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(request.body.getBytes("UTF-8"));
                os.close();
            }
            int code = connection.getResponseCode();
            response.statusCode = String.valueOf(code);
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                response.originalData = out.toByteArray();
            }
        } catch (Exception e) {
            response.statusCode = "-1";
            response.errorCode = "-1";
            response.errorMsg = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }
}
