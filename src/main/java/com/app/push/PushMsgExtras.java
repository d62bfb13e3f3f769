/*
 * Public-field holder of five strings and a String-to-Object map, with no behaviour of its own.
 */
package com.app.push;

import java.util.Map;

/**
 * 消息扩展字段
 */
public class PushMsgExtras {

    public String type;
    public String url;
    public String activity;
    public String amount;
    public String open_type;
    public Map<String,Object> msg_params;
}
