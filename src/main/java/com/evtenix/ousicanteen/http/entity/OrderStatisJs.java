/*
 * Order statistics record extending OrderFromServerJs. It holds average, total, total_amount,
 * user_number and odate, with getters, setters, and equals and hashCode based on those five
 * values.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class OrderStatisJs extends OrderFromServerJs implements Serializable{
    private double average;
    private String odate;
    private int total;
    private double total_amount;
    private int user_number;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderStatisJs)) return false;

        OrderStatisJs that = (OrderStatisJs) o;

        if (Double.compare(that.getAverage(), getAverage()) != 0) return false;
        if (getTotal() != that.getTotal()) return false;
        if (Double.compare(that.getTotal_amount(), getTotal_amount()) != 0) return false;
        if (getUser_number() != that.getUser_number()) return false;
        return getOdate() != null ? getOdate().equals(that.getOdate()) : that.getOdate() == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(getAverage());
        result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (getOdate() != null ? getOdate().hashCode() : 0);
        result = 31 * result + getTotal();
        temp = Double.doubleToLongBits(getTotal_amount());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + getUser_number();
        return result;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public String getOdate() {
        return odate == null ? "" : odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public int getUser_number() {
        return user_number;
    }

    public void setUser_number(int user_number) {
        this.user_number = user_number;
    }
}
