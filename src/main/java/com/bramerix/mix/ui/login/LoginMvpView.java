/*
 * Outcome of a login: the response data on success, else a message.
 */
package com.bramerix.mix.ui.login;

import com.bramerix.mix.model.login.LoginResponse;
import com.bramerix.mix.ui.base.MvpView;

public interface LoginMvpView extends MvpView {
    void loginSuccess(LoginResponse.Data data);
    void loginFail(String msg);
}
