package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.sheet.BindingSheetPage;
import app.ui.ToastUtils;

import com.zennodor.stay.ui.modal.ModalNavigationLayout;

/**
 * Sheet of a long-pressed image of a page (SendLongPressImage): the image address as title, the
 * image's text and size, and a button that copies the image address. The close button pops the
 * sheet.
 */
public final class PermissionSheet extends BindingSheetPage<ViewBinding> {
    /** Address of the image. */
    public String title;
    /** Alternative text of the image. */
    public String message;
    /** Width of the image, when known. */
    public Integer primaryValue;
    /** Height of the image, when known. */
    public Integer secondaryValue;

    public ModalNavigationLayout navigation;
    public TextView messageView;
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
    public final ViewBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        this.navigation = new ModalNavigationLayout(context, null);
        root.addView(this.navigation, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.messageView = new TextView(context);
        this.messageView.setTextColor(0xFF222222);
        this.messageView.setPadding(pad, pad, pad, pad);
        root.addView(this.messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.copyButton = new Button(context);
        this.copyButton.setText("Copy image address");
        root.addView(this.copyButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewBinding() {
            @Override
            public View getRoot() {
                return root;
            }
        };
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.navigation.setTitle(this.title == null ? "" : this.title);
        this.navigation.setOnCloseCallback(value -> getStack().pop(null));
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
        this.messageView.setText(text);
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
