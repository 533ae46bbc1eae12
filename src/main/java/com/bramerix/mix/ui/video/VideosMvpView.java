/*
 * Callbacks the videos presenter uses to deliver pages, load-more outcomes, fetch failures and
 * delete results.
 */
package com.bramerix.mix.ui.video;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface VideosMvpView extends MvpView {

    void updateDatas(List<MultiItem> mDatas);

    void loadMoreComplete();

    void loadMoreEnd();

    void loadMoreFail();

    void getDataFail();

    void deleteVideo(int state);
}
