package com.bramerix.mix.ui.home;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;

public interface HomeMvpPresenter<V extends HomeMvpView> extends MvpPresenter<V> {
    void onCameraClick(Context context);

    /**
     * HomeActivity calls signIn with "increase", score 3 and source "other", and getIntegral with
     * "profile", 0 and a null source.
     */
    void getIntegral(AppCompatActivity activity, String uid, String type, int score, String source);

    void signIn(AppCompatActivity activity, String uid, String type, int score, String source);

    void showRuleDialog(AppCompatActivity activity, BaseDialogBean initBean);

    void showSigninDialog(AppCompatActivity activity, final BaseDialogBean initBean, boolean showRule);

    void getHolidayMsg(AppCompatActivity activity);
}
