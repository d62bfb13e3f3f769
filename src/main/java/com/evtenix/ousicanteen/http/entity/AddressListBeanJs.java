package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * An address level with its lines.
 */
public class AddressListBeanJs {

    /**
     * Has the level's own id and name, its level as an int, and its lines as a list of
     * LineListBean. Each line carries its id, name, number, shorthand, a level code, a count and a
     * selected flag. The selected flag is mutable state on the bean itself, so code that sets it
     * on a line changes what every holder of that list sees. The numeric fields default to 0 and
     * the flag to false when the data leaves them unset.
     */
    private String address_id;
    private String address_name;
    /**
     * An int, so a level that is never set reads as 0.
     */
    private int address_level;
    private List<LineListBean> lineList;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public int getAddress_level() {
        return address_level;
    }

    public void setAddress_level(int address_level) {
        this.address_level = address_level;
    }

    public List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * Static, so lines can be created and deserialised without an enclosing level object.
     */
    public static class LineListBean {

        private String line_id;
        private String address_name;
        private String address_number;
        private String addressname_shorthand;
        private String level_code;
        /**
         * Defaults to 0 when the data does not set it.
         */
        private int lowerCount;
        /**
         * Defaults to false and is set only through setSelected.
         */
        private boolean selected;

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_number() {
            return address_number;
        }

        public void setAddress_number(String address_number) {
            this.address_number = address_number;
        }

        public String getAddressname_shorthand() {
            return addressname_shorthand;
        }

        public void setAddressname_shorthand(String addressname_shorthand) {
            this.addressname_shorthand = addressname_shorthand;
        }

        public String getLevel_code() {
            return level_code;
        }

        public void setLevel_code(String level_code) {
            this.level_code = level_code;
        }

        public int getLowerCount() {
            return lowerCount;
        }

        public void setLowerCount(int lowerCount) {
            this.lowerCount = lowerCount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
