/*
 * Single-method contract through which a view receives a boolean delete status.
 */
package com.evtenix.ousicanteen.activitys.material;

public interface IMaterialView {

    void setDeleteStatu(boolean statu);
}
