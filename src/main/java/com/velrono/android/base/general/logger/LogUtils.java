package com.velrono.android.base.general.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Log helpers that write to files.
 */
public class LogUtils {

    /**
     * Appends the text to the file, creating the file and its folders when missing.
     */
    public static boolean writeToFile(String content, String path) {
        if (content == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(content);
            writer.flush();
            return true;
        } catch (IOException e) {
            VelronoLog.e("LogUtils", "writeToFile failed: " + e.getMessage());
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
