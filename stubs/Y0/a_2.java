// Stand-in for the shrunk name of emoji2's EmojiEditableFactory (internal): a = the lock, b = the shared instance,
// c = DynamicLayout$ChangeWatcher's class; editables are made by the platform factory.
package Y0;

import android.text.Editable;

public class a_2 extends Editable.Factory {
    public static final Object a = new Object();
    public static volatile a_2 b;
    public static Class<?> c;
}
