/*
 * Declares a single no-argument callback, onDeleteData, that implementers provide to react to a
 * deletion.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.interfaces;

public interface PutStorageInfoDataChangeListener {
    void onDeleteData();
}
