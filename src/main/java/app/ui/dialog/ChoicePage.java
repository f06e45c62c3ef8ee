/*
 * Shows a fixed-height sheet with two actions. Tapping the content area reports choice 0 and the
 * positive button reports choice 1, each through ChoiceClickListener, which then closes the sheet.
 * Closing from the modal header uses BooleanResultCallback tag 1, which closes without invoking
 * the callback. createBinding verifies every view in the layout but keeps only the modal, the
 * content layout and the positive button.
 */
package app.ui.dialog;

import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.ChoicePageBinding;
import app.sheet.BindingSheetPage;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;

public final class ChoicePage extends BindingSheetPage<ChoicePageBinding> {
    /**
     * Receives the Integer 0 or 1 chosen by the user; may be null, in which case a choice only
     * closes the sheet.
     */
    public final Function1 choiceCallback;

    public ChoicePage() {
        this(null);
    }

    public ChoicePage(Function1 function1) {
        this.choiceCallback = function1;
    }

    @Override
    public final int getHeightDp() {
        return 220;
    }

    @Override
    public final void onInit() {
        super.onInit();
        getBinding().modal.setTitle(getString(R.string.choice_title));
        getBinding().modal.setOnCloseCallback(new BooleanResultCallback(1, this));
        // The whole content layout acts as the first choice, not a separate button.
        getBinding().contentLayout.setOnClickListener(new ChoiceClickListener(this, 0));
        getBinding().positiveButton.setOnClickListener(new ChoiceClickListener(this, 1));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup viewGroup) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_choice_page, viewGroup, false);
        int i = R.id.choice_icon;
        // The icon and both message texts are checked for presence only and are not kept in the
        // binding; onInit never touches them.
        if (((ImageView) android.support.v4.media.session.b_2.n(inflate, R.id.choice_icon)) != null) {
            i = R.id.modal;
            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.modal);
            if (modalNavigationLayout != null) {
                i = R.id.modal_content_layout;
                RelativeLayout relativeLayout = (RelativeLayout) android.support.v4.media.session.b_2.n(inflate, R.id.modal_content_layout);
                if (relativeLayout != null) {
                    i = R.id.positive;
                    PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.positive);
                    if (primaryButton != null) {
                        i = R.id.choice_message_header;
                        if (((TextView) android.support.v4.media.session.b_2.n(inflate, R.id.choice_message_header)) != null) {
                            i = R.id.choice_message_tip;
                            if (((TextView) android.support.v4.media.session.b_2.n(inflate, R.id.choice_message_tip)) != null) {
                                return new ChoicePageBinding((LinearLayout) inflate, modalNavigationLayout, relativeLayout, primaryButton);
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the first lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
