package com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean;

//刷新子条目信息的事件
public class RefreshPutStorageInfoBean {
}
