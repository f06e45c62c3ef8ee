/*
 * Serves several roles, chosen by which method is called, and casts target to a different type in
 * each. onFinished treats target as a LanguageSettingsFragment and reports an extension install
 * result. accept passes target as MediaInfo to a ControllerListener. run replaces the player's
 * items, building them from target according to mode. The chinese flag is reused in every role: as
 * the text choice for the fragment, as the value handed to the listener, and as the reset choice
 * for the player.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import java.util.Map;

import app.action.ExtensionRegistry;
import app.web.EventBus;
import app.web.ViewUtils;

import app.databinding.MessagePopupBinding;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import media.MediaItem;
import media.MediaInfo;

import session.ControllerHandle;
import session.ControllerListener;
import session.SessionImpl;
import session.SessionTask;

import app.ui.dialog.ResultRunnable;

import collect.TrackSelectionFactory;
import com.google.common.collect.ImmutableList;

public final class LanguageLoadCallback implements SessionTask, androidx.media3.common.util.Consumer {
    public final Object target;
    /**
     * In run, true makes the new items start at index -1 and at the fixed position below, instead
     * of the player's current index and position.
     */
    public final boolean chinese;
    public final int mode;

    public LanguageLoadCallback(Object target, boolean chinese, int mode) {
        this.mode = mode;
        this.target = target;
        this.chinese = chinese;
    }

    /**
     * A null error means success: it shows the installed toast, reloads extensions, attaches
     * background views on the main thread, and posts a plugin reload event carrying the extension
     * uuid. Otherwise only the failure toast is shown.
     */
    public void onFinished(Error error) {
        LanguageSettingsFragment fragment = (LanguageSettingsFragment) target;
        MessagePopupBinding binding = (MessagePopupBinding) fragment.getBinding();
        boolean isChinese = chinese;
        // Posted to the root view so the follow-up runs on the UI thread, whatever thread this
        // call comes on.
        binding.getRoot().post(new ResultRunnable(fragment, isChinese, 1));
        ViewUtils.showToast(error == null ? R.string.extension_installed : R.string.extension_install_failed);
        if (error == null) {
            ExtensionRegistry.getInstance().loadExtensions();
            new android.os.Handler(android.os.Looper.getMainLooper()).post(app.action.BackgroundHost::attachBackgroundViews);
            Map map = MapsKt.mapOf(
                    new Pair("uuid", fragment.config.uuid)
            );
            EventBus.postDelayed(new Event.PluginNotifyReloadData(map), 0L);
        }
    }

    @Override
    public void accept(Object event) {
        ((ControllerListener) event).onUpdate((MediaInfo) this.target, this.chinese);
    }

    @Override
    public Object run(SessionImpl player, ControllerHandle mediaSource, int state) {
        boolean isChinese;
        int trackIndex;
        long position;
        // Mode 0 and any unknown mode use target as a ready-made item list; mode 1 first builds
        // the list from a single MediaItem.
        switch (mode) {
            case 0:
            default:
                isChinese = chinese;
                trackIndex = isChinese ? -1 : player.wrapper.getCurrentItemIndex();
                position = isChinese ? -9223372036854775807L : player.wrapper.getCurrentPosition();
                return player.setItems(mediaSource, (ImmutableList) target, trackIndex, position);
            case 1:
                ImmutableList playWhenReady = TrackSelectionFactory.create((MediaItem) target);
                isChinese = chinese;
                return player.setItems(mediaSource, playWhenReady, isChinese ? -1 : player.wrapper.getCurrentItemIndex(), isChinese ? -9223372036854775807L : player.wrapper.getCurrentPosition());
        }
    }
}
