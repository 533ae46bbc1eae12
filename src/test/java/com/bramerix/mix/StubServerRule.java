package com.bramerix.mix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramerix.stubserver.StubServer;
import com.bramerix.stubserver.Store;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;

/**
 * Starts the stub server (fresh seed data) on a free loopback port before each test and points
 * the app's requests at it through the system property api.base; stops it and clears the property
 * after. The app's requests run on the thread that subscribes, so their answers are posted to the
 * main looper by the time the call returns: idling the main looper delivers them. Use: {@code @Rule public StubServerRule server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start();
        System.setProperty("api.base", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        // Runs what is still posted, such as ButterKnife re-enabling clicks after the last one.
        if (Looper.getMainLooper() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        RxJavaPlugins.reset();
        System.clearProperty("api.base");
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** The server's data, to check what a request stored (read it under synchronized (store)). */
    public Store store() {
        return server.store();
    }
}
