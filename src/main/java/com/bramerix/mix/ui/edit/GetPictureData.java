package com.bramerix.mix.ui.edit;

/**
 * Wraps a single GetPictureInfo; info stays null until setInfo is called.
 */
public class GetPictureData {

    private GetPictureInfo info;

    public GetPictureInfo getInfo() {
        return info;
    }

    public void setInfo(GetPictureInfo info) {
        this.info = info;
    }
}
