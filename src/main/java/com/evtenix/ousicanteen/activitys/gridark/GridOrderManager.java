/*
 * Builds filter sets for a delivery machine's grid order records, posts them to the last-used
 * host, and turns fetched order data into the Describe model used for display. buildSearch runs a
 * chain of helpers that each create or extend one Search, so a caller sets page, date, status and
 * type in one call. requestOrderList then sends only the filters that are set. requestOrderDetail
 * posts a single order id with the stored session cookie. orderDataToDialogData layers a grid
 * item's number, storage duration and timeout note on top of getOrderDetail's fields.
 */
package com.evtenix.ousicanteen.activitys.gridark;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.app.http.Result;
import com.app.http.RxHttp;
import com.app.http.adapter.Converter;
import com.app.http.callback.Listener;
import com.app.utils.DateUtil;
import com.evtenix.ousicanteen.activitys.gridark.adapter.GridArkAdapter;
import com.evtenix.ousicanteen.activitys.gridark.bean.Describe;
import com.evtenix.ousicanteen.activitys.gridark.bean.GridData;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderData;
import com.evtenix.ousicanteen.activitys.gridark.bean.OrderStatus;
import com.evtenix.ousicanteen.activitys.gridark.bean.RowData;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class GridOrderManager {
    
    /**
     * Default page and page size copied into every new Search.
     */
    public static final int PAGE = 1;
    public static final int LIMIT = 100;
    
    private static Search createSearch(String machineId) {
        return new Search(machineId);
    }
    
    private static Search setSearchPage(int page, String machineId) {
        return createSearch(machineId).setPage(page);
    }
    
    private static Search setSearchDate(String date, int page, String machineId) {
        return setSearchPage(page, machineId).setDate(date);
    }
    
    private static Search setSearchStatus(int orderStatus, String date, int page, String machineId) {
        return setSearchDate(date, page, machineId).setOrderStatus(orderStatus);
    }
    
    private static Search setSearchType(int orderType, int orderStatus, String date, int page, String machineId) {
        return setSearchStatus(orderStatus, date, page, machineId).setOrderType(orderType);
    }
    
    /**
     * The chain runs innermost first: create, then page, date, status, type. For example,
     * buildSearch(0, 0, null, 2, id) gives page 2 and limit 100, with no date, status or type
     * filter sent.
     */
    public static Search buildSearch(int orderType, int orderStatus, String date, int page, String machineId) {
        return setSearchType(orderType, orderStatus, date, page, machineId);
    }
    
    /**
     * Machine id, page and limit are always posted. An empty or null date, or a status or type of
     * 0, leaves that parameter out, so 0 means no filter.
     */
    public static void requestOrderList(Search search, Listener<Result<GridData, RowData>> listener, Lifecycle lifecycle) {
        RxHttp http = RxHttp.postFrom(SharePreUtil.getInstance().getLastHost() + "/mapp/deliverymachine/getGridRecordList")
                .addBodyParameter("type", "ousicanteen")
                .addBodyParameter("devicetype", "ANDROID")
                .addBodyParameter("delivery_machine_id", search.machineId)
                .addBodyParameter("page", search.page)
                .addBodyParameter("limit", search.limit);
        if (!TextUtils.isEmpty(search.date))
            http.addBodyParameter("date_str", search.date);
        if (search.orderStatus != 0)
            http.addBodyParameter("order_status", search.orderStatus);
        if (search.orderType != 0)
            http.addBodyParameter("order_type", search.orderType);
        http.submit(listener, lifecycle);
    }
    
    public static void requestOrderDetail(String orderId, Listener<Result<OrderData, Object>> listener, Lifecycle lifecycle) {
        // The cookie carries the stored session id and is added through the static RxHttp call
        // before the request is built; the list request does not add it.
        RxHttp.addHeader("Cookie", "JSESSIONID=" + SharePreUtil.getInstance().getSession());
        RxHttp.postFrom(SharePreUtil.getInstance().getLastHost() + "/mapp/deliverymachine/getOrderDetail")
                .addBodyParameter("type", "ousicanteen")
                .addBodyParameter("devicetype", "ANDROID")
                .addBodyParameter("order_id", orderId)
                .submit(listener, lifecycle);
    }
    
    /**
     * Elapsed storage time comes from the item's putTime: it is parsed, the difference from now is
     * taken, and the result is formatted. If parsing throws, storageTime still holds the raw
     * putTime text, and that text is shown. An empty value becomes an empty string, with no
     * prefix.
     */
    public static Describe orderDataToDialogData(GridArkAdapter.ItemData itemData, OrderData orderData) {
        String storageTime = null;
        try {
            storageTime = itemData.putTime;
            storageTime = DateUtil.generateTime(DateUtil.differenceTime(DateUtil.stringToDate(storageTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        Describe describe = getOrderDetail(orderData);
        describe.num = itemData.num;
        describe.storageTime = TextUtils.isEmpty(storageTime) ? "" : String.format("已放置%s", storageTime);
        // The timeout note is added only for TIMEOUT grids and is empty otherwise.
        describe.timeDescribe = itemData.useStatus == GridArkAdapter.UseStatus.TIMEOUT ? "（已超时）" : "";
        return describe;
    }
    
    /**
     * Copies order fields into a new Describe. userInfo joins name and phone with one space.
     * orderLines must be non-null, since it is iterated directly, and each line becomes one
     * LineData of name, quantity and unit.
     */
    public static Describe getOrderDetail(OrderData orderData) {
        Describe describe = new Describe();
        describe.dishesList = new ArrayList<>();
        describe.serialNo = orderData.serial_no;
        describe.orderStatus = OrderStatus.getStr(orderData.order_status);
        describe.orderType = orderData.type_name;
        describe.userInfo = String.format("%s %s", orderData.user_truename, orderData.phone_number);
        describe.numList = orderData.grid_no;
        describe.deliveryStaff = orderData.takeaway_man;
        describe.deliveryTime = orderData.put_in_date;
        describe.takeTime = orderData.take_out_date;
        describe.takeCode = orderData.order_short_no;
        for (OrderData.OrderLinesBean bean : orderData.orderLines) {
            describe.dishesList.add(new Describe.LineData(bean.item_name, bean.qty, bean.unit_name));
        }
        describe.userPhone = orderData.phone_number;
        // Returns the result of a JSON round trip through Converter rather than the object filled
        // above.
        return Converter.fromJson(Converter.toJson(describe), Describe.class);
    }
    
    public static class Search {
        public String machineId;
        /**
         * Starts at the shared defaults, page 1 and limit 100, until setPage overrides the page.
         */
        public int page = PAGE;
        public int limit = LIMIT;
        public String date;
        public int orderStatus;
        public int orderType;
        public String keyword;
        
        public Search(String machineId) {
            this.machineId = machineId;
        }
        
        /**
         * Each setter returns this so the builder helpers above can chain calls.
         */
        public Search setPage(int page) {
            this.page = page;
            return this;
        }
        
        public Search setDate(String date) {
            this.date = date;
            return this;
        }
        
        public Search setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
            return this;
        }
        
        public Search setOrderType(int orderType) {
            this.orderType = orderType;
            return this;
        }
    }
}
