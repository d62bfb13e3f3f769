/*
 * Holds, as nested beans, the id, code and name of one property of a food on an exception menu.
 * PropertyListBean compares and hashes by all three strings, so two beans with the same values
 * match in sets and maps. The outer classes have no fields of their own and only nest the bean.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.Objects;

/**
 * Exception meal menu. Only the property of its foods is read here: ExtraMealArrayJs keeps its
 * foods' properties as ExceptionFoodMenujs.FoodListBean.PropertyListBean.
 */
public class ExceptionFoodMenujs {

    public static class FoodListBean {

        public static class PropertyListBean {

            /**
             * All three fields start null until a setter fills them; equals and hashCode treat
             * null as an ordinary value.
             */
            private String property_id;
            private String property_code;
            private String property_name;

            /**
             * Equal when all three strings match, with null matching null through Objects.equals;
             * instanceof rather than a class check lets a subclass compare equal to this bean.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof PropertyListBean)) return false;
                PropertyListBean that = (PropertyListBean) o;
                return Objects.equals(property_id, that.property_id) && Objects.equals(property_code, that.property_code)
                        && Objects.equals(property_name, that.property_name);
            }

            /**
             * Hashes exactly the fields equals compares, so equal beans always hash alike, as
             * HashSet and HashMap need.
             */
            @Override
            public int hashCode() {
                return Objects.hash(property_id, property_code, property_name);
            }

            public String getProperty_id() {
                return property_id;
            }

            public void setProperty_id(String property_id) {
                this.property_id = property_id;
            }

            public String getProperty_code() {
                return property_code;
            }

            public void setProperty_code(String property_code) {
                this.property_code = property_code;
            }

            public String getProperty_name() {
                return property_name;
            }

            public void setProperty_name(String property_name) {
                this.property_name = property_name;
            }
        }
    }
}
