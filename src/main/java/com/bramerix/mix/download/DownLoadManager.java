package com.bramerix.mix.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bramerix.mix.download.interfaces.IDownloadProgress;
import com.bramerix.mix.download.models.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps every download task (kept in the downloads database), runs the transfers on worker
 * threads over HTTP, and reports to the listeners of each task's key on the main thread. Tasks,
 * states and listeners are touched on the main thread only.
 */
public class DownLoadManager {

    private static DownLoadManager manager;

    /** A progress report at most this often, plus the last one. */
    private static final long REPORT_MS = 200;

    private final List<DownloadInfo> tasks;
    private final Map<Long, List<IDownloadProgress>> listeners = new HashMap<>();
    private final Map<Long, Transfer> running = new HashMap<>();
    private final Map<Long, Transfer> lastRun = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "download");
        t.setDaemon(true);
        return t;
    });

    /**
     * Opens the downloads database and loads its tasks. Called by the application at start.
     */
    public static synchronized void init(Context context) {
        HttpDbUtil.instance = new HttpDbUtil(context.getApplicationContext());
        manager = new DownLoadManager();
    }

    public static synchronized DownLoadManager getManager() {
        return manager;
    }

    private DownLoadManager() {
        tasks = HttpDbUtil.instance.queryAll();
        // Nothing runs after a restart: a task cut off while downloading can be resumed.
        for (DownloadInfo info : tasks) {
            if (info.getState() == DownloadInfo.STATE_DOWNLOADING) {
                info.setState(DownloadInfo.STATE_RESUMABLE);
                HttpDbUtil.instance.update(info);
            }
        }
    }

    /**
     * Stores a new task (giving it its key) with a first listener. It starts with startTask.
     */
    public void addTask(DownloadInfo info, IDownloadProgress progress) {
        info.setState(DownloadInfo.STATE_FAILED);
        HttpDbUtil.instance.insert(info);
        tasks.add(info);
        addTaskprogress(info.getKey(), progress);
    }

    public void addTaskprogress(long key, IDownloadProgress progress) {
        List<IDownloadProgress> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(progress);
    }

    public void removeTaskprogress(IDownloadProgress progress) {
        for (List<IDownloadProgress> list : listeners.values()) {
            list.remove(progress);
        }
    }

    /**
     * Starts the task from its saved progress (from zero for a new task).
     */
    public void startTask(DownloadInfo info) {
        if (running.containsKey(info.getKey())) {
            return;
        }
        info.setState(DownloadInfo.STATE_DOWNLOADING);
        HttpDbUtil.instance.update(info);
        Transfer transfer = new Transfer(info, info.getProgress(), lastRun.get(info.getKey()));
        running.put(info.getKey(), transfer);
        lastRun.put(info.getKey(), transfer);
        executor.execute(transfer);
    }

    public void startAllTask() {
        for (DownloadInfo info : new ArrayList<>(tasks)) {
            if (info.getState() != DownloadInfo.STATE_FINISHED) {
                startTask(info);
            }
        }
    }

    public void pauseTask(DownloadInfo info) {
        stop(info);
        info.setState(DownloadInfo.STATE_PAUSED);
        HttpDbUtil.instance.update(info);
    }

    public void resumeTask(DownloadInfo info) {
        startTask(info);
    }

    /**
     * Downloads the file again from the first byte.
     */
    public void restartTask(DownloadInfo info) {
        stop(info);
        info.setProgress(0);
        startTask(info);
    }

    /**
     * Stops the task and deletes its file and its record.
     */
    public void removeTask(DownloadInfo info) {
        stop(info);
        new File(info.getFileSavePath(), info.getFileName()).delete();
        HttpDbUtil.instance.delete(info);
    }

    public List<DownloadInfo> getDownloadList() {
        return tasks;
    }

    public List<DownloadInfo> getNotFinishDownloadList() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo info : tasks) {
            if (info.getState() != DownloadInfo.STATE_FINISHED) {
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Drops a task whose record was deleted.
     */
    void forget(DownloadInfo info) {
        stop(info);
        tasks.remove(info);
        listeners.remove(info.getKey());
        lastRun.remove(info.getKey());
    }

    private void stop(DownloadInfo info) {
        Transfer transfer = running.remove(info.getKey());
        if (transfer != null) {
            transfer.cancel();
        }
    }

    private List<IDownloadProgress> listenersOf(long key) {
        List<IDownloadProgress> list = listeners.get(key);
        return list == null ? new ArrayList<IDownloadProgress>() : new ArrayList<>(list);
    }

    /**
     * Main thread: hands on a report unless the transfer was paused, restarted or removed since.
     */
    private void report(final Transfer transfer, final long current, final long total, final boolean done) {
        mainHandler.post(() -> {
            DownloadInfo info = transfer.info;
            if (running.get(info.getKey()) != transfer) {
                return;
            }
            info.setProgress(current);
            info.setFileLength(total);
            if (done) {
                running.remove(info.getKey());
                info.setState(DownloadInfo.STATE_FINISHED);
                HttpDbUtil.instance.update(info);
            }
            for (IDownloadProgress l : listenersOf(info.getKey())) {
                l.onProgress(info.getKey(), current, total, done);
            }
            if (done) {
                // A row's listener marks its task downloading on any progress; this one is done.
                info.setState(DownloadInfo.STATE_FINISHED);
                String path = new File(info.getFileSavePath(), info.getFileName()).getPath();
                for (IDownloadProgress l : listenersOf(info.getKey())) {
                    l.onSucess(path);
                }
            }
        });
    }

    private void reportFailure(final Transfer transfer, final Throwable t) {
        mainHandler.post(() -> {
            DownloadInfo info = transfer.info;
            if (running.get(info.getKey()) != transfer) {
                return;
            }
            running.remove(info.getKey());
            info.setState(DownloadInfo.STATE_FAILED);
            HttpDbUtil.instance.update(info);
            for (IDownloadProgress l : listenersOf(info.getKey())) {
                l.onFailed(t, t.getMessage());
            }
        });
    }

    /**
     * One run of a task: asks for the bytes after offset (Range) and writes them into the file
     * from there; a server that sends the whole file again makes it start from zero.
     */
    private class Transfer implements Runnable {
        final DownloadInfo info;
        final String url;
        final File file;
        final long offset;
        /** The task's previous run, which must have let go of the file first. */
        Transfer previous;
        final CountDownLatch finished = new CountDownLatch(1);
        volatile boolean cancelled;
        volatile Call call;

        Transfer(DownloadInfo info, long offset, Transfer previous) {
            this.info = info;
            this.url = info.getUrl();
            this.file = new File(info.getFileSavePath(), info.getFileName());
            this.offset = offset;
            this.previous = previous;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            try {
                if (previous != null) {
                    previous.finished.await();
                    previous = null;
                }
                Request.Builder request = new Request.Builder().url(url);
                if (offset > 0) {
                    request.header("Range", "bytes=" + offset + "-");
                }
                call = client.newCall(request.build());
                if (cancelled) {
                    return;
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    long start = response.code() == HttpURLConnection.HTTP_PARTIAL ? offset : 0;
                    long length = response.body().contentLength();
                    long total = length < 0 ? 0 : start + length;
                    file.getParentFile().mkdirs();
                    try (RandomAccessFile out = new RandomAccessFile(file, "rw");
                         InputStream in = response.body().byteStream()) {
                        out.setLength(start);
                        out.seek(start);
                        byte[] buffer = new byte[8192];
                        long current = start;
                        long reported = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - reported >= REPORT_MS) {
                                reported = now;
                                report(this, current, total, false);
                            }
                        }
                        report(this, current, total == 0 ? current : total, true);
                    }
                }
            } catch (Exception e) {
                if (!cancelled) {
                    reportFailure(this, e);
                }
            } finally {
                finished.countDown();
            }
        }
    }
}
