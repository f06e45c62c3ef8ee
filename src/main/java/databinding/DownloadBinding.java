/*
 * Binds the sheet_download layout: a LinearLayout root with a modal navigation bar, a video area
 * with a poster image, a quality list, URL and title edit fields, source and directory rows, and a
 * primary/secondary button pair. bind walks the layout ids in a fixed order and requires every
 * one, including two views (download_content and decor_icon) that it only checks for and does not
 * keep. Several fields carry names that differ from their ids, so the id-to-field mapping in bind
 * is the reference when changing the layout. directoryText is filled from the same argument as
 * directoryLabel.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;

/** View binding of layout sheet_download. */
public final class DownloadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ModalNavigationLayout toolbar;

    @NonNull
    public final RelativeLayout videoContainer;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final RecyclerView qualityList;

    @NonNull
    public final LinearLayout urlContainer;

    @NonNull
    public final TextView hostText;

    @NonNull
    public final EditText urlEdit;

    @NonNull
    public final EditText titleText;

    @NonNull
    public final EditText titleEdit;

    @NonNull
    public final TextView sourceLabel;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final FrameLayout cancelButton;

    @NonNull
    public final TextView directoryLabel;

    @NonNull
    public final TextView vipContainer;

    @NonNull
    public final PrimaryButton confirmButton;

    @NonNull
    public final SecondaryButton extraButton;

    /** Same view as {@link #directoryLabel}: the name some callers read. */
    @NonNull
    public final TextView directoryText;

    /**
     * Parameters are grouped by view type rather than by layout position. urlEdit, titleEdit and
     * titleText are all EditTexts, and hostText, sourceText and sourceLabel are all TextViews, so
     * a swapped argument compiles and binds the wrong view.
     */
    public DownloadBinding(@NonNull LinearLayout rootView, @NonNull EditText urlEdit, @NonNull EditText titleEdit, @NonNull EditText titleText, @NonNull FrameLayout cancelButton, @NonNull ImageView posterImage, @NonNull LinearLayout urlContainer, @NonNull ModalNavigationLayout toolbar, @NonNull RelativeLayout videoContainer, @NonNull RecyclerView qualityList, @NonNull PrimaryButton confirmButton, @NonNull SecondaryButton extraButton, @NonNull TextView vipContainer, @NonNull TextView directoryLabel, @NonNull TextView hostText, @NonNull TextView sourceText, @NonNull TextView sourceLabel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.videoContainer = videoContainer;
        this.posterImage = posterImage;
        this.qualityList = qualityList;
        this.urlContainer = urlContainer;
        this.hostText = hostText;
        this.urlEdit = urlEdit;
        this.titleText = titleText;
        this.titleEdit = titleEdit;
        this.sourceLabel = sourceLabel;
        this.sourceText = sourceText;
        this.cancelButton = cancelButton;
        this.directoryLabel = directoryLabel;
        this.vipContainer = vipContainer;
        this.confirmButton = confirmButton;
        this.extraButton = extraButton;
        this.directoryText = directoryLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to create layout params from, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the sheet root is returned and can be cast in bind.
        // Attachment, if requested, is a separate addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.sheet_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first, so when a lookup returns null and breaks out, the exception
        // names that id. With url_edit absent, for instance, the message ends with the resource
        // name of url_edit even though nav through url were found.
        missingId: {
            id = R.id.nav;
            ModalNavigationLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // download_content must exist, but the view found is discarded and is not a field of
            // the binding.
            id = R.id.download_content;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.video_layout;
            RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            id = R.id.poster_image;
            ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingId;
            }
            id = R.id.quality_list;
            RecyclerView qualityList = ViewBindings.findChildViewById(rootView, id);
            if (qualityList == null) {
                break missingId;
            }
            id = R.id.url_container;
            LinearLayout urlContainer = ViewBindings.findChildViewById(rootView, id);
            if (urlContainer == null) {
                break missingId;
            }
            // The view with id url is stored as hostText, a TextView, while the editable URL comes
            // from url_edit below.
            id = R.id.url;
            TextView hostText = ViewBindings.findChildViewById(rootView, id);
            if (hostText == null) {
                break missingId;
            }
            id = R.id.url_edit;
            EditText urlEdit = ViewBindings.findChildViewById(rootView, id);
            if (urlEdit == null) {
                break missingId;
            }
            // title_input is kept as titleText and title_edit as titleEdit; both are EditTexts.
            id = R.id.title_input;
            EditText titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.title_edit;
            EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
            if (titleEdit == null) {
                break missingId;
            }
            id = R.id.source_label;
            TextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
            if (sourceLabel == null) {
                break missingId;
            }
            id = R.id.source_text;
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }
            // cancel_button is assigned to a FrameLayout variable, so the layout must use a
            // FrameLayout or a subclass for that id, or the assignment throws a
            // ClassCastException.
            id = R.id.cancel_button;
            FrameLayout cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.directory_label;
            TextView directoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (directoryLabel == null) {
                break missingId;
            }
            // Like download_content, decor_icon must exist but is not stored.
            id = R.id.decor_icon;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // vip_container is typed here as a TextView, despite its name.
            id = R.id.vip_container;
            TextView vipContainer = ViewBindings.findChildViewById(rootView, id);
            if (vipContainer == null) {
                break missingId;
            }
            id = R.id.primary_button;
            PrimaryButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.extra_button;
            SecondaryButton extraButton = ViewBindings.findChildViewById(rootView, id);
            if (extraButton == null) {
                break missingId;
            }
            // Reached only after all eighteen lookups succeed. Arguments follow the constructor's
            // type-grouped order, not the lookup order.
            return new DownloadBinding((LinearLayout) rootView, urlEdit, titleEdit, titleText, cancelButton, posterImage, urlContainer, toolbar, videoContainer, qualityList, confirmButton, extraButton, vipContainer, directoryLabel, hostText, sourceText, sourceLabel);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
