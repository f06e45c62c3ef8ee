// Stand-in for the shrunk name of androidx.core.os.CancellationSignal.OnCancelListener: m = onCancel.
package F0;

public interface g_2 {
    void m();
}
