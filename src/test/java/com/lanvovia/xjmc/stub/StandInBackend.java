package com.lanvovia.xjmc.stub;

import com.lanvovia.xjmc.net.HttpJsonResolver;

import org.junit.rules.ExternalResource;

/**
 * Starts the stand-in backend in-process on a free loopback port and points the app's backend
 * address (HttpJsonResolver.actionUrl) at it; stops it after the test.
 * Use: {@code @Rule public StandInBackend backend = new StandInBackend();} then backend.server().
 */
public class StandInBackend extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer();
        HttpJsonResolver.actionUrl = server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public BackendServer server() {
        return server;
    }
}
