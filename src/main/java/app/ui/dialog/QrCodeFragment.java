/*
 * Shows a QR image in a tall sheet with save and close buttons. The content is kept both in the
 * qrContent field and in the fragment arguments. setupView prefers the argument value, loads it
 * into the image with Glide, and wires the close control and both buttons. The save listener reads
 * qrContent only at click time, so it uses the value setupView settled on.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

import app.sheet.BindingSheetPage;

import databinding.QrCodeBinding;

public final class QrCodeFragment extends BindingSheetPage<QrCodeBinding> {

    /**
     * Glide model for the image and the source saved to the gallery; empty when the page is built
     * through the no-argument constructor.
     */
    public String qrContent;

    public QrCodeFragment() {
        this.qrContent = "";
    }

    public QrCodeFragment(String qrContent) {
        this.qrContent = qrContent;
        // Kept in the arguments too, which a fragment the system makes again gets back.
        Bundle arguments = new Bundle();
        arguments.putString("qrContent", qrContent);
        setArguments(arguments);
    }

    @Override
    public final void setupView() {
        super.setupView();
        if (getArguments() != null) {
            // The field is passed as the default, so when the key is absent the value set by the
            // constructor stays.
            qrContent = getArguments().getString("qrContent", qrContent);
        }
        ((QrCodeBinding) this.getBinding()).navigation.setOnCloseCallback(new BooleanResultCallback(6, this));
        // The load is asynchronous; Glide fills in the image view when it finishes.
        Glide.with(requireContext()).load(qrContent).into(
                ((QrCodeBinding) this.getBinding()).qrImage);

        QrCodeBinding binding1 = (QrCodeBinding) this.getBinding();
        binding1.saveButton.setOnClickListener(new QrCodeClickListener(this, 0));
        QrCodeBinding binding2 = (QrCodeBinding) this.getBinding();
        binding2.closeButton.setOnClickListener(new QrCodeClickListener(this, 1));
    }

    @Override
    public final int getHeightDp() {
        // Fixed 600 dp height, the tallest of these sheets, so the image has room.
        return 600;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(R.layout.sheet_qr_code, container, false);
        // Set to the failing child's id for the exception message; the checks stop at the first
        // lookup that returns null.
        int id = R.id.qr_image;
        ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(view, R.id.qr_image);
        if (imageView == null) {
            id = R.id.qr_image;
        } else {
            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, R.id.nav);
            if (modalNavigationLayout == null) {
                id = R.id.nav;
            } else {
                PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view, R.id.primary_button);
                if (primaryButton == null) {
                    id = R.id.primary_button;
                } else {
                    SecondaryButton secondaryButton = (SecondaryButton) android.support.v4.media.session.b_2.n(view, R.id.extra_button);
                    if (secondaryButton == null) {
                        id = R.id.extra_button;
                    } else {
                        return new QrCodeBinding(
                                (LinearLayout) view,
                                imageView,
                                modalNavigationLayout,
                                primaryButton,
                                secondaryButton
                        );
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
