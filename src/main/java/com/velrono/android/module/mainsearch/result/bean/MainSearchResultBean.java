/*
 * Holds one page of search results with its counters, actions, display state and list-wide styles,
 * and merges later pages into itself. updateInfo copies counters, actions and styles from a newer
 * result and appends its products. Two passes then push product_style and ui_style into each
 * product. They work on whatever list and styles are present when called, so they belong after a
 * merge.
 */
package com.velrono.android.module.mainsearch.result.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;
import java.util.List;

public class MainSearchResultBean implements Serializable {

    /**
     * p, pcount, count and psize are replaced, not summed, when a later result is merged.
     */
    private int p;
    private int pcount;
    private int count;
    private int psize;
    public static final int LIST_STATE_NORMAL = 0;//普通列表
    public static final int LIST_STATE_TIP = 1;//顶部提示文案
    public static final int LIST_STATE_MERGE = 2;//搜索穿插
    public static final int LIST_STATE_CATCH = 3;//搜索捞回
    public static final String SEARCH_STATE_NORMAL = "0";//普通List
    public static final String SEARCH_STATE_TIP_IMAGE = "1";//顶部提示图列表
    private static final long serialVersionUID = 4282379549641999858L;
    /**
     * Defaults to LIST_STATE_NORMAL when the source never sets it.
     */
    private int list_state = LIST_STATE_NORMAL;//列表状态
    private SuperfanActionBean addition_action;
    private SuperfanActionBean action;
    public static final int TYPE_SERVER_ACTION = 2;
    private int type;
    /**
     * Starts at -1 rather than 0; merging copies the other result's value, including that default.
     */
    private int sug_pos_index = -1;
    private MainSearchProductStyle product_style;
    private List<MainSearchProductBean> product_list;
    private int ui_style;//全局样式

    private String search_state; //搜索列表类型 "0"=普通列表 "1"=显示顶部提示图列表
    private String rec;
    public static final String REQUEST_RECOMMEND_NEVER = "0";//永远不去请求
    public static final String REQUEST_RECOMMEND_IF_EMPTY = "1";

    /**
     * 图片提示
     */
    private ImageBean tip_img;

    private MainSearchResultButtonBean rb;

    /**
     * 请求相关语的api
     */
    private String rec_api;

    private MainSearchRecommendWordsBean rec_tags;

    /**
     * 列表头数据
     */
    private MainSearchHeaderInfoBean header;

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getPcount() {
        return pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPsize() {
        return psize;
    }

    public void setPsize(int psize) {
        this.psize = psize;
    }

    public int getList_state() {
        return list_state;
    }

    public void setList_state(int list_state) {
        this.list_state = list_state;
    }

    public SuperfanActionBean getAddition_action() {
        return addition_action;
    }

    public void setAddition_action(SuperfanActionBean addition_action) {
        this.addition_action = addition_action;
    }

    public int getSug_pos_index() {
        return sug_pos_index;
    }

    public void setSug_pos_index(int sug_pos_index) {
        this.sug_pos_index = sug_pos_index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SuperfanActionBean getAction() {
        return action;
    }

    public void setAction(SuperfanActionBean action) {
        this.action = action;
    }

    public List<MainSearchProductBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<MainSearchProductBean> product_list) {
        this.product_list = product_list;
    }

    public MainSearchProductStyle getProduct_style() {
        return product_style;
    }

    public void setProduct_style(MainSearchProductStyle product_style) {
        this.product_style = product_style;
    }

    public int getUi_style() {
        return ui_style;
    }

    public void setUi_style(int ui_style) {
        this.ui_style = ui_style;
    }

    public String getSearch_state() {
        return search_state;
    }

    public void setSearch_state(String search_state) {
        this.search_state = search_state;
    }

    public String getRec() {
        return rec;
    }

    public void setRec(String rec) {
        this.rec = rec;
    }

    public ImageBean getTip_img() {
        return tip_img;
    }

    public void setTip_img(ImageBean tip_img) {
        this.tip_img = tip_img;
    }

    public MainSearchResultButtonBean getRb() {
        return rb;
    }

    public void setRb(MainSearchResultButtonBean rb) {
        this.rb = rb;
    }

    public String getRec_api() {
        return rec_api;
    }

    public void setRec_api(String rec_api) {
        this.rec_api = rec_api;
    }

    public MainSearchRecommendWordsBean getRec_tags() {
        return rec_tags;
    }

    public MainSearchHeaderInfoBean getHeader() {
        return header;
    }

    public void setHeader(MainSearchHeaderInfoBean header) {
        this.header = header;
    }

    public void setRec_tags(MainSearchRecommendWordsBean rec_tags) {
        this.rec_tags = rec_tags;
    }

    //补全每个product的styleBean
    public void setProductListWithStyle(){

        // The merged style is computed once and stored in each bean, so run this after
        // product_style and each bean's custom_style are in place; a later style change needs
        // another call. Null entries are skipped, and a null product_style leaves each bean with
        // only its own custom slots.
        if(product_list != null){
            for (MainSearchProductBean bean :
                    product_list) {
                if (bean == null) {
                    continue;
                }
                bean.setProductStyle(product_style);
            }
        }
    }


    //补全每个product的item样式
    public void setProductUIStyle() {
        // Copies the list-wide ui_style into each non-null bean, which drives its getItemType.
        // Beans appended by updateInfo get the value only when this is run again.
        if (product_list != null) {
            for (MainSearchProductBean bean :
                    product_list) {
                if (bean == null) {
                    continue;
                }

                bean.setUi_style(ui_style);
            }
        }
    }

    public void updateInfo(MainSearchResultBean resultBean) {
        // Scalars and styles are taken from the newer result first, then its products are appended
        // after the existing ones with no duplicate check, so the same pid can appear twice. With
        // no list yet, this bean adopts the other bean's list object itself, so later appends here
        // also show in that object. A null incoming list leaves the products untouched.
        updateInfoWithoutProductList(resultBean);
        if (resultBean.getProduct_list() != null) {
            if (product_list == null) {
                product_list = resultBean.getProduct_list();
            } else {
                product_list.addAll(resultBean.getProduct_list());
            }
        }
    }

    public void updateInfoWithoutProductList(MainSearchResultBean resultBean) {
        // Copies counters, state, actions, type and styles, including nulls. search_state, rec,
        // tip_img, rb, rec_api, rec_tags and header are not copied and keep this bean's values.
        setList_state(resultBean.getList_state());
        setP(resultBean.getP());
        setAction(resultBean.getAction());
        setAddition_action(resultBean.getAddition_action());
        setCount(resultBean.getCount());
        setPcount(resultBean.getPcount());
        setPsize(resultBean.getPsize());
        setSug_pos_index(resultBean.getSug_pos_index());
        setType(resultBean.getType());
        setProduct_style(resultBean.getProduct_style());
        setUi_style(resultBean.getUi_style());
    }

}
