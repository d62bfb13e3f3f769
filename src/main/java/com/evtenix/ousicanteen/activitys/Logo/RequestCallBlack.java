/*
 * Callback pair for requests: result receives parsed data, and onError receives a readable failure
 * message.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

/**
 * 自定义网络回调接口
 */

public interface RequestCallBlack <T extends SimpleDataResult>{
    void  onError(String errorMessage);
    void  result(T data);
}
