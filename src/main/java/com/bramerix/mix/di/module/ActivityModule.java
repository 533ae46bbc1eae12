/*
 * Supplies one activity's dependencies to Dagger: the activity itself (also as its Context), fresh
 * RxJava helpers, a data manager, the list grid, and the player presenter under its interface. No
 * method is scoped, so each injection point gets a new object from its method.
 */
package com.bramerix.mix.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.data.AppDataManager;
import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.ui.playvideo.VideoDetailMvpPresenter;
import com.bramerix.mix.ui.playvideo.VideoDetailMvpView;
import com.bramerix.mix.ui.playvideo.VideoDetailPresenter;
import com.bramerix.mix.utils.rx.AppSchedulerProvider;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;
import io.reactivex.disposables.CompositeDisposable;

/**
 * What the screens and their presenters take from one activity's component.
 */
@Module
public class ActivityModule {

    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    public Context provideContext() {
        // Context requests get the activity, not the application context.
        return mActivity;
    }

    @Provides
    public AppCompatActivity provideActivity() {
        return mActivity;
    }

    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        // A new container for each injection, so objects injected separately don't share one.
        return new CompositeDisposable();
    }

    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    @Provides
    public DataManager provideDataManager() {
        // A new AppDataManager each time, so separate injections don't share its state.
        return new AppDataManager();
    }

    // The list screens' grid, 4 spans wide (a row of span 4 fills the width)
    @Provides
    public MyGridLayoutManager provideGridLayoutManager(AppCompatActivity activity) {
        return new MyGridLayoutManager(activity, 4);
    }

    // The player screen injects its presenter as the interface
    @Provides
    public VideoDetailMvpPresenter<VideoDetailMvpView> provideVideoDetailPresenter(
            VideoDetailPresenter<VideoDetailMvpView> presenter) {
        // Hands back the concrete presenter that Dagger builds, so injecting the interface yields
        // a VideoDetailPresenter.
        return presenter;
    }
}
