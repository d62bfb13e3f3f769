/*
 * Plain holder for one request's machine data: the main machine's id, name and place, a timeout
 * reminder value, and the vice machines attached to it. Each ViceMachinesBean sizes one cabinet
 * unit by rows, columns and slot count, plus audit fields. Position is a bare x/y pair that
 * GridItem and ViewItem.Grid reuse. The types hold no logic.
 */
package com.evtenix.ousicanteen.activitys.gridark.bean;

import java.util.List;

/**
 * 一次性请求数据
 */
public class GridData {

    /**
     * delivery_machine_id : 548758421575458
     * delivery_machine_name : 柜机测试
     */

    public String delivery_machine_id;
    public String delivery_machine_name;
    public String place_name;
    public int timeout_remind;
    public List<ViceMachinesBean> vice_machines;

    public static class ViceMachinesBean {
        /**
         * delivery_machine_id : 548758421575458
         * vice_machine_id : 88888888
         * sequence_main : 1
         * is_main : 1
         * row_number : 3
         * column_number : 4
         * placeposition : {"startX":0,"startY":0,"endX":0,"endY":0}
         * standards_id : 1
         * created_date : 2018-09-13 20:08:27
         * updated_date : 2018-09-13 20:08:27
         * activity : 1
         */

        public String delivery_machine_id;
        public String vice_machine_id;
        public int sequence_main;
        /**
         * is_main is kept as an int (1 in the sample), while ViewItem.Grid carries a boolean
         * isMain instead.
         */
        public int is_main;
        public int row_number;
        public int column_number;
        public int grid_number;//格口数目
        /**
         * The sample shows an object with start and end coordinates here, but the field is a
         * String, so those values stay as unparsed text.
         */
        public String placeposition;
        public String standards_id;
        public String created_by;
        public String created_date;
        public String updated_by;
        public String updated_date;
        public int activity;
    }

    public static class Position {
        public int position_x;
        public int position_y;
    }

}
