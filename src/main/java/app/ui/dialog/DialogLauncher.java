/*
 * Shows a page stack as a modal sheet over the activity: a dimmed scrim covering the content with
 * the pages in a container at its bottom. The container lives in the activity's own content view,
 * so the activity's fragment manager can place the pages in it. A blocking launcher ignores taps on
 * the scrim; otherwise a tap there dismisses the whole stack. The last int of the longer
 * constructor is the mask of arguments left at their defaults, as the callers pass it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.sheet.BindingSheetPage;
import app.sheet.PageEventListener;
import app.sheet.PageStackController;

public class DialogLauncher extends PageStackController {
    public final boolean blocking;
    public FrameLayout scrim;

    public DialogLauncher(Activity activity, FragmentManager fragmentManager, BindingSheetPage page, boolean blocking, PageEventListener listener) {
        super(activity, fragmentManager, null, page, listener);
        this.blocking = blocking;
    }

    public DialogLauncher(Activity activity, FragmentManager fragmentManager, BindingSheetPage page, boolean blocking, PageEventListener listener, int defaults) {
        this(activity, fragmentManager, page, (defaults & 8) == 0 && blocking, (defaults & 16) == 0 ? listener : null);
    }

    public static void onDialogDismissed(DialogLauncher owner, PageEventListener holder, BindingSheetPage fragment) {
        if (owner.scrim != null && owner.scrim.getParent() instanceof ViewGroup) {
            ((ViewGroup) owner.scrim.getParent()).removeView(owner.scrim);
        }
        owner.scrim = null;
        owner.container = null;
        if (holder != null) {
            holder.onPageEvent(fragment, 4);
        }
    }

    @Override
    public void show() {
        if (scrim == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            scrim = new FrameLayout(activity);
            scrim.setBackgroundColor(0x66000000);
            scrim.setOnClickListener(view -> {
                if (!blocking) {
                    dismiss();
                }
            });
            container = new FrameLayout(activity);
            container.setId(View.generateViewId());
            container.setClickable(true);
            scrim.addView(container, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            content.addView(scrim, new FrameLayout.LayoutParams(-1, -1));
        }
        super.show();
    }

    public void launch() {
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        new DismissListener(this, listener, rootPage).onDismiss(null);
    }
}
