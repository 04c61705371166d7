// Stand-in for the SenseTime silent liveness SDK: one worker thread that runs tasks in order and
// calls onPostExecute(taskId) after each.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SyncTaskService {
    private ExecutorService mExecutor;
    /** Tasks queued and not yet started, by task id. */
    private final Map<Integer, Integer> mQueued = new HashMap<>();

    public void start() {
        mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "SilentLiveness");
                t.setDaemon(true);
                return t;
            }
        });
    }

    protected void execute(final int taskId, final Runnable task) {
        if (mExecutor == null || mExecutor.isShutdown()) {
            return;
        }
        count(taskId, 1);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                count(taskId, -1);
                task.run();
                onPostExecute(taskId);
            }
        });
    }

    protected boolean hasTasks(int taskId) {
        synchronized (mQueued) {
            Integer n = mQueued.get(taskId);
            return n != null && n > 0;
        }
    }

    protected void onPostExecute(int taskId) {
    }

    protected void shutdown() {
        if (mExecutor != null) {
            mExecutor.shutdown();
        }
    }

    private void count(int taskId, int delta) {
        synchronized (mQueued) {
            Integer n = mQueued.get(taskId);
            mQueued.put(taskId, (n == null ? 0 : n) + delta);
        }
    }
}
