/*
 * Sends a login request as an HTTP GET, parses the JSON into a LoginResponse, and reports to the
 * attached view through loginSuccess with the data or through loginFail. The request runs on the
 * scheduler provider's io scheduler and both callbacks on its ui scheduler, so the view methods
 * are called from there.
 */
package com.bramerix.mix.ui.login;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.login.LoginResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> implements LoginMvpPresenter<V> {

    @Inject
    public LoginPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void login(AppCompatActivity context, String name, String type) {
        // The subscription goes into the presenter's CompositeDisposable, so disposing that
        // container also drops a pending request.
        getCompositeDisposable().add(getLoginObservable(context, name, type)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) throws Exception {
                        // A result that arrives after the view is detached is dropped.
                        if (isViewAttached()) {
                            // Success needs both state 200 and a non-null data object; state 200
                            // with no data still ends in loginFail.
                            if (loginResponse.getState() == 200 && loginResponse.getData() != null) {
                                getMvpView().loginSuccess(loginResponse.getData());
                            } else {
                                getMvpView().loginFail("login failed!");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("LoginResponse error:", throwable.toString());
                        if (isViewAttached()) {
                            getMvpView().loginFail("login failed!");
                            // Only AndroidNetworking errors go on to handleApiError; any other
                            // throwable just produces the failure message.
                            if (throwable instanceof ANError) {
                                handleApiError((ANError) throwable);
                            }
                        }
                    }
                }));
    }

    private Observable<LoginResponse> getLoginObservable(AppCompatActivity context, String name, String type) {
        // name is percent-encoded with Uri.encode and type is appended as given: name "a b" adds
        // "&name=a%20b", and with a null name the query is just ?type= plus the type.
        String url = "https://api.app.example/api/v1/login/?type=" + type
                + (name == null ? "" : "&name=" + Uri.encode(name));
        return Rx2AndroidNetworking.get(url)
                .build()
                .getObjectObservable(LoginResponse.class);
    }
}
