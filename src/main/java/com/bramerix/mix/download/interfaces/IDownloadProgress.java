package com.bramerix.mix.download.interfaces;

/**
 * Listener of one download task. DownLoadManager calls it on the main thread.
 */
public interface IDownloadProgress {

    /**
     * Bytes received so far of total (0 while the length is unknown); done is true on the last call.
     */
    void onProgress(long key, long current, long total, boolean done);

    /**
     * The file is complete; path is where it was saved.
     */
    void onSucess(String path);

    void onFailed(Throwable t, String msg);
}
