/*
 * The first-run consent sheet. Accepting stores APP/POLICY_ACCEPT, starts the SDKs as MyApp does on
 * a consented start, and recreates the main screen, which then starts its subscribers and the
 * guest session. Declining only closes the sheet: the policy stays unaccepted, so the next start
 * asks again and no SDK runs meanwhile.
 */
package app.ui.dialog;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.sheet.BindingSheetPage;
import com.zennodor.stay.MyApp;
import databinding.ConsentSheetBinding;

public final class TabController extends BindingSheetPage<ConsentSheetBinding> {
    @Override
    public int getHeightDp() {
        return 320;
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent) {
        return ConsentSheetBinding.inflate(getLayoutInflater(), parent, false);
    }

    @Override
    public void setupViews() {
        getBinding().consentAccept.setOnClickListener(view -> {
            requireContext().getSharedPreferences("APP", 0).edit().putBoolean("POLICY_ACCEPT", true).apply();
            ((MyApp) requireActivity().getApplication()).startConsentedSdks();
            getStack().dismiss();
            requireActivity().recreate();
        });
        getBinding().consentDecline.setOnClickListener(view -> getStack().dismiss());
    }
}
