/*
 * Fluent entry point for HTTP calls. A static factory picks the request kind by building a Config
 * through Build, and each add*Parameter call writes into that Config's parameter set and returns
 * the same instance so calls can be chained. submit then hands the accumulated Config to Build to
 * make a call and enqueue it with the listener and any lifecycles. The header methods change
 * global state that every later request reads, while downloads skip Config entirely and go through
 * their own task type.
 */
package com.app.http;

import androidx.lifecycle.Lifecycle;

import com.app.http.callback.Listener;
import com.app.http.model.Build;
import com.app.http.model.Config;
import com.app.http.model.Header;
import com.app.http.task.BaseTask;
import com.app.http.task.load.DownLoad;
import com.app.http.task.load.DownLoadTask;

import java.io.File;

/**
 * 网络框架封装
 */
public final class RxHttp {
    /**
     * Mutated in place by every add*Parameter call, so add all parameters before calling submit.
     */
    private Config config;

    public RxHttp(Config config) {
        this.config = config;
    }

    /**
     * 全局请求头参数添加
     */
    public static void addHeader(String key, Object value) {
        // Global: Network merges these into the headers of every request it builds from then on,
        // not only this one.
        Header.add(key, value);
    }

    /**
     * 全局请求头参数删除
     */
    public static void removeHeader(String key) {
        Header.remove(key);
    }

    /**
     * Get 方式请求
     */
    public static RxHttp get(String link) {
        // A new Config per call, so parameters never leak between separately built requests.
        return new RxHttp(Build.get(link));
    }

    /**
     * PostForm 方式请求
     */
    public static RxHttp postFrom(String link) {
        return new RxHttp(Build.postFrom(link));
    }

    /**
     * PostJson 方式请求
     */
    public static RxHttp postJson(String link) {
        return new RxHttp(Build.postJson(link));
    }

    /**
     * 下载资源
     */
    public static DownLoadTask downLoad(String link, File outFile) {
        // Returns a download task rather than an RxHttp, so none of the parameter methods or
        // global headers apply to downloads.
        return new DownLoadTask(new DownLoad(link, outFile));
    }

    public RxHttp addUrlParameter(String key, Object value) {
        config.getParam().addUrlParameter(key, value);
        return this;
    }

    public RxHttp addHeaderParameter(String key, Object value) {
        config.getParam().addHeaderParameter(key, value);
        return this;
    }

    public RxHttp addBodyParameter(String key, Object value) {
        config.getParam().addBodyParameter(key, value);
        return this;
    }

    public RxHttp addFileParameter(String key, File file) {
        config.getParam().addFileParameter(key, file);
        return this;
    }

    /**
     * 请求提交
     *
     * @param listener 网络请求回调
     * @return BaseTask
     */
    public <T> BaseTask submit(Listener<T> listener, Lifecycle... lifecycle) {
        // lifecycle is varargs and may be empty; it is passed to Build.enqueue unchanged along
        // with the listener.
        return Build.enqueue(Build.call(config), listener, lifecycle);
    }
}
