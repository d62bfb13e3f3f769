/*
 * Two setters let a caller push a background value and a delete-enabled flag to its implementer.
 */
package com.evtenix.ousicanteen.activitys.unit.views;

public interface IUnitView {
    void setUnitBackground(int unitBackground);
    void setDeleteEnable(boolean isEnal);
}
