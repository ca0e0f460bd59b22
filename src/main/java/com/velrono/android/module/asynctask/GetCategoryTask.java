package com.velrono.android.module.asynctask;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.SuperfanCategoryList;
import com.velrono.android.basicarc.model.bean.event.SuperfanCatsUpdateEvent;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.superfan.ui.fragment.BaseSuperfanFragment;

/**
 * Loads the super-rebate categories into BaseSuperfanFragment.categoryList: first the cached copy
 * (when asked, announced as a type 2 SuperfanCatsUpdateEvent), then the server's (type 1).
 */
public class GetCategoryTask extends FLGenericTask<SuperfanCategoryList> {

    private boolean mNeedLoadCache;

    public GetCategoryTask() {
        super(VelronoApplication.instance);
    }

    public void setNeedLoadCache(boolean needLoadCache) {
        mNeedLoadCache = needLoadCache;
    }

    @Override
    protected void onTaskBegin() {
        if (!mNeedLoadCache) {
            return;
        }
        String cache = VelronoPerference.getString(ctx, "sf_cats", "");
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        try {
            BaseSuperfanFragment.categoryList = new SuperfanCategoryList(cache);
            EventBusManager.getInstance().post(new SuperfanCatsUpdateEvent(2));
        } catch (HttpException e) {
            // a broken cache waits for the server's list
        }
    }

    @Override
    protected SuperfanCategoryList getContent() throws HttpException {
        return VelronoApi.getInstance(ctx).getSuperfanCategory();
    }

    @Override
    protected void onSuccess(SuperfanCategoryList result) {
        if (result == null) {
            return;
        }
        BaseSuperfanFragment.categoryList = result;
        EventBusManager.getInstance().post(new SuperfanCatsUpdateEvent(1));
    }
}
