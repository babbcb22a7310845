/*
 * Checks a set of directory paths, keeps those that exist, are directories and can be read, then
 * zips the kept ones into outFile through ZipWriter.zipFiles and reports the outcome in a
 * ZipResult. Problems with single paths are logged and collected. They are returned in message
 * only when every path was rejected.
 */
package com.kwai.logger.utils;

import android.text.TextUtils;

import com.kwai.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipUtils {

    public static ZipResult zipDirectories(String[] fileDirPaths, File outFile) {
        ZipResult result = new ZipResult();
        // An empty outFile path also counts as no input, and success keeps its default of false.
        if (null == fileDirPaths || fileDirPaths.length == 0
                || TextUtils.isEmpty(outFile.getPath())) {
            result.message = "no input fileDir";
            return result;
        }

        List<File> fileDirs = new ArrayList<>(fileDirPaths.length);
        StringBuilder sb = new StringBuilder();
        // A rejected path does not stop the loop: with {"/a", "/b"} where /b is missing, only /a
        // is zipped and message stays empty.
        for (String fileDirPath : fileDirPaths) {
            File fileDir = new File(fileDirPath);
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                String message = "input fileDir " + fileDir + " not exists";
                sb.append(message);
                sb.append("\n");
                LogUtils.log("ZipLog", message);
                continue;
            }
            if (!fileDir.canRead()) {
                String message = "input fileDir " + fileDir + " can not read";
                sb.append(message);
                sb.append("\n");
                LogUtils.log("ZipLog", message);
                continue;
            }
            fileDirs.add(fileDir);
        }

        if (fileDirs.size() == 0) {
            LogUtils.log("ZipLog", "input fileDirs either cannot access.");
            sb.append("input fileDirs either cannot access.");
            result.message = sb.toString();
            return result;
        }
        LogUtils.log("ZipLog", "input fileDirs size = " + fileDirs.size() + " will be zip.");
        // An old archive is removed first, and the later write also opens the file without append.
        if(outFile.exists()) {
            outFile.delete();
        }
        result.success = ZipWriter.zipFiles(fileDirs.toArray(new File[fileDirs.size()]), outFile);

        return result;
    }

    /**
     * Both fields have defaults, so the early returns only need to set message.
     */
    public static class ZipResult {
        public boolean success;
        public String message = "";
    }
}
