/*
 * Names the request methods a brand-config request can report; POST is the only one.
 */
package com.evtenix.ousicanteen.activitys.Logo;

/**
 * 请求方式
 */
public enum RequestType {
    POST
}
