/*
 * Sends profile edits to the server and reports each outcome to the attached EditMvpView.
 * updateProfile posts one field as uid, action and content. uploadPicture first reads the picked
 * file into Base64 text and then posts it. Both do their work on the io scheduler, deliver results
 * on the ui scheduler and add their subscription to the shared CompositeDisposable. A result
 * reaches the view only if one is still attached.
 */
package com.bramerix.mix.ui.edit;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Saves the profile's nickname, bio and picture on the server.
 */
public class EditPresenter<V extends EditMvpView> extends BasePresenter<V> implements EditMvpPresenter<V> {

    private static final String HOST = "https://api.app.example/api/v1";

    @Inject
    public EditPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * action is "name" or "description"; the view hears of the new value only once it is saved.
     */
    @Override
    public void updateProfile(AppCompatActivity context, String uid, final String action, final String content) {
        // The token header is read from the SPUtils store named token on each call, so a newly
        // saved token is used from the next request on.
        getCompositeDisposable().add(Rx2AndroidNetworking.post(HOST + "/edit/")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .addBodyParameter("uid", uid)
                .addBodyParameter("action", action)
                .addBodyParameter("content", content)
                .build()
                .getObjectObservable(BaseResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().updateSuccess(action, content);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is logged even when no view is attached; only ANError
                        // failures, which come from the network layer, go on to handleApiError.
                        Log.d("EditPresenter", "update error: " + throwable);
                        if (isViewAttached()) {
                            getMvpView().updateFail();
                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }
                    }
                }));
    }

    /**
     * Reads the picked picture and sends it; the server keeps it as the user's photo.
     */
    @Override
    public void uploadPicture(final AppCompatActivity context, final String uid, final Uri picture) {
        // fromCallable defers the file read until subscription, so with subscribeOn(io) both the
        // read and the upload run off the main thread.
        getCompositeDisposable().add(Observable.fromCallable(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return readPicture(context, picture);
                    }
                })
                .flatMap(new Function<String, ObservableSource<GetPictureResponse>>() {
                    @Override
                    public ObservableSource<GetPictureResponse> apply(String data) throws Exception {
                        return Rx2AndroidNetworking.post(HOST + "/picture/")
                                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                                .addBodyParameter("uid", uid)
                                .addBodyParameter("picture", data)
                                .build()
                                .getObjectObservable(GetPictureResponse.class);
                    }
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<GetPictureResponse>() {
                    @Override
                    public void accept(GetPictureResponse response) throws Exception {
                        // If the screen was closed in the meantime, the result is dropped.
                        if (isViewAttached()) {
                            getMvpView().uploadSuccess(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("EditPresenter", "upload error: " + throwable);
                        if (isViewAttached()) {
                            getMvpView().uploadFail();
                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }
                    }
                }));
    }

    /**
     * Copies the stream into memory in 8192-byte chunks, then encodes the whole picture at once.
     * NO_WRAP keeps the Base64 text on one line, and a 3-byte input becomes 4 characters.
     */
    private static String readPicture(AppCompatActivity context, Uri picture) throws Exception {
        // try-with-resources closes the stream even when reading or encoding throws.
        try (InputStream in = context.getContentResolver().openInputStream(picture)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
