/*
 * Sheet page that shows a titled message in an inflated popup layout with a fixed 200 dp height.
 * showMessage hands the title and text to a task posted on the main thread. When asked, it also
 * queues a second task half a second later. createBinding builds the binding by checking each
 * required child in turn and fails with the id of the first one that is missing.
 */
package app.sheet;

import com.zennodor.stay.R;
import androidx.viewbinding.ViewBinding;
import app.browser.tab.DeferredTask;
import app.databinding.MessagePopupBinding;
import app.dispatch.TaskRunnable;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

public class MessageSheetPage extends BindingSheetPage<MessagePopupBinding> {

    /**
     * Both tasks go through the main looper, so this may be called from any thread; the delayed
     * task is queued only when result is true.
     */
    public final void showMessage(String title, String message, boolean result) {

        Handler mainLooper = new Handler(Looper.getMainLooper());
        mainLooper.post(new TaskRunnable(
                this,
                title,
                16,
                message
        ));

        if (result) {
            Handler mLooper = new Handler(Looper.getMainLooper());
            mLooper.postDelayed(new DeferredTask(18, this), 500);
        }
    }

    @Override
    public void initView() {
        // Base setup runs first, giving the root its rounded background before the title is set.
        super.initView();

        ((MessagePopupBinding) binding).navigationLayout.setTitle(getString(R.string.message_title));
    }

    @Override
    public final int getHeightDp() {
        // A positive value makes the stack animate its container toward this height when the page
        // is revealed by a pop or shown as the root.
        return 200;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        // Inflated against parent for its layout parameters but not attached to it.
        View root = getLayoutInflater().inflate(R.layout.sheet_message_popup, parent, false);

        // Tracks the id of the child being looked up, for the error message.
        int missingId = R.id.nav;
        ModalNavigationLayout navigationLayout =
                (ModalNavigationLayout) android.support.v4.media.session.b_2.n(root, R.id.nav);
        if (navigationLayout != null) {
            // missingId is advanced before each lookup, so the exception names the first child
            // whose lookup returned null.
            missingId = R.id.description_view;
            TextView descriptionView =
                    (TextView) android.support.v4.media.session.b_2.n(root, R.id.description_view);
            if (descriptionView != null) {
                missingId = R.id.title;
                TextView titleView =
                        (TextView) android.support.v4.media.session.b_2.n(root, R.id.title);
                if (titleView != null) {
                    // The layout root must be a LinearLayout or this cast throws.
                    return new MessagePopupBinding(
                            (LinearLayout) root,
                            navigationLayout,
                            descriptionView,
                            titleView
                    );
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
