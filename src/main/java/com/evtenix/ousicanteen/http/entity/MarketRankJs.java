/*
 * One ranking row: a dish name with its count, turnover and weight, each stored as given.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A dish of the sales ranking: count, turnover and weight.
 */
public class MarketRankJs {

    private String sku_name;
    /**
     * Count is an int while turnover and weight are doubles; this class computes no totals or
     * ratios from them.
     */
    private int number;
    private double turnover;
    private double weight;

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getTurnover() {
        return turnover;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
