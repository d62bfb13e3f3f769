/*
 * Plain holder pairing a meal name with a meal number. Both are kept as strings and stay null
 * until their setters run.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

class MealType {
    private String mealName;
    private String mealNumber;

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public void setMealNumber(String mealNumber) {
        this.mealNumber = mealNumber;
    }

    public String getMealName() {
        return mealName;
    }

    public String getMealNumber() {
        return mealNumber;
    }
}
