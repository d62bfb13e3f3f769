/*
 * Holds one header name with its detail entries and a separate list of detail names. Both lists
 * are plain fields with no link between them. DetailListBean keeps a code, a name and a double
 * number; only its code getter replaces null with "".
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class PosHeaderJs {

    private String header_name;
    private List<DetailListBean> detailList;
    /**
     * Kept apart from detailList: setting one does not fill or update the other, so they can
     * differ in size or order.
     */
    private List<String> detailNames;

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public List<String> getDetailNames() {
        return detailNames;
    }

    public void setDetailNames(List<String> detailNames) {
        this.detailNames = detailNames;
    }

    /**
     * One detail under a header; number defaults to 0.0 when unset.
     */
    public static class DetailListBean {

        private String header_code;
        private String header_name;
        private double number;

        /**
         * Returns "" for a missing code, while getHeader_name below still returns null, so the two
         * need different checks.
         */
        public String getHeader_code() {
            return header_code == null ? "" : header_code;
        }

        public void setHeader_code(String header_code) {
            this.header_code = header_code;
        }

        public String getHeader_name() {
            return header_name;
        }

        public void setHeader_name(String header_name) {
            this.header_name = header_name;
        }

        public double getNumber() {
            return number;
        }

        public void setNumber(double number) {
            this.number = number;
        }
    }
}
