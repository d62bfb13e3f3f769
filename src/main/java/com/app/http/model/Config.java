/*
 * Mutable holder for one request's URL, media type and parameters. The setters return this so
 * Build can chain them, and getParam returns the same Param each time.
 */
package com.app.http.model;

import okhttp3.MediaType;

public final class Config {

    private String url;
    private MediaType mediaType;
    private Param param = new Param();

    public Config setUrl(String url) {
        this.url = url;
        return this;
    }

    public Config setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public Param getParam() {
        return param;
    }

}
