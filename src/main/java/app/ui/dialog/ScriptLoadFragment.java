/*
 * Shows a message sheet while a script is loaded in the background from a URL and its content.
 * setupView sets the title and gets the shared ScriptAssets instance. It then posts to the default
 * HandlerQueue a PortMessageTask carrying the URL, the content, the context and a
 * ScriptInstallListener bound to this page.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.content.Context;

import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.ruletag.PortMessageTask;
import app.sheet.MessageSheetPage;

import app.databinding.MessagePopupBinding;

import app.ui.dialog.ScriptInstallListener;

import app.action.ScriptAssets;

public final class ScriptLoadFragment extends MessageSheetPage {

    public final String scriptUrl;

    public final String scriptContent;

    /**
     * Both values are empty strings when this constructor is used.
     */
    public ScriptLoadFragment() {
        this("", "");
    }

    public ScriptLoadFragment(String scriptUrl, String scriptContent) {
        super();
        this.scriptUrl = scriptUrl;
        this.scriptContent = scriptContent;
    }

    @Override
    public final void setupView() {
        super.setupView();
        MessagePopupBinding binding = (MessagePopupBinding) getBinding();
        String string = getString(R.string.script_load_title);
        binding.navigationLayout.setTitle(string);
        ScriptAssets webManager;
        // Creates the shared instance lazily under the class lock, so setups on different threads
        // cannot create two instances.
        synchronized (ScriptAssets.class) {
            if (ScriptAssets.instance == null) {
                ScriptAssets.instance = new ScriptAssets();
            }
            webManager = ScriptAssets.instance;
        }
        // The context is read here and handed to the task together with both strings.
        Context context = getContext();
        String scriptUrl = this.scriptUrl;
        String scriptContent = this.scriptContent;
        ScriptInstallListener listener = new ScriptInstallListener(this);
        webManager.getClass();
        CompatHelper compatHelper = CompatHelper.getInstance();
        HandlerQueue queue = HandlerQueue.getDefaultQueue();
        PortMessageTask shortcut = new PortMessageTask(scriptUrl, listener, context, scriptContent);
        compatHelper.getClass();
        queue.postToQueue(shortcut, null);
    }
}
