/*
 * Presenter contract: attach and detach a view, handle network errors, and log the user out.
 */
package com.bramerix.mix.ui.base;

import com.androidnetworking.error.ANError;

public interface MvpPresenter<V extends MvpView> {
    void onAttach(V mvpView);

    void onDetach();

    void handleApiError(ANError error);

    void setUserAsLoggedOut();
}
