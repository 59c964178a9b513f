/*
 * Maps package names to user file names in one JSON file under PathConfig.userDataDir.
 * saveFileName rewrites the whole file after reading it, and getFileName reads the file afresh on
 * each call, both under the singleton's lock.
 */
package com.brivivia.sdk.common.utils;

import com.brivivia.framework.utils.FileUtil;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 包名到用户文件名的索引，保存在用户数据目录的一个 JSON 文件中
 */
public class PackageUserIndex {

    public static final String INDEX_FILE_NAME = "package_user_index.json";

    public static PackageUserIndex instance;

    public static synchronized PackageUserIndex getInstance() {
        // Lazy creation under the class lock, so concurrent first calls get the same instance.
        if (instance == null) {
            instance = new PackageUserIndex();
        }
        return instance;
    }

    /**
     * 记录某个包最后使用的用户文件名
     */
    public synchronized void saveFileName(String packageName, String fileName) {
        try {
            // A missing, empty or unparsable file reads as an empty object, so saving then writes
            // a file holding only this entry. An existing key for the package is replaced.
            JSONObject index = readIndex();
            index.put(packageName, fileName);
            String path = getIndexPath();
            if (!FileUtil.isExist(path)) {
                FileUtil.createFile(path, 1);
            }
            FileUtil.rewriteData(path, index.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 某个包最后使用的用户文件名，没有时返回空串
     */
    public synchronized String getFileName(String packageName) {
        return readIndex().optString(packageName, "");
    }

    public JSONObject readIndex() {
        byte[] data = FileUtil.getFileData(getIndexPath());
        if (data != null && data.length > 0) {
            try {
                return new JSONObject(new String(data, StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public String getIndexPath() {
        // PathConfig.init must run first. Before that, userDataDir is null and the concatenation
        // yields a path beginning with the text null.
        return PathConfig.userDataDir + INDEX_FILE_NAME;
    }
}
