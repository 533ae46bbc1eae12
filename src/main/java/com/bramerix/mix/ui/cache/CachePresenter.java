/*
 * Builds the cache screen's rows from the download manager's full list, writing them into a list
 * the caller owns. Finished downloads whose files still exist become type 1 rows, and every
 * unfinished download becomes a type 2 row. getCaching instead passes the manager's not-finished
 * list straight to the attached view. The edit, ok, cancel, select-all and delete hooks are empty,
 * so the activity does that work itself.
 */
package com.bramerix.mix.ui.cache;

import com.bramerix.mix.data.DataManager;
import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.ui.base.BasePresenter;
import com.bramerix.mix.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CachePresenter<V extends CacheMvpView> extends BasePresenter<V> implements CacheMvpPresenter<V> {

    /**
     * All three dependencies go to the base presenter; this class keeps no fields of its own.
     */
    @Inject
    public CachePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    /**
     * Clears mDatas, then adds a type 1 item for each finished download whose file exists at save
     * path + "/" + file name. Missing files are skipped with no notice.
     */
    @Override
    public void getCached(List<CacheMultiItem> mDatas) {
        mDatas.clear();
        List<DownloadInfo> list = DownLoadManager.getManager().getDownloadList();
        for (DownloadInfo info : list) {
            if (info.getState() == DownloadInfo.STATE_FINISHED) {
                // The same path string becomes the item's file path, which the adapter decodes
                // type 1 thumbnails from.
                File file = new File(info.getFileSavePath() + "/" + info.getFileName());
                if (file.exists()) {
                    CacheMultiItem bean = new CacheMultiItem(1);
                    bean.setTitle(info.getFileName());
                    bean.setImgUrl(info.getImgUrl());
                    bean.setFilePath(info.getFileSavePath() + "/" + info.getFileName());
                    bean.setInfo(info);
                    mDatas.add(bean);
                }
            }
        }
    }

    @Override
    public void getCaching() {
        List<DownloadInfo> list = DownLoadManager.getManager().getNotFinishDownloadList();
        // Nothing is sent when getMvpView returns null.
        if (getMvpView() != null)
            getMvpView().setCaching(list);
    }

    @Override
    public void editClick() {

    }

    @Override
    public void okClick() {

    }

    @Override
    public void cancelClick() {

    }

    @Override
    public void selectAllClick() {

    }

    @Override
    public void deleteClick() {

    }

    /**
     * Clears mDatas and adds a type 2 item for every download not finished. There is no file
     * check here, unlike getCached.
     */
    @Override
    public void setCachingList(List<CacheMultiItem> mDatas) {
        mDatas.clear();
        // Filters the full list here, rather than using the manager's not-finished list as
        // getCaching does.
        List<DownloadInfo> infoList = DownLoadManager.getManager().getDownloadList();
        for (DownloadInfo info : infoList) {
            if (info.getState() != DownloadInfo.STATE_FINISHED) {
                // Type 2 items get no file path; their binding reads the DownloadInfo and the
                // image url only.
                CacheMultiItem bean = new CacheMultiItem(2);
                bean.setTitle(info.getFileName());
                bean.setImgUrl(info.getImgUrl());
                bean.setInfo(info);
                mDatas.add(bean);
            }
        }
    }
}
