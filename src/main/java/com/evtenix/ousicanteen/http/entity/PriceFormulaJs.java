/*
 * Holds a price formula as a scale and a diff, and converts it to and from a second form built on
 * the reciprocal of the scale. The reciprocal is computed with BigDecimal and rounded to two
 * decimals, half up. Each conversion method both returns its result and writes it into a field, so
 * calling one changes state. scaletwo and difftwo are marked with JSONField(serialize = false), so
 * fastjson leaves them out when writing this object.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceFormulaJs {
    /**
     * Starts at 1 so a fresh instance can be turned into its reciprocal form; a scale of 0 makes
     * the BigDecimal division throw ArithmeticException.
     */
    @SuppressWarnings("unused")
    private double scale = 1;
    private double diff;
    private String cameraTime;
    /**
     * Written by getScaleTwo and setScaletwo and read by getScaletwo; it defaults to 1.
     */
    @SuppressWarnings("unused")
    @JSONField(serialize = false)
    private double scaletwo = 1;
    @SuppressWarnings("unused")
    @JSONField(serialize = false)
    private double difftwo;

    private int isMember;

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getDiff() {
        return diff;
    }

    public void setDiff(double diff) {
        this.diff = diff;
    }

    public String getCameraTime() {
        return cameraTime;
    }

    public void setCameraTime(String cameraTime) {
        this.cameraTime = cameraTime;
    }

    /**
     * Lists scale, diff, cameraTime and isMember only; the two reciprocal-form fields are not
     * included.
     */
    @Override
    public String toString() {
        return "{" +
                "\"scale\":" + scale + ", " +
                "\"diff\":" + diff + ", " +
                "\"cameraTime\":" + cameraTime + ", " +
                "\"isMember\":" + isMember
                + "}";
    }

    /**
     * 处理系数
     */
    public double getScaleTwo() {
        // Reciprocal of scale to two places, e.g. scale 3 gives 1/3 = 0.333… → 0.33, stored into
        // scaletwo before it is returned.
        BigDecimal bg = new BigDecimal(Double.toString(1d)).divide(new BigDecimal(Double.toString(scale)), 2, RoundingMode.HALF_UP);
        scaletwo = bg.doubleValue();
        return bg.doubleValue();
    }

    /**
     * Inverse of getScaleTwo with the same rounding, and it overwrites scale: 0.33 gives 1/0.33 =
     * 3.0303… → 3.03, so a round trip from 3 ends at 3.03.
     */
    public double getScaleOne(double etScaleTwo) {
        BigDecimal bg = new BigDecimal(Double.toString(1d)).divide(new BigDecimal(Double.toString(etScaleTwo)), 2, RoundingMode.HALF_UP);
        scale = bg.doubleValue();
        return bg.doubleValue();
    }

    public double getDiffTwo() {
        // Only the reciprocal is rounded, not the product: scale 2, diff 5 gives bg 0.50 and
        // difftwo -2.5.
        BigDecimal bg = new BigDecimal(Double.toString(1d)).divide(new BigDecimal(Double.toString(scale)), 2, RoundingMode.HALF_UP);
        difftwo = -diff * bg.doubleValue(); //先乘-1 再和系数相乘 得到旧公式
        return -diff * bg.doubleValue(); //先乘-1 再和系数相乘 得到旧公式
    }

    /**
     * Rounds 1/etScaleTwo from the argument, not from scale, and overwrites diff: etDiffTwo -2.5
     * with etScaleTwo 0.5 gives 2.00 and diff 5.0. A zero etScaleTwo throws ArithmeticException.
     */
    public double getDiffOne(double etDiffTwo, double etScaleTwo) {
        BigDecimal bg = new BigDecimal(Double.toString(1d)).divide(new BigDecimal(Double.toString(etScaleTwo)), 2, RoundingMode.HALF_UP);
        diff = -etDiffTwo * bg.doubleValue();
        return -etDiffTwo * bg.doubleValue();
    }

    /**
     * Returns the cached value from the last getScaleTwo or setScaletwo call and does not
     * recompute it from scale.
     */
    public double getScaletwo() {
        return scaletwo;
    }

    public void setScaletwo(double scaletwo) {
        this.scaletwo = scaletwo;
    }

    public double getDifftwo() {
        return difftwo;
    }

    public void setDifftwo(double difftwo) {
        this.difftwo = difftwo;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }
}
