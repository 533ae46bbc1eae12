package com.bramerix.mix.ui.edit;

import com.bramerix.mix.ui.base.MvpView;

/**
 * The profile-edit screen: told when the server has saved a field or a new picture.
 */
public interface EditMvpView extends MvpView {

    /**
     * action is the field that was saved ("name" or "description"), content its new value.
     */
    void updateSuccess(String action, String content);

    void updateFail();

    void uploadSuccess(GetPictureData data);

    void uploadFail();
}
