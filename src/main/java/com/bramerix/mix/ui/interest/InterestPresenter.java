/*
 * Sends the user's chosen interests to the server and reports the result to the view. confirm
 * builds a GET request whose URL carries the uid and the comma-joined content, plus a token header
 * read from preferences. The request runs on the io scheduler, and the parsed InterestResponse
 * arrives on the ui scheduler. On success, confirmSuccess is called when a view is attached. On
 * failure, confirmFail is called, and ANError is also passed to handleApiError.
 */
package com.bramerix.mix.ui.interest;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.interest.InterestResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class InterestPresenter<V extends InterestMvpView> extends BasePresenter<V> implements InterestMvpPresenter<V> {

    @Inject
    public InterestPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void confirm(AppCompatActivity context, String uid, String content) {
        getInterestData(context, uid, content);
    }

    private void getInterestData(AppCompatActivity context, String uid, String content){
        // The subscription is added to the shared CompositeDisposable, so it is held alongside the
        // presenter's other subscriptions.
        getCompositeDisposable().add(getInterestObservable(context,uid,content)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<InterestResponse>() {
                    @Override
                    public void accept(InterestResponse interestResponse) throws Exception {
                        getMvpView().hideLoading();
                        // confirmSuccess is reached only while a view is attached.
                        if (isViewAttached()){
                            getMvpView().confirmSuccess();
                            Log.d("InterestRes success:",interestResponse.toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        getMvpView().confirmFail();
                        Log.d("InterestResponse error:",throwable.toString());
                        if (isViewAttached()){
                            // Only errors of type ANError go to handleApiError; other throwables
                            // are just logged.
                            if (throwable instanceof ANError) {
                                ANError anError = (ANError) throwable;
                                handleApiError(anError);
                            }
                        }
                    }
                }));
    }

    private Observable<InterestResponse> getInterestObservable(AppCompatActivity context, String uid, String content) {
        String host = "https://api.app.example";
        String apiPath = "/api/v1";
        String interestPath = "/interest/";
        // UrlBuilder builds the query part from the uid, the fixed key 'category' and the content
        // string.
        String data = UrlBuilder.buildInterestParams(context,uid,"category",content);
        String url = host + apiPath + interestPath + data;
        // Each call builds a new request, and the token header is read from the 'token'
        // preferences at that moment.
        return Rx2AndroidNetworking.get(url)
                .addHeaders("token",new SPUtils(context,"token").getString("token"))
                .build()
                .getObjectObservable(InterestResponse.class);
    }


}
