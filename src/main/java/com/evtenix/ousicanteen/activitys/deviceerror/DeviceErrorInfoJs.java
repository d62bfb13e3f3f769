package com.evtenix.ousicanteen.activitys.deviceerror;

/**
 * The store's offline state from /mapp/weightOffline/storeStatus: the open status record, and the
 * dinner time and meal type already set for it (empty or 0 while not yet set).
 */
public class DeviceErrorInfoJs {
    /**
     * status_id identifies the open status record.
     */
    private String status_id;
    private String dinner_time;
    /**
     * An int, so an unset meal type reads as 0. An unset dinner_time or mealTypeName reads as
     * empty or null.
     */
    private int mealType;
    private String mealTypeName;

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getDinner_time() {
        return dinner_time;
    }

    public void setDinner_time(String dinner_time) {
        this.dinner_time = dinner_time;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }

    public String getMealTypeName() {
        return mealTypeName;
    }

    public void setMealTypeName(String mealTypeName) {
        this.mealTypeName = mealTypeName;
    }
}
