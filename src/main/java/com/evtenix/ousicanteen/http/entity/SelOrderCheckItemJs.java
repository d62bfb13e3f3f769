/*
 * Tree-shaped holder: each item carries a type, a name and a checked flag, and its list may hold
 * more items of the same class, to any depth.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A filter option of the order search; a group holds its options in list.
 */
public class SelOrderCheckItemJs {

    private String type;
    private String name;
    /**
     * Primitive boolean, so an item starts unchecked; nothing here links a group's flag to the
     * flags of its children.
     */
    private boolean checked;
    private List<SelOrderCheckItemJs> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<SelOrderCheckItemJs> getList() {
        return list;
    }

    public void setList(List<SelOrderCheckItemJs> list) {
        this.list = list;
    }
}
