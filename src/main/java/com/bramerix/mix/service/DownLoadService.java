/*
 * Android service that turns start intents into download tasks and lets bound clients attach
 * progress listeners to them. onStartCommand reads the extras and, when a download URL is present,
 * calls startDownload. startDownload fills a DownloadInfo and hands it to DownLoadManager with a
 * listener that only logs, then starts it. A client that binds gets a DownloadBinder, calls
 * getService on it, and then calls addDownloadProgress to hook its own listener onto a task key.
 * startAll uses the manager reference kept from onCreate; the other methods fetch it again through
 * getManager.
 */
package com.bramerix.mix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.download.interfaces.IDownloadProgress;
import com.bramerix.mix.download.models.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

public class DownLoadService extends Service {
    private static final String TAG = "DownLoadService";
    private DownLoadManager manager;
    private DownloadBinder binder = new DownloadBinder();
    private Map<Long,IDownloadProgress> progressMap = new HashMap<>();

    @Override
    public void onCreate(){
        super.onCreate();
        Log.d(TAG, "onCreate");
        // Kept here for startAll. The system calls onCreate before onStartCommand or onBind, so
        // the field is set before any request arrives.
        manager = DownLoadManager.getManager();
    }

    @Override
    public int onStartCommand(Intent intent,int flag,int startId){

        Log.d(TAG,"onStartCommand");
        String url;
        String videoName;
        String imgUrl;
        long key;
        String vid;
        String videoFrom;
        // The intent is null when the system restarts the service with no pending start, so no
        // extras are read in that case.
        if(intent != null){
            url = intent.getStringExtra("downloadUrl");
            key = intent.getLongExtra("key",-1);
            imgUrl = intent.getStringExtra("imgUrl");
            videoName = intent.getStringExtra("fileName");
            vid = intent.getStringExtra("vid");
            videoFrom = intent.getStringExtra("videoFrom");
            // Only a non-null URL starts a download; the name, image URL, vid and source are
            // passed on even when they are null.
            if(null != url){
                startDownload(videoName,url,imgUrl,vid,videoFrom);
                Log.d(TAG,"not exist");
            }
        }

        // The restart policy is whatever the base Service returns.
        return  super.onStartCommand(intent,flag,startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG,"onBind");

        // Every bind gets the same binder instance, which is created along with the service.
        return binder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Hands the running service itself to the client, which then calls its public methods
         * directly; the cast on the client side works only inside the same process.
         */
        public DownLoadService getService() {
             return DownLoadService.this;
        }
    }

    /**
     * Every task is saved in the AAADwonload folder on external storage under fileName. The
     * listener given here only logs progress; a screen that shows progress adds its own through
     * addDownloadProgress.
     */
    public void startDownload(String fileName,String downloadUrl, String imgUrl, String vid, String videoFrom){
        DownloadInfo info = new DownloadInfo();
        info.setUrl(downloadUrl);
        info.setFileSavePath(Environment.getExternalStorageDirectory()
                + "/AAADwonload/");
        info.setFileName(fileName);
        info.setImgUrl(imgUrl);
        info.setVid(vid);
        info.setVideoFrom(videoFrom);
        DownLoadManager.getManager().addTask(info, new IDownloadProgress() {
            @Override
            public void onProgress(long key,long currentLength, long allLength,boolean done) {
                Log.d(TAG,"progress -- : "+currentLength);
            }

            @Override
            public void onSucess(String path) {

            }

            @Override
            public void onFailed(Throwable t, String msg) {

            }
        });
        DownLoadManager.getManager().startTask(info);
    }

    /**
     * Adds one more listener to the manager's task with this key. CacheActivity calls it from its
     * service connection, using the key of the task its header shows.
     */
    public void addDownloadProgress(long key,IDownloadProgress progress){
        DownLoadManager.getManager().addTaskprogress(key,progress);
    }

    public void startAll(){
        manager.startAllTask();
    }
}
