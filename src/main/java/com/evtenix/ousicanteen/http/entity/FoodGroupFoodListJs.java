/*
 * Holds one food group of the menu with its list of FoodListBean foods; both levels carry a sort
 * number and an isChecked string. Both getIsChecked methods turn a missing value into an empty
 * string, so callers can compare the result with equals without a null check. The other members
 * are plain accessors, and the foods list is stored and returned by reference, never copied.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Food group of the web menu with its foods; isChecked and ui_status are local state.
 */
public class FoodGroupFoodListJs {

    private String foodgrorp_id;
    private String foodgrorp_name;
    /**
     * No ordering is enforced here; two groups may hold the same value.
     */
    private int custom_sort;
    private int type;
    /**
     * An int flag that starts at 0; this class gives no meaning to any value.
     */
    private int isDelete;
    /**
     * Left null until set; read it through getIsChecked, which maps null to an empty string.
     */
    private String isChecked;
    private List<FoodListBean> foodList;

    /**
     * Explicit because the four-argument constructor would otherwise remove the default one; with
     * it every field starts null or 0.
     */
    public FoodGroupFoodListJs() {
    }

    /**
     * Builds a group without an id: foodgrorp_id stays null and isDelete 0 until set. It takes an
     * ArrayList, keeps that same list in a List field, so later changes to the caller's list show
     * up here.
     */
    public FoodGroupFoodListJs(String foodgrorp_name, int custom_sort, int type, ArrayList<FoodListBean> foodList) {
        this.foodgrorp_name = foodgrorp_name;
        this.custom_sort = custom_sort;
        this.type = type;
        this.foodList = foodList;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public int getCustom_sort() {
        return custom_sort;
    }

    public void setCustom_sort(int custom_sort) {
        this.custom_sort = custom_sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsChecked() {
        // For example, a group whose isChecked was never set returns "", so
        // getIsChecked().equals("1") gives false rather than a NullPointerException.
        return isChecked == null ? "" : isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public List<FoodListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<FoodListBean> foodList) {
        this.foodList = foodList;
    }

    /**
     * One food of the group; its own foodgrorp_name is set independently of the parent group's
     * name.
     */
    public static class FoodListBean {

        private String product_id;
        private String product_name;
        private String image_url;
        /**
         * Both prices are doubles stored exactly as set; this class does no rounding and no
         * comparison between them.
         */
        private double price;
        private double member_price;
        private String foodgrorp_name;
        private int custom_sort;
        /**
         * Starts at 0; only setUi_status changes it.
         */
        private int ui_status;
        private String isChecked;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
        }

        public String getFoodgrorp_name() {
            return foodgrorp_name;
        }

        public void setFoodgrorp_name(String foodgrorp_name) {
            this.foodgrorp_name = foodgrorp_name;
        }

        public int getCustom_sort() {
            return custom_sort;
        }

        public void setCustom_sort(int custom_sort) {
            this.custom_sort = custom_sort;
        }

        public int getUi_status() {
            return ui_status;
        }

        public void setUi_status(int ui_status) {
            this.ui_status = ui_status;
        }

        public String getIsChecked() {
            // Same null-to-empty rule as the group's getIsChecked.
            return isChecked == null ? "" : isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }
    }
}
