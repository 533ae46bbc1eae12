/*
 * Binds two kinds of rows in the cache screen's list. Type 1 rows show a finished video file, with
 * a thumbnail decoded from the file itself. Type 2 rows show an unfinished download, with a
 * progress bar and a play/pause icon. Each type 2 bind registers one progress listener per view
 * holder with the download manager, and holderListeners lets a recycled holder drop its old
 * listener first. Icon clicks call the manager's pause, resume and restart methods and write the
 * new state into the shared DownloadInfo, which later binds and clicks read; edit mode only
 * changes checkbox visibility.
 */
package com.bramerix.mix.ui.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.download.interfaces.IDownloadProgress;
import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.util.NetworkImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheAdapter extends BaseMultiItemQuickAdapter<CacheMultiItem, BaseViewHolder> {

    private Context context;

    /**
     * Thumbnail cache keyed by file path, with no removals, so a path is decoded once, on its
     * first bind; a path whose thumbnail comes back null is decoded again on every bind.
     */
    private Map<String, Bitmap> bitmapMap = new HashMap<>();

    /** The progress listener each download row's holder has registered, removed on rebind. */
    private Map<BaseViewHolder, IDownloadProgress> holderListeners = new HashMap<>();

    /**
     * Read on every bind, so a caller must rebind the list after changing it for the checkboxes to
     * show or hide.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * context is used only for loading row images in type 2 binds.
     */
    public CacheAdapter(Context context, List<CacheMultiItem> data) {
        super(data);
        this.context = context;
        // These type numbers must match the values CacheMultiItem is built with and the cases in
        // convert; any other type gets no binding.
        addItemType(1, R.layout.item_history);
        addItemType(2, R.layout.layout_download);
    }

    /**
     * Runs on every bind, including rebinds of a recycled holder, so each view it touches is set
     * again for the new item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CacheMultiItem item) {
        switch (item.getItemType()) {
            case 1:
                // The thumbnail is decoded inside the bind call itself the first time a path is
                // seen.
                if (bitmapMap.get(item.getFilePath()) == null) {
                    bitmapMap.put(item.getFilePath(), ThumbnailUtils.createVideoThumbnail(item.getFilePath(), MediaStore.Images.Thumbnails.MINI_KIND));
                }
                helper.setImageBitmap(R.id.item_history_img, bitmapMap.get(item.getFilePath()));
                helper.setText(R.id.item_history_title, item.getTitle());
                helper.setText(R.id.item_history_desc, item.getDesc());
                // The checkbox shows the item's own flag, so selection changes by flipping the
                // flag in the item and rebinding.
                helper.setChecked(R.id.item_history_cb, item.isChecked());
                if (isEdit) {
                    helper.setVisible(R.id.item_history_cb, true);
                } else {
                    helper.setVisible(R.id.item_history_cb, false);
                }
                // Only item_history is registered, and the activity's child-click listener handles
                // just item_history_cb and item_download, so taps on type 1 rows do nothing there.
                helper.addOnClickListener(R.id.item_history);
                break;
            case 2:
                DownloadInfo info = item.getInfo();
                // Taken at bind time and read by the listener below, so a row bound mid-download
                // turns to downloading on the first callback past this value.
                final long lastProgress = info.getProgress();

                NetworkImageUtils.load(context, item.getImgUrl(), ((ImageView) helper.getView(R.id.item_history_img)));
                helper.setText(R.id.down_appname, info.getFileName());
                helper.setChecked(R.id.item_history_cb, item.isChecked());
                if (isEdit) {
                    helper.setVisible(R.id.item_history_cb, true);
                } else {
                    helper.setVisible(R.id.item_history_cb, false);
                }
                // Both ids go to the activity's child-click listener: the checkbox toggles
                // selection in edit mode, and item_download opens the video's detail screen.
                helper.addOnClickListener(R.id.item_history_cb);
                helper.addOnClickListener(R.id.item_download);

                // The icon is set for every state except finished. A finished row leaves the icon
                // unchanged.
                if (info.getState() != DownloadInfo.STATE_FINISHED) {
                    if (info.getState() == DownloadInfo.STATE_FAILED) {
                        helper.setImageResource(R.id.iv_down, R.mipmap.icon_download);
                    } else if (info.getState() == DownloadInfo.STATE_PAUSED) {
                        helper.setImageResource(R.id.iv_down, R.mipmap.icon_download);
                    } else if (info.getState() == DownloadInfo.STATE_DOWNLOADING) {
                        helper.setImageResource(R.id.iv_down, R.mipmap.icon_pause);
                    } else {
                        helper.setImageResource(R.id.iv_down, R.mipmap.icon_pause);
                    }
                }

                // Only paused and finished fill the bar at bind time; other states start at 0% and
                // wait for the callback. Float division keeps the percentage from truncating to 0,
                // e.g. 512 of 2048 gives 0.25 × 100, shown as "25%".
                if (info.getState() == DownloadInfo.STATE_FINISHED || info.getState() == DownloadInfo.STATE_PAUSED) {
                    ((ProgressBar) helper.getView(R.id.down_pb)).setMax((int) info.getFileLength());
                    ((ProgressBar) helper.getView(R.id.down_pb)).setProgress((int) info.getProgress());
                    ((TextView) helper.getView(R.id.down_progress)).setText((int) ((float) info.getProgress() / (float) info.getFileLength() * 100) + "%");
                } else {
                    ((ProgressBar) helper.getView(R.id.down_pb)).setProgress(0);
                    ((TextView) helper.getView(R.id.down_progress)).setText("0%");
                }
                // A progress listener is registered under this download's key on every bind, in
                // place of the one this holder registered before. It writes to this holder's views.
                DownLoadManager.getManager().removeTaskprogress(holderListeners.get(helper));
                // The listener captures this bind's helper, info and item, so its callbacks keep
                // writing to this holder's views until the next bind replaces it.
                holderListeners.put(helper, new IDownloadProgress() {
                    @Override
                    public void onProgress(long key, long progress, long total, boolean done) {
                        // A zero total only resets the text; the bar keeps whatever it showed
                        // before.
                        if (total == 0) {
                            ((TextView) helper.getView(R.id.down_progress)).setText("0%");
                        } else {
                            // Any progress past the bound value sets downloading and shows the
                            // pause icon.
                            if (progress > lastProgress) {
                                // Writing into the shared DownloadInfo makes the next icon click
                                // take the downloading branch and pause.
                                info.setState(DownloadInfo.STATE_DOWNLOADING);
                                helper.setImageResource(R.id.iv_down, R.mipmap.icon_pause);
                            }
                            ((ProgressBar) helper.getView(R.id.down_pb)).setMax((int) total);
                            ((ProgressBar) helper.getView(R.id.down_pb)).setProgress((int) progress);
                            ((TextView) helper.getView(R.id.down_progress)).setText((int) ((float) progress / (float) total * 100) + "%");

                            // On completion the item leaves the adapter's list and every row
                            // rebinds; this is also the activity's mDatas, since the activity
                            // hands the adapter that same list.
                            if (progress >= total && total != 0) {
                                mData.remove(item);
                                notifyDataSetChanged();
                            }
                        }
                    }

                    // Completion is handled in the progress branch above, not here.
                    @Override
                    public void onSucess(String path) {

                    }

                    @Override
                    public void onFailed(Throwable ex, String errorMsg) {
                        // A failure is only logged; the row's icon and state are left as they
                        // were.
                        Log.d(TAG, "  ---  : " + errorMsg);
                    }
                });
                // The download's key ties this holder's listener to that one task in the manager.
                DownLoadManager.getManager().addTaskprogress(info.getKey(), holderListeners.get(helper));
                // setOnClickListener replaces the listener from the previous bind, so a recycled
                // view always acts on the item bound last.
                helper.getView(R.id.iv_down).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("caching", info.getState() + "");
                        // What a click does depends on the state. Finished and failed restart.
                        // Paused resumes and becomes downloading. Downloading pauses and becomes
                        // paused. Resumable resumes.
                        // The state is set before the manager call so the next click sees it.
                        if (info.getState() == DownloadInfo.STATE_FINISHED) {
                            DownLoadManager.getManager().restartTask(info);
                        } else if (info.getState() == DownloadInfo.STATE_FAILED) {
                            helper.setImageResource(R.id.iv_down, R.mipmap.icon_download);
                            DownLoadManager.getManager().restartTask(info);
                        } else if (info.getState() == DownloadInfo.STATE_PAUSED) {
                            helper.setImageResource(R.id.iv_down, R.mipmap.icon_pause);
                            info.setState(DownloadInfo.STATE_DOWNLOADING);
                            DownLoadManager.getManager().resumeTask(info);
                        } else if (info.getState() == DownloadInfo.STATE_DOWNLOADING) {
                            helper.setImageResource(R.id.iv_down, R.mipmap.icon_download);
                            info.setState(DownloadInfo.STATE_PAUSED);
                            DownLoadManager.getManager().pauseTask(info);
                        } else if (info.getState() == DownloadInfo.STATE_RESUMABLE) {
                            // Resumable resumes without changing the icon or the state; a click in
                            // any other state does nothing.
                            DownLoadManager.getManager().resumeTask(info);
                        }
                    }
                });
                break;
        }
    }
}
