package com.bramerix.mix.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.service.DownLoadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void serviceDownloadsFile() throws Exception {
        final byte[] body = new byte[300000];
        new Random(1).nextBytes(body);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", ex -> {
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        });
        server.start();
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), DownLoadService.class)
                    .putExtra("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4")
                    .putExtra("fileName", "clip.mp4").putExtra("vid", "v1").putExtra("videoFrom", "user");
            Robolectric.buildService(DownLoadService.class, i).create().startCommand(0, 1);
            DownloadInfo info = DownLoadManager.getManager().getDownloadList().get(0);
            long end = System.currentTimeMillis() + 10000;
            while (info.getState() != 4 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(4, info.getState());
            File f = new File(info.getFileSavePath(), "clip.mp4");
            System.out.println(f);
            assertArrayEquals(body, Files.readAllBytes(f.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
