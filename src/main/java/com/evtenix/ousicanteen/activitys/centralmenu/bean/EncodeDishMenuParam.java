/*
 * Holds two int settings for dish menu encoding, read and written without checks.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

public   class  EncodeDishMenuParam {

    /**
     * encodeType : 0
     * encodeLengthLimit : 0
     */

    private int encodeType;
    /**
     * Reads 0 until it is set, like encodeType.
     */
    private int encodeLengthLimit;

    public int getEncodeType() {
        return encodeType;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeLengthLimit() {
        return encodeLengthLimit;
    }

    public void setEncodeLengthLimit(int encodeLengthLimit) {
        this.encodeLengthLimit = encodeLengthLimit;
    }
}
