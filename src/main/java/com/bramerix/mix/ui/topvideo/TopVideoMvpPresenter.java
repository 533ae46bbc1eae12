/*
 * Presenter contract for the top-video screen: one call requests a page of videos and fills the
 * caller's list in place.
 */
package com.bramerix.mix.ui.topvideo;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

@PerActivity
public interface TopVideoMvpPresenter<V extends TopVideoMvpView> extends MvpPresenter<V> {
    /**
     * page starts at 1; on page 1 the implementation clears mDatas before adding the new items.
     */
    void getVideo(AppCompatActivity activity, int page, List<MultiItem> mDatas);
}
