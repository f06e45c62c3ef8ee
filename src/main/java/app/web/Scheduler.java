/*
 * Holds one executor shared by the app, which runs every scheduled task on a single background
 * thread.
 */
package app.web;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class Scheduler {

    /**
     * Shared single-threaded scheduled executor.
     */
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
