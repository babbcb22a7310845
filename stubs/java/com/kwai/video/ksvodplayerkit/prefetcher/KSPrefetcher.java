/*
 * Stand-in for the Kwai VOD player kit (ksvodplayerkit, the maker's, not served by a registry):
 * the prefetch queue. It downloads nothing; it keeps the queued tasks (highest priority first)
 * and whether the queue is paused, as the app drives it.
 */
package com.kwai.video.ksvodplayerkit.prefetcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class KSPrefetcher {

    private static final KSPrefetcher INSTANCE = new KSPrefetcher();

    private final List<BasePrefetchModel> tasks = new ArrayList<>();
    private boolean paused;
    private Context context;

    public static KSPrefetcher getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public synchronized void addTask(BasePrefetchModel model) {
        int index = 0;
        while (index < tasks.size() && tasks.get(index).getPriority() >= model.getPriority()) {
            index++;
        }
        tasks.add(index, model);
    }

    public synchronized void removeAll() {
        tasks.clear();
    }

    public synchronized void pauseAllTasks() {
        paused = true;
    }

    public synchronized void resumeAllTasks() {
        paused = false;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized List<BasePrefetchModel> getTasks() {
        return new ArrayList<>(tasks);
    }
}
