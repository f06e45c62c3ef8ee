/*
 * Passes one of the two URLs held by the ShareLinkFragment's UserScript to ViewUtils.openLink.
 * Action 0 uses downloadUrl, and every other action uses content.
 */
package app.ui.dialog;

import android.view.View;

import app.web.ViewUtils;

public final class LinkClickListener implements View.OnClickListener {

    public final int action;
    public final ShareLinkFragment fragment;

    public LinkClickListener(ShareLinkFragment fragment, int action) {

        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                // Both branches check the script and the chosen field for null and do nothing if
                // either is missing. A fragment built with no script therefore ignores every tap.
                final var item = fragment.link;
                if (item != null) {
                    final var source = item.downloadUrl;
                    if (source != null) {
                        ViewUtils.openLink(fragment.requireContext(), source);
                    }
                }
                break;
            }
            default: {
                final var item = fragment.link;
                if (item != null) {
                    final var remoteId = item.content;
                    if (remoteId != null) {
                        ViewUtils.openLink(fragment.requireContext(), remoteId);
                    }
                }
                break;
            }
        }
    }

}
