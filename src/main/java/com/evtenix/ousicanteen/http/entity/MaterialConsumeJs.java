/*
 * Holds one material's consumption for a date, with its main unit and a list of per-meal-type
 * quantities. The date getter passes the stored string through DateUtil.getyyyyMMdd. Each quantity
 * getter turns the raw string into a decimal string and falls back to a zero string when the value
 * is missing or not a number.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

public class MaterialConsumeJs implements Serializable {
    private String odate;  //日期yyyy-MM-dd
    private String material_id;   //uuid
    private String material_name;
    private String major_unit_id; //uuid
    private String major_unit_name;



    /**
     * meal_type : 1
     * total_qty : 2.0000
     */

    private List<DataBean> detailList;

    public String getOdate() {
        // The raw odate string is reformatted by DateUtil on every read; only the getter applies
        // the conversion, and the stored field keeps what the setter received.
        return DateUtil.getyyyyMMdd(odate);
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_name() {
        return material_name==null?"":material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMajor_unit_id() {
        return major_unit_id;
    }

    public void setMajor_unit_id(String major_unit_id) {
        this.major_unit_id = major_unit_id;
    }

    public String getMajor_unit_name() {
        return major_unit_name;
    }

    public void setMajor_unit_name(String major_unit_name) {
        this.major_unit_name = major_unit_name;
    }

    public List<DataBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DataBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * A non-static inner class, so each DataBean carries a hidden reference to its enclosing
     * MaterialConsumeJs. It cannot be created without an instance of the outer class.
     */
    public class DataBean implements Serializable {
        private int meal_type;  //早早0中1晚2特3
        private String total_qty;

        public String getTotal_qty() {
            // Null gives "0"; a number is re-rendered with Double.toString, so "2.0000" becomes
            // "2.0"; unparseable text gives "0.0". Callers therefore see either "0" or "0.0" for a
            // missing value, depending on the cause.
            String str = "0";
            try {
                str=total_qty==null? "0":Double.parseDouble(total_qty) + "";
            } catch (Exception e) {
                str="0.0";
            }
            return str;
        }

        public void setTotal_qty(String total_qty) {
            this.total_qty = total_qty;
        }

        public int getMeal_type() {
            return meal_type;
        }

        public void setMeal_type(int meal_type) {
            this.meal_type = meal_type;
        }
    }
}
