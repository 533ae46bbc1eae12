/*
 * Fetches profile videos page by page over HTTP and deletes videos, reporting results to a
 * VideosMvpView on the UI scheduler. Network work is subscribed on the io scheduler, and every
 * subscription is added to the shared CompositeDisposable. getVideoData mutates the caller's list
 * directly: it clears the list for page 1 and appends for later pages, then chooses empty, update,
 * load-more end or error callbacks. deleteVideo turns any response into a state code for the view,
 * and deleteHistory removes a stored history record for the current uid and a given url.
 */
package com.bramerix.mix.ui.video;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.model.history.HistoryBean;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class VideosPresenter<V extends VideosMvpView> extends BasePresenter<V> implements VideosMvpPresenter<V> {

    @Inject
    public VideosPresenter(DataManager dataManager,
                           SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getVideos(AppCompatActivity context, List<MultiItem> mDatas, int page, String uuid, String action) {

        // Simply forwards to getVideoData.
        getVideoData(context, mDatas, page, uuid, action);
    }

    @Override
    public void deleteVideo(String uid, String vid) {
        // The response's state is passed through unchanged. Any error is reported as 400, so the
        // view only has to tell 200 from everything else.
        getCompositeDisposable().add(delVideoObservable(uid, vid)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        getMvpView().deleteVideo(baseResponse.getState());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().deleteVideo(400);
                    }
                }));

    }

    public void deleteHistory(final Context context, final String url) {
        getCompositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> e) throws Exception {
                // Runs on the io scheduler. The record is looked up by the uid from the "user"
                // preferences and the given url, and it is deleted only when found. The emitter
                // never emits, so both consumers are empty.
                HistoryBean historyBean = DBManager.getInstance(context).queryHistoryBean(new SPUtils(context,
                        "user").getString("uid"), url);
                if (historyBean != null) {
                    DBManager.getInstance(context).deleteHistoryBean(historyBean);
                }
            }
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer state) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * The list argument is written to directly and then handed to updateDatas, so the caller sees
     * the new contents.
     */
    public void getVideoData(AppCompatActivity context, final List<MultiItem> mDatas, final int page, String uuid, String action) {
        getCompositeDisposable().add(getVideoObservable(context, page, uuid, action)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        getMvpView().hideLoading();
                        if (isViewAttached()) {

                            // Page 1 replaces the list. An empty first page shows the empty view
                            // and returns before updateDatas, so the load-more state is left
                            // unchanged.
                            if (page == 1) {
                                mDatas.clear();
                                if (response.getData().getVideo().size() == 0) {
                                    getMvpView().showEmptyView();
                                    return;
                                }
                            }
                            mDatas.addAll(response.getData().getVideo());
                            getMvpView().updateDatas(mDatas);
                            // Called with the size of this page only, not the list total.
                            getLoadResponse(response.getData().getVideo().size());
                            Log.d("VideoResponse success:", response.getData().getVideo().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("VideoResponse error:", throwable.toString());
                        getMvpView().hideLoading();
                        getMvpView().getDataFail();
                        // Page 1 failures show the full error screen. Later pages call
                        // loadMoreFail instead, which lowers the view's page count so the same
                        // page is retried.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        if (isViewAttached()) {
                            // Only network-library errors go to handleApiError; other exceptions
                            // are just logged.
                            if (throwable instanceof ANError) {
                                ANError anError = (ANError) throwable;
                                handleApiError(anError);
                            }
                        }
                    }
                }));
    }

    private void getLoadResponse(int size) {
        // A page shorter than 10 means the server has run out, so load-more is ended. For example,
        // 7 items ends it and 10 items keeps it open.
        if (size < 10) {
            getMvpView().loadMoreEnd();
        } else {
            getMvpView().loadMoreComplete();
        }
    }

    private Observable<MeResponse> getVideoObservable(AppCompatActivity context, int page, String uuid, String action) {
        String baseUrl = "https://api.videoapp.example/api/v1/profile/";
        // The page size of 10 here is the number the short-page checks compare against.
        String params = UrlBuilder.buildFollowListParams(context, page, 10, uuid, action);
        String url = baseUrl + params;
        return Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class);
    }

    private Observable<BaseResponse> delVideoObservable(String uid, String vid) {
        String baseUrl = "https://api.videoapp.example/api/v1/deletevideo/";
        // The user id and video id are encoded into query parameters by UrlBuilder.
        String params = UrlBuilder.buildDeleteVideoParams(uid, vid);
        String url = baseUrl + params;

        return Rx2AndroidNetworking.get(url)
                .build()
                .getObjectObservable(BaseResponse.class);
    }

}
