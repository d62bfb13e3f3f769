package com.evtenix.ousicanteen.http.entity;

/**
 * Booked meals of one address as the address statistics (DiZhiTongJiView) name them: the same rows
 * as MealAddressJs, its DataBean included.
 */
public class AddressMealJs extends MealAddressJs {
}
