/*
 * Callbacks a presenter uses to report topic-page load results, load-more paging state and new
 * list items.
 */
package com.bramerix.mix.ui.topic;

import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface TopMvpView extends MvpView {

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();

    void updateDatas(List<MultiItem> datas);

}
