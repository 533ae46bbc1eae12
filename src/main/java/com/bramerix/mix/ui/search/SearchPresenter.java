/*
 * Runs the search screen's background work for an MVP view. It loads, upserts and deletes locally
 * stored search history through SearchDBManager, and fetches paged search results over HTTP. The
 * history and delete calls wrap database work in Observable.create, subscribe on Schedulers.io and
 * deliver to the main thread; only getHistory emits a value, and its consumer copies the built
 * rows into the caller's list and hands them to the view. getDatas delegates to getSearchData,
 * which subscribes to getSearchObservable, fills the caller's header and item lists and picks the
 * view's load-more, empty or error state. Every subscription is added to the composite disposable
 * from BasePresenter.
 */
package com.bramerix.mix.ui.search;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.rx2androidnetworking.Rx2AndroidNetworking;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.data.db.SearchDBManager;
import com.bramerix.mix.model.search.SearchHistoryBean;
import com.bramerix.mix.model.search.SearchResponse;
import com.bramerix.mix.model.search.SearchUserBean;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.UrlBuilder;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter<V extends SearchMvpView> extends BasePresenter<V>
        implements SearchMvpPresenter<V> {

    /**
     * Passes all three dependencies to BasePresenter; this presenter keeps no fields of its own.
     */
    @Inject
    public SearchPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds one row per stored history entry for the current uid, plus one trailing footer row,
     * so the view's list always gets at least one item. For example, two stored entries give three
     * rows, the last titled with clear_search_history; no entries give a single footer titled
     * search_no_data.
     */
    @Override
    public void getHistory(final AppCompatActivity context, final List<MultiItem> mDatas) {
        // Filled on the io thread; the view's list takes it over on the main thread.
        final List<MultiItem> items = new ArrayList<>();
        getCompositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        // The uid comes from the SPUtils "user" store and scopes the history query
                        // to the current user.
                        String uid = new SPUtils(context, "user").getString("uid");
                        List<SearchHistoryBean> historyBeanList = SearchDBManager.getInstance(context).querySearchHistoryList(uid);

                        for (SearchHistoryBean historyBean : historyBeanList) {
                            MultiItem multiItem = new MultiItem(3, 4);

                            String historyTime = historyBean.getTime();
                            multiItem.setTime(historyTime);
                            multiItem.setId(historyBean.getId());
                            multiItem.setId(historyBean.getId());
                            multiItem.setUid(new SPUtils(context, "user").getString("uid"));
                            multiItem.setTitle(historyBean.getWords());
                            items.add(multiItem);
                        }
                        // The footer differs from history rows in its first constructor argument,
                        // 5 instead of 3, and its title depends on whether any history row was
                        // added above.
                        MultiItem footerItem = new MultiItem(5, 4);
                        if (items.size() > 0) {
                            footerItem.setTitle(context.getString(R.string.clear_search_history));
                        } else {
                            footerItem.setTitle(context.getString(R.string.search_no_data));
                        }

                        items.add(footerItem);
                        // The emitted value is only a signal: the consumer ignores it and reads
                        // the items list filled above, so without this onNext the rows never reach
                        // the view.
                        e.onNext("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // Contents are replaced in place, so the caller's own list
                                // reference ends up holding exactly the new rows.
                                mDatas.clear();
                                mDatas.addAll(items);
                                getMvpView().updateHistoryData(mDatas);
                            }
                        }, new Consumer<Throwable>() {
                            // Errors end here with no view update, so a failed query leaves mDatas
                            // as it was.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }

    /**
     * Entry point from the view; the same arguments go to getSearchData unchanged.
     */
    @Override
    public void getDatas(final AppCompatActivity context, final List<SearchUserBean> mHeadDatas, final List<MultiItem> mDatas, final int page,String words) {
        getSearchData(context, mHeadDatas, mDatas,page,words);
    }
    /**
     * Upserts one history entry keyed on the current uid and its words, so repeating a search
     * updates the existing row instead of adding a second one.
     */
    @Override
    public void insertSearchHistory(final AppCompatActivity context, final SearchHistoryBean searchHistoryBean){
        getCompositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        String uid = new SPUtils(context, "user").getString("uid");
                        // The lookup uses the uid from SPUtils, not the uid field on
                        // searchHistoryBean.
                        SearchHistoryBean stored=SearchDBManager.getInstance(context).querySearchHistoryBean(uid,searchHistoryBean.getWords());
                        if (stored==null){
                            SearchDBManager.getInstance(context).insertSearchHistoryBean(searchHistoryBean);
                        }else {
                            // Copying the stored id onto the new bean lets updateSearchHistoryBean
                            // address the existing row with the caller's new values.
                            searchHistoryBean.setId(stored.getId());
                            SearchDBManager.getInstance(context).updateSearchHistoryBean(searchHistoryBean);
                        }

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }));
    }

    /**
     * Removes one history entry on the io scheduler; nothing is emitted, so the view gets no
     * callback and must update its own list.
     */
    @Override
    public void deleteSearchHistory(final AppCompatActivity context, final SearchHistoryBean searchHistoryBean) {
        getCompositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        SearchDBManager.getInstance(context).deleteSearchHistoryBean(searchHistoryBean);

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));

    }

    /**
     * Calls SearchDBManager.deleteAll on the io scheduler, again with no callback to the view.
     */
    @Override
    public void deleteAll(final AppCompatActivity context) {

        getCompositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                        SearchDBManager.getInstance(context).deleteAll();

                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));

    }

    /**
     * Loads one page of "all" results for words and merges them into the caller's lists: page 1
     * replaces both lists, later pages only append videos, and mHeadDatas is touched only on page
     * 1.
     */
    public void getSearchData(final AppCompatActivity context, final List<SearchUserBean> mHeadDatas, final List<MultiItem> mDatas, final int page, String words ) {
        // Unlike the history calls, this chain takes its io and ui schedulers from the injected
        // SchedulerProvider, so they can be swapped through injection.
        getCompositeDisposable().add(getSearchObservable(context, page, "all", words)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<SearchResponse>() {
                    @Override
                    public void accept(SearchResponse response) throws Exception {
                        Log.d("SearchResponse success:",response.toString());
                        getMvpView().hideLoading();
                        // hideLoading runs before this check; every list change waits for an
                        // attached view.
                        if (isViewAttached()) {
                            if (page == 1) {
                                // Page 1 counts as empty only when both the user count and the
                                // video list are zero; 0 users with 3 videos still shows results.
                                // The early return leaves both lists as they were.
                                if (response.getData().getUser().getUsercount() == 0 && response.getData().getVideo().size() == 0) {//取到数据为0
                                    getMvpView().showEmptyView();
                                    return;
                                }
                                // Clearing only after the empty check means a search with results
                                // replaces the previous one, while an empty result keeps the old
                                // lists.
                                mHeadDatas.clear();
                                mDatas.clear();
                                mHeadDatas.addAll(response.getData().getUser().getUserlist());

                            }
                            // Every video is given item type 1 and span size 4 before it is
                            // appended, overriding whatever the response carried.
                            for (MultiItem multiItem : response.getData().getVideo()) {
                                multiItem.setSpanSize(4);
                                multiItem.setItemType(1);
                            }

                            mDatas.addAll(response.getData().getVideo());
                            getMvpView().updateShowData(mHeadDatas, mDatas);
                            // A page with fewer than 10 videos is treated as the last; 10 matches
                            // the count passed to UrlBuilder in getSearchObservable. For example,
                            // 10 videos keep load-more open, and 9 end it.
                            if (response.getData().getVideo().size() < 10) {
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
                        Log.d("SearchResponse error:",throwable.toString());
                        getMvpView().getDataFail();
                        // A page 1 failure swaps the content for the error view; a later page only
                        // fails the load-more footer and keeps the earlier rows.
                        if (page > 1) {
                            getMvpView().loadMoreFail();
                        } else {
                            getMvpView().showErrorView();
                        }
                        if (isViewAttached()) {
                            // Only ANError throwables reach handleApiError; other throwables stop
                            // at the view callbacks above.
                            if (throwable instanceof ANError) {
                                ANError anError = (ANError) throwable;
                                handleApiError(anError);
                            }
                        }

                    }
                }));
    }

    /**
     * Builds a GET request from a fixed base URL plus the parameter string that UrlBuilder makes
     * from the count 10, the page, the action and the words. It sends a "token" header read from
     * the SPUtils "token" store and parses the body into SearchResponse.
     */
    private Observable<SearchResponse> getSearchObservable(AppCompatActivity context, int page, String action, String words) {
        String baseUrl = "https://api.example-host.example/api/v1/search/";
        String params = UrlBuilder.buildSearchParams(context, 10, page, action,words);

        String url = baseUrl + params;

        return Rx2AndroidNetworking.get(url)
                .addHeaders("token", new SPUtils(context, "token").getString("token"))
                .build()
                .getObjectObservable(SearchResponse.class);

    }

}
