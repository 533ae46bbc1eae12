package com.bramerix.mix.download.models;

/**
 * Holds a download task for a view of it.
 */
public class DownLoadModel {

    private DownloadInfo info;

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }
}
