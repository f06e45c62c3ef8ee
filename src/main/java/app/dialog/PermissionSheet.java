package app.dialog;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.sheet.TitledSheetPage;
import app.web.ViewUtils;

import com.zennodor.stay.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sheet of a long-pressed image of a page (SendLongPressImage): the image address as title, the
 * image's text and size, and buttons that save the image to the gallery and share its address.
 * The close button pops the sheet.
 */
public final class PermissionSheet extends TitledSheetPage {
    /** Address of the image. */
    public String title;
    /** Alternative text of the image. */
    public String message;
    /** Width of the image, when known. */
    public Integer primaryValue;
    /** Height of the image, when known. */
    public Integer secondaryValue;

    public Button saveButton;
    public Button shareButton;

    public PermissionSheet() {
    }

    public PermissionSheet(int kind) {
    }

    @Override
    public final int getHeightDp() {
        return 300;
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final String title() {
        return this.title == null ? "" : this.title;
    }

    @Override
    public final String message() {
        StringBuilder text = new StringBuilder();
        if (this.message != null && !this.message.isEmpty()) {
            text.append(this.message);
        }
        if (this.primaryValue != null && this.secondaryValue != null && this.primaryValue > 0 && this.secondaryValue > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(this.primaryValue).append(" \u00d7 ").append(this.secondaryValue);
        }
        return text.toString();
    }

    @Override
    protected void addContent(LinearLayout root) {
        this.saveButton = new Button(root.getContext());
        this.saveButton.setText(R.string.browser_save_image);
        root.addView(this.saveButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.shareButton = new Button(root.getContext());
        this.shareButton.setText(R.string.browser_share_image);
        root.addView(this.shareButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        // Save: the image is loaded and written to DCIM/Stay (ImageLoadCallback kind 2), named by the time it was saved.
        this.saveButton.setOnClickListener(view -> {
            if (this.title != null) {
                ViewUtils.loadImageShortcut(view.getContext(), this.title, new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()));
            }
            getStack().pop(null);
        });
        // Share: the image address goes to the system's share chooser.
        this.shareButton.setOnClickListener(view -> {
            if (this.title != null) {
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this.title);
                view.getContext().startActivity(Intent.createChooser(send, null));
            }
            getStack().pop(null);
        });
    }
}
