/*
 * Presenter contract for the videos screen: fetch a page of videos into a caller-owned list, and
 * delete a video by user id and video id.
 */
package com.bramerix.mix.ui.video;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface VideosMvpPresenter<V extends VideosMvpView> extends MvpPresenter<V> {
    void getVideos(AppCompatActivity context, List<MultiItem> mDatas, int page, String uuid, String action);

    void deleteVideo(String uid, String vid);

}
