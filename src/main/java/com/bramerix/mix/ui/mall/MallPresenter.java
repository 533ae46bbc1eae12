/*
 * Presenter for the mall screen with no logic of its own. It passes the data manager, scheduler
 * provider and disposable container to BasePresenter, and its injectable constructor lets Dagger
 * build it.
 */
package com.bramerix.mix.ui.mall;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MallPresenter <V extends MallMvpView> extends BasePresenter<V>
        implements MallMvpPresenter<V> {
    @Inject
    public MallPresenter(
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
