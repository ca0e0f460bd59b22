package com.velrono.android.module.update;

import android.text.TextUtils;

import com.velrono.android.application.VelronoApplication;
import com.velrono.android.basicarc.util.VelronoLog;
import com.velrono.android.module.update.model.PathUtil;
import com.velrono.android.module.update.model.ResourceEntry;
import com.velrono.android.module.update.model.UpdateContext;
import com.velrono.android.module.weex.WeexBundleManager;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Where dynamic resources live. Each kind (a dir name such as "jsCoreFile") has a root folder under
 * the app's files for each version suffix; a downloaded package is unpacked there into a folder
 * named by its checksum (the Weex bundles into the one folder that Weex pages read), and entry.json
 * names the folder in use.
 */
public class PathResolver {

    private static final String TAG = "PathResolver";
    /** The folder of the Weex bundles in use (WeexUtils.BUNDLE_DIRECTORY). */
    private static final String WEEX_IN_USE = "__using";
    private static final String ENTRY_FILE = "entry.json";

    public static String getRootDir(String dirName) {
        File dir = new File(VelronoApplication.instance.getFilesDir(),
                dirName + File.separator + VersionSuffix.getSuffix(VelronoApplication.instance));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The folder that packages of the kind are unpacked into. */
    public static String getDir(String dirName) {
        return getRootDir(dirName);
    }

    public static String getPathByKey(String key) {
        return getRootDir(key);
    }

    /** A store path as a file of the local file system (relative paths go under the files folder). */
    public static String toLocalPath(String storePath) {
        if (storePath == null) {
            return null;
        }
        if (storePath.startsWith(File.separator)) {
            return storePath;
        }
        return new File(VelronoApplication.instance.getFilesDir(), storePath).getAbsolutePath();
    }

    public static String resolvePath(String dirName, String relativePath) {
        if (TextUtils.isEmpty(relativePath)) {
            return null;
        }
        return getRootDir(dirName) + File.separator + relativePath;
    }

    public static boolean exists(String dirName, String relativePath) {
        String path = resolvePath(dirName, relativePath);
        return path != null && new File(path).exists();
    }

    public static boolean checkMd5(String checksum, String path) {
        if (TextUtils.isEmpty(checksum) || TextUtils.isEmpty(path)) {
            return false;
        }
        return checksum.equalsIgnoreCase(Md5Util.md5(new File(path)));
    }

    /** The entry in use in the folder (a PathUtil, which is a ResourceEntry), or null when none is recorded. */
    public static Object getEntry(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File file = new File(dir, ENTRY_FILE);
        if (!file.exists()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(readFile(file));
            String path = json.optString("path");
            if (TextUtils.isEmpty(path) || !new File(dir, path).exists()) {
                return null;
            }
            return new PathUtil(path, json.optInt("flag", 0));
        } catch (Exception e) {
            VelronoLog.e(TAG, "getEntry: " + e.getMessage());
            return null;
        }
    }

    /** Unpacks the task's downloaded package into unpackDir/checksum and makes that folder the entry. */
    public static boolean unpackResource(UpdateContext task, String unpackDir) {
        if (task == null || TextUtils.isEmpty(unpackDir)) {
            return false;
        }
        String packagePath = resolvePath(task.getDirName(), task.getFileName());
        if (packagePath == null || !new File(packagePath).exists()) {
            return false;
        }
        String folder = TextUtils.isEmpty(task.getChecksum()) ? task.getFileName() + "_unpacked" : task.getChecksum();
        if (WeexBundleManager.WEEX_BUNDLE_FOLDER.equals(task.getDirName())) {
            folder = WEEX_IN_USE;
        }
        File dest = new File(unpackDir, folder);
        try {
            delete(dest);
            unzip(new File(packagePath), dest);
            JSONObject entry = new JSONObject();
            entry.put("path", folder);
            entry.put("flag", task.getFlag());
            writeFile(new File(unpackDir, ENTRY_FILE), entry.toString());
            task.setPath(dest.getAbsolutePath());
            return true;
        } catch (Exception e) {
            VelronoLog.e(TAG, "unpackResource: " + e.getMessage());
            return false;
        }
    }

    private static void unzip(File zip, File destDir) throws IOException {
        destDir.mkdirs();
        String canonicalDest = destDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(canonicalDest)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
            return new String(bytes, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }

    private static void writeFile(File file, String text) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            os.write(text.getBytes("UTF-8"));
        } finally {
            os.close();
        }
    }
}
