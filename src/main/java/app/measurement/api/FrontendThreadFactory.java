/*
 * Produces threads from the JDK default factory and renames each one, so every thread it creates
 * has the same name, ScionFrontendApi.
 */
package app.measurement.api;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FrontendThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;

    public FrontendThreadFactory() {
        this.defaultFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        // Only the name changes; group, priority and non-daemon status stay as the default factory
        // set them.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
