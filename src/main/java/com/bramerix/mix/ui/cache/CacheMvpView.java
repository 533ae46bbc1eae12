/*
 * View contract with one callback that receives a list of download records.
 */
package com.bramerix.mix.ui.cache;

import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.ui.base.MvpView;

import java.util.List;

public interface CacheMvpView extends MvpView {


    void setCaching(List<DownloadInfo> list);
}
