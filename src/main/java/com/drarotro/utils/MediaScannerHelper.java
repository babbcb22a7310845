/*
 * Hands files to the Android media scanner. Each scan call builds a ScanTask, which walks the
 * given paths, expands directories recursively into their files and then connects a
 * MediaScannerConnection. From then on the connection's callbacks drive a loop: on connect and
 * after every completed scan, scanNext takes one collected file and passes it to scanFile, so only
 * one scan is in flight. Once the list is empty the connection is disconnected. The tag of each
 * item goes to scanFile as its MIME type argument.
 */
package com.drarotro.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScannerHelper {
    private static volatile MediaScannerHelper instance = null;

    private MediaScannerHelper() {

    }

    /**
     * Locks on every call, not only the first, then creates the single instance lazily.
     */
    public static MediaScannerHelper getInstance() {
        synchronized (MediaScannerHelper.class) {
            if (instance == null) {
                instance = new MediaScannerHelper();
            }
        }
        return instance;
    }

    public void scan(Context context, ScanItem item) {
        List<ScanItem> itemList = new ArrayList<>(1);
        itemList.add(item);
        scan(context, itemList);
    }

    public void scan(Context context, List<ScanItem> items) {
        ScanTask task = new ScanTask(context, items);
        task.startScan();
    }

    /**
     * An inner class, so each task holds a reference to the helper; one task serves one scan call
     * and owns its own connection.
     */
    public class ScanTask implements MediaScannerConnection.MediaScannerConnectionClient {

        private List<ScanItem> pendingItems = null;
        private List<ScanItem> foundFiles = null;
        private MediaScannerConnection connection;

        public ScanTask(Context context, List<ScanItem> items) {
            pendingItems = items;
            connection = new MediaScannerConnection(context, this);
        }

        public void startScan() {
            // A null or empty list returns before connect, so no connection is opened. A non-empty
            // list with no existing files still connects, and scanNext then disconnects at once.
            if (pendingItems == null || pendingItems.isEmpty()) {
                return;
            }

            foundFiles = new ArrayList<>();
            for (ScanItem item : pendingItems) {
                collectFiles(item);
            }

            connection.connect();
        }

        /**
         * A directory contributes every file beneath it, each carrying the tag of the item it came
         * from. listFiles yields null for a path that is missing or unreadable, so such an item
         * adds nothing.
         */
        private void collectFiles(ScanItem info) {
            File file = new File(info.path);
            if (file.isFile()) {
                foundFiles.add(info);
            } else {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File tmpFile : files) {
                        collectFiles(new ScanItem(tmpFile.getAbsolutePath(), info.tag));
                    }
                }
            }
        }

        private void scanNext() {
            if (foundFiles == null || foundFiles.isEmpty()) {
                connection.disconnect();
                return;
            }

            // Takes from the end, so files are scanned in reverse of collection order; for
            // collected [a, b, c] the order is c, b, a.
            ScanItem info = foundFiles.remove(foundFiles.size() - 1);
            connection.scanFile(info.path, info.tag);
        }

        @Override
        public void onMediaScannerConnected() {
            scanNext();
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanNext();
        }

    }

    public static class ScanItem {
        public String path;
        public String tag;

        public ScanItem(String path, String tag) {
            this.path = path;
            this.tag = tag;
        }
    }
}
