/*
 * Carries a popUp flag and a desc text; getDesc turns a null desc into an empty string, so readers
 * never receive null.
 */
package com.evtenix.ousicanteen.http.entity;

public class PardonJs {

    private boolean popUp;
    private String desc;

    public boolean isPopUp() {
        return popUp;
    }

    public void setPopUp(boolean popUp) {
        this.popUp = popUp;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
