/*
 * Assembles four GET parameters: three from caller-set fields and a network connection string read
 * from the context each time the map is built. No POST body is made.
 */
package com.velrono.android.basicarc.network.requestParam;

import android.content.Context;
import android.os.Bundle;

import com.velrono.android.basicarc.util.Utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetDysParam extends AbstractJavaServerParams {

    private int src;
    /**
     * v and sv start as empty strings, so their entries are "" rather than null unless a caller
     * sets null; src defaults to 0 and is sent as "0".
     */
    private String v = "";
    private String sv = "";

    public GetDysParam(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> createGetRequestBundle() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("src", "" + src);
        map.put("v", v);
        // Evaluated every time the map is built, so it reflects the connection at request time
        // rather than at construction.
        map.put("nt", Utils.getMobileConnectionStr(context));
        map.put("sv", sv);
        return map;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    @Override
    protected Bundle createPostRequestBundle() {
        return null;
    }
}
