/*
 * Ties a request task to an Android Lifecycle so that the task is cancelled when its owner is
 * destroyed. bindLifecycle stores the task and the lifecycle and registers this observer. The
 * lifecycle then calls the annotated methods as events occur. The other events only log, while
 * ON_DESTROY cancels the task and unregisters the observer, so bindLifecycle must run before that
 * event.
 */
package com.app.http.life;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.Logger;
import com.app.http.task.request.RequestTask;

public class LifeObserver<T> implements LifecycleObserver {

    private RequestTask<T> requestTask;
    private Lifecycle lifecycle;

    /**
     * Both fields are set before addObserver, because the lifecycle can deliver catch-up events to
     * a new observer straight away.
     */
    public void bindLifecycle(RequestTask<T> requestTask, Lifecycle lifecycle) {
        this.requestTask = requestTask;
        this.lifecycle = lifecycle;
        this.lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void ON_CREATE() {
        Logger.d("Lifecycle.Event.ON_CREATE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void ON_START() {
        Logger.d("Lifecycle.Event.ON_START");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void ON_RESUME() {
        Logger.d("Lifecycle.Event.ON_RESUME");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void ON_PAUSE() {
        Logger.d("Lifecycle.Event.ON_PAUSE");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void ON_STOP() {
        Logger.d("Lifecycle.Event.ON_STOP");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void ON_DESTROY() {
        Logger.d("Lifecycle.Event.ON_DESTROY");
        this.requestTask.cancel();
        // Unregistering drops the lifecycle's reference to this observer and, through it, to the
        // task.
        this.lifecycle.removeObserver(this);
    }

}
