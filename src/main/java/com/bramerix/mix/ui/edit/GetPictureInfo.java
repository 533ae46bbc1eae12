package com.bramerix.mix.ui.edit;

/**
 * The user's new picture as the server stored it: the address it is served from.
 */
public class GetPictureInfo {

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
