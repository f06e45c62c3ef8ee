// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback as merged into app.compat.CompatHelper
// (onResult = onResultReceived, onDiagnostic = onDiagnosticReceived), plus a level notice.
package result;

import java.io.Serializable;

public interface ResultCallback {
    void onLevel(int resultCode);

    void onResult(int resultCode, Serializable extra);

    void onDiagnostic();
}
