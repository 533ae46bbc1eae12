/*
 * Lists the player screen's requests. V is bound to VideoDetailMvpView, so every implementation
 * reports to a view with that interface's callbacks.
 */
package com.bramerix.mix.ui.playvideo;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.model.history.HistoryBean;
import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.BaseDialogBean;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The player screen's calls. getRelatedDatas with type "all" loads the details, the related
 * videos and the first comment page; with type "comment" only a further comment page.
 */
public interface VideoDetailMvpPresenter<V extends VideoDetailMvpView> extends MvpPresenter<V> {

    void getRelatedDatas(AppCompatActivity activity, List<MultiItem> mDatas, String vid, int page, String uid, String type);

    /**
     * Takes the caller's comment list and a page number, the same pair getRelatedDatas takes for
     * videos.
     */
    void getCommentDatas(AppCompatActivity activity, String vid, List<CommentItem> mDatas, int page);

    void like(AppCompatActivity activity, String id, String target, boolean like, String opera);

    void userComment(AppCompatActivity activity, String videoId, String text, String opera);

    /**
     * pos and text have the same types and names as the view's reply(text, pos) callback.
     */
    void userReply(AppCompatActivity activity, String cid, String text, int pos);

    void collect(AppCompatActivity activity, String videoId, String action, boolean delete, List<String> ids);

    void onFollowClick(AppCompatActivity activity, String uid, String fuid, String action);

    /**
     * insertHistory and updateHistory take the same HistoryBean; the caller picks which one
     * applies.
     */
    void insertHistory(AppCompatActivity activity, HistoryBean historyBean);

    void updateHistory(AppCompatActivity activity, HistoryBean historyBean);

    void updatePlayTime(AppCompatActivity activity, String videoId, String field);

    /**
     * Unlike every other call here, videoReport takes no activity.
     */
    void videoReport(String uid, String vid, String type);

    void showRuleDialog(AppCompatActivity activity, BaseDialogBean dialogBean);
}
