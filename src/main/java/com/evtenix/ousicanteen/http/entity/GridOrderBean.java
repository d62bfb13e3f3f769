/*
 * Declares a type with no fields or methods beyond those from Object.
 */
package com.evtenix.ousicanteen.http.entity;

public class GridOrderBean {
}
