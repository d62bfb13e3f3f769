/*
 * Pairs a line id with a quantity, built through either constructor.
 */
package com.evtenix.ousicanteen.http.entity;

public class RequestLinesJs {
	private double qty;
	private String line_id;
	
	public RequestLinesJs(double qty, String line_id) {
		super();
		this.qty = qty;
		this.line_id = line_id;
	}
	
	public RequestLinesJs() {
		super();
	}

	public double getQty() {
		return qty;
	}
	/**
	 * Takes an int that widens into the double field, so a fractional quantity can only be set
	 * through the two-argument constructor.
	 */
	public void setQty(int qty) {
		this.qty = qty;
	}
	public String getLine_id() {
		return line_id;
	}
	public void setLine_id(String line_id) {
		this.line_id = line_id;
	}
	
	
}
