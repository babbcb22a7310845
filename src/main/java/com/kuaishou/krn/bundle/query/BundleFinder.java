/*
 * Locates bundle files named like bundleId_*.bundle under the KRN root and internal directories,
 * and turns the first match into metadata with BundleParser. Single lookups first try a
 * subdirectory named after the bundle id and fall back to a recursive scan of the whole base
 * directory. List lookups scan the base directory directly. One filter decides what counts as a
 * bundle file and keeps internal files out of downloaded results.
 */
package com.kuaishou.krn.bundle.query;

import android.text.TextUtils;

import com.kuaishou.krn.bundle.BundleDirs;
import com.kuaishou.krn.bundle.BundleParser;
import com.kuaishou.krn.model.BundleMeta;
import com.velbeno.utility.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.TrueFileFilter;

public final class BundleFinder {
    /**
     * 查询本地单个Bundle（查询指定的下载目录）
     * @return 未找到返回null
     */
    public static BundleMeta findDownloaded(String bundleId) throws FileNotFoundException {
        // 先查指定的下载目录
        File dir = new File(BundleDirs.rootDir, bundleId);
        // The fallback scans all of rootDir, which contains internal. The filter therefore rejects
        // files whose parent or grandparent is the internal directory.
        if (dir.exists()) {
            return findFirst(dir, false, bundleId);
        } else {
            // 再降级为查自定义下载目录
            return findFirst(BundleDirs.rootDir, false, bundleId);
        }
    }

    /**
     * 查询本地单个Bundle（查询指定的内置目录）
     * @return 未找到返回null
     */
    public static BundleMeta findInternal(String bundleId) throws FileNotFoundException {
        // 先查内置目录下以bundleId命名的子目录
        File dir = new File(BundleDirs.internalDir, bundleId);
        if (dir.exists()) {
            return findFirst(dir, true, bundleId);
        } else {
            // 再降级为查内置根目录
            return findFirst(BundleDirs.internalDir, true, bundleId);
        }
    }

    /**
     * 查询第一个文件（指定根目录，查单个）
     * @param rootDir 根目录
     * @return 未找到返回null
     */
    private static BundleMeta findFirst(File rootDir, boolean isInternal, String bundleId)
            throws FileNotFoundException {
        List<File> files = listBundles(rootDir, isInternal, bundleId);
        if (files.isEmpty()) {
            return null;
        } else {
            // The listing is not sorted here, so if several versions match, which one gets parsed
            // depends on the file walk order.
            return BundleParser.load(files.get(0));
        }
    }

    /**
     * 查询下载目录下的所有bundle文件
     * @return 返回正确格式的bundle文件，未找到返回空列表
     */
    public static List<File> listDownloaded(String bundleId) {
        return listBundles(BundleDirs.rootDir, false, bundleId);
    }

    /**
     * 查询内置目录下的所有bundle文件
     * @return 返回正确格式的bundle文件，未找到返回空列表
     */
    public static List<File> listInternal(String bundleId) {
        return listBundles(BundleDirs.internalDir, true, bundleId);
    }

    /**
     * 查询所有文件（包含子目录）
     * @param rootDir 根目录
     * @return 返回正确格式的bundle文件，未找到返回空列表
     */
    private static List<File> listBundles(File rootDir, boolean isInternal, String bundleId) {
        // A null bundleId makes the filter accept every bundle file name regardless of prefix.
        BundleFileFilter filter = new BundleFileFilter(bundleId, isInternal);
        // 递归查询所有子目录
        IOFileFilter fileFilter = TrueFileFilter.INSTANCE;
        List<File> files = Collections.emptyList();
        try {
            // The first filter selects files, and TrueFileFilter lets the walk descend into every
            // subdirectory.
            files = (List<File>) FileUtils.listFiles(rootDir, filter, fileFilter);
        } catch (Exception e) {
            // A listing error is only printed, and the result stays the empty list.
            e.printStackTrace();
        }
        return files;
    }

    private static class BundleFileFilter extends AbstractFileFilter {

        private String bundleId;
        private boolean isInternal;

        public BundleFileFilter(String bundleId, boolean isInternal) {
            this.bundleId = bundleId;
            this.isInternal = isInternal;
        }

        @Override
        public boolean accept(File pathname) {
            if (!pathname.isFile()) {
                return false;
            }

            String filename = pathname.getName();

            if (TextUtils.isEmpty(filename)) {
                return false;
            }

            // 检测bundleId
            if (bundleId != null && !filename.startsWith(bundleId + "_")) {
                return false;
            }

            // 检测后缀名
            if (!filename.endsWith(".bundle")) {
                return false;
            }

            // 忽略直接位于根目录下的文件
            if (TextUtils.equals(BundleDirs.rootDir.getAbsolutePath(), pathname.getParentFile().getAbsolutePath())) {
                return false;
            }

            // 非内置查询时排除内置目录里的bundle
            if (isInternal) {
                return true;
            } else {
                // For downloaded lookups, a file is rejected when its parent or grandparent is the
                // internal directory.
                return !BundleDirs.internalDir.equals(pathname.getParentFile())
                        && !BundleDirs.internalDir.equals(pathname.getParentFile().getParentFile());
            }

        }
    }
}
