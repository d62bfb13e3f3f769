/*
 * Holds two strings, loginCentral and centralUrl, with plain getters and setters; centralUrl is
 * declared after its accessors, which Java allows.
 */
package com.evtenix.ousicanteen.http.entity;

public class IsIfoodBean {

    private String loginCentral;

    public String getLoginCentral() {
        return loginCentral;
    }

    public void setLoginCentral(String loginCentral) {
        this.loginCentral = loginCentral;
    }

    public String getCentralUrl() {
        return centralUrl;
    }

    public void setCentralUrl(String centralUrl) {
        this.centralUrl = centralUrl;
    }

    private String centralUrl;
}
