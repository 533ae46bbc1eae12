/*
 * Fills the three @Inject fields of LikesActivity from Dagger providers. The constructor stores
 * one Provider per field. injectMembers calls each provider's get() and assigns the result
 * straight to the field, which works because the fields are package-private and this class shares
 * their package. The static inject methods each do the same for one field.
 */
package com.bramerix.mix.ui.likes;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesActivity_MembersInjector
        implements MembersInjector<LikesActivity> {
    private final Provider<LikesPresenter<LikesMvpView>> mPresenterProvider;

    private final Provider<AppCompatActivity> mActivityProvider;

    private final Provider<MyGridLayoutManager> layoutManagerProvider;

    public LikesActivity_MembersInjector(
            Provider<LikesPresenter<LikesMvpView>> mPresenterProvider,
            Provider<AppCompatActivity> mActivityProvider,
            Provider<MyGridLayoutManager> layoutManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider fails
        // later, when get() is called during injection.
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
        assert mActivityProvider != null;
        this.mActivityProvider = mActivityProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
    }

    public static MembersInjector<LikesActivity> create(
            Provider<LikesPresenter<LikesMvpView>> mPresenterProvider,
            Provider<AppCompatActivity> mActivityProvider,
            Provider<MyGridLayoutManager> layoutManagerProvider) {
        return new LikesActivity_MembersInjector(
                mPresenterProvider, mActivityProvider, layoutManagerProvider);
    }

    @Override
    public void injectMembers(LikesActivity instance) {
        // A null activity is rejected with an explicit message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are read on each call and nothing is cached here, so repeated injection sets
        // the fields again from fresh get() calls.
        instance.mPresenter = mPresenterProvider.get();
        instance.mActivity = mActivityProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
    }

    /**
     * Single-field variant; unlike injectMembers it does not check instance for null.
     */
    public static void injectMPresenter(
            LikesActivity instance, Provider<LikesPresenter<LikesMvpView>> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMActivity(
            LikesActivity instance, Provider<AppCompatActivity> mActivityProvider) {
        instance.mActivity = mActivityProvider.get();
    }

    public static void injectLayoutManager(
            LikesActivity instance, Provider<MyGridLayoutManager> layoutManagerProvider) {
        instance.layoutManager = layoutManagerProvider.get();
    }
}
