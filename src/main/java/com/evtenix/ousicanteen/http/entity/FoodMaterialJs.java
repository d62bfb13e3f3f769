/*
 * Keeps one material's totals in three levels: the material with an odate string and a total
 * quantity; a detailList of entries per sku_id with planned and actual totals; and under each
 * entry a mealTypeList of planned and actual quantities per meal type. Quantities are stored as
 * double, but every quantity getter casts to int, so fractions are dropped on the way out. Three
 * name getters turn null into an empty string.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class FoodMaterialJs {
    private String material_id;
    private String odate;
    private double total_qty;
    private String material_name;
    private String unit_id;
    private String unit_name;
    private List<DetailListBean> detailList;

    public String getMaterial_id() { return material_id; }

    public void setMaterial_id(String material_id) { this.material_id = material_id; }

    public String getMaterial_name() { return material_name == null ? "" : material_name; }

    public void setMaterial_name(String material_name) { this.material_name = material_name; }

    public String getOdate() { return odate; }

    public void setOdate(String odate) { this.odate = odate; }

    /**
     * The cast truncates toward zero, so a stored 2.9 reads back as 2 and -1.5 as -1. A value
     * beyond int range reads back as Integer.MAX_VALUE or Integer.MIN_VALUE, and NaN reads back as
     * 0.
     */
    public int getTotal_qty() { return (int) total_qty; }

    public void setTotal_qty(double total_qty) { this.total_qty = total_qty; }

    public String getUnit_id() { return unit_id; }

    public void setUnit_id(String unit_id) { this.unit_id = unit_id; }

    public String getUnit_name() { return unit_name == null ? "" : unit_name; }

    public void setUnit_name(String unit_name) { this.unit_name = unit_name; }

    public List<DetailListBean> getDetailList() { return detailList; }

    public void setDetailList(List<DetailListBean> detailList) { this.detailList = detailList; }

    public static class DetailListBean {
        private String sku_id;
        private String sku_name;
        private double total_plan;
        private double total_qty;
        /**
         * Stays null until set, so callers iterating it need their own null check.
         */
        private List<MealTypeListBean> mealTypeList;

        public String getSku_id() { return sku_id; }

        public void setSku_id(String sku_id) { this.sku_id = sku_id; }

        public String getSku_name() { return sku_name == null ? "" : sku_name; }

        public void setSku_name(String sku_name) { this.sku_name = sku_name; }

        /**
         * Uses the same truncating cast as the outer total, so a plan of 0.5 reads back as 0.
         */
        public int getTotal_plan() { return (int) total_plan; }

        public void setTotal_plan(double total_plan) { this.total_plan = total_plan; }

        public int getTotal_qty() { return (int) total_qty; }

        public void setTotal_qty(double total_qty) { this.total_qty = total_qty; }

        public List<MealTypeListBean> getMealTypeList() { return mealTypeList; }

        public void setMealTypeList(List<MealTypeListBean> mealTypeList) {
            this.mealTypeList = mealTypeList;
        }

        /**
         * Neither this class nor its outer classes check that the per-meal quantities add up to
         * the entry's totals; each value is kept exactly as set.
         */
        public static class MealTypeListBean {
            private double qty_plan;
            private double qty_actual;
            private int meal_type;

            public int getMeal_type() { return meal_type; }

            public void setMeal_type(int meal_type) { this.meal_type = meal_type; }

            public int getQty_actual() { return (int) qty_actual; }

            public void setQty_actual(double qty_actual) { this.qty_actual = qty_actual; }

            public int getQty_plan() { return (int) qty_plan; }

            public void setQty_plan(double qty_plan) { this.qty_plan = qty_plan; }
        }
    }
}
