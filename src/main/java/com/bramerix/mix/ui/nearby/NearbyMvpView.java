package com.bramerix.mix.ui.nearby;

import com.bramerix.mix.model.LocationBean;
import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * Callbacks the nearby presenter uses: the users in the map's area with their videos, and the
 * load-more state of the video list.
 */
public interface NearbyMvpView extends MvpView {

    void updateShowData(List<LocationBean> locationBeans, List<MultiItem> mData);

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();
}
