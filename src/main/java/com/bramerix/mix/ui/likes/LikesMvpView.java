/*
 * Callbacks the likes presenter uses to report page loads: the updated list, whether more pages
 * follow, and failures.
 */
package com.bramerix.mix.ui.likes;

import com.bramerix.mix.ui.base.MvpView;

import java.util.List;

public interface LikesMvpView extends MvpView {
    void loadMoreComplete();
    void loadMoreEnd();
    void loadMoreFail();
    void updataDatas(List<LikesInfoBean> mDatas);
    void getDataFail();
}
