/*
 * Lets superfan screens ask the server for a user's code-insertion rights, use that right on a
 * product, and work out from a product's data which of four states to show. One lazily created
 * instance holds the application context weakly and drops a new request while the previous task of
 * the same kind is running: a GetUserdataTask for the state request and an InsertCodeTask for the
 * use request. queryInsertState needs no network and works only on the product bean.
 * VelronoInsertCode is a static front that forwards to getInstance and adds only an empty-pid
 * check.
 */
package com.velrono.android.basicarc.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.controller.AbstractController;
import com.velrono.android.basicarc.model.bean.SuperfanProductBean;
import com.velrono.android.basicarc.model.bean.SuperfanQcodeStateBean;
import com.velrono.android.basicarc.model.bean.TimeInfoBean;
import com.velrono.android.basicarc.model.bean.UserdataBean;
import com.velrono.android.basicarc.network.business.VelronoBusiness;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.requestParam.SuperfanQcodeUseParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.asynctask.GetUserdataTask;

import java.lang.ref.WeakReference;

/**
 * 超级返可以通过这个单例获取插码的状态。 Usage:
 * <p/>
 * <code>
 * InsertCodeManager insertManager = InsertCodeManager.getInstance();
 * insertManager.requestInsertCodeState(new IAdapter<UserdataBean>(){...});
 * </code>
 */
public class InsertCodeManager {
    private static InsertCodeManager INSERTCODE_MANAGER;

    private InsertCodeTask mInsertCodeTask;

    /**
     * 用于插码数据的专用UserdataTask,全局一份.
     */
    private GetUserdataTask mInsertQcodeStatsTask;

    private final WeakReference<Context> mContextReference;

    private InsertCodeManager(Context context) {
        // Keeps the application context rather than the one passed in, so the instance does not
        // hold onto an activity.
        mContextReference = new WeakReference<>(context.getApplicationContext());
    }

    private static void createInstance(Context context) {
        if (INSERTCODE_MANAGER == null) {
            synchronized (InsertCodeManager.class) {
                if (INSERTCODE_MANAGER == null) {
                    INSERTCODE_MANAGER = new InsertCodeManager(context);
                }
            }
        }
    }

    /**
     * 获取插码管理类实例
     * 
     * @return InsertCodeManager
     */
    public static InsertCodeManager getInstance() {
        if (INSERTCODE_MANAGER == null) {
            // Uses the application instance as context, so it must be set before the first call.
            createInstance(VelronoApplication.instance);
        }
        return INSERTCODE_MANAGER;
    }

