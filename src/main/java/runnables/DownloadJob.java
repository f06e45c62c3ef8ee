package runnables;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.ui.dialog.DialogLauncher;
import app.ui.dialog.ScriptLoadFragment;
import app.ui.plugin.PluginListFragment;

/**
 * UI-thread step after a server answer (posted by CallbackHandler).
 * kind 2: the plugin list page shows the extensions the server listed (owner PluginListFragment,
 * value the list of Extension).
 * kind 8: a script link the server prepared is opened in the script install sheet (owner the
 * activity, value the link), as a userscript row with a download URL does.
 */
public final class DownloadJob implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object value;

    public DownloadJob(Object owner, int kind, Object value) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                PluginListFragment fragment = (PluginListFragment) owner;
                if (fragment.pluginAdapter != null) {
                    fragment.pluginAdapter.setItems((List) value);
                }
                return;
            }
            case 8: {
                FragmentActivity activity = (FragmentActivity) owner;
                String link = (String) value;
                new DialogLauncher(activity, activity.getSupportFragmentManager(), new ScriptLoadFragment(link, ""), false, null, 24).launch();
                return;
            }
            default:
                return;
        }
    }
}
