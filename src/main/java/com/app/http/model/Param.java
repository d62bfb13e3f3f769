/*
 * Collects a request's URL, header, body and file parameters in four insertion-ordered maps, which
 * the getters return as live maps. Adding a key that is already present replaces its value but
 * keeps its first position. addFileParameter wraps the file together with its name and a media
 * type that Build.guessMimeType guesses from that name.
 */
package com.app.http.model;

import com.app.http.task.request.FileWrapper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;

public final class Param {

    private Map<String, Object> urlParameter = new LinkedHashMap<>();
    private Map<String, Object> headerParameter = new LinkedHashMap<>();

    private Map<String, Object> bodyParameter = new LinkedHashMap<>();
    private Map<String, FileWrapper> fileParameter = new LinkedHashMap<>();

    public void addUrlParameter(String key, Object value) {
        urlParameter.put(key, value);
    }

    public void addHeaderParameter(String key, Object value) {
        headerParameter.put(key, value);
    }

    public void addBodyParameter(String key, Object value) {
        bodyParameter.put(key, value);
    }

    public void addFileParameter(String key, File content) {
        // content must be non-null, and getName gives only the last path element, e.g. photo.jpg
        // for /sdcard/photo.jpg.
        String fileName = content.getName();
        MediaType mimeType = Build.guessMimeType(fileName);
        FileWrapper file = new FileWrapper(content, fileName, mimeType);
        fileParameter.put(key, file);
    }

    public Map<String, Object> getUrlParameter() {
        return urlParameter;
    }

    public Map<String, Object> getHeaderParameter() {
        return headerParameter;
    }

    public Map<String, Object> getBodyParameter() {
        return bodyParameter;
    }

    public Map<String, FileWrapper> getFileParameter() {
        return fileParameter;
    }

}
