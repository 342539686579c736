package com.selletro.addons.tasks;

/**
 * A JSON parse for AsyncRunner: parse runs on a background thread, deliver on the main thread.
 */
public abstract class JsonTask<T> {
    public abstract T parse(String json) throws Exception;

    public abstract void deliver(T result);
}
