/*
 * Plain bean with three fields; being Serializable lets it travel as an Intent or Bundle extra.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

/**
 * A delivery address; activity 1 means enabled. Passed as the "AddressJs" extra.
 */
public class AddressJs implements Serializable {

    private String id;
    private String name;
    /**
     * An int rather than a boolean, so an address built without setting it holds 0.
     */
    private int activity;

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

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }
}
