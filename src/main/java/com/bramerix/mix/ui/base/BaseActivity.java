/*
 * Base for the app's screens: onCreate builds a per-activity Dagger component around this activity
 * and fetches the application's analytics Tracker, and screens and their fragments inject
 * themselves through getActivityComponent. The shared MvpView calls end here: messages become
 * toasts, errors become messages, a token expiry finishes the screen, and the loading calls do
 * nothing. A subclass hands its ButterKnife Unbinder to setUnBinder so that onDestroy can release
 * the bound views.
 */
package com.bramerix.mix.ui.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bramerix.mix.MvpApp;
import com.bramerix.mix.di.component.ActivityComponent;
import com.bramerix.mix.di.component.DaggerActivityComponent;
import com.bramerix.mix.di.module.ActivityModule;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import butterknife.Unbinder;

/**
 * Base of every screen: builds the activity component, holds the ButterKnife unbinder and the
 * analytics tracker, and implements the MvpView calls that the screens share.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Set in onCreate; both analytics calls below assume onCreate has already run.
     */
    protected Tracker mTracker;

    private ActivityComponent mActivityComponent;

    private Unbinder mUnBinder;

    private Toast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs right after super.onCreate, so a subclass that calls super first can inject at
        // once; getActivityComponent returns null before this point.
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build();
        mTracker = ((MvpApp) getApplication()).getDefaultTracker();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    public void sendAnalyticsEvent(String category, String action) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    public void sendAnalyticsEvent(String category, String action, String label) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action)
                .setLabel(label).build());
    }

    @Override
    public void showMessage(String message) {
        // Cancelling the previous toast makes a new message replace it at once instead of queueing
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void showSnackBar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(@StringRes int resId) {
        showMessage(getString(resId));
    }

    @Override
    public void onError(@StringRes int resId) {
        // The resource is resolved and sent through onError(String), so a subclass overriding only
        // the String form also handles resource errors.
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network, as does having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to close the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void openActivityOnTokenExpire() {
        // Here an expired token only closes the screen; BasePresenter.handleApiError calls this
        // for a 401.
        finish();
    }

    /**
     * Both loading calls are empty here; a screen shows progress by overriding them.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Sets up the bound views. Called by the screen itself, after binding.
     */
    protected abstract void setUp();
}
