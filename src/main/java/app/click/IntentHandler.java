/*
 * Runnable that hands a URL from an incoming Intent to MainActivity's starter fragment. The
 * constructor that is called fixes kind: activity first gives kind 0, which loads the intent's
 * data URI, and intent first gives kind 1, which loads shared plain text. After loading, the
 * activity's intent is replaced with a plain MainActivity intent so the consumed input is not
 * handled again.
 */
package app.click;

import android.content.Intent;

import com.zennodor.stay.ui.MainActivity;

import app.tabs.TabBarFragment;
import kotlin.jvm.internal.Intrinsics;

public final class IntentHandler implements Runnable
{
    public final int kind;
    public final MainActivity activity;
    public final Intent intent;

    public IntentHandler(MainActivity activity, Intent intent)
    {
        this.kind = 0;
        this.activity = activity;
        this.intent = intent;
    }

    public IntentHandler(Intent intent, MainActivity activity)
    {
        this.kind = 1;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        MainActivity host = this.activity;
        Intent intent = this.intent;
        switch(this.kind)
        {
            case 0:
            {
                TabBarFragment starter = host.starter;
                if(starter != null)
                {
                    starter.loadUrl(String.valueOf(intent.getData()));
                    host.setIntent(new Intent(host, MainActivity.class));
                    return;
                }
                // Reached when starter is still unset; this call throws, so the following throw
                // null never runs.
                Intrinsics.throwUninitializedPropertyAccessException("starter");
                throw null;
            }
            default:
            {
                int flag = MainActivity.DEFAULT_FLAG;
                String shareddata = intent.getStringExtra("android.intent.extra.TEXT");
                // Without EXTRA_TEXT the run does nothing and the activity's intent is left as it
                // was.
                if(shareddata != null)
                {
                    TabBarFragment starter = host.starter;
                    if(starter != null)
                    {
                        starter.loadUrl(shareddata);
                        host.setIntent(new Intent(host, MainActivity.class));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("starter");
                    throw null;
                }
            }
        }
    }
}
