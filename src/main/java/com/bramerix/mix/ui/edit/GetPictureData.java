package com.bramerix.mix.ui.edit;

/**
 * Wraps the single GetPictureInfo of an upload answer.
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
