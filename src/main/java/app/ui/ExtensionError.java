package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.session.MediaController;

/**
 * A class without state that the shrinker merged several uses into:
 * <ul>
 * <li>one problem found while checking an extension package (a missing or unreadable manifest,
 * an unsupported manifest_version, a missing script or page): the checker only counts them;</li>
 * <li>the browser's media controller listener, which keeps every default;</li>
 * <li>{@link #attach(FrameLayout)}: prepares the frame a pager page is put in.</li>
 * </ul>
 */
public final class ExtensionError implements MediaController.Listener {

    /** A page frame of a pager gets its own id and does not save its state itself. */
    public static void attach(FrameLayout frame) {
        frame.setId(View.generateViewId());
        frame.setSaveEnabled(false);
    }
}
