/*
 * Keeps only the organization string, with a plain getter and setter and no checks.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A saved login: the user's organization.
 */
public class LoginUser {

    private String organization;

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
