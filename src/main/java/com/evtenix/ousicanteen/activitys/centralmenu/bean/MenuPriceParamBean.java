/*
 * Carries the inputs for a price calculation as data only: two doubles named for the original
 * price, two named for the member price, and an int calculateType. Each field has plain accessors,
 * and the class does no arithmetic of its own.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

/**
 * Like ProductBean, this class is not Serializable. All fields are primitives, so a new instance
 * holds 0 for calculateType and 0.0 for every input until the setters run.
 */
public class MenuPriceParamBean {

    private double calOriginalPriceInput0;

    private double calOriginalPriceInput1;

    private double calMemberPriceInput0;

    private double calMemberPriceInput1;

    private int calculateType;


    public int getCalculateType() {
        return calculateType;
    }

    public void setCalculateType(int calculateType) {
        this.calculateType = calculateType;
    }

    public double getCalOriginalPriceInput0() {
        return calOriginalPriceInput0;
    }

    public void setCalOriginalPriceInput0(double calOriginalPriceInput0) {
        this.calOriginalPriceInput0 = calOriginalPriceInput0;
    }

    public double getCalOriginalPriceInput1() {
        return calOriginalPriceInput1;
    }

    public void setCalOriginalPriceInput1(double calOriginalPriceInput1) {
        this.calOriginalPriceInput1 = calOriginalPriceInput1;
    }

    public double getCalMemberPriceInput0() {
        return calMemberPriceInput0;
    }

    public void setCalMemberPriceInput0(double calMemberPriceInput0) {
        this.calMemberPriceInput0 = calMemberPriceInput0;
    }

    public double getCalMemberPriceInput1() {
        return calMemberPriceInput1;
    }

    public void setCalMemberPriceInput1(double calMemberPriceInput1) {
        this.calMemberPriceInput1 = calMemberPriceInput1;
    }
}
