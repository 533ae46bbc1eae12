/*
 * Callbacks the collection presenter uses to push loaded data, load-more state and failures back
 * to the screen.
 */
package com.bramerix.mix.ui.collection;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface CollectionMvpView extends MvpView {

    /**
     * Receives the whole accumulated list, not just the newest page.
     */
    void updateDatas(List<MultiItem> datas);

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();

}
