/*
 * Bottom-sheet page that adds a URL shortcut or edits a stored AppEntity; a null app means
 * creation. onViewReady fills the form and attaches AppEditClickListener to the icon area and the
 * save button. Picking an icon goes from the gallery (request 1001) to uCrop (request 69), then
 * either uploads at once when editing, or shows a preview and keeps the file in iconFile when
 * adding. saveNewApp inserts the row with an MD5-of-URL uuid and the next position, then either
 * uploads the pending icon through IconUploadCallback, or posts a reload event and closes the
 * page. The iconUrl field is shared with the click listener and the upload callback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.user.UserSession;
import api.ApiClient;
import app.callbacks.ErrorLoggingLambda;
import app.sheet.BindingSheetPage;
import app.web.EventBus;
import app.web.Md5Util;
import app.web.ViewUtils;
import app.data.apps.AppPresenter;
import app.data.apps.AppEntity;
import binding.AppEditBinding;
import collections.MapUtils;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.ProView;
import com.zennodor.stay.util.Event;
import com.google.android.material.imageview.ShapeableImageView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;
import files.FileUtils;
import kotlin.Pair;
import membership.HandoffStates;
import kotlin.jvm.internal.Intrinsics;
import db.Database;
import app.storage.DatabaseProvider;
import text.StringUtils;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Overlay used to create a new URL shortcut or edit an existing {@link AppEntity}.
 */
public final class AppEditFragment extends BindingSheetPage<AppEditBinding> {

    /** Cropped icon waiting to be uploaded. */
    public File iconFile;

    /** Existing app being edited; {@code null} indicates creation. */
    public final AppEntity app;

    /** Title prefilled for a new app. */
    public final String initialName;

    /** URL prefilled for a new app. */
    public final String initialUrl;

    /** Icon URL stored with a new app. */
    public String iconUrl;

    /**
     * Mask 15 has bit 0 set, so the app is dropped and every field starts null, giving an empty
     * creation sheet.
     */
    public AppEditFragment() {
        this(null, 15);
    }

    /** Bit 0 of {@code mask} set means the app argument is left out. */
    public AppEditFragment(AppEntity app, int mask) {
        // For example, mask 1 drops app and mask 0 keeps it; the prefill values are always null
        // here.
        this((mask & 1) != 0 ? null : app, null, null, null);
    }

    /** Creates the overlay for an existing app or a new entry prefilled with the provided values. */
    public AppEditFragment(AppEntity app, String initialName, String initialUrl, String iconUrl) {
        this.app = app;
        this.initialName = initialName;
        this.initialUrl = initialUrl;
        this.iconUrl = iconUrl;
    }

