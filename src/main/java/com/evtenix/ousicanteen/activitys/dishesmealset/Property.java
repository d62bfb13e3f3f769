/*
 * Each Property holds one name and its list of values. Both levels have hand-written toString
 * methods that produce JSON objects, and the outer one nests the list's own string form.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import java.io.Serializable;
import java.util.List;

/**
 * A spec or flavour group of a dish on a menu, with its values; isChecked 1 marks the values
 * chosen for the menu entry.
 */
public class Property implements Serializable {
    private String property_name;
    private List<ProductPropertyValuesBean> productPropertyValues;

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public List<ProductPropertyValuesBean> getProductPropertyValues() {
        return productPropertyValues;
    }

    public void setProductPropertyValues(List<ProductPropertyValuesBean> productPropertyValues) {
        this.productPropertyValues = productPropertyValues;
    }

    /** JSON, as MealGroup.GroupLine.toString sends its properties (values through their own toString). */
    @Override
    public String toString() {
        // A null name becomes an empty string, but a null value list is concatenated as the bare
        // word null, which reads as a JSON null.
        return "{" +
                "\"property_name\":\"" + (property_name != null ? property_name : "") + '"' +
                ", \"productPropertyValues\":" + productPropertyValues +
                '}';
    }

    public static class ProductPropertyValuesBean implements Serializable {
        private String value_code;
        private String value_name;
        /**
         * Kept as an int rather than a boolean; toString writes it unquoted, so 1 appears as the
         * number 1.
         */
        private int isChecked;

        public String getValue_code() {
            return value_code;
        }

        public void setValue_code(String value_code) {
            this.value_code = value_code;
        }

        public String getValue_name() {
            return value_name;
        }

        public void setValue_name(String value_name) {
            this.value_name = value_name;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        @Override
        public String toString() {
            // Both strings are quoted, with null turned into empty text. For code A1, name spicy
            // and isChecked 1 the result is {"value_code":"A1", "value_name":"spicy",
            // "isChecked":1}.
            return "{" +
                    "\"value_code\":\"" + (value_code != null ? value_code : "") + '"' +
                    ", \"value_name\":\"" + (value_name != null ? value_name : "") + '"' +
                    ", \"isChecked\":" + isChecked +
                    '}';
        }
    }
}
