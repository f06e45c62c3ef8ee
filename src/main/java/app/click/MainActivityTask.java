/*
 * Runnable that performs one of two MainActivity actions chosen by kind: 0 opens a dialog built on
 * a new TabController through DialogLauncher, using the activity's support fragment manager; any
 * other kind asks the shared TabManager to restore a tab into the starter fragment.
 */
package app.click;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zennodor.stay.ui.MainActivity;

import app.action.TabManager;
import app.tabs.TabBarFragment;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.TabController;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTask implements Runnable
{
    public final int kind;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case 0:
            {
                int flag = MainActivity.DEFAULT_FLAG;
                FragmentActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "activity");
                FragmentManager fm = host.getSupportFragmentManager();
                // Each run creates a fresh TabController and launcher, so no dialog state carries
                // over from one run to the next.
                Intrinsics.checkNotNullExpressionValue(fm, "getSupportFragmentManager(...)");
                TabController controller = new TabController();
                DialogLauncher launcher = new DialogLauncher(host, fm, controller, true, null, 16);
                launcher.show();
                return;
            }
            default:
            {
                int flag = MainActivity.DEFAULT_FLAG;
                TabManager manager = TabManager.getInstance();
                TabBarFragment starter = this.activity.starter;
                if(starter == null)
                {
                    // If starter is still unset this throws and restoreTab is never called.
                    Intrinsics.throwUninitializedPropertyAccessException("starter");
                    throw null;
                }
                manager.restoreTab(starter);
            }
        }
    }
}
