/*
 * Immutable pair holding the URL to fetch and the File it is saved to, both fixed in the
 * constructor.
 */
package com.app.http.task.load;

import java.io.File;

/**
 * 下载任务参数：资源地址与保存文件
 */
public class DownLoad {
    private final String url;
    private final File savePath;

    public DownLoad(String url, File savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public File getSavePath() {
        return savePath;
    }
}
