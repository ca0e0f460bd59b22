package com.velrono.android.module.receiver;

/**
 * Receives the download manager's completed downloads.
 */
public class DownloadCompleteReceiver extends BaseBroadCastReceiver {

    public DownloadCompleteReceiver(ReceiverCallback callback) {
        super(callback);
    }
}
