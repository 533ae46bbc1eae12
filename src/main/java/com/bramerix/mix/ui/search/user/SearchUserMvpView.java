package com.bramerix.mix.ui.search.user;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.follower.FollowerMultiItem;

import java.util.List;

/**
 * Presenter callbacks of the user search: the found users, paging, follow results.
 */
public interface SearchUserMvpView extends MvpView {

    void updateShowData(List<FollowerMultiItem> mDatas);

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();

    void followSuccess(int position);

    void followFail();
}
