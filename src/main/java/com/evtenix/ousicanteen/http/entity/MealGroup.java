/*
 * Models one selectable group inside a meal set, together with the product lines that belong to
 * it. A MealGroup carries the group's ids, name, note, must_count, sort value, a ui_status integer
 * and a selected flag, plus two GroupLine lists that start empty. Each GroupLine holds one product
 * and SKU pairing with its prices, codes, image and properties. A GroupLine counts as equal to
 * another exactly when product_id and sku_id match. Both classes render themselves as JSON-like
 * text in toString, writing null strings as empty quotes, and the group's text embeds each line's
 * own toString through the lists.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.activitys.dishesmealset.Property;

import java.util.ArrayList;
import java.util.List;

public class MealGroup {
    /**
     * Both lists start as empty ArrayLists, so the getters return a usable list on a new object. A
     * setter called with null replaces that list, and the getter then returns null because neither
     * getter guards against it.
     */
    private List<GroupLine> reserveGroupLineList = new ArrayList<>();
    private List<GroupLine> foodList             = new ArrayList<>();
    private String          foodgrorp_id;
    /**
     * Stored as given; nothing in this class checks it against the size of either line list.
     */
    private int             must_count;
    private String          note;
    private int             custom_sort;
    private String          foodgrorp_name;
    private String          group_id;
    private String          meal_id;
    private int             ui_status;
    private boolean selected;

    /**
     * Returns the live list, so adding to the result changes this group.
     */
    public List<GroupLine> getFoodList() {
        return foodList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setFoodList(List<GroupLine> foodList) {
        this.foodList = foodList;
    }

    public int getUi_status() {
        return ui_status;
    }

    /**
     * This setter and setFoodgrorp_name return this, so the two calls can be chained, e.g. new
     * MealGroup().setUi_status(1).setFoodgrorp_name(name); the other setters return void.
     */
    public MealGroup setUi_status(int ui_status) {
        this.ui_status = ui_status;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name;
    }

    public MealGroup setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
        return this;
    }

    public int getCustom_sort() {
        return custom_sort;
    }

    public void setCustom_sort(int custom_sort) {
        this.custom_sort = custom_sort;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public int getMust_count() {
        return must_count;
    }

    public void setMust_count(int must_count) {
        this.must_count = must_count;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<GroupLine> getReserveGroupLineList() {
        return reserveGroupLineList;
    }

    public void setReserveGroupLineList(List<GroupLine> reserveGroupLineList) {
        this.reserveGroupLineList = reserveGroupLineList;
    }

    @Override
    public String toString() {
        // Builds the text by hand: string fields are quoted and a null becomes "", while ints and
        // the boolean are written bare. Both lists go through List.toString, which calls
        // GroupLine.toString on each element, giving e.g. "foodList":[{...}, {...}], or [] when
        // empty.
        return "{" +
                "\"foodgrorp_id\":\"" + (foodgrorp_id != null ? foodgrorp_id : "") + '"' +
                ", \"must_count\":" + must_count+
                ", \"note\":" + "\"" + (note != null ? note : "") + '"' +
                ", \"reserveGroupLineList\":" + reserveGroupLineList +
                ", \"foodList\":" + foodList +
                ", \"foodgrorp_name\":\"" + (foodgrorp_name != null ? foodgrorp_name : "") + '"' +
                ", \"custom_sort\":" + custom_sort +
                ", \"group_id\":\"" + (group_id != null ? group_id : "") + '"' +
                ", \"meal_id\":\"" + (meal_id != null ? meal_id : "") + '"' +
                ", \"selected\":" + selected +
                ", \"ui_status\":" + ui_status +
                '}';
    }


    /**
     * One product line of a group. Prices are kept as doubles, and isChecked is a String rather
     * than a boolean, so toString writes it in quotes. properties is not initialized and stays
     * null until set.
     */
    public static class GroupLine {
        private String product_id;
        private String group_id;
        private String line_id;
        private int custom_sort;
        private String created_date;
        private int activity;
        private int content_type;
        private String foodgrorp_id;
        private String isChecked;
        /**
         * member_price, price, add_price and the two sku_ prices are separate stored values;
         * nothing here derives one from another.
         */
        private double member_price;
        private double price;
        private String product_code;
        private String product_name;
        private String sku_final_code;
        private double sku_product_member_price;
        private double sku_product_price;
        private String sku_id;
        private String sku_name;
        private double add_price;
        private String image_url;
        private List<Property> properties;

        /**
         * Part of neither equals nor hashCode, so it can change freely while the line sits in a
         * set or map.
         */
        private int ui_status;

        @Override
        public boolean equals(Object obj) {
            // Two lines are equal when product_id and sku_id are both equal, with null matching
            // only null; every other field, prices and ui_status included, is ignored. For
            // example, lines (p1, s1, price 5) and (p1, s1, price 8) are equal, while (p1, null)
            // and (p1, s1) are not. List.contains, indexOf or remove on a GroupLine list therefore
            // match by these two ids.
            if (this == obj) return true;
            // instanceof, unlike a getClass check, lets a subclass instance compare equal to a
            // GroupLine.
            if (!(obj instanceof GroupLine)) return false;
            GroupLine groupLine = (GroupLine) obj;
            if (getProduct_id() != null ? !getProduct_id().equals(groupLine.getProduct_id()) : groupLine.getProduct_id() != null)
                return false;
            return getSku_id() != null ? getSku_id().equals(groupLine.getSku_id()) : groupLine.getSku_id() == null;
        }

        @Override
        public int hashCode() {
            // Mixes the same two ids as equals so that equal lines hash alike: hash = 31 *
            // h(product_id) + h(sku_id), with 0 for a null id, so both ids null gives 0. Changing
            // product_id or sku_id while the line is in a HashSet or is a HashMap key leaves it
            // under its old bucket.
            int result = getProduct_id() != null ? getProduct_id().hashCode() : 0;
            result = 31 * result + (getSku_id() != null ? getSku_id().hashCode() : 0);
            return result;
        }

        public int getUi_status() {
            return ui_status;
        }

        public void setUi_status(int ui_status) {
            this.ui_status = ui_status;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public int getCustom_sort() {
            return custom_sort;
        }

        public void setCustom_sort(int custom_sort) {
            this.custom_sort = custom_sort;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public double getAdd_price() {
            return add_price;
        }

        public void setAdd_price(double add_price) {
            this.add_price = add_price;
        }

        public int getContent_type() {
            return content_type;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public String getFoodgrorp_id() {
            return foodgrorp_id;
        }

        public void setFoodgrorp_id(String foodgrorp_id) {
            this.foodgrorp_id = foodgrorp_id;
        }

        public String getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getSku_final_code() {
            return sku_final_code;
        }

        public void setSku_final_code(String sku_final_code) {
            this.sku_final_code = sku_final_code;
        }

        public double getSku_product_member_price() {
            return sku_product_member_price;
        }

        public void setSku_product_member_price(double sku_product_member_price) {
            this.sku_product_member_price = sku_product_member_price;
        }

        public double getSku_product_price() {
            return sku_product_price;
        }

        public void setSku_product_price(double sku_product_price) {
            this.sku_product_price = sku_product_price;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public List<Property> getProperties() {
            return properties;
        }

        public void setProperties(List<Property> properties) {
            this.properties = properties;
        }

        @Override
        public String toString() {
            // Same JSON-like layout as the group: quoted strings with null shown as empty and bare
            // numbers such as "add_price":2.5. properties is printed with List.toString, or as
            // null when the list was never set.
            return "{" +
                    "\"product_id\":\"" + (product_id != null ? product_id : "") + '"' +
                    ", \"sku_id\":\"" + (sku_id != null ? sku_id : "") + '"' +
                    ", \"add_price\":" + add_price +
                    ", \"sku_name\":\"" + (sku_name != null ? sku_name : "") + '"' +
                    ", \"group_id\":\"" + (group_id != null ? group_id : "") + '"' +
                    ", \"line_id\":\"" + (line_id != null ? line_id : "") + '"' +
                    ", \"custom_sort\":" + custom_sort +
                    ", \"created_date\":\"" + (created_date != null ? created_date : "") + '"' +
                    ", \"activity\":" + activity +
                    ", \"content_type\":" + content_type +
                    ", \"foodgrorp_id\":\"" + (foodgrorp_id != null ? foodgrorp_id : "") + '"' +
                    ", \"isChecked\":\"" + (isChecked != null ? isChecked : "") + '"' +
                    ", \"member_price\":" + member_price +
                    ", \"price\":" + price +
                    ", \"product_code\":\"" + (product_code != null ? product_code : "") + '"' +
                    ", \"product_name\":\"" + (product_name != null ? product_name : "") + '"' +
                    ", \"sku_final_code\":\"" + (sku_final_code != null ? sku_final_code : "") + '"' +
                    ", \"sku_product_member_price\":" + sku_product_member_price +
                    ", \"sku_product_price\":" + sku_product_price +
                    ", \"image_url\":\"" + (image_url != null ? image_url : "") + '"' +
                    ", \"properties\":" + properties+
                    '}';
        }
    }
}
