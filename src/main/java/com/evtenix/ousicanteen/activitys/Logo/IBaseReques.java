package com.evtenix.ousicanteen.activitys.Logo;

/**
 * 品牌信息请求的发送方，由 NetRequestMamager.init 登记。
 */
public interface IBaseReques {
}
