/*
 * Opens the download sheet for a chosen quality from PreviewDialogFragment, passing params, the
 * owner's qualityLabel and type 1 as arguments. Mode 0 first destroys the web view and hides the
 * loading views. If a VideoParserFragment is on top of the stack, mode 0 pops it and posts a mode
 * 1 copy to the root view, so the push happens on a later pass after the pop. Any other mode
 * pushes the sheet at once.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import app.callback.ComponentHolder;
import app.sheet.PageStackController;

import binding.PreviewDialogBinding;

public final class ShowQualitySheetRunnable implements Runnable {
    public final PreviewDialogFragment owner;

    public final String params;
    public final int mode;
    public ShowQualitySheetRunnable(PreviewDialogFragment fragment, String str, int i) {
        this.mode = i;
        this.owner = fragment;
        this.params = str;
    }
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ComponentHolder.getInstance().destroyWebView();
                ((PreviewDialogBinding) owner.getBinding()).loadingLayout.setVisibility(View.GONE);
                ((PreviewDialogBinding) owner.getBinding()).actionButton.hideLoading();
                PageStackController stack = owner.getStack();
                // A null stack falls through to the else branch, which then skips the push.
                if ((stack != null ? stack.getTopPage() : null) instanceof VideoParserFragment) {
                    // The push is deferred by posting a new run rather than done here, so the pop
                    // is handled before the download sheet goes on the stack.
                    owner.getStack().pop(null);
                    ((PreviewDialogBinding) owner.getBinding()).rootView.post(
                            new ShowQualitySheetRunnable(owner, params, 1));
                } else {
                    PageStackController sheetPage = owner.getStack();
                    String qualityLabel = owner.qualityLabel;
                    DownloadDialogFragment sheetPage2 = new DownloadDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("params", params);
                    bundle.putString("qualityLabel", qualityLabel);
                    // Gives the new sheet the arguments params, qualityLabel and type=1.
                    bundle.putInt("type", 1);
                    sheetPage2.setArguments(bundle);
                    if (sheetPage != null) {
                        sheetPage.push(sheetPage2);
                    }
                }
                break;
            }
            default: {
                // Builds the same arguments as the mode 0 branch.
                PageStackController sheetPage = owner.getStack();
                String qualityLabel = owner.qualityLabel;
                DownloadDialogFragment sheetPage2 = new DownloadDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("params", params);
                bundle.putString("qualityLabel", qualityLabel);
                bundle.putInt("type", 1);
                sheetPage2.setArguments(bundle);
                sheetPage.push(sheetPage2);
                break;
            }
        }
    }
}
