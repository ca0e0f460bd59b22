/*
 * Downloads an update resource over HTTP into a file under the update context's directory, as the
 * download step of the update state flow. execute() checks for a context, downloadResource()
 * builds the target path from the directory name and file name, and downloadToFile() streams the
 * response body into that file. rollBack() points the context's path back at the root directory
 * for its directory name.
 */
package com.velrono.android.module.update;

import android.content.Context;
import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.base.general.util.FileUtil;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.http.HttpURLConnectionImpl;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.update.model.UpdateContext;
import com.velrono.android.module.update.state.UpdateState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class DownloadState implements UpdateState {

    private UpdateContext task;

    private Context appContext;

    public DownloadState(UpdateContext context) {
        this.appContext = VelronoApplication.instance;
        this.task = context;
    }

    @Override
    public void rollBack() {
        VelronoLog.d("hxdg", "StatePreDownLoad rollBack " + task.getFileName());
        // rollback dir
        if (task != null) {
            // Resets only the path; any file already written is left on disk.
            task.setPath(PathResolver.getRootDir(task.getDirName()));
        }
    }

    @Override
    public boolean execute() {
        if (task == null) {
            return false;
        }
        // The download result is the step's result, so false means this state failed.
        return downloadResource(task);
    }

    @Override
    public StateType getState() {
        return StateType.STATE_DOWNLOAD;
    }

    private boolean downloadResource(UpdateContext task) {
        boolean success = false;

        final String url = task.getUrl();
        // An empty or null URL fails before any path is built.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        final String dirPath = PathResolver.getRootDir(task.getDirName());
        // For example, a root directory of "/r" and file name "a.zip" give "/r/a.zip", which
        // toLocalPath then converts.
        final String storePath = dirPath + File.separator + task.getFileName();
        final String localPath = PathResolver.toLocalPath(storePath);

        success = downloadToFile(url, dirPath, localPath);
        return success;
    }

    /**
     * 文件下载
     * @param remoteUrl 远程url
     * @param dir 存放目录
     * @param localPath 本地保存路径
     * @return 是否下载成功
     */
    private boolean downloadToFile(String remoteUrl, String dir, String localPath) {

        // The target file must already exist, since a missing file returns false before any
        // network call; FileOutputStream then truncates and overwrites it.
        File localFile = new File(localPath);

        // 本地文件不存在时不下载
        if (!localFile.exists())
            return false;

        if (TextUtils.isEmpty(remoteUrl))
            return false;

        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            // The cast assumes the shared connection factory is an HttpURLConnectionImpl.
            connection = ((HttpURLConnectionImpl) HttpURLConnectionImpl.getInstance()).getConnection(remoteUrl);

            connection.setDoInput(true);
            // Only a 30-second connect timeout is set, so reads use the connection's default
            // timeout.
            connection.setConnectTimeout(30 * 1000);
            connection.connect();

            input = connection.getInputStream();
            output = new FileOutputStream(localFile);
            byte[] buf = new byte[256];

            int len = -1;
            // Copies 256 bytes at a time until read() returns -1 at the end of the stream.
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
            output.close();
            input.close();
            return true;
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(output);
            FileUtil.closeStream(input);
            if (connection != null) {
                // Runs on every path, including success, so the connection is always released.
                connection.disconnect();
            }
        }

        return false;
    }

}
