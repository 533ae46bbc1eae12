package com.bramerix.mix.ui.person;

import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * Presenter callbacks of a person's page: the profile card, the pages of videos, follow results.
 */
public interface PersonCenterMvpView extends MvpView {

    void updateShowData(MeResponse response);

    void getDataFail();

    void updateDatas(List<MultiItem> mDatas);

    void getVideoFail();

    void loadMoreComplete();

    void loadMoreEnd();

    void loadMoreFail();

    void followSuccess();

    void followFail();
}
