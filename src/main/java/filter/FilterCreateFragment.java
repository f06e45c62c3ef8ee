/*
 * Builds a sheet page with a URL field, a name field and a subscribe button; bindViews then wires
 * the close and subscribe actions. subscribe checks the URL, falls back to the URL as the name,
 * disables the button and passes the work to FilterManager.addRules. The addRules callback is
 * posted to the main thread. There it asks the filter list to reload, then either shows the error
 * and re-enables the button, or dismisses the sheet.
 */
package filter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.filter.FilterManager;
import app.filter2.FilterType;
import app.sheet.TitledSheetPage;
import app.ui.ToastUtils;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.util.Event;

import java.util.HashMap;

/**
 * Sheet that subscribes a filter list by address (the add button of the filter list): the user
 * types the list's URL (and optionally a name); subscribing downloads and installs it as a custom
 * filter through FilterManager.addRules, and the filter list reloads. The close button dismisses
 * the sheet.
 */
public final class FilterCreateFragment extends TitledSheetPage {
    public EditText urlInput;
    public EditText nameInput;
    public Button subscribeButton;

    @Override
    public final int getHeightDp() {
        return 330;
    }

    @Override
    public final String title() {
        return "Add filter";
    }

    @Override
    protected void addContent(LinearLayout root) {
        Context context = root.getContext();
        // Only a bottom padding of 16 dp is added, for example 48 px at density 3.
        root.setPadding(0, 0, 0, (int) (16 * context.getResources().getDisplayMetrics().density));
        // The inherited message view is hidden, so the page shows only its own inputs.
        this.messageView.setVisibility(View.GONE);
        this.urlInput = new EditText(context);
        this.urlInput.setHint("https://");
        this.urlInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        this.urlInput.setTextColor(0xFF222222);
        root.addView(this.urlInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.nameInput = new EditText(context);
        this.nameInput.setHint("Name");
        this.nameInput.setTextColor(0xFF222222);
        root.addView(this.nameInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.subscribeButton = new Button(context);
        this.subscribeButton.setText("Subscribe");
        root.addView(this.subscribeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        this.navigation.setOnCloseCallback(value -> getStack().dismiss());
        this.subscribeButton.setOnClickListener(view -> subscribe());
    }

    private void subscribe() {
        String url = this.urlInput.getText().toString().trim();
        // Patterns.WEB_URL must match the whole trimmed text, so an address with other words
        // around it is rejected.
        if (url.isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.show(getString(R.string.invalid_url));
            return;
        }
        String name = this.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            name = url;
        }
        // The callback is posted through a main-looper handler, so view changes and toasts run on
        // the main thread whatever thread addRules calls back on.
        final Handler main = new Handler(Looper.getMainLooper());
        // The button is disabled first, so a second tap cannot start another subscribe while one
        // is running.
        this.subscribeButton.setEnabled(false);
        FilterManager.getInstance().addRules(url, name, FilterType.Custom, true, err -> main.post(() -> {
            // The reload event is sent on failure too, so the list shows whatever state addRules
            // left.
            EventBus.postDelayed(new Event.FilterNotifyReloadData(new HashMap()), 0L);
            if (err != null) {
                // An error with no message shows the URL instead.
                ToastUtils.show(err.getMessage() == null ? url : err.getMessage());
                // isAdded skips view work if the sheet was removed before the callback ran.
                if (isAdded()) {
                    this.subscribeButton.setEnabled(true);
                }
                return;
            }
            if (isAdded()) {
                getStack().dismiss();
            }
        }));
    }
}
