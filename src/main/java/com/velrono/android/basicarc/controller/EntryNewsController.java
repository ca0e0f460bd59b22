/*
 * Decides what badge, if any, a main-tab entry shows and reports it through Callback.showNews.
 * setCallback must be called before start, because start returns silently without a UI callback.
 * When the entry's news has a URL, start fires a GetEntryNewsTask; its result comes back through
 * mTaskCallback, which stores the request time in sp before rendering. Otherwise the configured
 * info_text is compared with the last shown text, which is stored in sp under a key built from the
 * scene, the entry id and the update time.
 */
package com.velrono.android.basicarc.controller;

import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.model.bean.EntryBean;
import com.velrono.android.basicarc.model.bean.EntryNewsBean;
import com.velrono.android.basicarc.model.bean.SuperInfoBean;
import com.velrono.android.basicarc.util.Utils;
import com.velrono.android.module.asynctask.GetEntryNewsTask;

/**
 * 主tab入口新闻逻辑处理
 * 有可能是生效项是文字或者leftmark，文字有可能是结构化配置的文字，也有可能是请求url返回的结构文字，
 */

public class EntryNewsController {
    /**
     * News config of the entry; it is null when the entry bean or its news is null, and start then
     * reports state -1.
     */
    private EntryNewsBean mNewsBean;
    //请求入口新闻的task
    private GetEntryNewsTask mTask;
    private int scene;
    private EntryBean mAhead;
    private int mEntryCoupleBeanId;
    private Callback mUiCallback;
    private GetEntryNewsTask.Callback mTaskCallback;
    /**
     * state is -1 to hide, 0 to show the given text, and 1 to show the left mark with null text.
     */
    public interface Callback{
        void showNews(int state, String text);
    }

    public EntryNewsController(int scene, @NonNull EntryBean entryBean, int entryCoupleBeanId) {
        this.scene = scene;
        mAhead = entryBean;
        mEntryCoupleBeanId = entryCoupleBeanId;
        // A null entryBean is still tolerated here despite the annotation, and it leaves mNewsBean
        // null.
        mNewsBean = entryBean == null ? null : entryBean.getNews();

        // Built once per controller and handed to each new task. The request time is saved before
        // the result is rendered, even when the result bean is null.
        mTaskCallback = new GetEntryNewsTask.Callback() {
            @Override
            public void onReceiveResult(SuperInfoBean bean) {
                //保存url请求时间
                savaLastUrlRequestTime(scene,mEntryCoupleBeanId);
                handleGetEntryNewsResult(bean);
            }
        };
    }

    public void start() {
        // Without a UI callback nothing is computed.
        if(mUiCallback==null){
            return;
        }
        if(mNewsBean == null){
            mUiCallback.showNews( -1, null);
            return;
        }

        //有url，则首先走url
        if (!TextUtils.isEmpty(mNewsBean.getInfo_url())) {
            startGetEntryNewTask();
            return;
        }

        //没有url，取结构化文本信息，判断是否显示
        String infoText = mNewsBean.getInfo_text();
        // The lookup key includes the entry's update time, so after an update it points at a key
        // not yet written and the text is shown again.
        if (!TextUtils.isEmpty(infoText)) {
            //从sp取出上次该入口的显示文本
            String lastInfoShow = Utils.spCheck(getLastShownInfoTextKey(scene, mEntryCoupleBeanId, mAhead.getUpdateTime()),
                    VelronoApplication.instance);
            // options 0 keeps an unchanged text hidden; any other value shows it again even when
            // it matches the last shown text.
            int options = mNewsBean.getOptions();
            //还是和上次一样，不显示。
            if (infoText.equals(lastInfoShow)&&options ==0) {
                mUiCallback.showNews(-1, null);
            }else{
                //更新显示状态
                setUiNewState(infoText,true);
            }
        } else {
            mUiCallback.showNews(-1, null);
        }
    }

