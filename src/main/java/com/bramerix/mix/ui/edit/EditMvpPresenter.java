/*
 * Declares the profile-edit screen's two server calls: saving one text field, or uploading a
 * picked picture.
 */
package com.bramerix.mix.ui.edit;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;

public interface EditMvpPresenter<V extends EditMvpView> extends MvpPresenter<V> {

    void updateProfile(AppCompatActivity context, String uid, String action, String content);

    void uploadPicture(AppCompatActivity context, String uid, Uri picture);
}
