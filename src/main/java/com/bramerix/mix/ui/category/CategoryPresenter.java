/*
 * Turns one page request into a GET for a category, with a page size of 10 and the saved token as
 * a header, runs it on the io scheduler and delivers on the ui scheduler. The answer is merged
 * into the caller's list and reported through the view's callbacks; the subscription sits in the
 * shared CompositeDisposable, so onDetach cancels it. A page shorter than ten tells the view there
 * is no more.
 */
package com.bramerix.mix.ui.category;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.me.MeResponse;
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
 * Loads one category's videos, ten a page, into the list it is given.
 */
public class CategoryPresenter<V extends CategoryFragmentMvpView> extends BasePresenter<V> {

    @Inject
    public CategoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Page 1 replaces mDatas (refreshData, or the empty view when the category has none); a later
     * page shows the load-more row while it loads and is added to mDatas (updateDatas).
     */
    public void getDatas(AppCompatActivity context, final List<MultiItem> mDatas, String category, final int page) {
        // The footer goes up before the request is built, so addLoadMoreView runs synchronously
        // inside the caller's loadMore.
        if (page > 1) {
            getMvpView().addLoadMoreView();
        }
        getCompositeDisposable().add(getCategoryObservable(context, category, page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        getMvpView().hideLoading();
                        if (isViewAttached()) {
                            List<MultiItem> videos = response.getData().getVideo();
                            // Page 1 replaces the list rather than appending, so a pull to refresh
                            // drops the old rows; an empty page 1 goes to the empty view.
                            if (page == 1) {
                                mDatas.clear();
                                mDatas.addAll(videos);
                                if (mDatas.isEmpty()) {
                                    getMvpView().showEmptyView();
                                } else {
                                    getMvpView().refreshData(mDatas);
                                }
                            } else {
                                // The footer is removed before the append, so updateDatas redraws
                                // without the loading row.
                                getMvpView().removeLoadMoreView();
                                mDatas.addAll(videos);
                                getMvpView().updateDatas(mDatas);
                            }
                            // The end test uses this page's size, not the total: a page 1 of 10
                            // calls loadMoreCompleted, and a later page of 4 calls loadMoreEnd.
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
                        Log.d("CategoryResponse error:", throwable.toString());
                        getMvpView().getDataFail();
                        // A failed later page keeps the rows already shown and offers a retry in
                        // the footer; a failed page 1 replaces the list with the error view.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        // Only errors from the networking library carry an HTTP code for
                        // handleApiError; any other error is only logged.
                        if (isViewAttached() && throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    private Observable<MeResponse> getCategoryObservable(AppCompatActivity context, String category, int page) {
        String baseUrl = "https://api.app.example/api/v1/category/";
        // The page size of 10 passed here is the same 10 that the view's loadMore and the end test
        // above rely on.
        String url = baseUrl + UrlBuilder.buildCategoryParams(context, category, page, 10);
        return Rx2AndroidNetworking.get(url)
                .setTag("category")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class);
    }
}
