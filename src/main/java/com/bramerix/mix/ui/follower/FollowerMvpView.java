/*
 * Callbacks the presenter uses to deliver loaded pages, paging status and follow results back to
 * the follower screen.
 */
package com.bramerix.mix.ui.follower;

import com.bramerix.mix.ui.base.MvpView;

import java.util.List;

public interface FollowerMvpView extends MvpView {
    void updateShowData(List<FollowerMultiItem> mDatas);

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();

    void followSuccess(int position);

    void followFail();
}
