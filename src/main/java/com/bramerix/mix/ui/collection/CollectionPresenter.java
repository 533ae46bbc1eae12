/*
 * Fetches collected videos page by page and feeds them to the attached view. The request asks for
 * 10 items per page and sends the stored token. It runs on the io scheduler, its result is handled
 * on the ui scheduler, and the subscription is held in the composite disposable. On success page 1
 * replaces the caller's list and later pages append, then updateDatas is followed by loadMoreEnd
 * or loadMoreCompleted. On failure page 1 shows the error view and later pages call loadMoreFail.
 */
package com.bramerix.mix.ui.collection;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.model.collection.CollectionResponse;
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

public class CollectionPresenter <V extends CollectionMvpView> extends BasePresenter<V>
        implements CollectionMvpPresenter<V> {

    @Inject
    public CollectionPresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable){
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void getCollection(AppCompatActivity mActivity, int page, String vid, List<MultiItem> mDatas) {

        getCollectionData(mActivity, mDatas, page, vid);
    }

    public void getCollectionData(final AppCompatActivity mActivity, final List<MultiItem> mDatas, final int page, String vid) {
        // The subscription goes into the composite disposable so it can be disposed along with the
        // others held there.
        getCompositeDisposable().add(getCollectionObservable(mActivity, page, "profile", vid)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<CollectionResponse>() {
                    @Override
                    public void accept(CollectionResponse collectionResponse) throws Exception {
                        Log.d("CollResponse success:", collectionResponse.toString());
                        getMvpView().hideLoading();
                        if (isViewAttached()) {
                            // An empty first page shows the empty view and returns before the
                            // clear, so no updateDatas or load-more call follows.
                            if (page == 1 ) {
                                if (collectionResponse.getData().getVideo().size() == 0) {
                                    getMvpView().showEmptyView();
                                    return;
                                }
                                // Page 1 replaces the list, so a refresh does not duplicate
                                // earlier items.
                                mDatas.clear();
                            }

                            // Span 4 makes each item fill a row of the activity's four-span grid;
                            // type 1 selects the adapter's item_history layout.
                            for (MultiItem item : collectionResponse.getData().getVideo()) {
                                item.setSpanSize(4);
                                item.setItemType(1);
                            }
                            mDatas.addAll(collectionResponse.getData().getVideo());
                            // Passes the full accumulated list, which is the activity's own list.
                            getMvpView().updateDatas(mDatas);
                            // Fewer than 10 results is treated as the last page: 7 results end
                            // loading, while 10 keep it open.
                            if (collectionResponse.getData().getVideo().size() < 10) {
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
                        Log.d("CollResponse error:", throwable.toString());
                        getMvpView().getDataFail();
                        // A failure on a later page goes to loadMoreFail so the activity undoes
                        // its page increment; a failing first page shows the error view instead.
                        if (page > 1){
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }

                        if (!isViewAttached()) {
                            return;
                        }
                        // Network errors from the request library go to the base presenter's
                        // handler.
                        if (throwable instanceof ANError) {
                            ANError anError = (ANError) throwable;
                            handleApiError(anError);
                        }
                    }
                }));
    }

    private Observable<CollectionResponse> getCollectionObservable(AppCompatActivity activity, int page, String type, String vid) {
        String baseUrl = "https://api.app.example/api/v1/collect/";
        // Asks for 10 items per page, the size both the activity's page check and the check above
        // rely on.
        String params = UrlBuilder.buildCollectionParams(activity, 10, page, type, vid);
        String url = baseUrl + params;
        return Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(activity, "token").getString("token"))
                .build()
                .getObjectObservable(CollectionResponse.class);
    }
}
