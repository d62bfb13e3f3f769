/*
 * Models one purchasing line as a three-level tree. The item holds a price, names, ids, shortage
 * and total quantities, and a selection flag. Each odateList entry repeats shortage and total
 * quantities for one odate, and each of its bomList entries holds a unit id, a unit name and a
 * quantity. Nothing here computes one level from another, so item totals and per-date figures must
 * each be set on their own. Only the name, major unit name and material id getters turn null into
 * an empty string; the rest return what was stored.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the whole tree, so OdateListBean and BomListBean must stay Serializable
 * too, or writing an item fails with NotSerializableException.
 */
public class CaiGouItemJs implements Serializable {

    private double sku_final_price;
    private String sku_name;
    private String major_unit_name;
    private String major_unit_id;
    private String material_id;
    private double lack_qty;
    /**
     * A plain flag with no link to the quantities; it changes only through setSelected.
     */
    private boolean selected;
    private double total_qty;
    private List<OdateListBean> odateList;

    public double getSku_final_price() {
        return sku_final_price;
    }

    public void setSku_final_price(double sku_final_price) {
        this.sku_final_price = sku_final_price;
    }

    public String getSku_name() {
        // TextUtils.isEmpty is true for both null and "", so a missing name and an empty one both
        // come back as "".
        return TextUtils.isEmpty(sku_name)?"":sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getMajor_unit_name() {
        return major_unit_name == null ? "" : major_unit_name;
    }

    public void setMajor_unit_name(String major_unit_name) {
        this.major_unit_name = major_unit_name;
    }

    public String getMajor_unit_id() {
        // Unlike the neighbouring string getters, this one passes null through.
        return major_unit_id;
    }

    public void setMajor_unit_id(String major_unit_id) {
        this.major_unit_id = major_unit_id;
    }

    public String getMaterial_id() {
        return  material_id == null ?"" :  material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public double getLack_qty() {
        return lack_qty;
    }

    public void setLack_qty(double lack_qty) {
        this.lack_qty = lack_qty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public double getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(double total_qty) {
        this.total_qty = total_qty;
    }

    public List<OdateListBean> getOdateList() {
        // Returns the stored list itself, which may be null; changes made through it alter this
        // item.
        return odateList;
    }

    public void setOdateList(List<OdateListBean> odateList) {
        this.odateList = odateList;
    }

    public static class OdateListBean implements Serializable {

        private String odate;
        private double lack_qty;
        private double total_qty;
        private List<BomListBean> bomList;

        public double getLack_qty() {
            return lack_qty;
        }

        public void setLack_qty(double lack_qty) {
            this.lack_qty = lack_qty;
        }

        public String getOdate() {
            return odate;
        }

        public void setOdate(String odate) {
            this.odate = odate;
        }

        public double getTotal_qty() {
            return total_qty;
        }

        public void setTotal_qty(double total_qty) {
            this.total_qty = total_qty;
        }

        public List<BomListBean> getBomList() {
            return bomList;
        }

        public void setBomList(List<BomListBean> bomList) {
            this.bomList = bomList;
        }

        public static class BomListBean implements Serializable {

            private String unit_id;
            private String unit_name;
            private double qty;

            public double getQty() {
                return qty;
            }

            public void setQty(double qty) {
                this.qty = qty;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }
        }
    }
}
