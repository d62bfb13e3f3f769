/*
 * Holds a request URL and its JSON body; the getters return "" or a new empty JSONObject instead
 * of null.
 */
package com.hikvision.open.app.http;

import org.json.JSONObject;

public class MyRequest {
    private String url;
    private JSONObject jsonObject;
    public MyRequest(String url ,JSONObject jsonObject){
        this.url = url;
        this.jsonObject = jsonObject;
    }
    public String getUrl() {
        return (url==null)?"":url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public JSONObject getJsonObject() {
        // The empty object is built on each call and not stored, so changes made to it do not
        // reach this request.
        return (jsonObject==null)?new JSONObject():jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
