/*
 * Callbacks the presenter uses to hand back loaded items and to drive the view's load-more and
 * failure states.
 */
package com.bramerix.mix.ui.topvideo;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface TopVideoMvpView extends MvpView {

    void updateVideo(List<MultiItem> mDatas);

    void getVideoFail();

    void loadMoreComplete();

    void loadMoreEnd();

    void loadMoreFail();
}
