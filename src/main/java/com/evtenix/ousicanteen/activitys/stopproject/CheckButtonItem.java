/*
 * Name and info pair that backs one round check button; both getters return an empty string in
 * place of null, so setText never receives null.
 */
package com.evtenix.ousicanteen.activitys.stopproject;

public class CheckButtonItem {
    private String info;
    private String name;

    /**
     * Arguments come name first, then info.
     */
    public CheckButtonItem(String name,String info) {
        this.info = info;
        this.name = name;
    }

    public String getInfo() {
        return info == null ? "" : info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
