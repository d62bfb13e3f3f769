/*
 * Holds one menu entry's label, menu type and icon resource id.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.R;

public class WeChatItemBean {
    private String typeName;
    private int menu_type, icon;

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMenu_type(int menu_type) {
        this.menu_type = menu_type;
    }

    public int getMenu_type() {
        return menu_type;
    }


    public void setIcon(int icon) {
        // Zero selects ic_more_category and any other value selects ic_wechart_booking; the passed
        // number itself is not stored.
        this.icon = icon == 0 ? R.mipmap.ic_more_category : R.mipmap.ic_wechart_booking;
    }

    public int getIcon() {
        return icon;
    }
}