    /**
     * 请求插码状态，包含具体商品信息
     * 
     * @param listener
     *            回调
     */
    public void requestInsertCodeState(final AbstractController.IAdapter<UserdataBean> listener) {
        // A second request while the first runs is ignored, and its listener gets no callback at
        // all; a pending or finished task does not block.
        if (mInsertQcodeStatsTask != null && mInsertQcodeStatsTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        Context context = mContextReference.get();
        if (context == null) {
            return;
        }

        // The field is replaced on each request, so destoryInsertQcodeStatusTask cancels only the
        // latest task.
        mInsertQcodeStatsTask = new GetUserdataTask(context, listener, "qcode");
        mInsertQcodeStatsTask.execute2();
    }

    /**
     * 取消获取插码状态任务。
     */
    public void destoryInsertQcodeStatusTask() {
        Utils.cancelTask(mInsertQcodeStatsTask);
    }

    /**
     * 插码状态。
     * 
     */
    public enum InsertCodeState {

        /**
         * 正常显示。
         */
        NORMAL(0),
        /**
         * 可以使用插码权利。
         */
        CAN_USE(1),
        /**
         * 不可使用权利。
         */
        CANNOT_USE(2),
        /**
         * 已使用权利。
         */
        HAS_USED(3);

        /**
         * These numbers match the status codes that queryInsertState maps to each constant.
         */
        private int value;

        InsertCodeState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * 请求插码命令。
     * 
     * @param pid
     *            商品id
     * @param listener
     *            回调
     */
    public void requestInsertCode(final String pid, final AbstractController.IAdapter<Boolean> listener) {
        if (mInsertCodeTask != null && mInsertCodeTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        Context context = mContextReference.get();
        if (context == null) {
            return;
        }

        mInsertCodeTask = new InsertCodeTask(context, pid, listener);
        mInsertCodeTask.execute2();
    }

    /**
     * Returns NORMAL unless the bean has both a state and a node window, the current time lies in
     * [node start, node end), and it is before the superfan start time. Example: node 100–200,
     * superfan start 150, status 1: at 120 this gives CAN_USE, at 160 NORMAL. Without time info
     * the superfan start is 0, so any non-negative current time gives NORMAL.
     */
    public InsertCodeState queryInsertState(SuperfanProductBean bean) {
        if (bean == null) {
            return InsertCodeState.NORMAL;
        }
        long currentTime = VelronoUtils.getCurrentTimeSeconds();

        long sfStartTime = 0;
        if (bean.getTimeInfo() != null) {
            sfStartTime = bean.getTimeInfo().getStartTime();
        }

        SuperfanQcodeStateBean insertBean = bean.getqCodeBean();
        TimeInfoBean node = bean.getNodeTime();
        if (insertBean == null || node == null || currentTime < node.getStartTime()
                || currentTime >= node.getEndTime() || currentTime >= sfStartTime) {
            return InsertCodeState.NORMAL;
        }

        InsertCodeState state;
        // Status codes outside 0 to 3 fall back to NORMAL.
        switch (insertBean.getStats()) {
        case 0:
            state = InsertCodeState.NORMAL;
            break;
        case 1:
            state = InsertCodeState.CAN_USE;
            break;
        case 2:
            state = InsertCodeState.CANNOT_USE;
            break;
        case 3:
            state = InsertCodeState.HAS_USED;
            break;
        default:
            state = InsertCodeState.NORMAL;
        }
        return state;
    }

    /**
     * 插码静态接口。
     * 
     */
    public static final class VelronoInsertCode {

        public static void requestInsertCodeState(final AbstractController.IAdapter<UserdataBean> listener) {
            InsertCodeManager.getInstance().requestInsertCodeState(listener);
        }

        public static void requestInsertCode(final String pid, final AbstractController.IAdapter<Boolean> listener) {
            if (TextUtils.isEmpty(pid)) {
                return;
            }
            InsertCodeManager.getInstance().requestInsertCode(pid, listener);
        }

        public static InsertCodeState queryInsertState(SuperfanProductBean bean) {
            return InsertCodeManager.getInstance().queryInsertState(bean);
        }

        public static void destoryInsertQcodeStatusTask() {
            InsertCodeManager.getInstance().destoryInsertQcodeStatusTask();
        }
    }

    /**
     * Sends one use-code request for a product and reports through the optional listener; each
     * callback is skipped when the listener is null.
     */
    public static final class InsertCodeTask extends FLGenericTask<Boolean> {
        private AbstractController.IAdapter<Boolean> listener;
        private String pid;

        public InsertCodeTask(Context ctx, String pid) {
            this(ctx, pid, null);
        }

        /**
         * @param ctx
         *            上下文
         */
        public InsertCodeTask(Context ctx, String pid, AbstractController.IAdapter<Boolean> listener) {
            super(ctx);
            this.pid = pid;
            this.listener = listener;
        }

        @Override
        protected Boolean getContent() throws HttpException {
            SuperfanQcodeUseParam param = new SuperfanQcodeUseParam(ctx);
            // Reads the logged-in user's id from the application's auth data, which must be set
            // before the task runs; the timestamp is in seconds.
            param.uid = String.valueOf(VelronoApplication.userAuthdata.id);
            param.pid = pid;
            param.t = String.valueOf(VelronoUtils.getCurrentTimeSeconds());
            param.setApi("http://api.rebate.example/app/v1/sf/useQcode.htm");
            return VelronoBusiness.getInstance(ctx).useSfQcode(param);
        }

        @Override
        protected void onSuccess(Boolean result) {
            // A false result triggers neither requestSuccess nor requestError here.
            if (result) {
                if (listener != null) {
                    listener.requestSuccess(result);
                }
            }
        }

        @Override
        protected void onAnyError(int errorCode, String errMsg) {
            if (listener != null) {
                listener.requestError(errorCode, errMsg);
            }
        }

        @Override
        protected void onTaskBegin() {
            if (listener != null) {
                listener.requestStart();
            }
        }

        @Override
        protected void onTaskFinished() {
            if (listener != null) {
                listener.requestEnd();
            }
        }
    }
}
