package com.veltelix.lite;

import com.veltelix.lite.common.prefs.AppSettings;
import com.veltelix.stubs.api.ApiServer;

import org.junit.rules.ExternalResource;

import java.nio.file.Paths;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts the API server stand-in with its seed on a free 127.0.0.1 port, points the app's API URL
 * at it as the seed's parent, and runs the app's background (io) work on the calling thread.
 */
public class ApiServerRule extends ExternalResource {

    public static final String LOGIN = "parent@veltelix.test";

    public ApiServer server;

    @Override
    protected void before() throws Exception {
        server = ApiServer.start(0, Paths.get("../stubs/api-seed.json"));
        AppSettings settings = ParentalApplication.getCommonComponent().getSettings();
        settings.setApiUrl(server.getUrl());
        settings.setAccountLogin(LOGIN);
        settings.save();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        server.stop();
        RxJavaPlugins.reset();
    }
}
