// Stand-in for statics R8 merged under one name: CameraX's Logger.w (logWarning, handed on to android.util.Log) and
// Material's EditTextUtils.isEditable.
package app.net;

import android.text.InputType;
import android.util.Log;
import android.widget.EditText;

public final class CacheControlParser {
    private CacheControlParser() {
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /** A text field the user can type in (its input type is not TYPE_NULL). */
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }
}
