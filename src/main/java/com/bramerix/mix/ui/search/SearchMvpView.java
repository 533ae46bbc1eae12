package com.bramerix.mix.ui.search;

import com.bramerix.mix.model.search.SearchUserBean;
import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The search screen: the stored searches before a search, then the matching users (head strip)
 * and the pages of matching videos.
 */
public interface SearchMvpView extends MvpView {

    void updateHistoryData(List<MultiItem> mDatas);

    void updateShowData(List<SearchUserBean> mHeadDatas, List<MultiItem> mDatas);

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();
}
