/*
 * Binds the sheet_qr_code layout to its navigation bar, QR image and two buttons. bind looks up
 * nav, qr_image, primary_button and extra_button in that order and builds the binding, or throws
 * an exception naming the first id that has no view. inflate builds the tree and calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_qr_code. */
public final class QrCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by the id nav.
     */
    @NonNull
    public final ModalNavigationLayout navigation;

    /**
     * Looked up by the id qr_image.
     */
    @NonNull
    public final ImageView qrImage;

    /**
     * Looked up by the id primary_button.
     */
    @NonNull
    public final PrimaryButton saveButton;

    /**
     * Looked up by the id extra_button; the view must be a SecondaryButton, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final SecondaryButton closeButton;

    /**
     * After the root, the parameters come as qrImage, navigation, saveButton, closeButton; each
     * has its own type, so a misordered call does not compile.
     */
    public QrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrImage, @NonNull ModalNavigationLayout navigation, @NonNull PrimaryButton saveButton, @NonNull SecondaryButton closeButton) {
        this.rootView = rootView;
        this.navigation = navigation;
        this.qrImage = qrImage;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself for bind to cast.
        View root = inflater.inflate(R.layout.sheet_qr_code, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrCodeBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup the break leaves id set to that lookup. For example, if extra_button is
        // missing, the first three lookups succeed and the message names extra_button.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }
            id = R.id.qr_image;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.extra_button;
            SecondaryButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new QrCodeBinding((LinearLayout) rootView, qrImage, navigation, saveButton, closeButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
