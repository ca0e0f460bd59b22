/*
 * Runs the two requests behind the coupon search screen: the recommendation search and the keyword
 * association lookup. Each goes through one task kept in a field. Starting either request first
 * cancels any held task of the same kind, so each field refers to at most one task. Association
 * data is converted into a tag list cut to 8 or 4 entries before it reaches the listener. destroy
 * cancels whichever tasks are still held.
 */
package com.velrono.android.module.coupon.search.result.model;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.module.coupon.search.CouponSearchRecommendTask;
import com.velrono.android.module.coupon.search.GetCouponAssociationTask;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean.Magic2Bean;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean.MagicBean;
import com.velrono.android.module.coupon.search.input.bean.CouponAssociationBean.TagBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchAssociationBean;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchParam;
import com.velrono.android.module.coupon.search.result.bean.CouponSearchRecommendBean;
import com.velrono.android.module.coupon.search.result.presenter.CouponSearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询关键词联想与推荐词
 *
 * @ClassName: MainSearchDataSource
 */
public class MainSearchDataSource {
    /**
     * Bounds used only by truncateTagBeanList; changing either changes how many association tags
     * the screen receives.
     */
    public static final int MIN_TAG_COUNT = 4;
    public static final int MAX_TAG_COUNT = 8;

    private Context mContext;
    private GetCouponAssociationTask mGetCouponAssociationTask;
    private CouponSearchRecommendTask mRecSearchTask;


    public MainSearchDataSource(Context context) {
        mContext = context;
    }

    /**
     * Each event is forwarded only when callback is non-null. On success, the result passes
     * through refineData before the callback sees it. With a null callback, refineData is never
     * called.
     */
    public void searchRecommendation(CouponSearchParam param,
            final CouponSearchResultPresenter.SearchResultCallback callback) {
        // 取消已存在任务
        cancelRecSearchTask();

        // The field holds the new task before it starts, so cancelRecSearchTask and destroy act on
        // the latest request.
        mRecSearchTask = new CouponSearchRecommendTask(mContext, param, new AbstractController.IAdapter<CouponSearchRecommendBean>() {
            @Override
            public void requestStart() {
                if (callback != null) {
                    callback.requestStart();
                }
            }

            @Override
            public void requestEnd() {
                if (callback != null) {
                    callback.requestEnd();
                }
            }

            @Override
            public void requestError(int code, String error) {
                if (callback != null) {
                    callback.requestError(code, error);
                }
            }

            @Override
            public void requestSuccess(CouponSearchRecommendBean result) {
                if (callback != null) {
                    result.refineData();
                    callback.requestSuccess(result);
                }
            }
        });
        mRecSearchTask.execute2();
    }


    /**
     * Clearing the field after cancel turns repeated calls into no-ops.
     */
    private void cancelRecSearchTask() {
        if (mRecSearchTask != null) {
            mRecSearchTask.cancel();
            mRecSearchTask = null;
        }
    }


