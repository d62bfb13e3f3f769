/*
 * Holds a recharge summary made of two totals, an item name and a list of per-item rows. Money
 * values are stored as doubles, but their getters return strings built by Tools.to2dotString while
 * their setters take doubles, so a value read back cannot be handed straight to its setter. Each
 * row pairs a current set of amount, order count and unit price with a yes_-prefixed set of the
 * same three.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailJs {
	
	 private double total_amount;
	 private double yes_total_amount;
	 
	 private String itemName;
	 
	 /**
	  * Starts as an empty list, so getItemList returns non-null unless setItemList is given null.
	  */
	 private List<DirectPaymentBean> itemList=new ArrayList<>();
	 
	 public List<DirectPaymentBean> getItemList() {
		return itemList;
	}
	public void setItemList(List<DirectPaymentBean> itemList) {
		this.itemList = itemList;
	}

	 /**
	  * Formatted through Tools.to2dotString; the raw double is never exposed by a getter.
	  */
	 public String getTotal_amount() {
		return Tools.to2dotString(total_amount);
	}
	 
	public void setTotal_amount(double total_amount) {
		this.total_amount = total_amount;
	}
	public String getYes_total_amount() {
		return Tools.to2dotString(yes_total_amount);
	}
	public void setYes_total_amount(double yes_total_amount) {
		this.yes_total_amount = yes_total_amount;
	}
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	
	/**
	 * One row of itemList; counts are returned as int, and money values as strings from
	 * Tools.to2dotString.
	 */
	public static class DirectPaymentBean {
		 	
		 
		 	private double yes_amount;
		 	private int yes_order_number;
		 	private double yes_unitprice;
		 	
	 		/**
	 		 * Plain int returned unformatted, unlike the money fields of this row.
	 		 */
	 		private int resId;
		 	private String name;
	        private double amount;
	        private int order_number;
	        private double unitprice;

	        public String getYes_amount() {
				return Tools.to2dotString(yes_amount);
			}
			public void setYes_amount(double yes_amount) {
				this.yes_amount = yes_amount;
			}
			public int getYes_order_number() {
				return yes_order_number;
			}
			public void setYes_order_number(int yes_order_number) {
				this.yes_order_number = yes_order_number;
			}
			public String getYes_unitprice() {
				return Tools.to2dotString(yes_unitprice);
			}
			public void setYes_unitprice(double yes_unitprice) {
				this.yes_unitprice = yes_unitprice;
			}
			public int getResId() {
				return resId;
			}
			public void setResId(int resId) {
				this.resId = resId;
			}
			public String getName() {
				return name;
			}
			public void setName(String name) {
				this.name = name;
			}
			public String getAmount() {
				return Tools.to2dotString(amount);
			}
			public void setAmount(double amount) {
				this.amount = amount;
			}
			public int getOrder_number() {
				return order_number;
			}
			public void setOrder_number(int order_number) {
				this.order_number = order_number;
			}
			public String getUnitprice() {
				return Tools.to2dotString(unitprice);
			}
			public void setUnitprice(double unitprice) {
				this.unitprice = unitprice;
			}
	        
	       
	    }
}
