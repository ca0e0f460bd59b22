// Stand-in for Weex's com.taobao.weex.InitConfig: the adapters handed to the (no-op) engine.
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {

    private IWXImgLoaderAdapter mImgAdapter;
    private IWXHttpAdapter mHttpAdapter;

    public IWXImgLoaderAdapter getImgAdapter() {
        return mImgAdapter;
    }

    public IWXHttpAdapter getHttpAdapter() {
        return mHttpAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter mImgAdapter;
        private IWXHttpAdapter mHttpAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            mImgAdapter = adapter;
            return this;
        }

        public Builder setHttpAdapter(IWXHttpAdapter adapter) {
            mHttpAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            InitConfig config = new InitConfig();
            config.mImgAdapter = mImgAdapter;
            config.mHttpAdapter = mHttpAdapter;
            return config;
        }
    }
}
