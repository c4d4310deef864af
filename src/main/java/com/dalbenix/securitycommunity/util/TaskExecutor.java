/*
 * Eagerly created singleton. The cached pool starts a new thread when none is idle and reuses idle
 * ones, with no cap on how many run at once.
 */
package com.dalbenix.securitycommunity.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work (socket reads, gate commands, downloads) on a shared pool of threads.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
