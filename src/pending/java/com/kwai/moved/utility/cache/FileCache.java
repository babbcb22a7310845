/*
 * Picks one cache root directory for the album component, on first need, and hands out named
 * subdirectories under it, creating them on disk as needed. resolveCacheDir tries three places in
 * order: the external cache, an external "gifshow" folder, and the internal cache. It takes the
 * first usable one in which ".cache" and ".files" subfolders exist or can be made, and deletes
 * those subfolders in the others on a background executor. The root, the files directory and each
 * subdirectory are set up with double-checked locking, so repeated calls return the same File
 * objects. getFilesDir is the ".files" subdirectory of that root.
 */
package com.kwai.moved.utility.cache;

import android.content.Context;
import android.os.Environment;

import com.velbeno.gifshow.album.impl.AlbumComponent;
import com.velbeno.utility.Log;
import com.velbeno.utility.async.SafeRunnable;
import com.velbeno.utility.file.FileUtils;
import com.velbeno.utility.function.Supplier;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileCache {
    private static final FileCache INSTANCE = new FileCache();
    /**
     * Volatile so the unlocked null check in getOrInit sees a value that another thread set
     * completely.
     */
    private volatile File rootDir;
    private volatile File filesDir;
    private final FileFilter cacheFilter = file -> isAllowedFile(file);
    /**
     * Maps each subpath to its File and also serves as the lock for setting rootDir and adding
     * entries. Being concurrent lets the first lookup run unlocked.
     */
    private final Map<String, File> dirs = new ConcurrentHashMap<>();
    private final Map<String, File> tempDirs = new HashMap<>();
    private final Map<String, File> extraDirs = new HashMap<>();
    /**
     * Used only as the monitor in initFilesDir.
     */
    private final Map<String, File> filesDirLock = new HashMap<>();
    private final Map<String, File> otherDirs = new HashMap<>();
    private List<Object> pending = new ArrayList<>();

    /**
     * True for any file whose name is not one of these three marker names.
     */
    private static boolean isAllowedFile(File file) {
        return !".warmup".equals(file.getName()) &&
                !".awesome_cache".equals(file.getName()) &&
                !".busy".equals(file.getName());
    }

    public static FileCache getInstance() {
        return INSTANCE;
    }

    private FileCache() {
    }


    /**
     * The root is resolved first because getOrCreateDir builds every path on rootDir. Each subpath
     * is built once and after that served from dirs.
     */
    public File getSubDir(String subDirPath) {
        initRootDir();
        return getOrCreateDir(dirs, rootDir, subDirPath);
    }

    public File getFilesDir() {
        return initFilesDir();
    }

    /**
     * The outer null test skips locking after the first call, and the inner test stops two threads
     * from both resolving the directory.
     */
    private File initFilesDir() {
        if (filesDir == null) {
            synchronized (filesDirLock) {
                if (filesDir == null) {
                    filesDir = getSubDir(".files");
                }
            }
        }
        return filesDir;
    }

    /**
     * Uses dirs as the lock and an accessor over rootDir, so resolveCacheDir runs only while
     * rootDir is still null.
     */
    private File initRootDir() {
        FileCache self = this;
        return getOrInit(dirs, new Accessor2<File>() {
            @Override
            public void set(File value) {
                setRoot(value);
            }

            @Override
            public File get() {
                return getRoot();
            }

            public File getRoot() {
                return FileCache.this.rootDir;
            }

            public void setRoot(File value) {
                FileCache.this.rootDir = value;
            }
        }, () -> self.resolveCacheDir());
    }

    /**
     * Generic double-checked lazy setup: initer runs under the lock only if the accessor still
     * reads null after the lock is taken.
     */
    private File getOrInit(Object lock, FileCache.Accessor2<File> accessor, Supplier<File> initer) {
        if (accessor.get() == null) {
            synchronized (lock) {
                if (accessor.get() == null) {
                    File file = initer.get();
                    accessor.set(file);
                }
            }
        }
        return accessor.get();
    }

    interface Accessor2<T> {
        void set(T value);

        T get();
    }

    private File getOrCreateDir(Map<String, File> dirs, File parentDir, String subDirPath) {
        File dir = dirs.get(subDirPath);
        if (dir == null) {
            synchronized(dirs) {
                dir = dirs.get(subDirPath);
                if (dir == null) {
                    dir = new File(parentDir, subDirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    dirs.put(subDirPath, dir);
                }
            }
        }

        // Checking again on every call re-creates a cached directory that was deleted from disk
        // after being cached.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    private File resolveCacheDir() {
        Context context = AlbumComponent.INSTANCE.getContext();
        final List<File> ls = new ArrayList(6);
        // "mounted" is the value Environment reports when external storage is available for
        // reading and writing.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File sd = Environment.getExternalStorageDirectory();
            if (sd != null) {
                File sdCache = null;

                try {
                    sdCache = context.getExternalCacheDir();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // If getExternalCacheDir throws or gives null, the usual external path is built by
                // hand, such as <sd>/Android/data/<package>/cache/.
                if (sdCache == null) {
                    String cachePath = "/Android/data/" + context.getPackageName() + "/cache/";
                    sdCache = new File(sd.getPath() + cachePath);
                }

                ls.add(sdCache);
                ls.add(new File(sd, "gifshow"));
            }
        }

        File cacheDir = context.getCacheDir();
        // With a data directory of /data, this fallback gives /data/data/<package>/cache/.
        if (cacheDir == null) {
            String cachePath = "/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(Environment.getDataDirectory().getPath() + cachePath);
        }

        ls.add(cacheDir);

        // Order in ls is order of preference: external cache, then the external "gifshow" folder,
        // then internal cache.
        for(File f : ls) {
            if (f != null && this.isUsableDir(f)) {
                File cache = new File(f, ".cache");
                File files = new File(f, ".files");
                // A candidate is chosen only when both subfolders exist or are created. A failure
                // is logged and the loop moves to the next candidate.
                if (!cache.exists() && !cache.mkdir()) {
                    Log.e("initdir", "cache parent exist but sub dir create err " + cache.getAbsolutePath());
                } else if (!files.exists() && !files.mkdir()) {
                    Log.e("initdir", "cache parent exist but sub dir create err " + files.getAbsolutePath());
                } else {
                    Log.info("initdir", "use cache " + f.getAbsolutePath());
                    // Removing the chosen directory first keeps its own subfolders out of the
                    // cleanup. The loop returns right after, so the removal does not disturb the
                    // iteration.
                    ls.remove(f);
                    // clean up the candidates that were not chosen
                    AlbumComponent.INSTANCE.getSchedulers().getBackgroundExecutor().execute(new SafeRunnable() {
                        @Override
                        protected void doRun() {
                            for(File f : ls) {
                                if (f != null) {
                                    Log.info("initdir", "delete cache in " + f.getAbsolutePath());
                                    // Deletes both subfolders in every candidate that was not
                                    // chosen.
                                    FileUtils.deleteDir(new File(f, ".cache"));
                                    FileUtils.deleteDir(new File(f, ".files"));
                                }
                            }

                        }
                    });
                    return f;
                }
            }
        }

        // When no candidate works, the internal cache directory is returned anyway, without its
        // subfolders being ensured.
        Log.e("initdir", "cache dir init err");
        return cacheDir;
    }

    private boolean isUsableDir(File f) {
        return FileUtils.isUsable(f) && f.isDirectory();
    }
}
