package com.evtenix.ousicanteen.activitys.invoicing.pandian.bean;

/**
 * 刷新盘点列表
 */
public class RefreshPandianManagerList {

}
