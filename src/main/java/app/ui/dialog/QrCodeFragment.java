package app.ui.dialog;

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

    public final String qrContent;

    public QrCodeFragment() {
        this.qrContent = "";
    }

    public QrCodeFragment(String qrContent) {
        this.qrContent = qrContent;
    }

    @Override
    public final void setupView() {
        super.setupView();
        ((QrCodeBinding) this.getBinding()).navigation.setOnCloseCallback(new BooleanResultCallback(6, this));
        Glide.with(requireContext()).load(qrContent).into(
                ((QrCodeBinding) this.getBinding()).qrImage);

        QrCodeBinding binding1 = (QrCodeBinding) this.getBinding();
        binding1.saveButton.setOnClickListener(new QrCodeClickListener(this, 0));
        QrCodeBinding binding2 = (QrCodeBinding) this.getBinding();
        binding2.closeButton.setOnClickListener(new QrCodeClickListener(this, 1));
    }

    @Override
    public final int getHeightDp() {
        return 600;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        View view = getLayoutInflater().inflate(2131493117, container, false);
        int id = 2131296611;
        ImageView imageView = (ImageView) android.support.v4.media.session.b_2.n(view, 2131296611);
        if (imageView == null) {
            id = 2131296611;
        } else {
            ModalNavigationLayout modalNavigationLayout = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(view, 2131296820);
            if (modalNavigationLayout == null) {
                id = 2131296820;
            } else {
                PrimaryButton primaryButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view, 2131297150);
                if (primaryButton == null) {
                    id = 2131297150;
                } else {
                    SecondaryButton secondaryButton = (SecondaryButton) android.support.v4.media.session.b_2.n(view, 2131297167);
                    if (secondaryButton == null) {
                        id = 2131297167;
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
