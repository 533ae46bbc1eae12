package com.bramerix.mix.ui.edit;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Saves the profile's fields and picture on the server.
 */
public class EditPresenter<V extends EditMvpView> extends BasePresenter<V> implements EditMvpPresenter<V> {

    @Inject
    public EditPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateProfile(AppCompatActivity context, String uid, String action, String content) {
    }

    @Override
    public void uploadPicture(AppCompatActivity context, String uid, Uri picture) {
    }
}
