/*
 * Downloads the bytes at a URL through VelronoApi with the application instance, copying the
 * stream into memory in 16 KB reads and closing both streams afterwards.
 */
package com.velrono.android.basicarc.util.imageloader;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.network.http.HttpException;
import com.velrono.android.basicarc.network.io.VelronoApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageNetWork {
    public byte[] perform(String url){
        VelronoApi api = new VelronoApi(VelronoApplication.instance);
        String urlStr = url;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        byte[] data = null;
        try {
            is = api.requestBitmap(urlStr);
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int len;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();
            // The array is taken only after the whole stream has been read, so an HttpException or
            // IOException at any point returns null rather than partial data. Errors while closing
            // are only logged.
            data = baos.toByteArray();
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
}
