/*
 * Presenter contract for the cache screen, with edit-mode click hooks and methods that build or
 * push lists of download rows.
 */
package com.bramerix.mix.ui.cache;

import com.bramerix.mix.ui.base.MvpPresenter;

import java.util.List;

public interface CacheMvpPresenter<V extends CacheMvpView> extends MvpPresenter<V> {
    void editClick();

    void okClick();

    void cancelClick();

    void selectAllClick();

    void deleteClick();

    void getCached(List<CacheMultiItem> mCachedDatas);

    void getCaching();

    void setCachingList(List<CacheMultiItem> mItems);
}
