/*
 * Empty type with no fields; the device list adapter in WeekWidget declares it as its item type.
 */
package com.evtenix.ousicanteen.activitys.stopproject;

public class DeviceBean {
}
