/*
 * Common base that lets callers cancel a started task.
 */
package com.app.http.task;

public abstract class BaseTask {

    public abstract void cancel();

}
