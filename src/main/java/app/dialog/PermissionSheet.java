package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.sheet.TitledSheetPage;
import app.ui.ToastUtils;

/**
 * Sheet of a long-pressed image of a page (SendLongPressImage): the image address as title, the
 * image's text and size, and a button that copies the image address. The close button pops the
 * sheet.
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

    public Button copyButton;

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
        this.copyButton = new Button(root.getContext());
        this.copyButton.setText("Copy image address");
        root.addView(this.copyButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.copyButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && this.title != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("image", this.title));
                ToastUtils.show(this.title);
            }
            getStack().pop(null);
        });
    }
}
