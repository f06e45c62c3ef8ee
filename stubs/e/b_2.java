// Stand-in for the shrunk name of androidx.activity.result.ActivityResultCallback (a = onActivityResult): hands on to it.
package e;

import androidx.activity.result.ActivityResultCallback;

public interface b_2 extends ActivityResultCallback<Object> {
    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
