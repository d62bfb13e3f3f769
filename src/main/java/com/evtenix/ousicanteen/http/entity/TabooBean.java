/*
 * Serializable holder of a group: id, name, an int status and its TabooFood lines, reached through
 * plain getters and setters.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A taboo group with its foods; status is the local selection state.
 */
public class TabooBean implements Serializable {

    private String id;
    private String name;
    /**
     * Primitive int, so a fresh or unset group reads 0.
     */
    private int status;
    /**
     * Lines are TabooFood, itself Serializable, so they can be serialized along with the group
     * when the list type allows it.
     */
    private List<TabooFood> tabooLines;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TabooFood> getTabooLines() {
        return tabooLines;
    }

    public void setTabooLines(List<TabooFood> tabooLines) {
        this.tabooLines = tabooLines;
    }
}
