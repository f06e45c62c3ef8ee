// Stand-in for the shrunk name of camera-core's HandlerScheduledExecutorService: hands on to the wrapped
// scheduled executor.
package H;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class d_2 implements Executor {
    public final ScheduledExecutorService service;

    public d_2(ScheduledExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }

    /** schedule(command, delay, unit) */
    public java.util.concurrent.ScheduledFuture<?> schedule(Runnable command, long delay, java.util.concurrent.TimeUnit unit) {
        return service.schedule(command, delay, unit);
    }
}
