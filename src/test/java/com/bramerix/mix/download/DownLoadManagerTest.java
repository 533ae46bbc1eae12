/*
 * Checks two download manager behaviours against the stub server that StubServerRule starts for
 * each test. A download of a missing file reports exactly one failure, on the main thread, and
 * stays among the unfinished tasks. A task started before DownLoadManager.init runs again is read
 * back from the database as resumable; after startAllTask it finishes with the exact bytes of the
 * test resource. NOOP, task, waitFor and media are public and static because DownloadsTest imports
 * them, so changing them changes those tests too.
 */
package com.bramerix.mix.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.download.interfaces.IDownloadProgress;
import com.bramerix.mix.download.models.DownloadInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The rules the download screens rest on: failures, and tasks kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Listener that ignores every callback, for tasks whose progress a test does not watch.
     */
    public static final IDownloadProgress NOOP = new IDownloadProgress() {
        public void onProgress(long key, long current, long total, boolean done) {
        }

        public void onSucess(String path) {
        }

        public void onFailed(Throwable t, String msg) {
        }
    };

    /**
     * Builds a task that is not yet added, saving under the app's files dir in dl/; the given name
     * is used both as the file name and as the vid.
     */
    public static DownloadInfo task(String url, String name) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setFileSavePath(RuntimeEnvironment.getApplication().getFilesDir() + "/dl/");
        info.setFileName(name);
        info.setVid(name);
        info.setVideoFrom("user");
        return info;
    }

    /**
     * Polls for up to 10 seconds: each round idles the main looper so that posted callbacks run,
     * then sleeps 10 ms. The assert checks once more after the loop, so a condition met at the
     * deadline still passes; otherwise it fails with "timed out".
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The expected content of any finished download of /media/video1.mp4, read from the test
     * classpath.
     */
    public static byte[] media() throws Exception {
        return Files.readAllBytes(Paths.get(DownLoadManagerTest.class.getClassLoader().getResource("media/video1.mp4").toURI()));
    }

    @Test
    public void missingFileFailsOnMainThread() throws Exception {
        // Records callbacks in order; the failed entry also records whether it ran on the main
        // looper, so "[failed true]" means one call only, a failure, on the main thread.
        final List<String> calls = new ArrayList<>();
        DownloadInfo info = task(server.baseUrl() + "/media/none.mp4", "none.mp4");
        DownLoadManager.getManager().addTask(info, new IDownloadProgress() {
            public void onProgress(long key, long current, long total, boolean done) {
                calls.add("progress");
            }

            public void onSucess(String path) {
                calls.add("success");
            }

            public void onFailed(Throwable t, String msg) {
                calls.add("failed " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        DownLoadManager.getManager().startTask(info);
        waitFor(() -> info.getState() == DownloadInfo.STATE_FAILED);
        assertEquals("[failed true]", calls.toString());
        // The failed task still counts as not finished.
        assertEquals(1, DownLoadManager.getManager().getNotFinishDownloadList().size());
    }

    @Test
    public void tasksOutliveARestartAndResume() throws Exception {
        DownloadInfo info = task(server.baseUrl() + "/media/video1.mp4", "clip.mp4");
        DownLoadManager.getManager().addTask(info, NOOP);
        DownLoadManager.getManager().startTask(info);
        // The app stops while the task is downloading; the next start reads the database.
        DownLoadManager.init(RuntimeEnvironment.getApplication());
        // The reloaded list holds a different object, so it is matched to the original by key
        // rather than by identity.
        DownloadInfo kept = DownLoadManager.getManager().getDownloadList().get(0);
        assertEquals(info.getKey(), kept.getKey());
        // A task cut off while downloading comes back as resumable.
        assertEquals(DownloadInfo.STATE_RESUMABLE, kept.getState());

        DownLoadManager.getManager().startAllTask();
        // Waits on kept, the reloaded object, because startAllTask works on the reloaded list.
        waitFor(() -> kept.getState() == DownloadInfo.STATE_FINISHED);
        assertArrayEquals(media(), Files.readAllBytes(new File(kept.getFileSavePath(), "clip.mp4").toPath()));
        // The finished task leaves the unfinished list.
        assertEquals(0, DownLoadManager.getManager().getNotFinishDownloadList().size());
    }
}
