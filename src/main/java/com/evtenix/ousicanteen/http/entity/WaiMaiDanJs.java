/*
 * Holds one order as a flat record: ids and numbers, store name, type and status codes, amounts,
 * contact, delivery and location data, a note, and a list of TakeOutLinejs line items. Six String
 * getters (order_no, summary, take_address_name, contact_name, takeaway_man, takeaway_man_name)
 * return "" for null. The other getters return the raw field, so order_id, wh_name, contact_phone,
 * the dates and lines may be null. The selected flag sits beside the order data, and no method
 * here reads it.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class WaiMaiDanJs  {


  /**
   * Defaults to false and changes only through setSelected.
   */
  private boolean selected;

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  private double location_x;//经度
  private double location_y;

  private String order_id;// 唯一id
  private String order_no;// 订单号
  private String wh_name;// 门店名字
  /**
   * order_type and order_status are plain ints with no check against the listed codes. An unset
   * value is 0, which matches the first listed status but none of the listed types.
   */
  private int order_type;// 订单类型：1=堂食 2=外卖 3=预定 4=餐补 5退款,// 订单状态：0=待接单 1=待确认 2=备餐中 3=待配送 4=配送中 5=待取餐（单号：时间）6=外卖完结
  //7=预定待配送 8=预订完结
  private int order_status;
  private String summary; // 商品信息摘要
  private String order_date; // 下单时间
  /**
   * Amounts are doubles, so values built from sums can carry binary rounding error.
   */
  private double order_amount; // 订单金额
  private double original_amount;//原始费用
  private String take_address_name;//地址名字
  /**
   * Plain int with no check that it is 1, 2 or 3; it reads 0 until set.
   */
  private int reserve_dinner_type;// 1 中餐，2 晚餐，3 自选时间
  private String contact_phone;//手机
  private String contact_name;//姓名


  private String takeaway_time;//送达时间客户确认
  private String takeaway_man;//送货人id
  private String delivery_machine_id;//物流机器uuid
  private String delivery_time;
  private String order_short_no; //订单短编号

        /**
         * Returns "" instead of null, matching getTakeaway_man.
         */
        public String getTakeaway_man_name() {
                return (takeaway_man_name==null)?"":takeaway_man_name;
        }

        public void setTakeaway_man_name(String takeaway_man_name) {
                this.takeaway_man_name = takeaway_man_name;
        }

        private String takeaway_man_name;

  public List<TakeOutLinejs> getLines() {
    return lines;
  }

  public void setLines(List<TakeOutLinejs> lines) {
    this.lines = lines;
  }

  /**
   * No initial list, so getLines returns null until setLines is called.
   */
  private List<TakeOutLinejs> lines;//外卖明细





  /**
   * 菜品的序列号
   */
  private String serial_no;

  public String getSerial_no() {
    return serial_no;
  }

  public void setSerial_no(String serial_no) {
    this.serial_no = serial_no;
  }

  private String note;//备注信息

  public String getNote() {
    return note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public double getLocation_x() {
    return location_x;
  }

  public void setLocation_x(double location_x) {
    this.location_x = location_x;
  }

  public double getLocation_y() {
    return location_y;
  }

  public void setLocation_y(double location_y) {
    this.location_y = location_y;
  }

  public String getOrder_id() {
    return order_id;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  /**
   * Null becomes "" only on read; the stored field stays null.
   */
  public String getOrder_no() {
    return (order_no == null) ? "" : order_no;
  }

  public void setOrder_no(String order_no) {
    this.order_no = order_no;
  }

  public String getWh_name() {
    return wh_name;
  }

  public void setWh_name(String wh_name) {
    this.wh_name = wh_name;
  }

  public int getOrder_type() {
    return order_type;
  }

  public void setOrder_type(int order_type) {
    this.order_type = order_type;
  }

  public int getOrder_status() {
    return order_status;
  }

  public void setOrder_status(int order_status) {
    this.order_status = order_status;
  }

  public String getSummary() {
    return (summary == null) ? "" : summary;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public String getOrder_date() {
    return order_date;
  }

  public void setOrder_date(String order_date) {
    this.order_date = order_date;
  }

  public double getOrder_amount() {
    return order_amount;
  }

  public void setOrder_amount(double order_amount) {
    this.order_amount = order_amount;
  }

  public double getOriginal_amount() {
    return original_amount;
  }

  public void setOriginal_amount(double original_amount) {
    this.original_amount = original_amount;
  }

  public String getTake_address_name() {
    return (take_address_name == null) ? "" : take_address_name;
  }

  public void setTake_address_name(String take_address_name) {
    this.take_address_name = take_address_name;
  }

  public int getReserve_dinner_type() {
    return reserve_dinner_type;
  }

  public void setReserve_dinner_type(int reserve_dinner_type) {
    this.reserve_dinner_type = reserve_dinner_type;
  }

  /**
   * Returns the raw field, unlike getContact_name, so it may be null.
   */
  public String getContact_phone() {
    return contact_phone;
  }

  public void setContact_phone(String contact_phone) {
    this.contact_phone = contact_phone;
  }

  public String getContact_name() {
    return (contact_name == null) ? "" : contact_name;
  }

  public void setContact_name(String contact_name) {
    this.contact_name = contact_name;
  }

  public String getTakeaway_time() {
    return takeaway_time;
  }

  public void setTakeaway_time(String takeaway_time) {
    this.takeaway_time = takeaway_time;
  }

  public String getDelivery_time() {
    return delivery_time;
  }

  public void setDelivery_time(String delivery_time) {
    this.delivery_time = delivery_time;
  }

  public String getTakeaway_man() {
    return (takeaway_man==null)?"":takeaway_man;
  }

  public void setTakeaway_man(String takeaway_man) {
    this.takeaway_man = takeaway_man;
  }

  public String getDelivery_machine_id() {
    return delivery_machine_id;
  }

  public void setDelivery_machine_id(String delivery_machine_id) {
    this.delivery_machine_id = delivery_machine_id;
  }

        /**
         * Returned as stored, without the null-to-empty mapping used by getOrder_no.
         */
        public String getOrder_short_no() {
                return order_short_no;
        }

        public void setOrder_short_no(String order_short_no) {
                this.order_short_no = order_short_no;
        }
}
