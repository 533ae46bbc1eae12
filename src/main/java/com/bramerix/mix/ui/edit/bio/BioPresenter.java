/*
 * Presenter for the bio screen with no behaviour of its own. Its @Inject constructor lets Dagger
 * build it and passes the data manager, schedulers and disposable container straight to
 * BasePresenter.
 */
package com.bramerix.mix.ui.edit.bio;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BioPresenter<V extends BioMvpView> extends BasePresenter<V> implements
        BioMvpPresenter<V> {
    @Inject
    public BioPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
