package app.sheet;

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
        super.initView();

        ((MessagePopupBinding) binding).navigationLayout.setTitle(getString(2131821162));
    }

    @Override
    public final int getHeightDp() {
        return 200;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        View root = getLayoutInflater().inflate(2131492996, parent, false);

        // Tracks the id of the child being looked up, for the error message.
        int missingId = 2131296820;
        ModalNavigationLayout navigationLayout =
                (ModalNavigationLayout) android.support.v4.media.session.b_2.n(root, 2131296820);
        if (navigationLayout != null) {
            missingId = 2131297191;
            TextView descriptionView =
                    (TextView) android.support.v4.media.session.b_2.n(root, 2131297191);
            if (descriptionView != null) {
                missingId = 2131297285;
                TextView titleView =
                        (TextView) android.support.v4.media.session.b_2.n(root, 2131297285);
                if (titleView != null) {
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
