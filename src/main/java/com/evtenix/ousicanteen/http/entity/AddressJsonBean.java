/*
 * Holds a three-level tree: a province has a list of cities, a city has a list of areas, and an
 * area holds only a name. No level carries a code, so entries are told apart only by name and
 * position in their list. Every level uses plain getters and setters, and the lists are handed out
 * as they are held.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A province with its cities and their areas (the bundled address data).
 */
public class AddressJsonBean {

    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The text the options picker shows for a province. */
    public String getPickerViewText() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Static, so a city can be created without a province object.
     */
    public static class CityListBean {

        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * The last level of the tree; it has no child list.
         */
        public static class AreaListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
