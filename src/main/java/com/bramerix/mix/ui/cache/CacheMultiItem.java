/*
 * A mutable row model for a multi-type list: the item type is fixed at construction and returned
 * by getItemType, which the adapter uses to pick the row layout, while the selection flag, the
 * download info and the display fields are filled in through setters afterwards.
 */
package com.bramerix.mix.ui.cache;

import com.bramerix.mix.download.models.DownloadInfo;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the cache lists: type 1 is a saved file, type 2 a download in progress.
 */
public class CacheMultiItem implements MultiItemEntity {

    private final int itemType;
    /**
     * Selection state for the list; false until setChecked is called.
     */
    private boolean checked;
    /**
     * Null until setInfo is called; filePath, title and imgUrl likewise start as null.
     */
    private DownloadInfo info;
    private String filePath;
    private String title;
    private String desc;
    private String imgUrl;

    public CacheMultiItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public DownloadInfo getInfo() {
        return info;
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
