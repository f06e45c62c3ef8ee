/*
 * Shows an extension's name and description in the system language and starts installing it in the
 * background. setupView uses the Chinese texts when the first system locale's language starts with
 * "zh", and dismisses the sheet when no extension was given. The install is posted to the default
 * HandlerQueue as a MessageCallback that wraps a mode 0 LanguageLoadCallback pointing back to this
 * page.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.content.res.Resources;

import app.action.ExtensionRegistry;
import app.callback.MessageCallback;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.sheet.MessageSheetPage;
import app.sheet.PageStackController;

import app.databinding.MessagePopupBinding;

import app.extension.Extension;

import kotlin.text.StringsKt;

public final class LanguageSettingsFragment extends MessageSheetPage {
    public final Extension config;

    public LanguageSettingsFragment() {
        this(null);
    }

    public LanguageSettingsFragment(Extension config) {
        this.config = config;
    }
		
		@Override
		public final void setupView() {
        super.setupView();
        // Reads the first locale of the system resources rather than the app's own configuration,
        // so an app-level language setting does not change the choice.
        String language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        // Case-sensitive prefix test; for example, "zh" gives true and "en" gives false.
        boolean isChinese = StringsKt.startsWith(language, "zh", false);
        MessagePopupBinding binding = (MessagePopupBinding) getBinding();
        String string = getString(R.string.install_extension_title);
        binding.navigationLayout.setTitle(string);
        Extension config = this.config;
        // Without an extension there is nothing to install, so the sheet is dismissed if it is on
        // a stack.
        if (config == null) {
            PageStackController stack = getStack();
            if (stack != null) {
                stack.dismiss();
            }
        } else {
            showMessage(isChinese ? config.nameCn : config.name, isChinese ? config.descriptionCn : config.description, false);
            ExtensionRegistry manager = ExtensionRegistry.getInstance();
            LanguageLoadCallback listener = new LanguageLoadCallback(this, isChinese, 0);
            manager.getClass();
            CompatHelper compatHelper = CompatHelper.getInstance();
            HandlerQueue queue = HandlerQueue.getDefaultQueue();
            MessageCallback shortcut = new MessageCallback(config, 2, listener);
            compatHelper.getClass();
            queue.postToQueue(shortcut, null);
        }
    }
	
}
