package com.velrono.android.module.redpacket.model.bean;

import com.velrono.android.basicarc.model.bean.JsonDataObject;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;
import com.velrono.android.basicarc.network.http.HttpException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The red packets of the user: for each packet its id, the pages it may show on, its time window
 * (seconds, 0 for open) and the action that shows it.
 */
public class RedPacketPackageBean extends JsonDataObject {

    private static final long serialVersionUID = 1L;

    private List<RedPacketInfo> redPacketInfo;

    public RedPacketPackageBean(String jsonStr) throws HttpException {
        super(jsonStr);
    }

    @Override
    public RedPacketPackageBean initFromJsonObject(JSONObject jsonObject) throws HttpException {
        redPacketInfo = new ArrayList<>();
        JSONArray list = jsonObject.optJSONArray("list");
        if (list == null) {
            return this;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            RedPacketInfo info = new RedPacketInfo();
            info.id = optString(item, "id");
            info.pages = optStringList(item.optJSONArray("pages"));
            info.startTime = item.optLong("start_time");
            info.endTime = item.optLong("end_time");
            info.action = gsonValue(item.opt("action"), SuperfanActionBean.class);
            redPacketInfo.add(info);
        }
        return this;
    }

    public List<RedPacketInfo> getRedPacketInfo() {
        return redPacketInfo;
    }

    public static class RedPacketInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String id;
        public List<String> pages;
        public long startTime;
        public long endTime;
        public SuperfanActionBean action;
    }
}
