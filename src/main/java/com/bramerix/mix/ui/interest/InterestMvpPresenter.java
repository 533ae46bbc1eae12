/*
 * Presenter contract for the interest screen: confirm sends one user's selected interests.
 */
package com.bramerix.mix.ui.interest;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.ui.base.MvpPresenter;

@PerActivity
public interface InterestMvpPresenter<V extends InterestMvpView> extends MvpPresenter<V> {
    void confirm(AppCompatActivity context, String uid, String content);
}
