/*
 * Pairs a long index with one payload: a BusinessItemJs, a PosBusinessJs or a list of strings.
 * Each payload has its own constructor, which leaves the other two null. The no-argument
 * constructor and the setters allow any mix of the three.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class SortJs {
    private long index;
    private PosBusinessJs posBusinessJs;
    private BusinessItemJs businessItemJs;
    private List<String> values;

    public SortJs() {
    }

    public SortJs(long index, BusinessItemJs businessItemJs) {
        this.index = index;
        this.businessItemJs = businessItemJs;
    }

    public SortJs(long index, PosBusinessJs posBusinessJs) {
        this.index = index;
        this.posBusinessJs = posBusinessJs;
    }

    public SortJs(long index, List<String> values) {
        this.index = index;
        this.values = values;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public PosBusinessJs getPosBusinessJs() {
        return posBusinessJs;
    }

    public void setPosBusinessJs(PosBusinessJs posBusinessJs) {
        this.posBusinessJs = posBusinessJs;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public BusinessItemJs getBusinessItemJs() {
        return businessItemJs;
    }

    public void setBusinessItemJs(BusinessItemJs businessItemJs) {
        this.businessItemJs = businessItemJs;
    }

    /**
     * Reads the same values field as getValues, so both getter names always return the same list.
     */
    public List<String> getValue() {
        return values;
    }

    /**
     * Writes the same field as setValues, so whichever of the two is called last decides the
     * stored list.
     */
    public void setValue(List<String> values) {
        this.values = values;
    }
}
