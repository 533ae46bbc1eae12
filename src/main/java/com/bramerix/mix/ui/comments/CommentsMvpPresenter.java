/*
 * Declares the one fetch the comments screen asks for: one page for a user, appended into the
 * caller's list.
 */
package com.bramerix.mix.ui.comments;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;

import java.util.List;

public interface CommentsMvpPresenter<V extends CommentsMvpView> extends MvpPresenter<V>{
    void getData(AppCompatActivity context, List<CommentsInfoBean> mDatas, String uid, int page);
}
