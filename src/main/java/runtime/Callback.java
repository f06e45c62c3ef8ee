package runtime;

import androidx.fragment.app.Fragment;

/**
 * Told, on the main thread, that the signed-in user's nickname was saved (SyncResponseHandler's
 * nickname reply, through DelayedSendTask kind 23), with the account fragment that asked for it.
 */
public interface Callback {
    void onNicknameSaved(Fragment fragment);
}
