/*
 * Sends clipboard text to a remote gateway as a keyword and hands the parsed ClipboardResultBean
 * to a ParseClipboardListener, with the original text attached. Callers set the text and the
 * listener before the task runs. getContent performs the request and onSuccess delivers the
 * result, while the other hooks do nothing.
 */
package com.velrono.android.module.warden.model;

import android.content.Context;

import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;
import com.velrono.android.basicarc.ui.activity.task.FLGenericTask;
import com.velrono.android.module.warden.model.bean.ClipboardResultBean;

public class ParseClipboardTask extends FLGenericTask<ClipboardResultBean> {
    private String clipContent;
    private ParseClipboardListener listener;

    public ParseClipboardTask(Context context) {
        super(context);
    }

    @Override
    protected void onTaskBegin() {}

    @Override
    protected ClipboardResultBean getContent() throws HttpException {
        ParseClipboardParam param = new ParseClipboardParam(ctx);
        // getContent reads clipContent at this point, so setClipContent must be called before the
        // task runs, or the keyword sent is null.
        param.setKeyword(clipContent);
        param.setApi("https://clip.example/gateway/app/v1/cbp.htm");
        return VelronoApi.getInstance(ctx).postClipboardContent(param);
    }

    @Override
    protected void onAnyError(int errorCode, String errorMsg) {}

    @Override
    protected void onSuccess(ClipboardResultBean content) {
        if(listener != null && content != null) {
            // The parsed response does not carry the clipboard text, so it is copied in here
            // before the listener sees it. Nothing is delivered when either the listener or the
            // bean is null.
            content.setContent(clipContent);
            listener.handleClipResultBean(content);
        }
    }

    @Override
    protected void onTaskFinished() {}

    public String getClipContent() {
        return clipContent;
    }

    public void setClipContent(String clipContent) {
        this.clipContent = clipContent;
    }

    public void setListener(ParseClipboardListener listener) {
        this.listener = listener;
    }
}
