/*
 * Operations the follower screen asks of its presenter: load one page of users for a uid and a
 * list type into the shared list, follow or unfollow a user for a given row, and show a rule
 * dialog.
 */
package com.bramerix.mix.ui.follower;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;

import java.util.List;

public interface FollowerMvpPresenter<V extends FollowerMvpView> extends MvpPresenter<V> {
    void getData(AppCompatActivity mActivity, List<FollowerMultiItem> mDatas, String uid, int page, String type);

    void onFollowClick(AppCompatActivity mActivity, String uid, String fuid,String type,int position);

    void showRuleDialog(AppCompatActivity mActivity, BaseDialogBean dialogBean);
}
