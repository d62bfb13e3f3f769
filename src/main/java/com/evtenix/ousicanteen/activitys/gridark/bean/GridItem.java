/*
 * Describes one cabinet's layout (origin, rows, columns, slot count, timeout and host positions).
 * The nested Item holds one stored order's id, quantity, status, type, put time and timeout.
 */
package com.evtenix.ousicanteen.activitys.gridark.bean;

import java.util.List;

public class GridItem {
    public int x;
    public int y;
    public int row;
    public int column;

    public int count;//格口数目
    public int timeOut;//超时时间
    public List<GridData.Position> hostPosion;//主机位置
    public int takeIndex;

    public static class Item {
        public String orderId; //订单号
        public int num;//数量
        public int status;//状态
        public int type;//业务类型
        public String putTime;//上架时间
        public int timeOut;//超时时间


        /**
         * Copies its six arguments into the matching fields. putTime stays as given text and is
         * not parsed.
         */
        public Item(String orderId, int num, int status, int type, String putTime, int timeOut) {
            this.orderId = orderId;
            this.num = num;
            this.status = status;
            this.type = type;
            this.putTime = putTime;
            this.timeOut = timeOut;
        }
    }
}
