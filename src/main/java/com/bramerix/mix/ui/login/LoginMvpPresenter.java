package com.bramerix.mix.ui.login;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.ui.base.MvpPresenter;

@PerActivity
public interface LoginMvpPresenter<V extends LoginMvpView> extends MvpPresenter<V> {
    /** Signs in: type "user" with the name given to the sign-in provider, or "guest" with none. */
    void login(AppCompatActivity context, String name, String type);
}