    /**
     * Maps info_type to a UI state. Type 0 needs non-empty text and shows it as state 0. Type 1
     * shows the left mark only when isInfo is true. Every other combination hides, for example
     * type 1 with isInfo false gives -1.
     */
    private void setUiNewState(String infoText,boolean isInfo){
        int infoType = mNewsBean.getInfo_type();
        if (infoType == 0 && !TextUtils.isEmpty(infoText)) {
            //设置show文本
            mUiCallback.showNews(0,infoText);
        } else if (infoType == 1 &&isInfo) {
            //设置leftmark
            mUiCallback.showNews(1,null);
        }else{
            mUiCallback.showNews( -1, null);
        }
    }

    /**
     * 处理url解析后的结果
     * @param resultBean
     */
    private void handleGetEntryNewsResult(SuperInfoBean resultBean) {
        //避免出现null异常
        if(resultBean==null)
            return;
        // A null result returns above without any showNews call. A positive count wins over
        // info_text and is passed as text, so with info_type 1 it becomes a left mark instead.
        int count = resultBean.count;
        if (count <= 0) {
            //判断是否有文字信息
            String info_text = resultBean.info_text;
            //有无文字信息决定是否显示
            setUiNewState(info_text,!TextUtils.isEmpty(info_text));
        }else{
            // The count is capped at 999: 42 gives "42" and 1500 gives "999".
            setUiNewState((count<=999?count:999)+"",true);
        }
    }


    /**
     * 去请求入口新闻
     */
    private void startGetEntryNewTask(){
        // Only a task that is still running blocks a new request; a finished or cancelled one is
        // replaced.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        String infoUrl = mNewsBean.getInfo_url();
        mTask = new GetEntryNewsTask(infoUrl);
        mTask.setCallback(mTaskCallback);
        mTask.execute2();
    }
    /**
     * 保存入口url的请求时间到sp
     */
    private void savaLastUrlRequestTime(int scene,int entryCoupleBeanId) {
        // The value is the Unix timestamp string from Utils, stored under a key without the update
        // time, so it is shared across updates of the same entry.
        String now = Utils.getUnixTimestamp();
        Utils.spSave(getLastUrlRequestTimeKey(scene, entryCoupleBeanId), now, VelronoApplication.instance);
    }

    /**
     * 取消请求任务并释放回调
     */
    public void onDestroy(){
        // Cancels any in-flight request and drops the controller's task callback.
        Utils.cancelTask(mTask);
        mTaskCallback =null;
    }

    public void setCallback(Callback uiCallback){
        mUiCallback = uiCallback;
    }

    /**
     * sp key
     * 存放入口条目显示的文本sp key
     *
     * @param scene
     * @param entryCoupleBeanId
     * @param updataTime
     * @return
     */
    public static String getLastShownInfoTextKey(int scene, int entryCoupleBeanId, long updataTime) {
        // Example: scene 2, id 7 and update time 1000 give "2_entry_info_7_1000".
        return scene + "_entry_info_" + entryCoupleBeanId + "_" + updataTime;
    }

    /**
     * sp key
     * 存放入口条目点击的时间sp key
     *
     * @param scene
     * @param entryCoupleBeanId
     * @param updataTime
     * @return
     */
    public static String getLastClickTimeKey(int scene, int entryCoupleBeanId, long updataTime) {
        // Same shape as the shown-text key but with a different infix, e.g.
        // "2_entry_lasttime_7_1000".
        return scene + "_entry_lasttime_" + entryCoupleBeanId + "_" + updataTime;
    }

    /**
     * sp key
     * 存放入口条目url请求时间的sp key
     *
     * @param scene
     * @param entryCoupleBeanId
     * @return
     */
    public static String getLastUrlRequestTimeKey(int scene, int entryCoupleBeanId) {
        // This key has no update time, e.g. scene 2 and id 7 give "2_entry_info_url_request_7".
        return scene + "_entry_info_url_request_" + entryCoupleBeanId;
    }



}
