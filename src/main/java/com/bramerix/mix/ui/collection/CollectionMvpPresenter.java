/*
 * Presenter contract for the collection screen: getCollection loads one page of collected videos
 * into the caller's list and reports back to a CollectionMvpView.
 */
package com.bramerix.mix.ui.collection;

import android.support.v7.app.AppCompatActivity;

import com.bramerix.mix.di.PerActivity;
import com.bramerix.mix.ui.base.MvpPresenter;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;

import java.util.List;

@PerActivity
public interface CollectionMvpPresenter<V extends CollectionMvpView> extends MvpPresenter<V> {

    /**
     * page is 1-based; mDatas is the caller's list, which is replaced on a non-empty page 1 and
     * appended to on later pages.
     */
    void getCollection(AppCompatActivity mActivity, int page, String vid, List<MultiItem> mDatas);
}
