/*
 * Holder of a profile: seven String properties, each with a plain getter and setter and no checks,
 * so an unset one reads null.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * The logged-in user's profile.
 */
public class UserInfoJs {

    private String name;
    private String headImg;
    /**
     * The field, getter and setter all share the spelling moblie, so it is used exactly as
     * written.
     */
    private String moblie;
    /**
     * A String, not an enum or int, so any text is accepted here.
     */
    private String gender;
    private String address;
    private String position;
    /**
     * A single String; the shown code neither splits it nor links it to a store list.
     */
    private String manageStore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getManageStore() {
        return manageStore;
    }

    public void setManageStore(String manageStore) {
        this.manageStore = manageStore;
    }
}
