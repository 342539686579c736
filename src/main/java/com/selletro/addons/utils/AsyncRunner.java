/*
 * Moves JSON parsing off the main thread. execute hands a job to a single daemon worker, which
 * calls parse and, only if that returns, posts deliver to the main looper. With one worker, parses
 * finish in submission order, and their deliveries are posted in that same order.
 */
package com.selletro.addons.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.selletro.addons.tasks.JsonTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs JsonTasks one at a time on a background thread and hands each result to the main thread.
 * A parse failure is logged and delivers nothing.
 */
public class AsyncRunner {
    /**
     * Bound to the main looper once, when the class loads, so deliver runs on the UI thread
     * whichever thread called execute.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "AsyncRunner");
            // As a daemon, the worker never keeps the JVM alive, for example at the end of a test
            // run.
            thread.setDaemon(true);
            return thread;
        }
    });

    public static <T> void execute(final JsonTask<T> task, final String json) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Assigned once inside the try, so the posted Runnable can capture it.
                final T result;
                try {
                    result = task.parse(json);
                } catch (Exception e) {
                    Log.e("AsyncRunner", "Cannot parse JSON", e);
                    // Tests watch for a log under this tag to learn that a parse failed.
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.deliver(result);
                    }
                });
            }
        });
    }
}
