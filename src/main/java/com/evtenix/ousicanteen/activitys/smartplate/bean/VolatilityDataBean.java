/*
 * Groups an AdjacentDataBean with a VolatilityBean under the field names adjacet and volatility;
 * both are plain references that stay null until set, and the class is Serializable.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.io.Serializable;

public class VolatilityDataBean implements Serializable {
    private AdjacentDataBean adjacet;
    private VolatilityBean volatility;

    public AdjacentDataBean getAdjacet() {
        return adjacet;
    }

    public void setAdjacet(AdjacentDataBean adjacet) {
        this.adjacet = adjacet;
    }

    public VolatilityBean getVolatility() {
        return volatility;
    }

    public void setVolatility(VolatilityBean volatility) {
        this.volatility = volatility;
    }
}
