/*
 * Serializable data holders for a food group and its foods. FoodGroupSkuJs carries a group's name,
 * id, selection flag and list of MappFood. Each MappFood holds product and SKU identity, several
 * prices, a selection flag, a list of properties, the SKUs it offers as ReserveSkuVo, and a
 * String-to-Object lookup map. Every level has a toString that writes its fields as JSON-shaped
 * text and prints nested lists through their elements' toString, so printing a group prints its
 * foods and their SKUs. ReserveSkuVo is an inner class of MappFood, so each ReserveSkuVo needs a
 * MappFood instance to be created.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import com.evtenix.ousicanteen.activitys.dishesmealset.Property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoodGroupSkuJs implements Serializable{
    /**
     * The group's own flag; no code here ties it to the selected flags of its foods.
     */
    private boolean selected;
    private String foodgrorp_name;
    private String foodgrorp_id;

    @Override
    public String toString() {
        // Null name or id prints as an empty quoted string, but foodList prints through
        // List.toString, so a null list prints null. For example, selected true, name "A", id null
        // and no list give {"selected":true, "foodgrorp_name":"A", "foodgrorp_id":"",
        // "foodList":null}.
        return "{" +
                "\"selected\":" + selected +
                ", \"foodgrorp_name\":\"" + (foodgrorp_name == null ? "" : foodgrorp_name) + '\"' +
                ", \"foodgrorp_id\":\"" + (foodgrorp_id == null ? "" : foodgrorp_id) + '\"' +
                ", \"foodList\":" + foodList +
                '}';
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

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public List<MappFood> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<MappFood> foodList) {
        this.foodList = foodList;
    }

    /**
     * Declared below its accessors; field order in Java does not affect them.
     */
    private List<MappFood> foodList;


    /**
     * Non-static inner class: each MappFood is tied to an enclosing FoodGroupSkuJs instance.
     * MappFood is serialized together with its enclosing FoodGroupSkuJs.
     */
    public class MappFood implements Serializable {

        private String product_id;
        private String product_code;
        private String product_name;
        private String image_url;
        private String sku_id;
        private String sku_name;
        private double member_price;
        private double sku_final_price;


        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        @Override
        public String toString() {
            // String fields print as quoted text with null shown as empty. Doubles use Java's
            // default form, so 3 prints as 3.0. properties, availableSkus and the lookup map print
            // through their own toString, and availableSkus is read from the field directly, so a
            // null list prints null rather than [].
            return "{" +
                    "\"product_id\":\"" + (product_id == null ? "" : product_id) + '\"' +
                    ", \"product_code\":\"" + (product_code == null ? "" : product_code) + '\"' +
                    ", \"product_name\":\"" + (product_name == null ? "" : product_name) + '\"' +
                    ", \"image_url\":\"" + (image_url == null ? "" : image_url) + '\"' +
                    ", \"sku_id\":\"" + (sku_id == null ? "" : sku_id) + '\"' +
                    ", \"sku_name\":\"" + (sku_name == null ? "" : sku_name) + '\"' +
                    ", \"member_price\":" + member_price +
                    ", \"sku_final_price\":" + sku_final_price +
                    ", \"price\":" + price +
                    ", \"sku_product_member_price\":" + sku_product_member_price +
                    ", \"sku_product_price\":" + sku_product_price +
                    ", \"selected\":" + selected +
                    ", \"properties\":" + properties +
                    ", \"availableSkus\":" + availableSkus +
                    ", \"codeCombinationLookUpMap\":" + codeCombinationLookUpMap +
                    '}';
        }

        public double getSku_final_price() {
            return sku_final_price;
        }

        public void setSku_final_price(double sku_final_price) {
            this.sku_final_price = sku_final_price;
        }

        /**
         * A separate price alongside member_price and sku_final_price; all three are stored and
         * printed independently, and nothing here derives one from another.
         */
        private double price;

        private double sku_product_member_price;
        private double sku_product_price;



        public String getProduct_code() {
            return product_code;
        }

        public void setProduct_code(String product_code) {
            this.product_code = product_code;
        }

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

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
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

        /**
         * The food's own selection flag, printed by toString; it is independent of the group flag
         * and of the property values' checked state.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Must be non-null before uncheckProperties is called, because that method iterates it
         * without a null check.
         */
        private List<Property> properties;

        public List<ReserveSkuVo> getAvailableSkus() {
            // When the field is null, a fresh empty list is returned but not stored, so adding to
            // that list does not change the food; setAvailableSkus is needed to attach SKUs.
            return availableSkus == null ? new ArrayList<ReserveSkuVo>() : availableSkus;
        }

        public void setAvailableSkus(List<ReserveSkuVo> availableSkus) {
            this.availableSkus = availableSkus;
        }

        private List<ReserveSkuVo> availableSkus;

        /**
         * Values are typed Object, so serializing the food works only when the values held at run
         * time are themselves serializable.
         */
        private Map< String , Object > codeCombinationLookUpMap;

        public List<Property> getProperties() {
            return properties;
        }

        public void setProperties(List<Property> properties) {
            this.properties = properties;
        }

        /** Unchecks every value of every property, so nothing marks the food selected again. */
        public void uncheckProperties() {
            // Value lists that are null are skipped by the inner loop condition, and each checked
            // value is set to 0 in place.
            for (Property property : properties) {
                List<Property.ProductPropertyValuesBean> values = property.getProductPropertyValues();
                for (int j = 0; values != null && j < values.size(); j++) {
                    values.get(j).setIsChecked(0);
                }
            }
        }

        public Map<String, Object> getCodeCombinationLookUpMap() {
            return codeCombinationLookUpMap;
        }

        public void setCodeCombinationLookUpMap(Map<String, Object> codeCombinationLookUpMap) {
            this.codeCombinationLookUpMap = codeCombinationLookUpMap;
        }

        /**
         * Fields have package access, so classes in this package can read and set them without the
         * accessors.
         */
        public class ReserveSkuVo implements Serializable {
            String sku_name;
            String product_id;
            String sku_id;
            String sku_final_code;
            /**
             * An int flag, unlike the boolean selected flags above, and it prints as a number.
             */
            int isChecked;
            /**
             * New instances start enabled until setEnable(false) is called.
             */
            boolean enable = true;

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            @Override
            public String toString() {
                // Null strings print as empty quoted text, the same as in the enclosing classes.
                return "{" +
                        "\"product_id\":\"" + (product_id == null ? "" : product_id) + '\"' +
                        ", \"sku_id\":\"" + (sku_id == null ? "" : sku_id) + '\"' +
                        ", \"sku_final_code\":\"" + (sku_final_code == null ? "" : sku_final_code) + '\"' +
                        ", \"sku_name\":\"" + (sku_name == null ? "" : sku_name) + '\"' +
                        ", \"isChecked\":" + isChecked +
                        ", \"enable\":" + enable +
                        '}';
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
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

            public String getSku_final_code() {
                return sku_final_code;
            }

            public void setSku_final_code(String sku_final_code) {
                this.sku_final_code = sku_final_code;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(int isChecked) {
                this.isChecked = isChecked;
            }
        }
    }


}
