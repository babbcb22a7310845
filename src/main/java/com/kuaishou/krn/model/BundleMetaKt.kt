/*
 * Extension helpers that check a BundleMeta before use and compare two of them. isValid logs and
 * rejects the first missing required field it finds, isInternalBundle locates the bundle file
 * relative to BundleDirs.internalDir, and the two comparisons rely on data-class equality or on
 * versionCode alone.
 */
@file:JvmName("BundleMetaKt")

package com.kuaishou.krn.model

import com.kuaishou.krn.bundle.BundleDirs
import com.kuaishou.krn.log.KrnLog

fun BundleMeta?.isValid(): Boolean {
    if (this == null) {
        KrnLog.log("BundleMeta is null")
        return false
    }
    if (this.bundleId.isNullOrEmpty()) {
        KrnLog.log("bundleId is ${this.bundleId}")
        return false
    }
    // A versionCode of 0, the constructor default, counts as absent.
    if (this.versionCode == 0) {
        KrnLog.log("versionCode is ${this.versionCode}")
        return false
    }
    if (this.md5.isNullOrEmpty()) {
        KrnLog.log("md5 is ${this.md5}")
        return false
    }
    when {
        // A local file takes precedence: when bundleFile is set it must be an existing regular
        // file and url is not checked. Otherwise a non-empty url is required, so bundleFile null
        // with url "" gives false.
        bundleFile != null -> {
            val file = bundleFile!!
            if (file.isFile.not()) {
                KrnLog.log("$file is not file")
                return false
            }
        }
        else -> {
            if (url.isNullOrEmpty()) {
                KrnLog.log("url is $url")
                return false
            }
        }
    }
    return true
}

//TODO 优化封装
fun BundleMeta.isInternalBundle(): Boolean {
    // Matches a file lying directly in the internal directory or one level below it, such as
    // internalDir/sub/file; File equality compares paths, not the files on disk.
    return (bundleFile?.parentFile?.parentFile == BundleDirs.internalDir) || (bundleFile?.parentFile == BundleDirs.internalDir)
}

fun BundleMeta.isEquals(bundleMeta: BundleMeta): Boolean {
    // Uses data-class equality, so only bundleId, md5 and versionCode are compared; url, version,
    // taskId, bundleFile and componentList are ignored.
    return this == bundleMeta
}

fun BundleMeta.isLessThan(bundleMeta: BundleMeta): Boolean {
    return versionCode < bundleMeta.versionCode
}
