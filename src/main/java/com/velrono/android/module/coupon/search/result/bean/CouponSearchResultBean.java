/*
 * Holds one page of coupon search results as parsed fields, plus the constants used to classify
 * them: list_state is compared with the LIST_STATE_* codes, and search_state with string codes.
 * Paging works through updateInfo, which merges a later page into this object. Scalar metadata is
 * overwritten by the newer page, while product_list grows by appending. After a merge,
 * setProductListWithStyle and setProductUIStyle must run again so that every item, old and new,
 * carries the current product_style and ui_style.
 */
package com.velrono.android.module.coupon.search.result.bean;

import com.velrono.android.basicarc.model.bean.ImageBean;
import com.velrono.android.basicarc.model.bean.SuperfanActionBean;

import java.io.Serializable;
import java.util.List;

/**
 * 券商搜索结果
 */
public class CouponSearchResultBean implements Serializable {
    /**
     * 正常返回数据
     */
    public static final int LIST_STATE_NORMAL = 0;
    /**
     * 无搜索结果，兜底策略，返回tip
     */
    public static final int LIST_STATE_TIP = 1;
    /**
     * 包含具体搜索结果，但是列表返回应该与第一页结果合并呈现
     */
    public static final int LIST_STATE_MERGE = 2;
    /**
     * 无搜索结果，返回搜索词相关的搜索结果捕获
     */
    public static final int LIST_STATE_CATCH = 3;

    /**
     * 服务端返回的当前action，进行合并的场景，存储第一页的action数据，用于上报使用
     */
    public static final int TYPE_SERVER_ACTION = 2;

    /**
     * 0：正常展示搜索+粘性词条状态
     */
    public static final String SEARCH_STATE_NORMAL = "0";
    /**
     * 1：只展示搜索+图片状态
     */
    public static final String SEARCH_STATE_TIP_IMAGE = "1";

    /**
     * 0：从不请求推荐词
     */
    public static final String REQUEST_RECOMMEND_NEVER = "0";
    /**
     * 1：无结果页请求推荐词
     */
    public static final String REQUEST_RECOMMEND_IF_EMPTY = "1";

    /**
     * Kept fixed so serialized instances stay compatible with this class under Java serialization
     * while the value is unchanged.
     */
    private static final long serialVersionUID = 4282379549641999858L;
    private CouponSearchHeaderInfoBean header;
    private CouponSearchRecommendWordsBean rec_tags;
    private List<CouponSearchProductBean> rec_product_list;
    private String rec_api;
    private int p;
    private int pcount;
    private int psize;
    private int count;
    /**
     * Overwritten by every merged page, so after paging it describes the latest page, not the
     * first one.
     */
    private int list_state;
    private int type;
    private SuperfanActionBean action;
    private SuperfanActionBean addition_action;
    private List<CouponSearchProductBean> product_list;
    private CouponSearchProductStyle product_style;
    private int ui_style;
    private String search_state;
    private ImageBean tip_img;
    private CouponSearchResultButtonBean rb;
    private String tip_text;
    private String rec;
    /**
     * Copied over on every merge in updateInfoWithoutProductList, so the value always comes from
     * the most recently merged page.
     */
    private int sug_pos_index = -1;     // 当搜索结果的推荐投放位置，默认-1未生效，和服务端约定只有当值>=0才做插入操作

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

    public List<CouponSearchProductBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<CouponSearchProductBean> product_list) {
        this.product_list = product_list;
    }

    public CouponSearchProductStyle getProduct_style() {
        return product_style;
    }

    public void setProduct_style(CouponSearchProductStyle product_style) {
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

    public CouponSearchResultButtonBean getRb() {
        return rb;
    }

    public void setRb(CouponSearchResultButtonBean rb) {
        this.rb = rb;
    }

    public String getRec_api() {
        return rec_api;
    }

    public void setRec_api(String rec_api) {
        this.rec_api = rec_api;
    }

    public CouponSearchRecommendWordsBean getRec_tags() {
        return rec_tags;
    }

    public CouponSearchHeaderInfoBean getHeader() {
        return header;
    }

    public void setHeader(CouponSearchHeaderInfoBean header) {
        this.header = header;
    }

    public void setRec_tags(CouponSearchRecommendWordsBean rec_tags) {
        this.rec_tags = rec_tags;
    }

    public List<CouponSearchProductBean> getRec_product_list() {
        return rec_product_list;
    }

    public String getTip_text() {
        return tip_text;
    }


    /**
     * 刷新状态
     */
    public void setProductListWithStyle() {
        // set product's list style based on card style
        if (product_list != null) {
            // Every non-null item receives the same shared product_style reference. Null entries
            // are skipped rather than removed, so the list keeps its size and positions.
            for (CouponSearchProductBean bean : product_list) {
                if (bean == null) {
                    continue;
                }
                bean.setProductStyle(product_style);
            }
        }
    }

    /**
     * 刷新状态
     */
    public void setProductUIStyle() {
        // set product's ui style
        if (product_list != null) {
            // Items appended by updateInfo keep whatever ui_style they arrived with until this
            // method runs again.
            for (CouponSearchProductBean bean : product_list) {
                if (bean == null) {
                    continue;
                }
                bean.setUi_style(ui_style);
            }
        }
    }

    /**
     * Merges a following page into this result: metadata first, then products. interBean must not
     * be null, since it is dereferenced directly. When this object has no list yet, it adopts
     * interBean's list object itself, so both beans share it and later appends show up in both.
     * Otherwise the new items go after the existing ones: for example, 20 held plus 20 incoming
     * gives 40.
     */
    public void updateInfo(CouponSearchResultBean interBean) {
        updateInfoWithoutProductList(interBean);

        if (interBean.getProduct_list() != null) {
            if (product_list == null) {
                product_list = interBean.getProduct_list();
            } else {
                product_list.addAll(interBean.getProduct_list());
            }
        }
    }

    /**
     * Overwrites only the paging, state, action and style fields with interBean's values, nulls
     * included. header, rec_tags, rec_product_list, rec_api, search_state, tip_img, rb, tip_text
     * and rec keep this object's values, so they stay as the first page delivered them. Existing
     * items still point at the old product_style until setProductListWithStyle runs.
     */
    public void updateInfoWithoutProductList(CouponSearchResultBean interBean) {
        setList_state(interBean.getList_state());
        setP(interBean.getP());
        setAction(interBean.getAction());
        setAddition_action(interBean.getAddition_action());
        setCount(interBean.getCount());
        setPcount(interBean.getPcount());
        setPsize(interBean.getPsize());
        setSug_pos_index(interBean.getSug_pos_index());
        setType(interBean.getType());
        setProduct_style(interBean.getProduct_style());
        setUi_style(interBean.getUi_style());
    }
}
