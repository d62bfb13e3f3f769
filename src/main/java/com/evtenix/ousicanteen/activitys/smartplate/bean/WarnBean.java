/*
 * Pairs an int warning code with a time string and turns the code into a display label; unlike the
 * other beans here, it is not Serializable.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

public class WarnBean {
    private int warn_type;
    private String time;

    /**
     * Leaves warn_type at 0, so getWarn_name returns "-" until a code is set.
     */
    public WarnBean() {
    }

    public WarnBean(int warn_type, String time) {
        this.warn_type = warn_type;
        this.time = time;
    }

    public int getWarn_type() {
        return warn_type;
    }

    public void setWarn_type(int warn_type) {
        this.warn_type = warn_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Maps 0 to "-" and eleven known codes between 301 and 313 to fixed labels. Any other value,
     * such as 303 or 306, falls to the default "未知". The out-of-order cases 308 and 311 behave
     * like the others.
     */
    public String getWarn_name(){
        String warn_name = "";
        switch (warn_type){
            case 0:
                warn_name = "-";
                break;
            case 301:
                warn_name = "没绑定用户";
                break;
            case 302:
                warn_name = "重量变动了";
                break;
            case 304:
                warn_name = "余额不足";
                break;
            case 305:
                warn_name = "未检测到用户";
                break;
            case 307:
                warn_name = "超出最大金额或最大重量";
                break;
            case 309:
                warn_name = "菜品界面识别托盘跳转";
                break;
            case 310:
                warn_name = "读盘1秒内重量异常变大";
                break;
            case 312:
                warn_name = "压称报警";
                break;
            case 313:
                warn_name = "超重告警";
                break;
            case 308:
                warn_name = "离线模式告警";
                break;
            case 311:
                warn_name = "称断开连接";
                break;
            default:
                warn_name = "未知";
                break;
        }
        return warn_name;
    }

}
