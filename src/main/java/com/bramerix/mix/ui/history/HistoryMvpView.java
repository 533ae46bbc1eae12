package com.bramerix.mix.ui.history;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

/**
 * The watch history screen: the list read from the local database, and the end of a delete.
 */
public interface HistoryMvpView extends MvpView {

    void updateDatas(List<MultiItem> mDatas);

    void deleteSuccess();
}
