/*
 * Shared state of each brand-config request: the parameters to send and the callback for its
 * result, while subclasses decide address, method and code.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import java.util.HashMap;
import java.util.Map;

/**
 * 品牌配置请求的基类：子类在构造时填 requestUrlMap 并发出请求，结果交给 callBlack。
 */
public abstract class IBaseRequestBean {
    protected Map<String, String> requestUrlMap = new HashMap<>();
    protected RequestCallBlack callBlack;

    public abstract String getUrl();

    public abstract RequestType getRequestMethod();

    public abstract int getRequestCode();
}
