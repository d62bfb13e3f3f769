package com.evtenix.ousicanteen.activitys.centralmenu.bean;

/**
 * A nutrient of a menu dish (from /mapp/dishmenu/product/getNutrients and the dish's own list).
 * content is the amount typed in, null while nothing is typed.
 */
public class Nutrient {
    private String nutrient_id;
    private String nutrient_name;
    private String unit;
    /**
     * An Integer, so an untyped amount stays null rather than 0. Only whole numbers fit.
     */
    private Integer content;

    public String getNutrient_id() {
        return nutrient_id;
    }

    public void setNutrient_id(String nutrient_id) {
        this.nutrient_id = nutrient_id;
    }

    public String getNutrient_name() {
        return nutrient_name;
    }

    public void setNutrient_name(String nutrient_name) {
        this.nutrient_name = nutrient_name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getContent() {
        return content;
    }

    public void setContent(Integer content) {
        this.content = content;
    }
}
