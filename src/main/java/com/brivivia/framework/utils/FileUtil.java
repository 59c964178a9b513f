/*
 * Static file helpers that take string paths: an existence check, creation, overwriting, recursive
 * delete, a full read, a newest-first file listing and an external storage check. createFile,
 * rewriteData and getFileData catch exceptions, print them and signal failure as false or null
 * instead of throwing.
 */
package com.brivivia.framework.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件或目录是否存在
     */
    public static boolean isExist(String path) {
        return new File(path).exists();
    }

    /**
     * 创建文件（type 为 1，连同上级目录）或目录（其它）
     */
    public static boolean createFile(String path, int type) {
        File file = new File(path);
        try {
            // type 1 creates a file after making any missing parent directories; any other value
            // creates the path as directories. createNewFile returns false when the file already
            // exists, and mkdirs returns false when the directory already exists.
            if (type == 1) {
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                return file.createNewFile();
            }
            return file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 用新数据覆盖文件内容
     */
    public static boolean rewriteData(String path, byte[] data) {
        // With append set to false, existing content is truncated; a missing file is created, but
        // a missing parent directory makes the open fail and the method return false.
        try (FileOutputStream out = new FileOutputStream(path, false)) {
            out.write(data);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或目录（含子文件）
     */
    public static boolean deleteFile(String path) {
        return deleteRecursive(new File(path));
    }

    public static boolean deleteRecursive(File file) {
        // listFiles returns null for a plain file, so only directories recurse; children go first
        // because delete fails on a non-empty directory. Failures inside are ignored, and only the
        // top path's delete result is returned.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        return file.delete();
    }

    /**
     * 读取文件全部内容，失败返回 null
     */
    public static byte[] getFileData(String path) {
        File file = new File(path);
        // A missing path or a directory gives null.
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 目录下的文件（不含目录），按修改时间从新到旧排列
     */
    public static List<File> getFileSort(String dir) {
        List<File> list = new ArrayList<>();
        // listFiles returns null when dir is missing or is not a directory, which yields an empty
        // list.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are swapped so larger timestamps, the newest files, come first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return list;
    }

    /**
     * 外部存储是否可用
     */
    public static boolean isSDCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
