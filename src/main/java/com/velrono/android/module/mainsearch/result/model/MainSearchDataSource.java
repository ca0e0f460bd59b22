/*
 * Wraps two asynchronous requests, search recommendations and association tags, and keeps each
 * pending task in its own field so that starting a request of one kind cancels the earlier one of
 * that kind. Recommendation results are refined and then passed to the presenter's callback.
 * Association results are flattened from their magic groups into one tag list, cut to the fixed
 * tag counts, and handed on as a MainSearchAssociationBean. destroy cancels both pending tasks.
 */
package com.velrono.android.module.mainsearch.result.model;

import android.content.Context;

import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.module.mainsearch.GetAssociationTask;
import com.velrono.android.module.mainsearch.MainSearchRecommendTask;
import com.velrono.android.module.mainsearch.input.bean.AssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchAssociationBean;
import com.velrono.android.module.mainsearch.result.bean.MainSearchParam;
import com.velrono.android.module.mainsearch.result.bean.MainSearchRecommendBean;
import com.velrono.android.module.mainsearch.result.presenter.MainSearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里面包括搜索推荐（previous search）和联想搜索（association search）服务
 */
public class MainSearchDataSource {
    /**
     * Tag lists are cut to exactly MAX_TAG_COUNT or MIN_TAG_COUNT entries; a list with fewer than
     * MIN_TAG_COUNT tags produces no association bean at all.
     */
    public static final int MIN_TAG_COUNT = 4;
    public static final int MAX_TAG_COUNT = 8;
    private Context mContext;
    private MainSearchRecommendTask mRecSearchTask;
    private GetAssociationTask mGetAssociationTask;

    public MainSearchDataSource(Context context) {
        mContext = context;
    }

    /**
     * request search recommendations, cancelling any pending recommendation request
     */
    public void searchRecommendation(MainSearchParam searchParam, final MainSearchResultPresenter.SearchResultCallback callback) {
        // Cancels and drops the earlier recommendation task before the field is replaced, so only
        // one recommendation task is held at a time.
        cancelRecSearchTask();
        mRecSearchTask = new MainSearchRecommendTask(mContext, searchParam, new AbstractController.IAdapter<MainSearchRecommendBean>() {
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
            public void requestError(int err_code, String err_msg) {
                if (callback != null) {
                    callback.requestError(err_code, err_msg);
                }
            }

            @Override
            public void requestSuccess(MainSearchRecommendBean recommendBean) {
                if (callback != null) {
                    // refineData changes the bean in place before delivery, and it runs only when
                    // a callback exists to receive the bean.
                    recommendBean.refineData();
                    callback.requestSuccess(recommendBean);
                }
            }
        });
        mRecSearchTask.execute2();
    }

    private void cancelRecSearchTask() {
        if (mRecSearchTask != null) {
            mRecSearchTask.cancel();
            mRecSearchTask = null;
        }
    }

    public interface AssociationTaskListener {
        public void onSuccess(MainSearchAssociationBean associationBean);

        public void onFailed();
    }

    /**
     * Uses the same cancel-then-replace pattern as searchRecommendation; the error type and
     * message are not passed on, so the listener only learns that the request failed.
     */
    public void requestAssociation(String key, String routeId, final AssociationTaskListener listener) {
        cancelAssociationTask();

        mGetAssociationTask = new GetAssociationTask(mContext, key, routeId, new GetAssociationTask.Listener() {
            @Override
            public void onSuccess(AssociationBean associationBean) {
                if (listener != null) {
                    // Conversion can return null, for example with only three tags, so onSuccess
                    // may be called with null.
                    MainSearchAssociationBean searchAssociationBean = convertAssociationBean(associationBean);
                    listener.onSuccess(searchAssociationBean);
                }
            }

            @Override
            public void onFail(int errType, String errMessage) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        mGetAssociationTask.execute2();
    }

    /**
     * Returns null when the bean or its magic list is null, or when fewer than MIN_TAG_COUNT tags
     * remain; null groups and null data lists are skipped, and tags keep their group order.
     */
    private MainSearchAssociationBean convertAssociationBean(AssociationBean associationBean) {
        if (associationBean == null) {
            return null;
        }
        
        //the converted association tag list from AssociationBean
        List<AssociationBean.MagicBean> magicList = associationBean.getMagic();
        if (magicList == null) {
            return null;
        }

        List<String> tagList = new ArrayList<>();
        AssociationBean.MagicBean magicTagsBean;
        List<String> tagDataList;
        for (int i = 0; i < magicList.size(); i++) {
            magicTagsBean = magicList.get(i);
            if (magicTagsBean != null) {
                tagDataList = magicTagsBean.getData();
                if (tagDataList != null) {
                    //append all the tags into one list
                    tagList.addAll(tagDataList);
                }
            }
        }
        List<String> realTagList = truncateTagList(tagList);
        if (realTagList == null) {
            return null;
        }
        MainSearchAssociationBean searchAssociationBean = new MainSearchAssociationBean();
        searchAssociationBean.tagList = realTagList;
        return searchAssociationBean;
    }

    /**
     * Worked cases: 10 tags gives the first 8, 8 gives all 8, 6 gives the first 4, 4 gives all 4,
     * and 3 gives null; subList returns a view that is backed by the input list.
     */
    private List<String> truncateTagList(List<String> tagList) {
        if (tagList == null) {
            return null;
        }
        int tagCount = tagList.size();
        if (tagCount > MAX_TAG_COUNT) {
            return tagList.subList(0, MAX_TAG_COUNT);
        } else if (tagCount == MAX_TAG_COUNT) {
            return tagList;
        } else if (tagCount > MIN_TAG_COUNT) {
            return tagList.subList(0, MIN_TAG_COUNT);
        } else if (tagCount == MIN_TAG_COUNT) {
            return tagList;
        }
        return null;
    }

    private void cancelAssociationTask() {
        if (mGetAssociationTask != null) {
            mGetAssociationTask.cancel(true);
            mGetAssociationTask = null;
        }
    }

    /**
     * Cancels both kinds of pending task so that neither keeps running after the owner is
     * destroyed.
     */
    public void destroy() {
        cancelAssociationTask();

        cancelRecSearchTask();
    }
}
