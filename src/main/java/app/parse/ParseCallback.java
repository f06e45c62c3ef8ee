package app.parse;

import app.callback.TaskCallback;
import app.ui.dialog.PreviewDialogFragment;
import app.ui.dialog.ShowQualitySheetRunnable;

import binding.PreviewDialogBinding;

/**
 * Listener of the sniffer page that the link sheet (PreviewDialogFragment) starts: the page's
 * message with the parsed media (a JSON string) is handed, on the UI thread, to
 * ShowQualitySheetRunnable kind 0, which ends the sniffing and opens the download sheet with it.
 * Status changes are ignored; nothing is shown once the sheet's view is gone.
 */
public final class ParseCallback implements TaskCallback {
    public final PreviewDialogFragment fragment;

    public ParseCallback(PreviewDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStatusChanged(int status) {
    }

    @Override
    public final void onAppMessage(String data) {
        if (data == null || this.fragment.getView() == null) {
            return;
        }
        ((PreviewDialogBinding) this.fragment.getBinding()).rootView.post(new ShowQualitySheetRunnable(this.fragment, data, 0));
    }
}
