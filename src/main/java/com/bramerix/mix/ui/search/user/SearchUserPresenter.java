/*
 * Loads pages of users whose names match the typed words and turns each one into a follower row in
 * the screen's list. It also sends follow toggles and writes searched words to the local database.
 * Every request is added to the presenter's CompositeDisposable, runs on the IO scheduler and
 * reports back on the UI scheduler. A result is dropped when no view is attached. The caller owns
 * the list passed to getData: the presenter clears it for page 1, appends to it for later pages,
 * and then hands that same list to the view.
 */
package com.bramerix.mix.ui.search.user;

import android.support.v7.app.AppCompatActivity;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.data.db.SearchDBManager;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.model.search.SearchHistoryBean;
import com.bramerix.mix.model.search.SearchResponse;
import com.bramerix.mix.model.search.SearchUserBean;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.follower.FollowerMultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Presenter of the user search: the users whose names match the words, ten per page, as follower
 * rows (page 1 replaces the list); follow clicks; and the local search history.
 */
public class SearchUserPresenter<V extends SearchUserMvpView> extends BasePresenter<V> {

    /**
     * Shared prefix for the search and follow endpoints in this class.
     */
    private static final String BASE_URL = "https://api.clipshare.example/api/v1/";

    @Inject
    public SearchUserPresenter(DataManager dataManager,
                               SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * The page size 10 is sent to the server and is also the threshold for more pages: a page of
     * 10 users calls loadMoreCompleted, and a page of 7 calls loadMoreEnd. The token header is
     * read from the "token" preferences at call time.
     */
    public void getData(AppCompatActivity context, final List<FollowerMultiItem> mDatas, final int page, String words) {
        String url = BASE_URL + "search/" + UrlBuilder.buildSearchParams(context, 10, page, "user", words);
        getCompositeDisposable().add(Rx2AndroidNetworking.get(url)
                .setTag("searchuser")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(SearchResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<SearchResponse>() {
                    @Override
                    public void accept(SearchResponse response) throws Exception {
                        // The answer arrives after the IO work, possibly after the view has
                        // detached; returning early keeps every getMvpView call below from running
                        // without a view.
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        List<SearchUserBean> users = response.getData().getUser().getUserlist();
                        // Page 1 clears the list so a new search replaces the old results. An
                        // empty first page shows the empty view and returns before updateShowData
                        // or any load-more callback.
                        if (page == 1) {
                            mDatas.clear();
                            if (users.size() == 0) {
                                getMvpView().showEmptyView();
                                return;
                            }
                        }
                        // Later pages append, so 10 users on page 1 and 3 on page 2 leave 13 rows.
                        for (SearchUserBean user : users) {
                            FollowerMultiItem item = new FollowerMultiItem(1, 4);
                            item.setUid(user.getUid());
                            item.setName(user.getName());
                            item.setPhoto(user.getPhoto());
                            item.setDescribe(user.getDescribe());
                            item.setVip(user.getVip());
                            item.setFocus(user.getFocus());
                            mDatas.add(item);
                        }
                        // The view gets back the caller's own list, now holding every page loaded
                        // so far.
                        getMvpView().updateShowData(mDatas);
                        if (users.size() < 10) {
                            getMvpView().loadMoreEnd();
                        } else {
                            getMvpView().loadMoreCompleted();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // getDataFail runs for every failure. The page then decides the rest: from
                        // page 2 on, only the load-more footer fails and loaded rows stay; on page
                        // 1 the whole screen shows the error view.
                        getMvpView().getDataFail();
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        // Only ANError from the networking library goes to handleApiError; any
                        // other throwable gets only the view callbacks above.
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }

    /**
     * Stores the search of the signed-in user; searching the same words again updates that row.
     */
    public void insertSearchHistory(final AppCompatActivity context, final SearchHistoryBean searchHistoryBean) {
        // The lookup and the write run inside fromCallable, which the IO scheduler below moves off
        // the main thread.
        getCompositeDisposable().add(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The signed-in uid from the "user" preferences scopes the lookup, so the same
                // words searched by another user are not matched here.
                String uid = new SPUtils(context, "user").getString("uid");
                SearchHistoryBean stored = SearchDBManager.getInstance(context).querySearchHistoryBean(uid, searchHistoryBean.getWords());
                // With no stored row for this uid and these words, the bean is inserted. Otherwise
                // it takes the stored row's id, so the update overwrites that row and no duplicate
                // is added.
                if (stored == null) {
                    SearchDBManager.getInstance(context).insertSearchHistoryBean(searchHistoryBean);
                } else {
                    searchHistoryBean.setId(stored.getId());
                    SearchDBManager.getInstance(context).updateSearchHistoryBean(searchHistoryBean);
                }
                return true;
            }
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<Boolean>() {
                    // Both consumers are empty: success needs no view update, and a database error
                    // does not reach the view.
                    @Override
                    public void accept(Boolean done) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * uid follows fuid, or stops following (the server toggles): followSuccess(position), or
     * followFail.
     */
    public void onFollowClick(AppCompatActivity context, String uid, String fuid, String action, final int position) {
        // position is not sent to the server; it is only handed back through followSuccess so the
        // view knows which row to change.
        String url = BASE_URL + "following/" + UrlBuilder.buildFollowClickParams(context, uid, fuid, action);
        getCompositeDisposable().add(Rx2AndroidNetworking.get(url)
                .setTag("follow")
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(MeResponse.class)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<MeResponse>() {
                    @Override
                    public void accept(MeResponse response) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        getMvpView().followSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) {
                            return;
                        }
                        getMvpView().hideLoading();
                        // followFail takes no position, so this call alone does not tell the view
                        // which row's click failed.
                        getMvpView().followFail();
                        if (throwable instanceof ANError) {
                            handleApiError((ANError) throwable);
                        }
                    }
                }));
    }
}
