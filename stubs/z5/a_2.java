// Stand-in for the shrunk name of androidx.activity.result.ActivityResultCallback: f = onActivityResult.
package z5;

public interface a_2 {
    void f(e.a_2 result);
}
