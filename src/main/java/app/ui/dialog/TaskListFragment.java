/*
 * Sheet page listing point tasks. When its view is ready, it wires the close button and three
 * click targets, then requests "/point/tasks". ActionCallback kind 0 turns the reply into a list
 * handed to TaskListLoadedRunnable, or into a server message. The Function2 callback is what
 * ActionCallback's non-zero kind calls with a map and its parsed action map before dismissing the
 * sheet. The binding is built by hand and throws when a required view is missing.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.graphics.Paint;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ErrorLoggingLambda;
import app.databinding.TaskListBinding;
import api.ApiClient;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.SecondaryButton;

public final class TaskListFragment extends BindingSheetPage<TaskListBinding> {
    /**
     * Null when built with the no-arg constructor; ActionCallback then still dismisses the sheet
     * but forwards nothing.
     */
    public final kotlin.jvm.functions.Function2 callback;

    public TaskListFragment() {
        this(null);
    }

    public TaskListFragment(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onViewReady() {
        super.onViewReady();
        ((TaskListBinding) this.getBinding()).navigation.setTitle(this.getString(R.string.task_list_title));
        ((TaskListBinding) this.getBinding()).navigation.setOnCloseCallback(new BooleanResultCallback(15, this));
        // The underline is set directly on the link text's paint; a null paint skips it.
        Paint paint = ((TaskListBinding) this.getBinding()).linkText.getPaint();
        if (paint != null) {
            paint.setUnderlineText(true);
        }
        ((TaskListBinding) this.getBinding()).linkText.setOnClickListener(new ActionClickListener(this, 0));
        ((TaskListBinding) this.getBinding()).actionText.setOnClickListener(new ActionClickListener(this, 1));
        ((TaskListBinding) this.getBinding()).submitButton.setOnClickListener(new ActionClickListener(this, 2));
        // Runs on every onViewReady, so recreating the view issues a fresh request. Replies go to
        // ActionCallback kind 0 and errors to ErrorLoggingLambda 28.
        ApiClient.request("/point/tasks", G7.u_2.a, new ActionCallback(this, 0), new ErrorLoggingLambda(28), 4);
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.sheet_task_list, viewGroup, false);
        // id is updated before each lookup, so the exception below names the first required view
        // that came back null. For example, a layout without action_text fails with that view's
        // resource name.
        int id = R.id.nav;
        ModalNavigationLayout navigation = (ModalNavigationLayout) b_2.n(view, R.id.nav);
        if (navigation != null) {
            id = R.id.task_list;
            RecyclerView recyclerView = (RecyclerView) b_2.n(view, R.id.task_list);
            if (recyclerView != null) {
                id = R.id.secondary_button;
                SecondaryButton button = (SecondaryButton) b_2.n(view, R.id.secondary_button);
                if (button != null) {
                    id = R.id.info_text;
                    TextView infoText = (TextView) b_2.n(view, R.id.info_text);
                    if (infoText != null) {
                        id = R.id.progress_text;
                        // The progress_text view is the one bound as linkText, the view that gets
                        // underlined and wired to ActionClickListener 0.
                        TextView linkText = (TextView) b_2.n(view, R.id.progress_text);
                        if (linkText != null) {
                            id = R.id.action_text;
                            TextView actionText = (TextView) b_2.n(view, R.id.action_text);
                            if (actionText != null) {
                                return new TaskListBinding((LinearLayout) view, navigation, recyclerView, button, infoText, linkText, actionText);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getHeightDp() {
        // At 735 dp, this sheet is more than twice the 310 dp of the input pages.
        return 735;
    }
}
