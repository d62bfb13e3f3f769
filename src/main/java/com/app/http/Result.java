/*
 * Plain holder for a message, result and records ints, rows and data.
 */
package com.app.http;

import java.util.List;

public class Result<T, R> {
    public String message;
    public int result;
    public int records;
    public List<R> rows;
    public T data;
}
