/*
 * Base for presenters: keeps the view given to onAttach, the data manager, the schedulers and one
 * CompositeDisposable shared by all of a presenter's requests. Subclasses add each subscription to
 * getCompositeDisposable and check isViewAttached before touching the view; handleApiError turns a
 * 401 into a logout and the view's token-expiry call.
 */
package com.bramerix.mix.ui.base;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.net.HttpURLConnection;

/**
 * Holds the view between onAttach and onDetach, the schedulers and the subscriptions; onDetach
 * disposes the subscriptions so no answer reaches a detached view.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private static final String TAG = "BasePresenter";

    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    private V mMvpView;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        this.mDataManager = dataManager;
        this.mSchedulerProvider = schedulerProvider;
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // A disposed CompositeDisposable also disposes anything added to it later, so requests
        // started after onDetach never deliver.
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    @Override
    public void handleApiError(ANError error) {
        Log.e(TAG, "api error " + error.getErrorCode() + ": " + error.getErrorBody(), error);
        // Every error is logged, but a detached view gets no reaction.
        if (!isViewAttached()) {
            return;
        }
        // Only 401 reaches the view; any other code ends at the log line.
        if (error.getErrorCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            setUserAsLoggedOut();
            getMvpView().openActivityOnTokenExpire();
        }
    }

    @Override
    public void setUserAsLoggedOut() {
    }
}
