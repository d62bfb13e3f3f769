package com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean;

//刷新条目信息的事件
public class RefreshStorageManagerBean {
}
