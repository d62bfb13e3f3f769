package com.evtenix.ousicanteen.activitys.deviceerror;

/**
 * A meal of the store (GETMEALTYPELIST): its name and numeric type.
 */
public class MealTypeBean {
    private String mealName;
    /**
     * Field names follow the response's JSON keys, which JSON binding relies on.
     */
    private int mealType;

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public int getMealType() {
        return mealType;
    }

    public void setMealType(int mealType) {
        this.mealType = mealType;
    }
}
