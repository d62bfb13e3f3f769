/*
 * Forwards Aria download-task callbacks to one DialogUpDate: the object passed to setListener is
 * stored, then receives the completion and running events.
 */
package com.evtenix.ousicanteen.activitys.update;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class DialogUpDate$$DownloadListenerProxy extends AptNormalTaskListener<com.arialyy.aria.core.task.DownloadTask> {
    private com.evtenix.ousicanteen.activitys.update.DialogUpDate obj;

    @Override
    public void onTaskComplete(final com.arialyy.aria.core.task.DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override
    public void onTaskRunning(final com.arialyy.aria.core.task.DownloadTask task) {
        obj.running(task);
    }

    @Override
    public void setListener(final Object obj) {
        // setListener must run before any callback, or obj is null; an argument that is not a
        // DialogUpDate fails this cast.
        this.obj = (com.evtenix.ousicanteen.activitys.update.DialogUpDate) obj;
    }
}