    /** Inflates the layout and binds its required child views. */
    @Override
    public final ViewBinding createBinding(ViewGroup container) {
        // Each required child is looked up in turn, and id is set before each lookup. When a
        // result is null, the exception names that view's resource, e.g. url_input if the URL
        // field is absent.
        View view = getLayoutInflater().inflate(R.layout.sheet_app_edit, container, false);
        int id = R.id.title_input;
        EditText titleInput = (EditText) android.support.v4.media.session.b_2.n(view, R.id.title_input);
        if (titleInput != null) {
            id = R.id.url_input;
            EditText urlInput = (EditText) android.support.v4.media.session.b_2.n(view, R.id.url_input);
            if (urlInput != null) {
                id = R.id.icon;
                ShapeableImageView iconImage = (ShapeableImageView) android.support.v4.media.session.b_2.n(view,
                        R.id.icon);
                if (iconImage != null) {
                    id = R.id.icon_layout;
                    LinearLayout iconLayout = (LinearLayout) android.support.v4.media.session.b_2.n(view, R.id.icon_layout);
                    if (iconLayout != null) {
                        id = R.id.nav;
                        ModalNavigationLayout navigation = (ModalNavigationLayout) android.support.v4.media.session.b_2
                                .n(view, R.id.nav);
                        if (navigation != null) {
                            id = R.id.primary_button;
                            PrimaryButton saveButton = (PrimaryButton) android.support.v4.media.session.b_2.n(view,
                                    R.id.primary_button);
                            if (saveButton != null) {
                                id = R.id.icon_hint;
                                TextView iconHint = (TextView) android.support.v4.media.session.b_2.n(view, R.id.icon_hint);
                                if (iconHint != null) {
                                    id = R.id.icon_title;
                                    TextView iconTitle = (TextView) android.support.v4.media.session.b_2.n(view,
                                            R.id.icon_title);
                                    if (iconTitle != null) {
                                        id = R.id.pro_view;
                                        ProView proBadge = (ProView) android.support.v4.media.session.b_2.n(view,
                                                R.id.pro_view);
                                        if (proBadge != null) {
                                            return new AppEditBinding((LinearLayout) view, titleInput, urlInput,
                                                    iconImage, iconLayout, navigation, saveButton, iconHint, iconTitle,
                                                    proBadge);
                                        }
                                    }
                                }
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
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getHeightDp() {
        // Default apps get the shorter 320 dp sheet because onViewReady hides their icon section;
        // every other case uses 420.
        return app != null && app.isDefault ? 320 : 420;
    }

    /**
     * Fill the inputs from the edited app or the prefill values, then wire up the icon picker and the
     * save button.
     */
    @Override
    public final void onViewReady() {
        super.onViewReady();
        AppEntity item = app;

        // A non-null app selects the edit title, otherwise the add title.
        getBinding().navigation.setTitle(item != null ? getString(R.string.apps_edit_title) : getString(R.string.apps_add_title));
        getBinding().navigation.setOnCloseCallback(new BooleanResultCallback(9, this));
        if (item != null) {
            getBinding().titleInput.setText(item.title);
            getBinding().urlInput.setText(item.url);
            // The URL is greyed out and disabled when editing, because the uuid is derived from it
            // and the update statement never changes either one.
            getBinding().urlInput.setTextColor(getResources().getColor(R.color.outline));
            getBinding().urlInput.setEnabled(false);
        } else {
            // A new entry starts from the constructor's prefill values, which may be null.
            getBinding().titleInput.setText(initialName);
            getBinding().urlInput.setText(initialUrl);
        }

        // Default apps show no icon section at all, so no icon click listener is attached for
        // them.
        if (item != null && item.isDefault) {
            getBinding().iconTitle.setVisibility(View.GONE);
            getBinding().iconLayout.setVisibility(View.GONE);
        } else {
            getBinding().iconTitle.setVisibility(View.VISIBLE);
            getBinding().iconLayout.setVisibility(View.VISIBLE);

            if (item != null) {
                // A stored icon is loaded and shown only when its URL contains the
                // "vendor.example" text; otherwise the default hint is shown with no image.
                if (StringUtils.containsText(item.iconUrl, "vendor.example", false)) {
                    getBinding().iconImage.setVisibility(View.VISIBLE);
                    com.bumptech.glide.b_2.e(requireContext()).q(item.iconUrl).J(getBinding().iconImage);
                    getBinding().iconHint.setText(R.string.apps_custom_icon_action);
                } else {
                    getBinding().iconImage.setVisibility(View.GONE);
                    getBinding().iconHint.setText(R.string.apps_custom_icon_default);
                }
            } else {
                getBinding().iconImage.setVisibility(View.GONE);
                getBinding().iconHint.setText(R.string.apps_custom_icon_default);
            }

            // The pro badge shows only on the free plan, the same plan that AppEditClickListener
            // refuses custom icons for.
            getBinding().proBadge.setVisibility(!Intrinsics.areEqual(UserSession.getInstance().plan, HandoffStates.FREE) ? View.GONE : View.VISIBLE);
            getBinding().iconLayout.setOnClickListener(new AppEditClickListener(this, 0));
        }

        // The save button is wired in every case, with action 1.
        getBinding().saveButton.setOnClickListener(new AppEditClickListener(this, 1));
    }

    // ---- Activity result handlers (gallery -> uCrop -> upload) ----

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the gallery request sent by AppEditClickListener; the picked image is cropped
        // before use.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri src = data.getData();
                // The crop result goes to a new cache file named by the current time in
                // milliseconds, so each pick writes a separate file.
                File cacheFile = new File(requireContext().getCacheDir(), System.currentTimeMillis() + ".jpg");
                Uri cacheUri = Uri.fromFile(cacheFile);
                UCrop.Options opts = new UCrop.Options();
                // The first option, 1:1, starts selected; the labelled 0:0 entry is uCrop's
                // original-ratio choice.
                opts.setAspectRatioOptions(0,
                        new AspectRatio(null, 1, 1),
                        new AspectRatio(null, 3, 4),
                        new AspectRatio(getString(com.yalantis.ucrop.R.string.ucrop_label_original).toUpperCase(Locale.ROOT), 0, 0),
                        new AspectRatio(null, 3, 2),
                        new AspectRatio(null, 16, 9)
                );
                opts.setActiveControlsWidgetColor(ViewUtils.getThemeColor(requireContext()));

                // Passing this fragment to start returns the crop result here under uCrop's
                // request code 69, with output capped at 30 dp square in pixels.
                UCrop.of(src, cacheUri).withMaxResultSize(ViewUtils.dpToPx(30), ViewUtils.dpToPx(30)).withOptions(opts).start(requireActivity(), this);
            }
        } else if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri output = UCrop.getOutput(data);
                if (output != null) {
                    File icon = DatabaseProvider.toFile(output);
                    // iconFile keeps the crop so saveNewApp can upload it after the row exists.
                    iconFile = icon;
                    // Editing uploads at once with save=false, because the app already has a uuid;
                    // adding only previews, and the upload waits for saveNewApp.
                    if (app != null) {
                        // edit
                        uploadIcon(app, icon, false);
                    } else {
                        // add
                        getBinding().iconImage.setVisibility(View.VISIBLE);

                        // The local file path is shown as the preview until the upload returns a
                        // remote URL.
                        com.bumptech.glide.b_2.e(requireContext()).q(icon.getAbsolutePath()).J(getBinding().iconImage);

                        getBinding().iconHint.setText(R.string.apps_custom_icon_action);
                    }
                }
            }
        }
    }

    /**
     * Encode the cropped icon as Base64 and upload it; the callback stores the returned icon URL.
     */
    public final void uploadIcon(AppEntity app, File iconFile, boolean save) {
        // The request carries the app's uuid and the file bytes as Base64 with NO_WRAP, i.e. one
        // line with no breaks. IconUploadCallback receives the save flag and the app, and stores
        // the returned URL in iconUrl.
        try {
            Map params = MapUtils.fromPairs(
                    new Pair("uuid", app.uuid),
                    new Pair("image", Base64.encodeToString(FileUtils.readBytes(iconFile), Base64.NO_WRAP))
            );

            ApiClient.post(
                    "/app/upload-icon",
                    params,
                    new IconUploadCallback(this, save, app),
                    new ErrorLoggingLambda(27),
                    4
            );
        } catch (Exception e) {
        }
    }

    /**
     * Persist a newly created app shortcut, then upload the custom icon if one was picked.
     */
    public final void saveNewApp(String url, String iconUrl) {
        // The row is built from the current title input and the URL passed in, which
        // AppEditClickListener has already normalized.
        AppEntity entity = new AppEntity();
        entity.title = getBinding().titleInput.getText().toString();
        entity.url = url;
        // The uuid is the MD5 of the same normalized URL that the duplicate check hashes, so the
        // two always agree.
        entity.uuid = Md5Util.md5(url);
        // A null icon URL is stored as an empty string.
        entity.iconUrl = iconUrl != null ? iconUrl : "";
        entity.userId = UserSession.getInstance().userId;

        Database db = DatabaseProvider.homeDb();
        AppPresenter dao = new AppPresenter(db);
        // position: the one after the highest stored pos, 0 when there is none
        List<Map<String, Object>> posRows = db.query(
                "SELECT pos FROM apps WHERE user_id = ? ORDER BY pos desc LIMIT 1;",
                new Object[]{UserSession.getInstance().userId}
        );
        // For example, a highest stored pos of 4 gives the new app position 5.
        entity.position = (!posRows.isEmpty() ? android.support.v4.media.c_2.e("pos", (Map) posRows.get(0)) : -1) + 1;
        dao.insert(entity);
        // Sync is recorded only after the insert succeeds and before the database is closed.
        entity.syncOperation("insert");
        db.close();

        // A cropped icon waiting in iconFile is uploaded with save=true, and the follow-up runs
        // from the callback. Otherwise the list is told to reload and the page closes through
        // AppEditFinishRunnable action 0.
        File iconFile = this.iconFile;
        if (iconFile != null) {
            uploadIcon(entity, iconFile, true);
        } else {
            EventBus.postDelayed(new Event.AppNotifyReloadData(null), 0L);
            getBinding().root.post(new AppEditFinishRunnable(this, 0));
        }
    }
}
