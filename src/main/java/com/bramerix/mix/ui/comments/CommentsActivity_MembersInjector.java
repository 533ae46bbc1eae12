/*
 * Fills the three @Inject fields of CommentsActivity from providers. injectMembers sets all three
 * in one call, while each static helper sets a single field. Every value comes from a provider's
 * get(), so whether instances are shared with other injections depends on those providers.
 */
package com.bramerix.mix.ui.comments;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsActivity_MembersInjector implements MembersInjector<CommentsActivity> {
  private final Provider<CommentsPresenter<CommentsMvpView>> mPresenterProvider;

  private final Provider<MyGridLayoutManager> layoutManagerProvider;

  private final Provider<AppCompatActivity> mActivityProvider;

  /**
   * The constructor takes presenter, activity, then layout manager, which differs from the field
   * declaration order; create passes them through in that same order. The asserts check for null
   * only when assertions are enabled.
   */
  public CommentsActivity_MembersInjector(
      Provider<CommentsPresenter<CommentsMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mActivityProvider != null;
    this.mActivityProvider = mActivityProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<CommentsActivity> create(
      Provider<CommentsPresenter<CommentsMvpView>> mPresenterProvider,
      Provider<AppCompatActivity> mActivityProvider,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    return new CommentsActivity_MembersInjector(mPresenterProvider, mActivityProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(CommentsActivity instance) {
    // A null target is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivity = mActivityProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

  /**
   * Each static helper sets one field from its provider and leaves the other two untouched.
   */
  public static void injectMPresenter(CommentsActivity instance,
      Provider<CommentsPresenter<CommentsMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivity(CommentsActivity instance,
      Provider<AppCompatActivity> mActivityProvider) {
    instance.mActivity = mActivityProvider.get();
  }

  public static void injectLayoutManager(CommentsActivity instance,
      Provider<MyGridLayoutManager> layoutManagerProvider) {
    instance.layoutManager = layoutManagerProvider.get();
  }
}
