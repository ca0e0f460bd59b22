package com.velrono.android.basicarc.interceptcatcher;

import java.io.Serializable;

/**
 * One page capture: its key (the server's capture rule), flag, cd (the caller's data), the page to
 * load (fetched by key when not given) and the script that hands the page's data back.
 */
public class InterceptCatchBean implements Serializable {
    private String key;
    private String flag;
    private String cd;
    private String url;
    private String script;
    private long timeout = 30 * 1000L;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
