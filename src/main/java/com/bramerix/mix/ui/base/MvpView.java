/*
 * Contract a screen implements so a presenter can show messages, errors and loading, react to an
 * expired token, and switch between normal, loading, empty and error views.
 */
package com.bramerix.mix.ui.base;

import android.support.annotation.StringRes;

public interface MvpView {

    void showMessage(String message);

    void showMessage(@StringRes int resId);

    void onError(@StringRes int resId);

    void onError(String message);

    boolean isNetworkConnected();

    void hideKeyboard();

    void openActivityOnTokenExpire();

    void hideLoading();

    void showLoading();

    void showNormalView();

    void showLoadingView();

    void showEmptyView();

    void showErrorView();
}
