/*
 * Binds the preview-header screen, a RelativeLayout holding a shadowed template area, a zoomable
 * preview image, a select image, a hint text and four buttons. bind checks eleven ids in layout
 * order and throws on the first absent one. Three of those ids, templateLayout1, templateLayout2
 * and selectImageLayout, must exist but are not kept. The constructor stores the eight views that
 * bind returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;
import com.zennodor.stay.ui.widget.ShadowConstraintLayout;
import com.zennodor.stay.ui.widget.ZoomableShapeableImageView;

/** View binding of layout activity_preview_header. */
public final class ActivityPreviewHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ShadowConstraintLayout templateLayoutShadow;

    @NonNull
    public final ZoomableShapeableImageView previewImage;

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final TextView hintTextView;

    @NonNull
    public final SecondaryButton cancelImageButton;

    @NonNull
    public final SecondaryButton confirmImageButton;

    @NonNull
    public final PrimaryButton completeImageButton;

    @NonNull
    public final PrimaryButton finishImageButton;

    /**
     * Parameters come in alphabetical order, not field order. The four buttons share two types in
     * pairs, so swapping cancelImageButton with confirmImageButton, or completeImageButton with
     * finishImageButton, would compile silently.
     */
    public ActivityPreviewHeaderBinding(@NonNull RelativeLayout rootView, @NonNull SecondaryButton cancelImageButton, @NonNull PrimaryButton completeImageButton, @NonNull SecondaryButton confirmImageButton, @NonNull PrimaryButton finishImageButton, @NonNull TextView hintTextView, @NonNull ZoomableShapeableImageView previewImage, @NonNull ImageView selectImage, @NonNull ShadowConstraintLayout templateLayoutShadow) {
        this.rootView = rootView;
        this.templateLayoutShadow = templateLayoutShadow;
        this.previewImage = previewImage;
        this.selectImage = selectImage;
        this.hintTextView = hintTextView;
        this.cancelImageButton = cancelImageButton;
        this.confirmImageButton = confirmImageButton;
        this.completeImageButton = completeImageButton;
        this.finishImageButton = finishImageButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; it must be non-null when attachToParent is true,
        // because the view is added to it after inflation.
        View root = inflater.inflate(R.layout.activity_preview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreviewHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks to the shared error path after the block. id is set before
        // each lookup, so it always names the view being sought.
        missingId: {
            id = R.id.templateLayoutShadow;
            ShadowConstraintLayout templateLayoutShadow = ViewBindings.findChildViewById(rootView, id);
            if (templateLayoutShadow == null) {
                break missingId;
            }
            // templateLayout1 and templateLayout2 are only checked for presence. A layout that
            // drops either fails bind even though no field refers to them.
            id = R.id.templateLayout1;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.templateLayout2;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.previewImage;
            // The preview must be a ZoomableShapeableImageView; a view of another class under this
            // id fails with ClassCastException at this assignment.
            ZoomableShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }
            // selectImageLayout is checked only for presence, and before selectImage, so if both
            // are missing the error names selectImageLayout.
            id = R.id.selectImageLayout;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.selectImage;
            ImageView selectImage = ViewBindings.findChildViewById(rootView, id);
            if (selectImage == null) {
                break missingId;
            }
            id = R.id.hintTextView;
            TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
            if (hintTextView == null) {
                break missingId;
            }
            id = R.id.cancelImageButton;
            SecondaryButton cancelImageButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelImageButton == null) {
                break missingId;
            }
            id = R.id.confirmImageButton;
            SecondaryButton confirmImageButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmImageButton == null) {
                break missingId;
            }
            id = R.id.completeImageButton;
            PrimaryButton completeImageButton = ViewBindings.findChildViewById(rootView, id);
            if (completeImageButton == null) {
                break missingId;
            }
            id = R.id.finishImageButton;
            PrimaryButton finishImageButton = ViewBindings.findChildViewById(rootView, id);
            if (finishImageButton == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout, so bind accepts only a tree whose top view is a
            // RelativeLayout.
            return new ActivityPreviewHeaderBinding((RelativeLayout) rootView, cancelImageButton, completeImageButton, confirmImageButton, finishImageButton, hintTextView, previewImage, selectImage, templateLayoutShadow);
        }
        // If every view through hintTextView is present but cancelImageButton is absent, id is
        // R.id.cancelImageButton and the message ends with its full resource name.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
