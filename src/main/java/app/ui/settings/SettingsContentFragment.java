/*
 * Content page for settings. It sets the header title, hides the header action view, and places a
 * new SettingsFragment into the content container through a child fragment transaction.
 */
package app.ui.settings;

import com.zennodor.stay.R;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import base.BaseFragment;
import databinding.IncludeContentBinding;

public final class SettingsContentFragment extends BaseFragment<IncludeContentBinding> {

    @Override
    public final void setupContent() {
        super.setupContent();
        IncludeContentBinding binding = (IncludeContentBinding) getBinding();
        String str = getString(R.string.settings_title);
        binding.titleText.setText(str);
        ((IncludeContentBinding) getBinding()).actionView.setVisibility(8);
        // Uses the child manager, so the embedded SettingsFragment belongs to this fragment rather
        // than to the activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childFragmentManager);
        transaction.i(R.id.content_container, new SettingsFragment());
        transaction.d(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
}
