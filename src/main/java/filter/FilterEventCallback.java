/*
 * Reacts to two bus events for a FilterListFragment, with type chosen at registration in
 * setupView. Type 0 reads the Filter under "filterBean" and opens a MessageSheetPage for it. Any
 * other type shows the event's "message" string in a plain text dialog. Both dialogs use the
 * fragment's activity and its support fragment manager.
 */
package filter;

import com.zennodor.stay.util.Event;

import app.callbacks.ActionCallback;
import app.ui.dialog.DialogLauncher;
import app.filter2.Filter;
import kotlin.jvm.functions.Function1;
import app.account.bind.TextMessage;
import app.sheet.MessageSheetPage;

public final class FilterEventCallback implements Function1 {
    public final FilterListFragment fragment;
    public final int type;

    public FilterEventCallback(FilterListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object event) {
        int type = this.type;
        Event vEvent = (Event) event;
        FilterListFragment fragment = this.fragment;

        // Type 1 is registered for UpgradeShouldShow, which FilterItemClickListener posts with its
        // text under "message".
        if (type != 0) {
            String str = (String) vEvent.getUserInfo().get("message");
            DialogLauncher launcher = new DialogLauncher(
                fragment.requireActivity(),
                fragment.requireActivity().getSupportFragmentManager(),
                new TextMessage(str),
                false,
                null);
            launcher.show();
        } else {
            Filter filterBean = (Filter) vEvent.getUserInfo().get("filterBean");
            // An event without a filter is ignored, and no sheet opens.
            if (filterBean != null) {
                MessageSheetPage presenter = new MessageSheetPage();
                // ActionCallback type 15 carries the fragment and the filter into the sheet's
                // callback.
                ActionCallback c2 = new ActionCallback(15, fragment, filterBean, false);
                DialogLauncher launcher = new DialogLauncher(
                    fragment.requireActivity(),
                    fragment.requireActivity().getSupportFragmentManager(),
                    presenter,
                    true,
                    c2);
                launcher.show();
            }
        }
        return null;
    }
}
