/*
 * Holds one upload part's file, its file name and its MediaType in public final fields set once by
 * the constructor.
 */
package com.app.http.task.request;

import java.io.File;

import okhttp3.MediaType;

/**
 * 上传文件参数：文件、文件名与类型
 */
public class FileWrapper {
    public final File file;
    public final String fileName;
    public final MediaType contentType;

    public FileWrapper(File file, String fileName, MediaType contentType) {
        this.file = file;
        this.fileName = fileName;
        this.contentType = contentType;
    }
}
