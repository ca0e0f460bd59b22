package com.velrono.android.basicarc.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrono.android.basicarc.interfaces.RecycleItemContract;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** One list of the entry group answer: {status, info, update_time, version, flavor, summary, layout / pages / folders, list / entry_list / data, ...}. */
public class EntryList extends JsonDataObject implements RecycleItemContract, MultiItemEntity, Serializable {

    private static final long serialVersionUID = 1L;

    public static String sBannerLayer;
    private int status;
    private String info;
    private String update_time;
    private String version;
    private int flavor;
    private Summary summary;
    private EntryLayoutConfig layout;
    private List<EntryLayoutConfig> pages;
    private List<EntryLayoutConfig> folders;
    private EntryAnimateConfig animate;
    private SuperfanActionBean userAction;
    private EntryMsg msg;
    private EntryPicBean entrybg;
    private EntryPicBean banner_layer;
    private TabBarBgBean tabBgBean;
    private SearchTitleBean title;
    private ImageBean titleBg;
    private ImageBean moduleBg;
    private List<EntryCoupleBean> list;
    private List<EntryCoupleBean> leftCampaignList;
    private List<TabEntry> tabEntryList;
    private List<Entry> entry_list;
    private int viewBizType;
    private int dataType;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getFlavor() {
        return flavor;
    }

    public void setFlavor(int flavor) {
        this.flavor = flavor;
    }

