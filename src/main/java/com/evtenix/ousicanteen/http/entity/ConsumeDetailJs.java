/*
 * Models a consumption record for one odate, store and org. typeList groups detail lines by
 * meal_type, and each DetailListBean carries a SKU, its unit, a qty, an entered actual, a status,
 * and a ValueBean of plan and actual strings for breakfast, lunch and dinner.
 * TypeListBean.getStatus folds its lines' statuses into one value. DetailListBean adds display
 * helpers: getActualStr turns the entered amount into text, and getUnit_price formats the price
 * through Tools.to2dotString. getValue creates a ValueBean on first read, so it never returns
 * null.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class ConsumeDetailJs {

    private String odate;
    private String store_id;
    private String org_id;
    /**
     * otype is stored and returned unchanged; no code here reads its value.
     */
    private int otype;
    private String consume_id;
    private List<TypeListBean> typeList;
    private String paican_id;

    public String getPaican_id() {
        return paican_id;
    }

    public void setPaican_id(String paican_id) {
        this.paican_id = paican_id;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public int getOtype() {
        return otype;
    }

    public void setOtype(int otype) {
        this.otype = otype;
    }

    public String getConsume_id() {
        return consume_id;
    }

    public void setConsume_id(String consume_id) {
        this.consume_id = consume_id;
    }

    public List<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * One meal group of the record; its consume_id is kept apart from the outer consume_id, and
     * nothing here compares the two.
     */
    public static class TypeListBean {

        private int meal_type;
        private String consume_id;
        private List<DetailListBean> detailList;

        public int getMeal_type() {
            return meal_type;
        }

        public void setMeal_type(int meal_type) {
            this.meal_type = meal_type;
        }

        /**
         * Returns 0 as soon as any line has status 0, and 1 otherwise, so all non-zero statuses
         * count alike: statuses 1, 0, 1 give 0, while 1, 2 give 1. An empty list gives 1, and a
         * null detailList throws NullPointerException because size() is called on it.
         */
        public int getStatus(){
            for (int i = 0; i < detailList.size(); i++) {
                if(detailList.get(i).getStatus() == 0){
                    return 0;
                }
            }
            return 1;
        }

        public String getConsume_id() {
            return consume_id;
        }

        public void setConsume_id(String consume_id) {
            this.consume_id = consume_id;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        public static class DetailListBean {

            private String line_id;
            private int status;
            /**
             * qty and actual are separate ints; the code never derives one from the other.
             */
            private int qty;
            private int actual;
            private ValueBean value;
            private String sku_id;
            private String sku_name;
            private String unit_id;
            private String unit_name;
            private double unit_price;
            /**
             * fastjson leaves actualStr out of serialized output; the field is never assigned
             * here, and getActualStr builds its text from actual instead.
             */
            @JSONField(serialize = false)
            private String actualStr;

            public String getLine_id() {
                return line_id;
            }

            public ValueBean getValue() {
                // Creates and stores an empty ValueBean on first read, so callers can set meal
                // values without a null check, though a read can change the object.
                if (value == null) {
                    setValue(new ValueBean());
                }
                return value;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setValue(ValueBean value) {
                this.value = value;
            }

            public void setLine_id(String line_id) {
                this.line_id = line_id;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }


            public String getActualStr() {
                // 0 doubles as "not entered yet", so an actual of 0 shows a fixed prompt string
                // rather than "0", while an actual of 5 gives "5".
                if(actual == 0){
                    return "请输入";
                }
                return actual+"";
            }

            public int getActual() {
                return actual;
            }

            public void setActual(int actual) {
                this.actual = actual;
            }

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public String getSku_name() {
                return sku_name == null ? "" : sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_name() {
                return unit_name == null ? "" : unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            /**
             * Returns text, not the stored double, so the raw price can't be read back through a
             * getter even though the setter takes a double.
             */
            public String getUnit_price() {
                return Tools.to2dotString(unit_price);
            }

            public void setUnit_price(double unit_price) {
                this.unit_price = unit_price;
            }

            /**
             * Holds plan and actual values per meal as strings, passed through as stored, so each
             * may be null.
             */
            public static class ValueBean {

                private String actual_breakfast;
                private String actual_lunch;
                private String actual_dinner;

                private String plan_breakfast;
                private String plan_lunch;
                private String plan_dinner;

                public String getActual_breakfast() {
                    return actual_breakfast;
                }

                public void setActual_breakfast(String actual_breakfast) {
                    this.actual_breakfast = actual_breakfast;
                }

                public String getActual_lunch() {
                    return actual_lunch;
                }

                public void setActual_lunch(String actual_lunch) {
                    this.actual_lunch = actual_lunch;
                }

                public String getActual_dinner() {
                    return actual_dinner;
                }

                public void setActual_dinner(String actual_dinner) {
                    this.actual_dinner = actual_dinner;
                }

                public String getPlan_breakfast() {
                    return plan_breakfast;
                }

                public void setPlan_breakfast(String plan_breakfast) {
                    this.plan_breakfast = plan_breakfast;
                }

                public String getPlan_lunch() {
                    return plan_lunch;
                }

                public void setPlan_lunch(String plan_lunch) {
                    this.plan_lunch = plan_lunch;
                }

                public String getPlan_dinner() {
                    return plan_dinner;
                }

                public void setPlan_dinner(String plan_dinner) {
                    this.plan_dinner = plan_dinner;
                }
            }
        }
    }
}
