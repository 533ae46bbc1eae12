/*
 * Checks the downloaded and downloading screens over real downloads from the stub server.
 * download() starts DownLoadService with the extras the player screen sends, registers its binder
 * so that screens binding to the service receive it, and waits for the newest task to finish. Two
 * tests open CacheActivity to list, play and delete finished files; one opens CachingActivty to
 * pause, resume, restart and delete unfinished tasks. Each test checks the list, the task states,
 * the files on disk and, in one test, after DownLoadManager.init, what the database still holds.
 */
package com.bramerix.mix.ui.cache;

import static com.bramerix.mix.download.DownLoadManagerTest.media;
import static com.bramerix.mix.download.DownLoadManagerTest.task;
import static com.bramerix.mix.download.DownLoadManagerTest.waitFor;
import static com.bramerix.mix.download.DownLoadManagerTest.NOOP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.StubServerRule;
import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.service.DownLoadService;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once for each test instance; the last test reads the manager again after
     * DownLoadManager.init rather than using this field.
     */
    private final DownLoadManager manager = DownLoadManager.getManager();

    /** Starts the service as the player screen does. */
    private DownloadInfo download(String title, String vid) throws Exception {
        // The same media file serves as both downloadUrl and videoUrl; fileName is the title plus
        // .mp4.
        Intent intent = new Intent(app, DownLoadService.class)
                .putExtra("downloadUrl", server.baseUrl() + "/media/video1.mp4")
                .putExtra("imgUrl", server.baseUrl() + "/media/thumb1.png")
                .putExtra("fileName", title + ".mp4").putExtra("vid", vid)
                .putExtra("videoUrl", server.baseUrl() + "/media/video1.mp4").putExtra("videoFrom", "user");
        // startCommand passes flags 0 and start id 1, delivering the intent the way a started
        // service receives it.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, intent).create().startCommand(0, 1).get();
        // Registers the service's binder with Robolectric, so that a later bindService for this
        // component receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownLoadService.class), service.onBind(null));
        // Takes the last task in the manager's list as the one this call created.
        DownloadInfo info = manager.getDownloadList().get(manager.getDownloadList().size() - 1);
        // Blocks until the file is complete, so callers can read it at once.
        waitFor(() -> info.getState() == DownloadInfo.STATE_FINISHED);
        return info;
    }

    private static View row(RecyclerView list, int position, int id) {
        // measure(0, 0) is UNSPECIFIED in both directions; the 320 by 2000 layout then binds the
        // visible rows.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** A click, then the main-thread posts (a bound view takes the next click only after them). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadedVideoIsListedAndPlays() throws Exception {
        DownloadInfo info = download("Morning run", "vid1");
        File file = new File(info.getFileSavePath(), "Morning run.mp4");
        // The saved file is named after the title.
        assertArrayEquals(media(), Files.readAllBytes(file.toPath()));

        CacheActivity activity = Robolectric.buildActivity(CacheActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_cache_recycler);
        assertEquals("Downloaded (1)", text(activity.getWindow().getDecorView(), R.id.layout_cache_cached));
        // Position 1 holds the single downloaded video.
        assertEquals("Morning run.mp4", ((TextView) row(list, 1, R.id.item_history_title)).getText().toString());

        row(list, 1, R.id.item_history).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        // Both paths go through File before comparing, so separators are normalised the same way
        // on each side.
        assertEquals(file.getPath(), new File(play.getStringExtra("videoUrl")).getPath());
        // A downloaded file is played with videoFrom "local", not the "user" it was downloaded
        // with.
        assertEquals("local", play.getStringExtra("videoFrom"));
        assertEquals("vid1", play.getStringExtra("vid"));
    }

    @Test
    public void cachingListPausesResumesRestartsAndDeletes() throws Exception {
        DownloadInfo a = task(server.baseUrl() + "/media/video1.mp4", "a.mp4");
        DownloadInfo b = task(server.baseUrl() + "/media/video1.mp4", "b.mp4");
        DownloadInfo c = task(server.baseUrl() + "/media/video1.mp4", "c.mp4");
        for (DownloadInfo info : new DownloadInfo[]{a, b, c}) {
            manager.addTask(info, NOOP);
        }
        // a and c are started and paused at once; b is only added and never started.
        manager.startTask(a);
        manager.pauseTask(a);
        manager.startTask(c);
        manager.pauseTask(c);

        CachingActivty activity = Robolectric.buildActivity(CachingActivty.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_videos_recyclerview);
        // All three unfinished tasks are listed.
        assertEquals(3, list.getAdapter().getItemCount());

        // Edit mode: check c and delete it; its record and file go.
        click(activity.findViewById(R.id.title_edit_rl));
        // In edit mode, the checkbox at position 2 selects c, the third task added.
        row(list, 2, R.id.item_history_cb).performClick();
        click(activity.findViewById(R.id.footer_delete_delete));
        assertEquals(2, list.getAdapter().getItemCount());
        // Deleting removes the task from the manager, not only from the screen.
        assertFalse(manager.getDownloadList().contains(c));
        assertFalse(new File(c.getFileSavePath(), "c.mp4").exists());

        // a: paused -> resume -> pause -> resume; b: never ran (state 1) -> restart.
        row(list, 0, R.id.iv_down).performClick();
        // The button at position 0 toggles a between downloading and paused.
        assertEquals(DownloadInfo.STATE_DOWNLOADING, a.getState());
        row(list, 0, R.id.iv_down).performClick();
        assertEquals(DownloadInfo.STATE_PAUSED, a.getState());
        row(list, 0, R.id.iv_down).performClick();
        // This third click resumes a; the click at position 1 then restarts b.
        row(list, 1, R.id.iv_down).performClick();
        waitFor(() -> a.getState() == DownloadInfo.STATE_FINISHED && b.getState() == DownloadInfo.STATE_FINISHED);
        // Finished downloads leave this list, so it ends empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertArrayEquals(media(), Files.readAllBytes(new File(a.getFileSavePath(), "a.mp4").toPath()));
        assertArrayEquals(media(), Files.readAllBytes(new File(b.getFileSavePath(), "b.mp4").toPath()));
    }

    @Test
    public void cacheListShowsLiveHeaderAndDeletesInEditMode() throws Exception {
        DownloadInfo one = download("One", "v1");
        DownloadInfo two = download("Two", "v2");
        DownloadInfo open = task(server.baseUrl() + "/media/video1.mp4", "Open.mp4");
        manager.addTask(open, NOOP);
        // Open is paused before it finishes, so it stays unfinished while the screen opens.
        manager.startTask(open);
        manager.pauseTask(open);

        ActivityController<CacheActivity> controller = Robolectric.buildActivity(CacheActivity.class).setup();
        CacheActivity activity = controller.get();
        controller.pause().resume(); // each resume asks again; the header keeps one connection
        shadowOf(Looper.getMainLooper()).idle();
        // A single bound connection even after a second resume.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        View screen = activity.getWindow().getDecorView();
        // The header shows the unfinished task by name; the finished ones are counted separately.
        assertEquals("Downloading (1)", text(screen, R.id.layout_cache_caching));
        assertEquals("Open.mp4", text(screen, R.id.layout_cache_name));
        assertEquals("Downloaded (2)", text(screen, R.id.layout_cache_cached));

        // The header follows the task live; once done it joins the list.
        manager.resumeTask(open);
        waitFor(() -> open.getState() == DownloadInfo.STATE_FINISHED);
        assertEquals("Downloaded (3)", text(screen, R.id.layout_cache_cached));
        // Once finished, Open moves from the downloading count to the downloaded count.
        assertEquals("Downloading (0)", text(screen, R.id.layout_cache_caching));

        // Select one and delete it, then select all and delete the rest.
        RecyclerView list = activity.findViewById(R.id.activity_cache_recycler);
        click(activity.findViewById(R.id.title_edit_rl));
        // In edit mode a row click selects rather than plays; position 1 holds One, whose file is
        // the one removed.
        row(list, 1, R.id.item_history).performClick();
        click(activity.findViewById(R.id.footer_delete_delete));
        assertEquals("Downloaded (2)", text(screen, R.id.layout_cache_cached));
        assertFalse(new File(one.getFileSavePath(), "One.mp4").exists());
        assertTrue(new File(two.getFileSavePath(), "Two.mp4").exists());

        // Select all, then delete, removes every remaining row.
        click(activity.findViewById(R.id.footer_delete_selectAll));
        click(activity.findViewById(R.id.footer_delete_delete));
        assertEquals("Downloaded (0)", text(screen, R.id.layout_cache_cached));
        // With nothing left, the edit footer is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_cache_footer).getVisibility());
        assertFalse(new File(two.getFileSavePath(), "Two.mp4").exists());
        // The records are gone from the database too.
        DownLoadManager.init(app);
        // Reloading from the database finds no tasks.
        assertEquals(0, DownLoadManager.getManager().getDownloadList().size());
    }
}
