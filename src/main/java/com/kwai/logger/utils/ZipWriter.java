/*
 * Writes files and directory trees into one zip archive. zipFiles opens the target for overwrite,
 * passes each input to the recursive addToZip with no parent path, and turns any IOException into
 * a false result. addToZip names each entry after its file, with a leading dot removed, under its
 * parent's entry path. A directory's contents keep their relative layout, while empty directories
 * produce no entry.
 */
package com.kwai.logger.utils;

import android.text.TextUtils;

import com.kwai.log.LogControl;
import com.kwai.log.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipWriter {

    public static boolean zipFiles(File[] files, File tagetFile) {
        // Null or empty input, or no target, returns false before the target is touched.
        if(files == null || files.length < 1 ||  tagetFile == null){
            return false;
        }
        LogZipOutputStream zipos = null;
        try {
            // One 4096-byte buffer is shared by every file copied in this call, including the
            // recursive ones.
            byte[] buf = new byte[4096];
            zipos = new LogZipOutputStream(new BufferedOutputStream(new FileOutputStream(tagetFile, false)));
            for (File file : files) {
                addToZip(zipos, file, null, buf);
            }
            zipos.flush();
            zipos.closeEntry();
            zipos.close();

        } catch (IOException e) {
            if (LogControl.isEnabled("log_control_utils")) {
                LogUtils.logThrowable(e);
            }
            // Nothing here deletes the partly written target, so a false result can leave an
            // incomplete archive on disk.
            return false;
        } finally {
            CloseUtils.closeQuietly(zipos);
        }
        return true;
    }

    public static boolean zipFile(File file, File tagetFile) {
        return zipFiles(new File[]{file}, tagetFile);
    }

    /**
     * @param zos     ZIP文件输出流
     * @param file    要压缩的文件或文件夹
     * @param rootDir 压缩包内的上级目录, 为空时放在根目录
     * @param buf     读写缓冲区
     */
    public static void addToZip(ZipOutputStream zos, File file, String rootDir, byte[] buf)
            throws IOException {
        if (zos == null || file == null) {
            LogUtils.logError(ZipUtils.class.getSimpleName(), "",
                    new IOException("(dozip:179) I/O Object got NullPointerException"));
            return;
        }
        // A missing file is logged and skipped without an exception, so the archive still
        // completes without it.
        if (!file.exists()) {
            LogUtils.logError(ZipUtils.class.getSimpleName(), file.toString(),
                    new FileNotFoundException("(doZip:142)Target File is missing"));
            return;
        }
        String entry;
        // Top-level inputs sit at the archive root; for an input directory "logs" holding "a.txt"
        // the file's entry becomes "logs" + File.separator + "a.txt".
        if (TextUtils.isEmpty(rootDir)) {
            entry = entryName(file.getName());
        } else {
            entry = rootDir + File.separator + entryName(file.getName());
        }
        if (file.isFile()) {
            BufferedInputStream buffin = null; // create buffer input stream
            try {
                buffin = new BufferedInputStream(new FileInputStream(file));
                ZipEntry e = new ZipEntry(entry);
                zos.putNextEntry(e);
                int byteread;
                while (-1 != (byteread = buffin.read(buf, 0, buf.length))) {
                    zos.write(buf, 0, byteread);
                }
                CloseUtils.closeQuietly(buffin);
            } catch (IOException e) {
                if (LogControl.isEnabled("log_control_utils")) {
                    LogUtils.logThrowable(e);
                }
                CloseUtils.closeQuietly(buffin);
                throw e;
            }
        } else if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read, and the IOException thrown
            // here aborts the whole archive.
            if (listFiles == null) {
                throw new IOException("Cannot list directory " + file);
            }
            for (File subFile : listFiles) {
                addToZip(zos, subFile, entry, buf);
            }
        }
    }

    /***
     * 解决压缩文件存在.的问题
     */
    private static String entryName(String name) {
        if (TextUtils.isEmpty(name) && name.length() > 1) {
            return name;
        }
        // Example: ".hidden" becomes "hidden", while "x.log" is kept as is.
        char ch = name.charAt(0);
        if (ch == '.') {
            return name.substring(1);
        }
        return name;
    }
}
