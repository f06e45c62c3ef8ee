package app.ui.dialog;

import android.view.View;

import app.callback.ComponentHolder;
import app.databinding.VideoParserBinding;
import app.sheet.PageStackController;

import binding.PreviewDialogBinding;

/**
 * Timers of the link parsing, by kind. 13: 30 s after the link sheet (PreviewDialogFragment)
 * started sniffing and still no media came, its loading ends and the sniffer page is shown
 * (VideoParserFragment) so the user can play or retry it there. 14: 3 s after the sniffer page's
 * retry, its button stops loading. Nothing happens once the page's view is gone.
 */
public final class ParseTimeoutTask implements Runnable {
    public final int kind;
    public final Object target;

    public ParseTimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (this.kind == 13) {
            PreviewDialogFragment fragment = (PreviewDialogFragment) this.target;
            if (fragment.getView() == null) {
                return;
            }
            PreviewDialogBinding binding = (PreviewDialogBinding) fragment.getBinding();
            if (binding.loadingLayout.getVisibility() != View.VISIBLE || ComponentHolder.getInstance().value == null) {
                return;
            }
            binding.actionButton.hideLoading();
            binding.loadingLayout.setVisibility(View.GONE);
            PageStackController stack = fragment.getStack();
            if (stack != null && !(stack.getTopPage() instanceof VideoParserFragment)) {
                stack.push(new VideoParserFragment());
            }
        } else {
            VideoParserFragment fragment = (VideoParserFragment) this.target;
            if (fragment.getView() != null) {
                ((VideoParserBinding) fragment.getBinding()).loadingView.hideLoading();
            }
        }
    }
}
