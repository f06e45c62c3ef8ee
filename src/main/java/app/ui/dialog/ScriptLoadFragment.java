package app.ui.dialog;

import android.content.Context;

import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.ruletag.PortMessageTask;
import app.sheet.MessageSheetPage;

import app.databinding.MessagePopupBinding;

import task.ScriptInstallListener;

import webview.WebViewBackend;

public final class ScriptLoadFragment extends MessageSheetPage {

    public final String scriptUrl;

    public final String scriptContent;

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
        String string = getString(2131820900);
        binding.navigationLayout.setTitle(string);
        WebViewBackend webManager;
        synchronized (WebViewBackend.class) {
            if (WebViewBackend.instance == null) {
                WebViewBackend.instance = new WebViewBackend();
            }
            webManager = WebViewBackend.instance;
        }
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
