package com.velrono.android.basicarc.ui.activity.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrono.android.basicarc.manager.EntranceSuperfan;
import com.velrono.android.basicarc.manager.EventBusManager;
import com.velrono.android.basicarc.model.bean.SFResource;
import com.velrono.android.basicarc.model.bean.SuperfanClockBean;
import com.velrono.android.basicarc.model.bean.event.SFRChangedEvent;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.requestParam.GetSfResourceParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoToast;
import com.velrono.android.basicarc.util.gson.GsonUtils;
import com.velrono.android.lib.R;

/**
 * 超级返页面基类：拉取超级返资源（SFResource），以及提醒设置结果的提示
 */
public abstract class BaseSfActivity extends BaseSherlockActivity {

    private LoadSfResourceTask mLoadSfResourceTask;

    /**
     * 拉取超级返资源，存入 EntranceSuperfan 并发出 SFRChangedEvent
     */
    protected void loadSfResource() {
        if (mLoadSfResourceTask != null && !mLoadSfResourceTask.isCancelled()
                && mLoadSfResourceTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
            return;
        }
        mLoadSfResourceTask = new LoadSfResourceTask(this);
        executeNewWork(mLoadSfResourceTask);
    }

    /**
     * 提醒设置结果：子类的 showRemindSuccessToast 不处理时显示默认提示；成功而没有提醒（bean 为 null）是取消提醒
     */
    protected void showRemindAnimation(boolean success, SuperfanClockBean bean) {
        if (success && bean == null) {
            VelronoToast.makeText(this, getString(R.string.sf_remind_removed), Toast.LENGTH_SHORT).show();
        } else if (success) {
            if (bean != null && showRemindSuccessToast(bean)) {
                return;
            }
            String tip = bean == null ? null : bean.getTip();
            VelronoToast.makeText(this, TextUtils.isEmpty(tip) ? getString(R.string.sf_remind_success) : tip,
                    Toast.LENGTH_SHORT).show();
        } else {
            VelronoToast.makeText(this, getString(R.string.sf_remind_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return true 表示子类已显示提示
     */
    public boolean showRemindSuccessToast(SuperfanClockBean bean) {
        return false;
    }

    @Override
    protected void cancelTask() {
        super.cancelTask();
        if (mLoadSfResourceTask != null) {
            mLoadSfResourceTask.cancel(true);
        }
    }

    private static class LoadSfResourceTask extends FLGenericTask<SFResource> {

        LoadSfResourceTask(Context context) {
            super(context);
        }

        @Override
        protected SFResource getContent() throws HttpException {
            return VelronoApi.getInstance(ctx).getSfResource(new GetSfResourceParam(ctx));
        }

        @Override
        protected void onSuccess(SFResource result) {
            if (result == null) {
                return;
            }
            SFResource old = EntranceSuperfan.getInstance().getSFResource();
            boolean changed = old == null || !GsonUtils.toJson(old).equals(GsonUtils.toJson(result));
            EntranceSuperfan.getInstance().initSFResource(result);
            EventBusManager.getInstance().post(new SFRChangedEvent(changed));
        }
    }
}
