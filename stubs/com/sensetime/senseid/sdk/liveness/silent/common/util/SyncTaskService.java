// Stand-in for the SenseTime silent liveness SDK: one worker thread that runs tasks in order and
// calls onPostExecute(taskId) after each.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SyncTaskService {
    private ExecutorService mExecutor;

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
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
                onPostExecute(taskId);
            }
        });
    }

    protected void onPostExecute(int taskId) {
    }

    protected void shutdown() {
        if (mExecutor != null) {
            mExecutor.shutdown();
        }
    }
}
