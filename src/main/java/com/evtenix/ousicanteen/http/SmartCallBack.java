/*
 * Has a single method, so a lambda can supply it.
 */
package com.evtenix.ousicanteen.http;

/**
 * 通用结果回调：选图、选地址、支付、弹窗选择等把结果交给 onSuccess。
 */
public interface SmartCallBack<T> {
    void onSuccess(T t);
}
