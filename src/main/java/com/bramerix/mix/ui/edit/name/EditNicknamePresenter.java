/*
 * Presenter for the nickname edit screen. It only passes the data manager, scheduler provider and
 * disposable container it receives to the base presenter and adds no behavior of its own.
 */
package com.bramerix.mix.ui.edit.name;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditNicknamePresenter<V extends EditNicknameMvpView> extends BasePresenter<V>
    implements EditNicknameMvpPresenter<V> {

    @Inject
    public EditNicknamePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
