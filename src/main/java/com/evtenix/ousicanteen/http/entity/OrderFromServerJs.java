package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

/**
 * Base of the order statistics read from the server.
 */
public class OrderFromServerJs implements Serializable {
}
