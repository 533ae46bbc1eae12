/*
 * Sends an HTTP GET for the users and videos around a map position and delivers the parsed
 * NearbyResponse on the ui scheduler. On success the caller's two lists are updated in place and
 * the view learns whether more pages remain; on failure the view gets getDataFail and then either
 * the load-more failure or the error screen.
 */
package com.bramerix.mix.ui.nearby;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.LocationBean;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the users around a map position and a page of their videos, ten a page.
 */
public class NearbyPresenter<V extends NearbyMvpView> extends BasePresenter<V> {

    @Inject
    public NearbyPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The users in the area replace locationBeans; page 1 replaces mDatas and later pages add to
     * it. Both lists are the screen's own and are handed back in updateShowData.
     */
    public void getDatas(AppCompatActivity context, int zoom, String lat, String lng, final List<LocationBean> locationBeans,
                         final List<MultiItem> mDatas, final int page, String tag) {
        // Added to the presenter's CompositeDisposable, so disposing that container also drops
        // this request.
        getCompositeDisposable().add(getNearbyObservable(context, zoom, lat, lng, page, tag)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<NearbyResponse>() {
                    @Override
                    public void accept(NearbyResponse response) throws Exception {
                        getMvpView().hideLoading();
                        if (isViewAttached()) {
                            List<MultiItem> videos = response.getData().getVideo();
                            // The lists are cleared and refilled rather than replaced, so the
                            // caller keeps the same list objects it passed in.
                            locationBeans.clear();
                            locationBeans.addAll(response.getData().getLocation());
                            // Only page 1 starts the video list over; page 3's videos are appended
                            // after those of pages 1 and 2.
                            if (page == 1) {
                                mDatas.clear();
                            }
                            mDatas.addAll(videos);
                            getMvpView().updateShowData(locationBeans, mDatas);
                            // The empty screen is shown only when the first page brings no videos;
                            // an empty later page just ends loading more.
                            if (page == 1 && mDatas.isEmpty()) {
                                getMvpView().showEmptyView();
                            }
                            // 10 is the page size sent in the request, and a short page means the
                            // last one: 7 videos gives loadMoreEnd, 10 gives loadMoreCompleted,
                            // and if nothing remains the next page returns 0 and ends it.
                            if (videos.size() < 10) {
                                getMvpView().loadMoreEnd();
                            } else {
                                getMvpView().loadMoreCompleted();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        Log.d("NearbyResponse error:", throwable.toString());
                        getMvpView().getDataFail();
                        // A failed later page keeps the list on screen and only marks load-more as
                        // failed; a failed first page shows the error screen.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        if (isViewAttached() && throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    private Observable<NearbyResponse> getNearbyObservable(AppCompatActivity context, int zoom, String lat, String lng,
                                                           int page, String action) {
        String baseUrl = "https://api.app.example/api/v1/nearby/";
        // This 10 is the page size that the < 10 check in getDatas relies on.
        String url = baseUrl + UrlBuilder.buildNearbyParams(context, lat, lng, zoom, page, 10, action);
        // setTag lets AndroidNetworking cancel pending requests by this tag; the token header is
        // read from SPUtils on each request.
        return Rx2AndroidNetworking.get(url)
                .setTag(action)
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(NearbyResponse.class);
    }
}
