// Stand-in for CameraX camera2's internal camera availability fetch (CameraStateRegistry observable): its executor.
package app.camera2;

import java.util.concurrent.Executor;

public class CameraStateFetcher {
    public Executor executor = Runnable::run;
}
