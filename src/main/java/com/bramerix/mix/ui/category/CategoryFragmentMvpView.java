/*
 * Callbacks a category presenter uses to push list data, load-more state and operation results to
 * its view.
 */
package com.bramerix.mix.ui.category;

import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.ui.base.MvpView;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

public interface CategoryFragmentMvpView extends MvpView{

    void updateDatas(List<MultiItem> mDatas);

    void getDataFail();

    void loadMoreCompleted();

    void loadMoreEnd();

    void loadMoreFail();

    void reponse(String opera, BaseResponse result, int position);

    void refreshData(List<MultiItem> data);
    void addLoadMoreView();
    void removeLoadMoreView();
}
