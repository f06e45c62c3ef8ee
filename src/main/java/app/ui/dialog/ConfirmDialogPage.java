/*
 * Asks the user to confirm a choice of default, with the type string woven into the header title,
 * the body title and the message. onInit formats those strings and colours one phrase of the
 * message with the destructive text colour. It wires the primary and secondary buttons to
 * ConfirmClickListener tags 0 and 1. Closing from the modal header goes through ResultCallback tag
 * 29. The no-argument callback is stored but not read in onInit.
 */
package app.ui.dialog;

import app.browser.tab.ResultCallback;
import app.databinding.ConfirmPageBinding;
import app.sheet.BindingSheetPage;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

public final class ConfirmDialogPage extends BindingSheetPage<ConfirmPageBinding> {
    /**
     * Inserted into every formatted string below; the no-arg constructor uses an empty string.
     */
    public final String type;
    public final int imageRes;
    public final kotlin.jvm.functions.Function0 callback;

    public ConfirmDialogPage() {
        this("", 0, null);
    }

    public ConfirmDialogPage(String type, int imageRes, kotlin.jvm.functions.Function0 callback) {
        this.type = type;
        this.imageRes = imageRes;
        this.callback = callback;
    }

    @Override
    public final int getHeightDp() {
        return 520;
    }

    @Override
    public final void onInit() {
        super.onInit();
        String type = this.type;
        getBinding().modal.setTitle(getString(R.string.choose_default_title, new Object[]{type}));
        getBinding().modal.setOnCloseCallback(new ResultCallback(this, 29));
        getBinding().icon.setImageResource(this.imageRes);
        ConfirmPageBinding binding = getBinding();
        // The body title takes the type twice, once for each of two format arguments.
        binding.titleText.setText(getString(R.string.confirm_default_title, new Object[]{type, type}));
        // The highlight phrase is the third of four format arguments, so it lands inside the
        // message with type text around it.
        String text = getString(R.string.confirm_default_message, new Object[]{type, type, getString(R.string.confirm_default_highlight), type});
        // Fetched again on its own so the phrase can be located within the formatted message and
        // its length measured.
        String argValue = getString(R.string.confirm_default_highlight);
        // highlight the inserted phrase inside the message
        int startIndex = b8.l_2.Y(text, argValue, 0, false, 6);
        SpannableString spannableString = new SpannableString(text);
        int color = requireActivity().getColor(R.color.destructive_text);
        // The span starts at the found index and runs to the end of the phrase; for example, a
        // 6-character phrase found at index 10 covers 10 up to 16. Flag 17 is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex, argValue.length() + startIndex, 17);
        getBinding().messageText.setText(spannableString);
        // Tag 0 goes to the primary button and tag 1 to the secondary one.
        getBinding().primaryButton.setOnClickListener(new ConfirmClickListener(this, 0));
        getBinding().secondaryButton.setOnClickListener(new ConfirmClickListener(this, 1));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        View inflate = getLayoutInflater().inflate(R.layout.sheet_confirm_page, parent, false);
        // i tracks the current lookup so the error names the missing view.
        int i = R.id.icon;
        ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(inflate, R.id.icon);
        if (imageView != null) {
            i = R.id.modal;
            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(inflate, R.id.modal);
            if (modalNavigationLayout != null) {
                i = R.id.positive;
                PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.positive);
                if (primaryButton != null) {
                    i = R.id.title;
                    TextView textView = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.title);
                    if (textView != null) {
                        i = R.id.subtitle;
                        TextView textView2 = (TextView) android.support.v4.media.session.b_2.n(inflate, R.id.subtitle);
                        if (textView2 != null) {
                            i = R.id.secondary_button;
                            SecondaryButton secondaryButton = (SecondaryButton) android.support.v4.media.session.b_2.n(inflate, R.id.secondary_button);
                            if (secondaryButton != null) {
                                return new ConfirmPageBinding(imageView, (LinearLayout) inflate, textView, textView2, modalNavigationLayout, primaryButton, secondaryButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
