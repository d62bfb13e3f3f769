/*
 * Groups a list of entries under one date held as text; each entry pairs an int time_type with an
 * offer count. Getters return fields as stored, null included.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class BaoCanJs {

    private String odate;
    private List<OdateListBean> odateList;

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public List<OdateListBean> getOdateList() {
        return odateList;
    }

    public void setOdateList(List<OdateListBean> odateList) {
        this.odateList = odateList;
    }

    public static class OdateListBean {

        private int time_type;
        /**
         * offer_count is kept as a String, so a caller wanting arithmetic must parse it and handle
         * null or non-numeric text.
         */
        private String offer_count;

        public int getTime_type() {
            return time_type;
        }

        public void setTime_type(int time_type) {
            this.time_type = time_type;
        }

        public String getOffer_count() {
            return offer_count;
        }

        public void setOffer_count(String offer_count) {
            this.offer_count = offer_count;
        }
    }
}
