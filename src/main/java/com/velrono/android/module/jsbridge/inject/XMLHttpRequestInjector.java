package com.velrono.android.module.jsbridge.inject;

import android.support.annotation.NonNull;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.jsbridge.V8RuntimeHolder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Gives the JS runtime an XMLHttpRequest (open, setRequestHeader, send, onreadystatechange, onload,
 * onerror, status, responseText, getResponseHeader). Requests run on the runtime's thread through
 * HttpURLConnection; the callbacks fire when send returns.
 */
public class XMLHttpRequestInjector implements Injectable {

    private static final String TAG = "XMLHttpRequest";
    private static final int TIMEOUT_MS = 15000;

    private static final String SHIM = "(function(g){"
            + "function X(){this.readyState=0;this.status=0;this.statusText='';this.responseText='';"
            + "this._h={};this._rh={};this.timeout=0;}"
            + "X.UNSENT=0;X.OPENED=1;X.HEADERS_RECEIVED=2;X.LOADING=3;X.DONE=4;"
            + "X.prototype.open=function(m,u){this._m=String(m||'GET').toUpperCase();this._u=String(u);"
            + "this.readyState=1;this._fire('onreadystatechange');};"
            + "X.prototype.setRequestHeader=function(k,v){this._h[k]=String(v);};"
            + "X.prototype.getResponseHeader=function(k){k=String(k).toLowerCase();"
            + "return this._rh.hasOwnProperty(k)?this._rh[k]:null;};"
            + "X.prototype.getAllResponseHeaders=function(){var s='';for(var k in this._rh){s+=k+': '+this._rh[k]+'\\r\\n';}return s;};"
            + "X.prototype.abort=function(){this._aborted=true;};"
            + "X.prototype._fire=function(n){if(typeof this[n]==='function'){this[n].call(this);}};"
            + "X.prototype.send=function(body){var r=JSON.parse(__xhrSend(this._m,this._u,JSON.stringify(this._h),"
            + "body==null?null:String(body),this.timeout||0));if(this._aborted){return;}"
            + "this.status=r.status;this.statusText=r.statusText||'';this.responseText=r.body||'';this.response=this.responseText;"
            + "this._rh=r.headers||{};this.readyState=4;this._fire('onreadystatechange');"
            + "if(r.status>0){this._fire('onload');}else{this._fire('onerror');}this._fire('onloadend');};"
            + "g.XMLHttpRequest=X;})(this);";

    @Override
    public void inject(@NonNull V8RuntimeHolder v8RuntimeHolder) {
        V8 v8 = v8RuntimeHolder.getV8();
        if (v8 == null || v8.isReleased()) {
            return;
        }
        v8.registerJavaMethod(new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array parameters) {
                return send(parameters.getString(0), parameters.getString(1), parameters.getString(2),
                        parameters.getType(3) == V8Value.STRING ? parameters.getString(3) : null,
                        parameters.length() > 4 ? parameters.getInteger(4) : 0);
            }
        }, "__xhrSend");
        v8.executeScript(SHIM);
    }

    /** Makes the request and answers {status, statusText, headers, body} as JSON (status 0 on failure). */
    private static String send(String method, String url, String headersJson, String body, int timeout) {
        JSONObject result = new JSONObject();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == null ? "GET" : method);
            int t = timeout > 0 ? timeout : TIMEOUT_MS;
            connection.setConnectTimeout(t);
            connection.setReadTimeout(t);
            if (headersJson != null) {
                JSONObject headers = new JSONObject(headersJson);
                Iterator<String> keys = headers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    connection.setRequestProperty(key, headers.optString(key));
                }
            }
            if (body != null && !"GET".equals(method) && !"HEAD".equals(method)) {
                connection.setDoOutput(true);
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = "";
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                text = out.toString("UTF-8");
            }
            JSONObject headers = new JSONObject();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
                }
            }
            result.put("status", status);
            result.put("statusText", connection.getResponseMessage());
            result.put("headers", headers);
            result.put("body", text);
        } catch (Exception e) {
            VelronoLog.d(TAG, "send failed: " + e.getMessage());
            try {
                result.put("status", 0);
                result.put("body", "");
            } catch (Exception ignored) {
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result.toString();
    }
}
