/*
 * Binds the title, message and accept/decline buttons of the sheet_consent layout to fields. It
 * uses plain findViewById on the root instead of the ViewBindings lookups with per-id checks used
 * by the other bindings in this package.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;

/** View binding of layout sheet_consent. */
public final class ConsentSheetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView consentTitle;
    public final TextView consentMessage;
    public final Button consentAccept;
    public final Button consentDecline;

    public ConsentSheetBinding(LinearLayout rootView, TextView consentTitle, TextView consentMessage, Button consentAccept, Button consentDecline) {
        this.rootView = rootView;
        this.consentTitle = consentTitle;
        this.consentMessage = consentMessage;
        this.consentAccept = consentAccept;
        this.consentDecline = consentDecline;
    }

    public static ConsentSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind gets the layout root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.sheet_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConsentSheetBinding bind(View root) {
        // No lookup result is checked here, so a view the layout lacks ends up as a null field
        // rather than raising an exception.
        return new ConsentSheetBinding((LinearLayout) root, root.findViewById(R.id.consent_title), root.findViewById(R.id.consent_message),
                root.findViewById(R.id.consent_accept), root.findViewById(R.id.consent_decline));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
