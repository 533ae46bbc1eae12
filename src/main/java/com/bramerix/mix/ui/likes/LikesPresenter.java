/*
 * Fetches one page of likes over HTTP and applies it to the activity's list. getData passes
 * straight to getLikesData, which builds a GET request for ten items with the stored token as a
 * header, runs it on the io scheduler and handles the result on the ui scheduler. Page 1 replaces
 * the list and later pages append; the page's size decides between loadMoreEnd and
 * loadMoreComplete. Failures go to loadMoreFail or showErrorView by page number, and each
 * subscription is added to the shared CompositeDisposable.
 */
package com.bramerix.mix.ui.likes;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class LikesPresenter<V extends LikesMvpView> extends BasePresenter<V> implements LikesMvpPresenter<V> {

    @Inject
    public LikesPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void getData(AppCompatActivity context, List<LikesInfoBean> mDatas, String uid, int page) {
        getLikesData(mDatas, context, uid, page);
    }


    public void getLikesData(final List<LikesInfoBean> mDatas, AppCompatActivity context, String uid, final int page) {

        getCompositeDisposable().add(getLikesObservable(context, uid, page, "profile")

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<LikesResponse>() {
                    @Override
                    public void accept(LikesResponse response) throws Exception {
                        getMvpView().hideLoading();
                        if (isViewAttached()) {
                            // On page 1 the presenter either shows the empty view, leaving the
                            // list untouched, or clears the list before the new items are added.
                            if (page == 1) {
                                if (response.getData().getInfo().size() == 0) {
                                    getMvpView().showEmptyView();
                                    return;
                                }
                                mDatas.clear();
                            }
                            mDatas.addAll(response.getData().getInfo());
                            getMvpView().updataDatas(mDatas);
                            // Fewer than the requested 10 means no later page exists. Page 1 with
                            // 10 items leads to loadMoreComplete; page 2 with 4 more makes the
                            // list 14 long and leads to loadMoreEnd.
                            if (response.getData().getInfo().size() < 10) {
                                getMvpView().loadMoreEnd();
                            } else {
                                getMvpView().loadMoreComplete();
                            }
                            Log.d("DiscoverRes success:", response.getData().getInfo().toString());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        Log.d("DiscoverResponse error:", throwable.toString());
                        // getDataFail runs first on every failure to stop the spinner; the page
                        // number then decides whether only the footer fails, keeping loaded items,
                        // or the whole screen switches to the error view.
                        getMvpView().getDataFail();
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        if (isViewAttached()) {
                            // Only ANError failures go to the base presenter's handleApiError;
                            // other throwables are just logged.
                            if (throwable instanceof ANError) {
                                ANError anError = (ANError) throwable;
                                handleApiError(anError);

                            }
                        }
                    }
                }));
    }



    private Observable<LikesResponse> getLikesObservable(AppCompatActivity context, String uid, int page, String action) {
        String baseUrl = "https://api.likes-service.example/api/v1/like/";
        // Page size 10 here must match the 10 used by LikesActivity.onLoadMoreRequested and by the
        // size check in getLikesData.
        String params = UrlBuilder.buildLikesParams(context, page, 10, uid, action);
        String url = baseUrl + params;
        // The "likes" tag lets LikesActivity.onDestroy cancel this request; the token header is
        // read again for each request.
        return Rx2AndroidNetworking.get(url)
                .setTag("likes")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(LikesResponse.class);
    }
}
