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

import androidx.viewbinding.ViewBinding;

import app.filter.FilterManager;
import app.filter2.FilterType;
import app.sheet.BindingSheetPage;
import app.ui.ToastUtils;
import app.web.EventBus;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.util.Event;

import java.util.HashMap;

/**
 * Sheet that subscribes a filter list by address (the add button of the filter list): the user
 * types the list's URL (and optionally a name); subscribing downloads and installs it as a custom
 * filter through FilterManager.addRules, and the filter list reloads. The close button dismisses
 * the sheet.
 */
public final class FilterCreateFragment extends BindingSheetPage<ViewBinding> {
    public ModalNavigationLayout navigation;
    public EditText urlInput;
    public EditText nameInput;
    public Button subscribeButton;

    @Override
    public final int getHeightDp() {
        return 330;
    }

    @Override
    public final ViewBinding createBinding(ViewGroup parent) {
        Context context = parent.getContext();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(0, 0, 0, pad);
        this.navigation = new ModalNavigationLayout(context, null);
        root.addView(this.navigation, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
        this.navigation.setTitle("Add filter");
        this.navigation.setOnCloseCallback(value -> getStack().dismiss());
        this.subscribeButton.setOnClickListener(view -> subscribe());
    }

    private void subscribe() {
        String url = this.urlInput.getText().toString().trim();
        if (url.isEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            ToastUtils.show(getString(R.string.invalid_url));
            return;
        }
        String name = this.nameInput.getText().toString().trim();
        if (name.isEmpty()) {
            name = url;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        this.subscribeButton.setEnabled(false);
        FilterManager.getInstance().addRules(url, name, FilterType.Custom, true, err -> main.post(() -> {
            EventBus.postDelayed(new Event.FilterNotifyReloadData(new HashMap()), 0L);
            if (err != null) {
                ToastUtils.show(err.getMessage() == null ? url : err.getMessage());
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
