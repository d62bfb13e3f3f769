/*
 * Generic over the success payload T; the error side carries only text.
 */
package com.evtenix.ousicanteen.http;

/**
 * Presenter 回调：成功时交回解析好的数据，失败时交回提示文字。
 */
public interface IBaseListener<T> {
    void onSuccess(T t);

    void onError(String message);
}
