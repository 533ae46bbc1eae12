/*
 * Moves watch history between the local database and the history screen. getHistory reads the rows
 * for the stored uid on a background thread and turns each into a list item. Back on the ui thread
 * it refills the caller's list in place and passes it to the view. deleteHistory removes rows by
 * id and then reports success. Both calls add their subscription to the CompositeDisposable held
 * by BasePresenter, and a result that arrives after the view has detached is dropped.
 */
package com.bramerix.mix.ui.history;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.model.history.HistoryBean;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Reads and deletes the local watch history (DBManager) of the uid in the "user" preferences.
 * The database work runs on the io scheduler; the screen's list changes on the ui scheduler.
 */
public class HistoryPresenter<V extends HistoryMvpView> extends BasePresenter<V>
        implements HistoryMvpPresenter<V> {

    /**
     * Dagger builds this through HistoryPresenter_Factory; all three dependencies go straight to
     * BasePresenter.
     */
    @Inject
    public HistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Fills mDatas with the user's watched videos, newest visit first, and hands it to the view.
     */
    @Override
    public void getHistory(final AppCompatActivity context, final List<MultiItem> mDatas) {
        // fromCallable defers the work until subscription, so the preference read and the database
        // query run on the io scheduler chosen below, not on the caller's thread.
        getCompositeDisposable().add(Observable.fromCallable(new Callable<List<MultiItem>>() {
            @Override
            public List<MultiItem> call() throws Exception {
                String uid = new SPUtils(context, "user").getString("uid");
                List<MultiItem> items = new ArrayList<>();
                // The loop keeps the row order that queryHistoryList returns, so the newest-first
                // order comes from that query.
                for (HistoryBean bean : DBManager.getInstance(context).queryHistoryList(uid)) {
                    items.add(toMultiItem(bean));
                }
                return items;
            }
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<List<MultiItem>>() {
                    @Override
                    public void accept(List<MultiItem> items) throws Exception {
                        if (isViewAttached()) {
                            // The caller's list is cleared and refilled rather than replaced, so
                            // an adapter holding the same list object sees the new rows; this
                            // happens on the ui scheduler after the io work has finished.
                            mDatas.clear();
                            mDatas.addAll(items);
                            getMvpView().updateDatas(mDatas);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure mDatas is left as it was, and the view switches to its error
                        // state if it is still attached.
                        Log.d("HistoryPresenter", "getHistory error: " + throwable);
                        if (isViewAttached()) {
                            getMvpView().showErrorView();
                        }
                    }
                }));
    }

    /**
     * Deletes the rows behind the given entries, then tells the view.
     */
    @Override
    public void deleteHistory(final AppCompatActivity context, List<MultiItem> mDeleteDatas) {
        // The entries are copied here because the io thread reads them later; a caller that clears
        // or edits mDeleteDatas after this call does not change which rows are deleted.
        final List<MultiItem> items = new ArrayList<>(mDeleteDatas);
        getCompositeDisposable().add(Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                for (MultiItem item : items) {
                    // Each row is matched by the item's id alone; the bean's other fields keep
                    // their defaults.
                    HistoryBean bean = new HistoryBean();
                    bean.setId(item.getId());
                    DBManager.getInstance(context).deleteHistoryBean(bean);
                }
                // Something non-null must be returned because fromCallable may not emit null; the
                // count itself is ignored, and an empty list gives 0 and still reaches
                // deleteSuccess.
                return items.size();
            }
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Exception {
                        if (isViewAttached()) {
                            getMvpView().deleteSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed delete is only logged: the view gets neither deleteSuccess nor
                        // an error call, and any rows deleted before the failure stay deleted.
                        Log.d("HistoryPresenter", "deleteHistory error: " + throwable);
                    }
                }));
    }

    private static MultiItem toMultiItem(HistoryBean bean) {
        // Every history row becomes an item built with the same two constructor values. The fields
        // below are copied one for one, with the bean's video_time going to videotime.
        MultiItem item = new MultiItem(1, 4);
        item.setId(bean.getId());
        item.setUid(bean.getUid());
        item.setTime(bean.getTime());
        item.set_id(bean.get_id());
        item.setFrom(bean.getFrom());
        item.setVideofrom(bean.getVideofrom());
        item.setDescribe(bean.getDescribe());
        item.setCategory(bean.getCategory());
        item.setTimestamp(bean.getTimestamp());
        item.setVideotime(bean.getVideo_time());
        item.setVisit(bean.getVisit());
        item.setLike(bean.getLike());
        item.setComment(bean.getComment());
        item.setUnlike(bean.getUnlike());
        item.setTopid(bean.getTopid());
        item.setShared(bean.getShared());
        item.setUsername(bean.getUsername());
        item.setUserphoto(bean.getUserphoto());
        item.setThumbnail(bean.getThumbnail());
        item.setTitle(bean.getTitle());
        item.setUrl(bean.getUrl());
        return item;
    }
}