    /**
     * 请求联想词接口
     * @param keyword 输入框内内容
     * @param type 区分搜索入口
     * @param token 券商搜索接口带token字段
     */
    public void requestAssociation(String keyword, String type, String token, final AssociationTaskListener listener) {
        // 取消已存在的联想词请求
        cancelAssociationTask();

        mGetCouponAssociationTask = new GetCouponAssociationTask(mContext, keyword, type,
                new GetCouponAssociationTask.Listener() {
                    @Override
                    public void onSuccess(CouponAssociationBean data) {
                        if (listener != null) {
                            // Conversion happens inside onSuccess, so a null response reaches
                            // listener.onSuccess as null rather than going to onFailed.
                            CouponSearchAssociationBean associationBean = MainSearchDataSource.this.convertAssociationBean(data);
                            listener.onSuccess(associationBean);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        if (listener != null) {
                            // The error code and message are dropped; the listener only learns
                            // that the request failed.
                            listener.onFailed();
                        }
                    }
                }, token, "http://api.example/gateway/api/v1/search/recWord.htm");
        mGetCouponAssociationTask.execute2();
    }

    /**
     * 把联想词返回实体变为搜索页使用实体
     */
    private CouponSearchAssociationBean convertAssociationBean(CouponAssociationBean associationBean) {
        if (associationBean == null) {
            return null;
        }
        List<Magic2Bean> magic2 = associationBean.getMagic2();
        List<MagicBean> magic = associationBean.getMagic();
        return convertMagicList(magic, magic2);
    }

    /**
     * 优先使用magic2，为空时回退到老的联想词模式magic
     */
    private CouponSearchAssociationBean convertMagicList(List<MagicBean> magic,
            List<Magic2Bean> magic2) {
        // magic2 wins whenever it has any entry, even if all its entries are null and the
        // collected list ends up empty. magic is consulted only when magic2 is null or empty, and
        // null is returned when both are.
        if (magic2 != null && !magic2.isEmpty()) {
            List<TagBean> tags = new ArrayList<>();
            for (int i = 0; i < magic2.size(); i++) {
                Magic2Bean bean = magic2.get(i);
                if (bean != null) {
                    List<TagBean> data = bean.getData();
                    if (data != null) {
                        // The tags of all groups are joined in order before truncation, so the
                        // earliest groups fill the 4 or 8 slots.
                        tags.addAll(data);
                    }
                }
            }
            // finalList is null when fewer than MIN_TAG_COUNT tags were collected; the bean is
            // still returned, holding that null list.
            List<TagBean> finalList = truncateTagBeanList(tags);
            CouponSearchAssociationBean bean = new CouponSearchAssociationBean();
            bean.tagBeanList = finalList;
            return bean;
        } else if (magic != null && !magic.isEmpty()){
            List<TagBean> tags = new ArrayList<>();
            for (int i = 0; i < magic.size(); i++) {
                MagicBean bean = magic.get(i);
                if (bean != null) {
                    List<String> data = bean.getData();
                    if (data != null && !data.isEmpty()) {
                        for (int j = 0; j < data.size(); j++) {
                            TagBean child = new TagBean();
                            child.setKeyword(data.get(j));
                            child.setAction(null);
                            // Each plain-string suggestion becomes a TagBean carrying only the
                            // keyword, with no action and opt set to 1.
                            child.setOpt(1);
                            tags.add(child);
                        }
                    }
                }
            }
            List<TagBean> finalList = truncateTagBeanList(tags);
            CouponSearchAssociationBean bean = new CouponSearchAssociationBean();
            bean.tagBeanList = finalList;
            return bean;
        }
        return null;
    }


    /**
     * 联想词展示的数量：不少于MAX_TAG_COUNT时取MAX_TAG_COUNT个，不少于MIN_TAG_COUNT时取MIN_TAG_COUNT个，否则不展示
     */
    private List<TagBean> truncateTagBeanList(List<TagBean> originList) {
        if (originList == null) {
            return null;
        }
        // subList returns a view backed by originList, not a copy. For example, 10 tags give the
        // first 8, 6 give the first 4, and 3 give null.
        if (originList.size() >= MAX_TAG_COUNT) {
            return originList.subList(0, MAX_TAG_COUNT);
        } else if (originList.size() >= MIN_TAG_COUNT){
            return originList.subList(0, MIN_TAG_COUNT);
        }
        return null;
    }

    private void cancelAssociationTask() {
        if (mGetCouponAssociationTask != null) {
            mGetCouponAssociationTask.cancel(true);
            mGetCouponAssociationTask = null;
        }
    }


    /**
     * Cancels the association task first, then the recommendation task; both fields end up null,
     * so a later request starts fresh.
     */
    public void destroy() {
        cancelAssociationTask();
        cancelRecSearchTask();
    }

    ///////////////////////////////////////////////////////////////////////////
    // interfaces
    ///////////////////////////////////////////////////////////////////////////

    public interface AssociationTaskListener {
        /**
         * Called without detail for any failure of the association request.
         */
        void onFailed();

        /**
         * associationBean may be null, or may carry a null tagBeanList, when the response had too
         * few tags or none.
         */
        void onSuccess(CouponSearchAssociationBean associationBean);
    }
}
