package com.bramerix.mix.ui.topuser;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * Presenter callbacks of the top users screen: the ranked users (left column), the selected
 * user's videos (right column) and follow results.
 */
public interface TopUserMvpView extends MvpView {

    void updateTopUser(List<MultiItem> mDatas);

    void updateTopVideo(List<MultiItem> mDatas);

    void leftLoadMoreComplete();

    void leftLoadMoreEnd();

    void leftLoadMoreFail();

    void rightLoadMoreComplete();

    void rightLoadMoreEnd();

    void rightLoadMoreFail();

    void getUserFail();

    void getVideoFail();

    void followSuccess(int position);

    void followFail();

    /** The user whose videos the right column shows. */
    String getUid();
}