    public Summary getSummary() {
        return summary;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public EntryLayoutConfig getLayout() {
        return layout;
    }

    public void setLayout(EntryLayoutConfig layout) {
        this.layout = layout;
    }

    public List<EntryLayoutConfig> getPages() {
        return pages;
    }

    public void setPages(List<EntryLayoutConfig> pages) {
        this.pages = pages;
    }

    public List<EntryLayoutConfig> getFolders() {
        return folders;
    }

    public void setFolders(List<EntryLayoutConfig> folders) {
        this.folders = folders;
    }

    public EntryAnimateConfig getAnimate() {
        return animate;
    }

    public void setAnimate(EntryAnimateConfig animate) {
        this.animate = animate;
    }

    public SuperfanActionBean getUserAction() {
        return userAction;
    }

    public void setUserAction(SuperfanActionBean userAction) {
        this.userAction = userAction;
    }

    public EntryMsg getMsg() {
        return msg;
    }

    public void setMsg(EntryMsg msg) {
        this.msg = msg;
    }

    public EntryPicBean getEntrybg() {
        return entrybg;
    }

    public void setEntrybg(EntryPicBean entrybg) {
        this.entrybg = entrybg;
    }

    public EntryPicBean getBanner_layer() {
        return banner_layer;
    }

    public void setBanner_layer(EntryPicBean banner_layer) {
        this.banner_layer = banner_layer;
    }

    public TabBarBgBean getTabBgBean() {
        return tabBgBean;
    }

    public void setTabBgBean(TabBarBgBean tabBgBean) {
        this.tabBgBean = tabBgBean;
    }

    public SearchTitleBean getTitle() {
        return title;
    }

    public void setTitle(SearchTitleBean title) {
        this.title = title;
    }

    public ImageBean getTitleBg() {
        return titleBg;
    }

    public void setTitleBg(ImageBean titleBg) {
        this.titleBg = titleBg;
    }

    public ImageBean getModuleBg() {
        return moduleBg;
    }

    public void setModuleBg(ImageBean moduleBg) {
        this.moduleBg = moduleBg;
    }

    public List<EntryCoupleBean> getList() {
        return list;
    }

    public void setList(List<EntryCoupleBean> list) {
        this.list = list;
    }

    public List<EntryCoupleBean> getLeftCampaignList() {
        return leftCampaignList;
    }

    public void setLeftCampaignList(List<EntryCoupleBean> leftCampaignList) {
        this.leftCampaignList = leftCampaignList;
    }

    public List<TabEntry> getTabEntryList() {
        return tabEntryList;
    }

    public void setTabEntryList(List<TabEntry> tabEntryList) {
        this.tabEntryList = tabEntryList;
    }

    public List<Entry> getEntry_list() {
        return entry_list;
    }

    public void setEntry_list(List<Entry> entry_list) {
        this.entry_list = entry_list;
    }

    public int getViewBizType() {
        return viewBizType;
    }

    public void setViewBizType(int viewBizType) {
        this.viewBizType = viewBizType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /** The view type of the quick-entry row in the home list. */
    public static final int ITEM_TYPE = 4001;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }

    public EntryList() {
        super();
    }

    public EntryList(String jsonString) throws HttpException {
        super(jsonString);
    }

    public EntryList(JSONObject json) throws HttpException {
        super(json);
    }

    /** Reads the same keys as EntryGroupStreamParser does for one list. */
    @Override
    public EntryList initFromJsonObject(JSONObject json) throws HttpException {
        if (json == null) {
            return this;
        }
        status = json.optInt("status");
        info = optString(json, "info");
        update_time = optString(json, "update_time");
        version = optString(json, "version");
        flavor = json.optInt("flavor");
        if (json.optJSONObject("summary") != null) {
            summary = new Summary(json.optJSONObject("summary"));
        }
        boolean isLayoutList = false;
        if (json.optJSONObject("layout") != null) {
            isLayoutList = true;
            layout = new EntryLayoutConfig(json.optJSONObject("layout"));
        }
        if (json.optJSONArray("pages") != null) {
            isLayoutList = true;
            pages = readLayouts(json.optJSONArray("pages"));
        }
        if (json.optJSONArray("folders") != null) {
            folders = readLayouts(json.optJSONArray("folders"));
        }
        if (json.optJSONObject("animate") != null) {
            animate = new EntryAnimateConfig(json.optJSONObject("animate"));
        }
        JSONObject user = json.optJSONObject("user");
        if (user != null && user.optJSONObject("action") != null) {
            userAction = new SuperfanActionBean(user.optJSONObject("action"));
        }
        JSONObject msgJson = json.optJSONObject("msg");
        if (msgJson != null) {
            msg = new EntryMsg();
            if (msgJson.optJSONObject("action") != null) {
                msg.setAction(new SuperfanActionBean(msgJson.optJSONObject("action")));
            }
        }
        if (json.optJSONObject("entrybg") != null) {
            entrybg = new EntryPicBean(json.optJSONObject("entrybg"));
        }
        if (json.optJSONObject("banner_layer") != null) {
            banner_layer = new EntryPicBean(json.optJSONObject("banner_layer"));
        }
        if (json.optJSONObject("bg") != null) {
            tabBgBean = GsonUtils.fromJson(json.optJSONObject("bg").toString(), TabBarBgBean.class);
        }
        JSONArray array = json.optJSONArray("list");
        if (array == null) {
            array = json.optJSONArray("entry_list");
        }
        if (array != null) {
            if (isLayoutList) {
                list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    EntryCoupleBean couple = new EntryCoupleBean(item);
                    if (layout != null && layout.getList() != null) {
                        for (EntryLayoutBean layoutBean : layout.getList()) {
                            if (layoutBean.getId() == couple.getId()) {
                                couple.setLayout(layoutBean);
                                break;
                            }
                        }
                    }
                    list.add(couple);
                }
            } else {
                tabEntryList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        tabEntryList.add(new TabEntry(item));
                    }
                }
            }
        } else if (json.optJSONObject("data") != null) {
            JSONObject data = json.optJSONObject("data");
            if (data.has("update_time")) {
                update_time = optString(data, "update_time");
            }
            if (data.has("version")) {
                version = optString(data, "version");
            }
            if (data.optJSONObject("summary") != null) {
                summary = new Summary(data.optJSONObject("summary"));
            }
            JSONArray entries = data.optJSONArray("entry_list");
            if (entries != null) {
                entry_list = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject item = entries.optJSONObject(i);
                    if (item != null) {
                        entry_list.add(new Entry(item));
                    }
                }
            }
        }
        return this;
    }

    private static List<EntryLayoutConfig> readLayouts(JSONArray array) throws HttpException {
        List<EntryLayoutConfig> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                result.add(new EntryLayoutConfig(item));
            }
        }
        return result;
    }
}
