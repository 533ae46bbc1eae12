/*
 * Fetches one page of comments over HTTP and reports the outcome to the attached view. getData
 * builds a GET request with the page, a page size of 10 and the "profile" action. The request runs
 * on the io scheduler and its results are handled on the ui scheduler. A successful page is merged
 * into the caller's list and passed to updataDatas, and a page with fewer than 10 items then ends
 * load-more. A failure calls getDataFail, followed by loadMoreFail for later pages or the error
 * view for page 1. Each subscription is added to the composite disposable held by BasePresenter.
 */
package com.bramerix.mix.ui.comments;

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

public class CommentsPresenter<V extends CommentsMvpView> extends BasePresenter<V>
        implements CommentsMvpPresenter<V> {

    @Inject
    public CommentsPresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void getData(AppCompatActivity context, List<CommentsInfoBean> mDatas, String uid, int page) {
        getCommentsData(mDatas,context,uid,page);
    }



    public void getCommentsData(final List<CommentsInfoBean> mDatas, final AppCompatActivity context, String uid , final int page) {
        getCompositeDisposable().add(getCommentsObservable(context,uid,page,"profile")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<CommentsResponse>() {
                    @Override
                    public void accept(CommentsResponse response) throws Exception {
                        getMvpView().hideLoading();

                        if (!isViewAttached()) {
                            return;
                        }
                        // Page 1 replaces the list. An empty first page shows the empty view and
                        // returns before the list is cleared or updataDatas is called.
                        if (page == 1) {
                            if (response.getData().getInfo().size() == 0) {
                                getMvpView().showEmptyView();
                                return;
                            } else {
                                mDatas.clear();
                            }

                        }
                        // Later pages append, so mDatas holds every page loaded since the last
                        // refresh.
                        mDatas.addAll(response.getData().getInfo());
                        getMvpView().updataDatas(mDatas);
                        // This 10 matches the page size sent in the URL and the activity's page*10
                        // check. For example, 7 items means there is no further page, while
                        // exactly 10 means another page may exist.
                        if (response.getData().getInfo().size() < 10) {
                            getMvpView().loadMoreEnd();
                        } else {
                            getMvpView().loadMoreComplete();
                        }
                        Log.d("CommentsRes success:",response.getData().getInfo().toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMvpView().hideLoading();
                        Log.d("CommentsResponse error:",throwable.toString());
                        getMvpView().getDataFail();
                        // For page > 1 the activity rolls page back by one; for page 1 the error
                        // view is shown instead.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else{
                            getMvpView().showErrorView();
                        }

                        if (!isViewAttached()) {
                            return;
                        }

                        // Only errors from the networking library are passed to handleApiError;
                        // other throwables are just logged.
                        if (throwable instanceof ANError) {
                            ANError anError = (ANError) throwable;
                            handleApiError(anError);
                        }
                    }
                }));
    }

    private Observable<CommentsResponse> getCommentsObservable(AppCompatActivity context, String uid, int page, String action) {
        String baseUrl = "https://api.sample.example/api/v1/comment/";
        String params = UrlBuilder.buildCommentsParams(context,page,10,uid,action);
        String url = baseUrl+params;
        // The "comments" tag lets the activity cancel these requests in onDestroy; the token
        // header is read from the "token" preferences.
        return Rx2AndroidNetworking.get(url)
                .setTag("comments")
                .addHeaders("token",new SPUtils(context,"token").getString("token"))
                .build()
                .getObjectObservable(CommentsResponse.class);
    }
}
