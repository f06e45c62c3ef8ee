// Stand-in for androidx.appcompat.view.ContextThemeWrapper as the shrunk code builds it (new ThemedContextWrapper(base),
// then the theme field set, for ContextThemeWrapper(base, theme)): hands on to it, answering getTheme() with that theme.
package themes;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemedContextWrapper extends ContextThemeWrapper {
    public Resources.Theme theme;

    public ThemedContextWrapper(Context base) {
        super(base, (Resources.Theme) null);
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
