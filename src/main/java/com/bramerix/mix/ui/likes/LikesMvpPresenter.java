/*
 * Contract for loading one 1-based page of likes for a uid into the caller's list, reporting back
 * through the attached LikesMvpView.
 */
package com.bramerix.mix.ui.likes;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;

import java.util.List;

public interface LikesMvpPresenter<V extends LikesMvpView> extends MvpPresenter<V> {
    void getData(AppCompatActivity context, List<LikesInfoBean> mDatas, String uid, int page);
}
