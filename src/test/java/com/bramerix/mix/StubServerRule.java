package com.bramerix.mix;

import com.bramerix.stubserver.StubServer;
import com.bramerix.stubserver.Store;

import org.junit.rules.ExternalResource;

/**
 * Starts the stub server (fresh seed data) on a free loopback port before each test and points
 * the app's requests at it through the system property api.base; stops it and clears the property
 * after. Use: {@code @Rule public StubServerRule server = new StubServerRule();}
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start();
        System.setProperty("api.base", server.baseUrl());
    }

    @Override
    protected void after() {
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
