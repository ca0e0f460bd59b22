package com.velrono.android.base.general.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers: text files in the app's internal storage and on paths.
 */
public class FileUtil {

    private static final String CHARSET = "UTF-8";

    /**
     * Writes the text to the app's internal file of that name, replacing what was there.
     */
    public static boolean saveFile2InternalStorage(Context context, String fileName, String content) {
        if (context == null || fileName == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write((content == null ? "" : content).getBytes(CHARSET));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeStream(out);
        }
    }

    /**
     * The text of the app's internal file of that name, or null when it can not be read.
     */
    public static String readStringFromInternalStorage(Context context, String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.openFileInput(fileName);
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeStream(in);
        }
    }

    public static boolean isInternalStorageFileExist(Context context, String fileName) {
        if (context == null || fileName == null) {
            return false;
        }
        return context.getFileStreamPath(fileName).exists();
    }

    public static boolean deleteInternalStorageFile(Context context, String fileName) {
        if (context == null || fileName == null) {
            return false;
        }
        return context.deleteFile(fileName);
    }

    /**
     * The text of the file at that path, or null when it can not be read.
     */
    public static String readStringFromFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readAll(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeStream(in);
        }
    }

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * The stream of the asset at that path, or null when there is none.
     */
    public static InputStream getStreamFromAssest(Context context, String assetPath) {
        if (context == null || assetPath == null) {
            return null;
        }
        try {
            return context.getAssets().open(assetPath);
        } catch (IOException e) {
            return null;
        }
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return new String(out.toByteArray(), CHARSET);
    }
}
