package com.norrenia.stubserver;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.util.concurrent.TimeUnit;

/**
 * The host as a device is, before Robolectric creates each test's (and the start command's)
 * Application: this stand-in server is up, so the Application's public-settings request reaches
 * it; and answers reach the main thread a frame (16 ms of its clock) after they come back, as an
 * answer over the network comes after the screen's first frame (AppLauncher.settle runs the frames).
 * Robolectric finds it through
 * src/test/resources/META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class StartBeforeApplication implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StubServer.start();
        RxAndroidPlugins.setMainThreadSchedulerHandler(StartBeforeApplication::oneFrameLater);
    }

    /** The main-thread scheduler, each task one frame later. */
    static Scheduler oneFrameLater(Scheduler main) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(run, unit.toMillis(delay) + 16, TimeUnit.MILLISECONDS);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }
}
