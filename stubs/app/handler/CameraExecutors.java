// Stand-in for CameraX's internal CameraXExecutors: directExecutor hands on to Guava's MoreExecutors.directExecutor.
package app.handler;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    private CameraExecutors() {
    }

    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }
}
