/*
 * Fetches the logged-in user's account info in the background and reports progress to a
 * UserAdapter. requestUserAccountInfo starts a GetUserAccountTask only when the inherited context
 * is set, no task is running and the user's OAuth is valid. The task builds the request from the
 * stored auth id and verify code. It then syncs FltManager's shop-union list with the closed and
 * visited shops returned. On success it records the fetch time under LAST_MODIFY before notifying
 * the adapter, and stopRequest detaches the listener and cancels the task.
 */
package com.velrono.android.basicarc.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.ShopUnionBean;
import com.velrono.android.basicarc.model.bean.UserInfo;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.network.io.VelronoPerference;
import com.velrono.android.basicarc.network.requestParam.GetUserInfoParam;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.basicarc.util.VelronoUtils;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.flt.manager.FltManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class PageAccountController extends BaseController{

    /**
     * Preference key for the time, in seconds, of the last successful fetch.
     */
    private static final String LAST_MODIFY = "api_user_info_last_modify";

    /**
     * 获取用户资产
     */
    private GetUserAccountTask task;
    private UserAdapter userListener;
    private boolean doNotCheckLastModify = false;

    public PageAccountController(
            Context context, AbstractController.IAdapter<UserInfo> listener) {
        super(VelronoApplication.instance);
        // A non-null listener must be a UserAdapter, or the cast throws ClassCastException.
        if (listener != null){
            userListener = (UserAdapter) listener;
        }
    }

    public PageAccountController(Context context) {
        this(context, null);
    }

    public boolean isDoNotCheckLastModify() {
        return doNotCheckLastModify;
    }

    public void setDoNotCheckLastModify(boolean doNotCheckLastModify) {
        this.doNotCheckLastModify = doNotCheckLastModify;
    }

    public void requestUserAccountInfo(){
        requestUserAccountInfo(null);
    }

    /**
     * 获取用户信息，先判断该客户是否登录，且没有正在进行的请求
     */
    public void requestUserAccountInfo(String ref) {

        if (context == null) {
            return;
        }
        // A finished task is replaced; only a running one blocks a new request.
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
        }
        if (!Utils.isUserOAuthValid()) {// 用户未登录
            return;
        }
        // The task captures the listener that is current at this moment.
        task = new GetUserAccountTask(ref, userListener);
        task.execute2();
    }

    public void stopRequest() {
        // Clearing the field only affects tasks started later; a running task holds its own weak
        // reference to the listener.
        userListener = null;
        Utils.cancelTask(task);
    }

    private class GetUserAccountTask extends FLGenericTask<UserInfo> {
        /**
         * Weak, so a pending request does not keep the adapter alive. Every callback reads the
         * reference and skips it when cleared.
         */
        private WeakReference<UserAdapter> cbReference;
        private String ref="";

        public GetUserAccountTask(String ref,  UserAdapter cb) {
            super(VelronoApplication.instance);
            this.ref=ref;
            cbReference = new WeakReference<>(cb);
        }

        @Override
        protected void onTaskBegin() {
            UserAdapter cb = cbReference.get();
            if (cb != null) {
                cb.requestStart();
            }
        }

        @Override
        protected void onTaskFinished() {
            UserAdapter cb = cbReference.get();
            if (cb != null) {
                cb.requestEnd();
            }
        }

        @Override
        protected UserInfo getContent() throws HttpException {
            // Login is checked again when the request runs; if it is invalid, an HttpException
            // with an empty message is thrown instead of calling the API.
            if (!Utils.isUserOAuthValid()) {
                throw new HttpException("");
            }
            // get login user Data
            GetUserInfoParam params = new GetUserInfoParam(PageAccountController.this.context);
            params.setUserid(VelronoApplication.userAuthdata.id + "");
            params.setVerify_code(VelronoApplication.userAuthdata.verifyCode);
            params.setRef(ref);
            params.setApi("https://api.example/passport/mobileapi/v4/user/getUserInfo");
            UserInfo userInfoResultBean = VelronoApi.getInstance(ctx)
                    .getUserInfo(params);
            // Shop flags are synced before the result is returned, so FltManager is updated even
            // when no adapter remains to receive it.
            saveFltShopInfo(userInfoResultBean);
            return userInfoResultBean;
        }

        @Override
        protected void onSuccess(UserInfo content) {
            // The timestamp is written before the adapter is notified, whether or not an adapter
            // is still attached.
            VelronoPerference.saveLong(PageAccountController.this.context, LAST_MODIFY, VelronoUtils.getCurrentTimeSeconds());
            UserAdapter cb = cbReference.get(); // 判空是关键步骤
            if (cb != null) {
                cb.requestSuccess(content);
            }
        }

        @Override
        protected void onAnyError(int what, String content) {
            UserAdapter cb = cbReference.get(); // 判空是关键步骤
            if (cb != null) {
                cb.requestError(what, content);
            }
        }

        private void saveFltShopInfo(UserInfo userInfo){
            if (userInfo == null){
                return;
            }
            // A shop whose id is in the closed list is marked not a union, and every other shop a
            // union; a null closed list marks all as unions. A shop found in the visited list
            // becomes often-used with its 1-based position as order, e.g. visited [a, b] gives
            // shop b order 2. Other shops are marked not often and keep their order.
            List<String> closed_ush = userInfo.getClosed_ushops();
            List<String> visited_ush = userInfo.getVisited_ushops();
            List<ShopUnionBean> shopUnionBeanList = FltManager.getInstance().getShopUnionDataListByOder();
            if (shopUnionBeanList != null){
                for (int i = 0; i < shopUnionBeanList.size(); i ++){
                    ShopUnionBean shopUnionBean = shopUnionBeanList.get(i);
                    if (closed_ush != null && closed_ush.contains(shopUnionBean.getId())){
                        shopUnionBean.setIsUnion(0);
                    } else {
                        shopUnionBean.setIsUnion(1);
                    }
                    int index ;
                    if (visited_ush != null && ((index = visited_ush.indexOf(shopUnionBean.getId())) > -1)){
                        shopUnionBean.setIsOften(1);
                        shopUnionBean.setOrder(index + 1);
                    } else {
                        shopUnionBean.setIsOften(0);
                    }
                }
                // The whole modified list is written back in one call.
                FltManager.getInstance().updateUserShopUnion(shopUnionBeanList);
            }
        }
    }

    public interface UserAdapter extends AbstractController.IAdapter<UserInfo>{
    }
}
