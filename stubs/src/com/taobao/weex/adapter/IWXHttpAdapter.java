// Stand-in for Weex's com.taobao.weex.adapter.IWXHttpAdapter: the host's HTTP client for Weex requests.
package com.taobao.weex.adapter;

import java.util.Map;

public interface IWXHttpAdapter {

    void sendRequest(Request request, OnHttpListener listener);

    /** One request of a Weex page. */
    class Request {
        public String url;
        public String method = "GET";
        public String body;
        public Map<String, String> paramMap;
        public int timeoutMs = 3000;
    }

    /** One response to a Weex page. */
    class Response {
        public String statusCode;
        public byte[] originalData;
        public String errorCode;
        public String errorMsg;
    }

    interface OnHttpListener {
        void onHttpStart();

        void onHttpFinish(Response response);
    }
}
