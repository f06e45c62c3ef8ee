// Stand-in for media3 session internals under their shrunk names (no public counterpart; BlobDataTask kinds 6-12, not called by the app): the controller callback told about available commands (a).
package app.task3;

import java.util.List;

public interface f1_2 {
    void a(p1_2 sessionCommands, o0_2 controller, List list);
}
