/*
 * Fetches one page of ranked videos over HTTP and adds it to a list owned by the view. getVideo
 * forwards to getVideoData, which builds the request with getVideoObservable. The request runs on
 * the io scheduler, results come back on the ui scheduler, and the subscription is kept in the
 * shared CompositeDisposable. On success, page 1 clears the list first; the items are then
 * appended and the view learns whether more pages may follow. On error, page 1 shows the error
 * overlay, and a later page reports a load-more failure.
 */
package com.bramerix.mix.ui.topvideo;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.topuser.TopUserResponse;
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

public class TopVideoPresenter<V extends TopVideoMvpView> extends BasePresenter<V> implements TopVideoMvpPresenter<V> {

    @Inject
    public TopVideoPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getVideo(AppCompatActivity activity, int page, List<MultiItem> mDatas) {
        getVideoData(activity, mDatas, page, null, "video");
    }

    /**
     * mDatas and page are final because the callbacks read them after the request finishes.
     */
    public void getVideoData(final AppCompatActivity activity, final List<MultiItem> mDatas, final int page, String uid, String action) {
        getCompositeDisposable().add(getVideoObservable(activity, page, uid, action)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<TopUserResponse>() {
                               @Override
                               public void accept(TopUserResponse response) throws Exception {
                                   getMvpView().hideLoading();
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Page 1 replaces the content; an empty first page leaves the
                                   // list empty and shows the empty overlay without calling
                                   // updateVideo.
                                   if (page == 1) {
                                       mDatas.clear();
                                       if (response.getData().getVideo().size() == 0) {
                                           getMvpView().showEmptyView();
                                           return;
                                       }
                                   }
                                   // updateVideo then prepares only the tail of the list, starting
                                   // at (page - 1) * 10.
                                   mDatas.addAll(response.getData().getVideo());
                                   getMvpView().updateVideo(mDatas);
                                   // Uses this page's item count, not the list's total size.
                                   getVideoLoadResponse(response.getData().getVideo().size());
                                   Log.d("TopResponse success:", response.getData().getVideo().toString());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                                   Log.d("TopResponse error:", throwable.toString());
                                   getMvpView().hideLoading();
                                   getMvpView().getVideoFail();
                                   // For a page after the first, loadMoreFail also rolls back the
                                   // view's page counter.
                                   if (page > 1) {
                                       getMvpView().loadMoreFail();
                                   } else {
                                       getMvpView().showErrorView();
                                   }
                                   if (!isViewAttached()) {
                                       return;
                                   }
                                   // Only errors from the networking library are passed on to
                                   // handleApiError.
                                   if (throwable instanceof ANError) {
                                       ANError anError = (ANError) throwable;
                                       handleApiError(anError);
                                   }
                               }
                           }

                ));
    }

    private void getVideoLoadResponse(int length) {
        // A page shorter than 10 items is treated as the last one: 7 items calls loadMoreEnd.
        // Exactly 10 calls loadMoreComplete, and if the next request then returns 0 items, that
        // page ends the list.
        if (length < 10) {
            getMvpView().loadMoreEnd();
        } else {
            getMvpView().loadMoreComplete();
        }
    }

    private Observable<TopUserResponse> getVideoObservable(AppCompatActivity activity, int page, String uid, String action) {
        String url = "https://api.media-app.example/api/v1/toprank/";
        // The page size of 10 requested here must match the 10 used in getVideoLoadResponse and in
        // the activity's updateVideo.
        String urlSuffix = UrlBuilder.buildTopRankParams(null, uid, action, page, 10);

        url = url + urlSuffix;

        // The token header is read from the "token" shared preferences on every request.
        return Rx2AndroidNetworking
                .get(url)
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(TopUserResponse.class);
    }
}
