/*
 * Click handler for toolbar buttons, with the effect picked by the action code. Code 1 posts an
 * event to open extension management. Codes 4 to 6 go back, go forward or reload the video parser
 * web view held by ComponentHolder. Every other code does nothing.
 */
package app.click;

import android.view.View;

import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.util.Event;

import app.callback.ComponentHolder;
import app.web.EventBus;
import collections.EmptyMap;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;

    public ToolbarClickListener(int action) {
        super();
        this.action = action;
    }

    private void ignoreClick(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 1 -> {
                // The event is posted with zero delay and carries EmptyMap.ICON as its
                // argument.
                EventBus.postDelayed(new Event.OpenManageExtensions(EmptyMap.ICON), 0L);
            }

            case 4 -> {
                VideoParserWebView wv = (VideoParserWebView) ComponentHolder.getInstance().value;
                // The held web view may be absent. Each navigation branch checks for null and then
                // does nothing, so the click is ignored.
                if (wv != null) {
                    wv.goBack();
                }
            }
            case 5 -> {
                VideoParserWebView wv = (VideoParserWebView) ComponentHolder.getInstance().value;
                if (wv != null) {
                    wv.goForward();
                }
            }
            case 6 -> {
                VideoParserWebView wv = (VideoParserWebView) ComponentHolder.getInstance().value;
                if (wv != null) {
                    wv.reload();
                }
            }
            case 2 -> {
            }
            default -> {
            }
        }
    }
}
