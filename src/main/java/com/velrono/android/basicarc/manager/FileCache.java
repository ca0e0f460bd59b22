package com.velrono.android.basicarc.manager;

import android.content.Context;

import com.velrono.android.base.general.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;

/**
 * Key/value cache in files under the app's cache folder: texts as files by key, objects
 * serialized under "serializable".
 */
public class FileCache {

    private static final String DIR_NAME = "velrono_cache";
    private static final String SERIALIZABLE_DIR = "serializable";

    private static FileCache sInstance;

    private final File mDir;
    private final File mObjectDir;

    private FileCache(Context context) {
        mDir = new File(getCacheDirAbsolutePath(context));
        mObjectDir = new File(mDir, SERIALIZABLE_DIR);
    }

    public static synchronized FileCache get(Context context) {
        if (sInstance == null) {
            sInstance = new FileCache(context);
        }
        return sInstance;
    }

    /**
     * The folder the cache keeps its files in.
     */
    public static String getCacheDirAbsolutePath(Context context) {
        return new File(context.getCacheDir(), DIR_NAME).getAbsolutePath();
    }

    public synchronized void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        mDir.mkdirs();
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(mDir, fileName(key))), "UTF-8");
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(writer);
        }
    }

    public synchronized void put(String key, Serializable value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        mObjectDir.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(mObjectDir, fileName(key))));
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(out);
        }
    }

    public synchronized String getAsString(String key) {
        if (key == null) {
            return null;
        }
        return FileUtil.readStringFromFile(new File(mDir, fileName(key)).getAbsolutePath());
    }

    public synchronized Object getAsObject(String key) {
        if (key == null) {
            return null;
        }
        File file = new File(mObjectDir, fileName(key));
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            FileUtil.closeStream(in);
        }
    }

    public synchronized void remove(String key) {
        if (key == null) {
            return;
        }
        new File(mDir, fileName(key)).delete();
        new File(mObjectDir, fileName(key)).delete();
    }

    private static String fileName(String key) {
        return key.replace('/', '_');
    }
}
