/*
 * A registry of live download tasks keyed by task id, backed by a concurrent map so that adds,
 * cancels and snapshots can come from different threads. add registers the task, marks it queued,
 * submits a DownloadRunnable to the shared download pool and stores the Future on the task. Cancel
 * methods iterate over a copied list, so removing entries during the loop does not disturb
 * iteration.
 */
package com.framework.download.core;

import com.framework.download.Status;
import com.framework.download.executor.BaseClient;
import com.framework.download.task.DownloadTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * 正在排队或下载的任务（按任务 id），每个任务交给下载线程池执行
 */
public class DownloadQueue {

    private static volatile DownloadQueue instance;

    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadQueue() {
    }

    public static DownloadQueue getInstance() {
        if (instance == null) {
            synchronized (DownloadQueue.class) {
                if (instance == null) {
                    instance = new DownloadQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 加入并开始执行；同一 id（同一地址与目标文件）的旧任务先取消
     */
    public void add(DownloadTask task) {
        // put returns any earlier task with the same id; that task is cancelled, so only the
        // newest one runs.
        DownloadTask old = tasks.put(task.getTaskId(), task);
        if (old != null && old != task) {
            old.cancel();
        }
        task.setStatus(Status.QUEUED);
        Future future = BaseClient.getInstance().getExecutorProvider().getDownloadExecutor()
                .submit(new DownloadRunnable(task));
        task.setFuture(future);
    }

    public void remove(DownloadTask task) {
        // The two-argument remove drops the entry only while it still maps to this task, so a
        // replacement under the same id survives.
        tasks.remove(task.getTaskId(), task);
    }

    /**
     * 取消带这个标记的所有任务
     */
    public void cancel(Object tag) {
        for (DownloadTask task : new ArrayList<>(tasks.values())) {
            if (tag == null ? task.getTag() == null : tag.equals(task.getTag())) {
                cancel(task);
            }
        }
    }

    public void cancelAll() {
        for (DownloadTask task : new ArrayList<>(tasks.values())) {
            cancel(task);
        }
    }

    public List<DownloadTask> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    private void cancel(DownloadTask task) {
        task.cancel();
        remove(task);
    }
}
