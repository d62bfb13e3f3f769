/*
 * Holds one row of the consumption list as a date, a year-month string and a type flag, with no
 * checks on any value.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A material consumption record; datatype 1 marks a month header row.
 */
public class ConsumeRecordJs {

    public String odate;
    private String yyyy_mm;
    private int datatype;

    public String getOdate() {
        return odate;
    }

    /**
     * Returns this so calls can chain, e.g. new ConsumeRecordJs().setOdate(d).setDatatype(1);
     * setYyyy_mm returns void, so it must be called separately.
     */
    public ConsumeRecordJs setOdate(String odate) {
        this.odate = odate;
        return this;
    }

    public String getYyyy_mm() {
        return yyyy_mm;
    }

    public void setYyyy_mm(String yyyy_mm) {
        this.yyyy_mm = yyyy_mm;
    }

    public int getDatatype() {
        return datatype;
    }

    public ConsumeRecordJs setDatatype(int datatype) {
        this.datatype = datatype;
        return this;
    }
}
