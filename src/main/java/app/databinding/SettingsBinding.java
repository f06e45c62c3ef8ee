/*
 * Gives typed access to the views of the fragment_settings layout, whose root is a ScrollView. The
 * inflate overloads all end in the three-argument form, which inflates without attaching,
 * optionally adds the root to parent and delegates to bind. bind fetches every child by ID in the
 * order the fields are declared and constructs the binding only once all have been found. The
 * first absent ID ends the search and is reported by resource name in a NullPointerException. The
 * binding only holds references; it sets no listeners, text or checked states.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.ProView;

/** View binding of layout fragment_settings. */
public final class SettingsBinding implements ViewBinding {
    /**
     * Declared as ScrollView because bind casts the inflated root to that type. getRoot returns it
     * with the same type, so callers need no cast.
     */
    public final ScrollView rootView;
    /**
     * The only LinearLayout child held by the binding; it is fetched before any row.
     */
    public final LinearLayout searchEngineIcons;
    /**
     * The row fields are all RelativeLayout containers. Each is resolved by a snake_case ID
     * matching its camelCase name, for example aboutRow from R.id.about_row.
     */
    public final RelativeLayout aboutRow;
    public final RelativeLayout autoClearRow;
    public final RelativeLayout contentBlockerRow;
    public final RelativeLayout downloadRow;
    public final RelativeLayout extensionRow;
    public final RelativeLayout feedbackRow;
    public final RelativeLayout languageRow;
    public final RelativeLayout privacyRow;
    public final RelativeLayout proRow;
    public final RelativeLayout pointsRow;
    public final RelativeLayout rateRow;
    public final RelativeLayout searchEngineRow;
    public final RelativeLayout searchSuggestionRow;
    public final RelativeLayout userAgentRow;
    public final RelativeLayout trustedSiteRow;
    public final RelativeLayout userscriptRow;
    /**
     * Five SwitchCompat toggles; their checked state is whatever the layout declares until it is
     * set through these fields.
     */
    public final SwitchCompat backgroundPlaySwitch;
    public final SwitchCompat handoffSwitch;
    public final SwitchCompat miniProgramSwitch;
    public final SwitchCompat mediaBarSwitch;
    public final SwitchCompat restoreTabSwitch;
    /**
     * Thirteen TextView fields, resolved by IDs such as R.id.filter_count_text; the binding
     * assigns them no text.
     */
    public final TextView filterCountText;
    public final TextView autoClearText;
    public final TextView downloadCountText;
    /**
     * userAgentTitle and userAgentText are distinct views, found by R.id.user_agent_title and
     * R.id.user_agent_text, alongside the userAgentRow container.
     */
    public final TextView userAgentTitle;
    public final TextView trustedSiteTitle;
    public final TextView extensionCountText;
    public final TextView detailText;
    public final TextView userscriptCountText;
    /**
     * pointsLabel and pointsText are separate TextViews with the distinct IDs points_label and
     * points_text.
     */
    public final TextView pointsLabel;
    public final TextView searchSuggestionText;
    public final TextView userAgentText;
    public final TextView pointsText;
    public final TextView footerText;
    /**
     * ProView is fetched last in bind, so a ProView missing from the layout is only detected after
     * all other lookups have passed.
     */
    public final ProView proView;

    /**
     * Thirty-seven parameters: the root first, then the children in bind's lookup order. Because
     * the constructor is public, a direct caller must match this order exactly. Adjacent
     * parameters of the same type, such as the sixteen RelativeLayouts, would be swapped silently.
     */
    public SettingsBinding(ScrollView rootView, LinearLayout searchEngineIcons, RelativeLayout aboutRow, RelativeLayout autoClearRow, RelativeLayout contentBlockerRow, RelativeLayout downloadRow, RelativeLayout extensionRow, RelativeLayout feedbackRow, RelativeLayout languageRow, RelativeLayout privacyRow, RelativeLayout proRow, RelativeLayout pointsRow, RelativeLayout rateRow, RelativeLayout searchEngineRow, RelativeLayout searchSuggestionRow, RelativeLayout userAgentRow, RelativeLayout trustedSiteRow, RelativeLayout userscriptRow, SwitchCompat backgroundPlaySwitch, SwitchCompat handoffSwitch, SwitchCompat miniProgramSwitch, SwitchCompat mediaBarSwitch, SwitchCompat restoreTabSwitch, TextView filterCountText, TextView autoClearText, TextView downloadCountText, TextView userAgentTitle, TextView trustedSiteTitle, TextView extensionCountText, TextView detailText, TextView userscriptCountText, TextView pointsLabel, TextView searchSuggestionText, TextView userAgentText, TextView pointsText, TextView footerText, ProView proView) {
        this.rootView = rootView;
        this.searchEngineIcons = searchEngineIcons;
        this.aboutRow = aboutRow;
        this.autoClearRow = autoClearRow;
        this.contentBlockerRow = contentBlockerRow;
        this.downloadRow = downloadRow;
        this.extensionRow = extensionRow;
        this.feedbackRow = feedbackRow;
        this.languageRow = languageRow;
        this.privacyRow = privacyRow;
        this.proRow = proRow;
        this.pointsRow = pointsRow;
        this.rateRow = rateRow;
        this.searchEngineRow = searchEngineRow;
        this.searchSuggestionRow = searchSuggestionRow;
        this.userAgentRow = userAgentRow;
        this.trustedSiteRow = trustedSiteRow;
        this.userscriptRow = userscriptRow;
        this.backgroundPlaySwitch = backgroundPlaySwitch;
        this.handoffSwitch = handoffSwitch;
        this.miniProgramSwitch = miniProgramSwitch;
        this.mediaBarSwitch = mediaBarSwitch;
        this.restoreTabSwitch = restoreTabSwitch;
        this.filterCountText = filterCountText;
        this.autoClearText = autoClearText;
        this.downloadCountText = downloadCountText;
        this.userAgentTitle = userAgentTitle;
        this.trustedSiteTitle = trustedSiteTitle;
        this.extensionCountText = extensionCountText;
        this.detailText = detailText;
        this.userscriptCountText = userscriptCountText;
        this.pointsLabel = pointsLabel;
        this.searchSuggestionText = searchSuggestionText;
        this.userAgentText = userAgentText;
        this.pointsText = pointsText;
        this.footerText = footerText;
        this.proView = proView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach gives a root without container layout parameters.
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Delegates with attachToParent false, so parent informs the layout parameters but the
        // root stays detached.
        return inflate(inflater, parent, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout parameters for
        // the root from parent, while leaving attachment to the check below.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        // Binding runs after any attachment, so an ID failure throws while the root is already in
        // parent.
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        // Every lookup first stores its ID in id, so when a break jumps out of the labeled block,
        // id still names the view that was not found. With a layout lacking R.id.privacy_row, the
        // lookups for search_engine_icons and the first seven rows succeed, the eighth row fails,
        // and the message names privacy_row.
        missingId: {
            id = R.id.search_engine_icons;
            // findChildViewById looks through rootView's children and their descendants. Its
            // generic result is cast to the declared type, so an ID on a view of another class
            // throws ClassCastException rather than being treated as missing.
            LinearLayout searchEngineIcons = ViewBindings.findChildViewById(rootView, id);
            if (searchEngineIcons == null) {
                break missingId;
            }
            id = R.id.about_row;
            RelativeLayout aboutRow = ViewBindings.findChildViewById(rootView, id);
            if (aboutRow == null) {
                break missingId;
            }
            id = R.id.auto_clear_row;
            RelativeLayout autoClearRow = ViewBindings.findChildViewById(rootView, id);
            if (autoClearRow == null) {
                break missingId;
            }
            id = R.id.content_blocker_row;
            RelativeLayout contentBlockerRow = ViewBindings.findChildViewById(rootView, id);
            if (contentBlockerRow == null) {
                break missingId;
            }
            id = R.id.download_row;
            RelativeLayout downloadRow = ViewBindings.findChildViewById(rootView, id);
            if (downloadRow == null) {
                break missingId;
            }
            id = R.id.extension_row;
            RelativeLayout extensionRow = ViewBindings.findChildViewById(rootView, id);
            if (extensionRow == null) {
                break missingId;
            }
            id = R.id.feedback_row;
            RelativeLayout feedbackRow = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRow == null) {
                break missingId;
            }
            id = R.id.language_row;
            RelativeLayout languageRow = ViewBindings.findChildViewById(rootView, id);
            if (languageRow == null) {
                break missingId;
            }
            id = R.id.privacy_row;
            RelativeLayout privacyRow = ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }
            // pro_row and the later pro_view are different IDs: the row is a RelativeLayout and
            // the other is a ProView.
            id = R.id.pro_row;
            RelativeLayout proRow = ViewBindings.findChildViewById(rootView, id);
            if (proRow == null) {
                break missingId;
            }
            id = R.id.points_row;
            RelativeLayout pointsRow = ViewBindings.findChildViewById(rootView, id);
            if (pointsRow == null) {
                break missingId;
            }
            id = R.id.rate_row;
            RelativeLayout rateRow = ViewBindings.findChildViewById(rootView, id);
            if (rateRow == null) {
                break missingId;
            }
            id = R.id.search_engine_row;
            RelativeLayout searchEngineRow = ViewBindings.findChildViewById(rootView, id);
            if (searchEngineRow == null) {
                break missingId;
            }
            id = R.id.search_suggestion_row;
            RelativeLayout searchSuggestionRow = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionRow == null) {
                break missingId;
            }
            id = R.id.user_agent_row;
            RelativeLayout userAgentRow = ViewBindings.findChildViewById(rootView, id);
            if (userAgentRow == null) {
                break missingId;
            }
            id = R.id.trusted_site_row;
            RelativeLayout trustedSiteRow = ViewBindings.findChildViewById(rootView, id);
            if (trustedSiteRow == null) {
                break missingId;
            }
            id = R.id.userscript_row;
            RelativeLayout userscriptRow = ViewBindings.findChildViewById(rootView, id);
            if (userscriptRow == null) {
                break missingId;
            }
            // Switch lookups start only after all sixteen rows were found.
            id = R.id.background_play_switch;
            SwitchCompat backgroundPlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPlaySwitch == null) {
                break missingId;
            }
            id = R.id.handoff_switch;
            SwitchCompat handoffSwitch = ViewBindings.findChildViewById(rootView, id);
            if (handoffSwitch == null) {
                break missingId;
            }
            id = R.id.mini_program_switch;
            SwitchCompat miniProgramSwitch = ViewBindings.findChildViewById(rootView, id);
            if (miniProgramSwitch == null) {
                break missingId;
            }
            id = R.id.media_bar_switch;
            SwitchCompat mediaBarSwitch = ViewBindings.findChildViewById(rootView, id);
            if (mediaBarSwitch == null) {
                break missingId;
            }
            id = R.id.restore_tab_switch;
            SwitchCompat restoreTabSwitch = ViewBindings.findChildViewById(rootView, id);
            if (restoreTabSwitch == null) {
                break missingId;
            }
            // Text views are checked after the switches, so a layout missing a switch never
            // reaches these lookups.
            id = R.id.filter_count_text;
            TextView filterCountText = ViewBindings.findChildViewById(rootView, id);
            if (filterCountText == null) {
                break missingId;
            }
            id = R.id.auto_clear_text;
            TextView autoClearText = ViewBindings.findChildViewById(rootView, id);
            if (autoClearText == null) {
                break missingId;
            }
            id = R.id.download_count_text;
            TextView downloadCountText = ViewBindings.findChildViewById(rootView, id);
            if (downloadCountText == null) {
                break missingId;
            }
            id = R.id.user_agent_title;
            TextView userAgentTitle = ViewBindings.findChildViewById(rootView, id);
            if (userAgentTitle == null) {
                break missingId;
            }
            id = R.id.trusted_site_title;
            TextView trustedSiteTitle = ViewBindings.findChildViewById(rootView, id);
            if (trustedSiteTitle == null) {
                break missingId;
            }
            id = R.id.extension_count_text;
            TextView extensionCountText = ViewBindings.findChildViewById(rootView, id);
            if (extensionCountText == null) {
                break missingId;
            }
            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.userscript_count_text;
            TextView userscriptCountText = ViewBindings.findChildViewById(rootView, id);
            if (userscriptCountText == null) {
                break missingId;
            }
            id = R.id.points_label;
            TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
            if (pointsLabel == null) {
                break missingId;
            }
            id = R.id.search_suggestion_text;
            TextView searchSuggestionText = ViewBindings.findChildViewById(rootView, id);
            if (searchSuggestionText == null) {
                break missingId;
            }
            id = R.id.user_agent_text;
            TextView userAgentText = ViewBindings.findChildViewById(rootView, id);
            if (userAgentText == null) {
                break missingId;
            }
            id = R.id.points_text;
            TextView pointsText = ViewBindings.findChildViewById(rootView, id);
            if (pointsText == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The last required child; reaching the constructor below means none of the lookups
            // returned null.
            id = R.id.pro_view;
            ProView proView = ViewBindings.findChildViewById(rootView, id);
            if (proView == null) {
                break missingId;
            }
            // The cast root and every found child go to the constructor in its parameter order, so
            // a returned binding has no null fields.
            return new SettingsBinding((ScrollView) rootView, searchEngineIcons, aboutRow, autoClearRow, contentBlockerRow, downloadRow, extensionRow, feedbackRow, languageRow, privacyRow, proRow, pointsRow, rateRow, searchEngineRow, searchSuggestionRow, userAgentRow, trustedSiteRow, userscriptRow, backgroundPlaySwitch, handoffSwitch, miniProgramSwitch, mediaBarSwitch, restoreTabSwitch, filterCountText, autoClearText, downloadCountText, userAgentTitle, trustedSiteTitle, extensionCountText, detailText, userscriptCountText, pointsLabel, searchSuggestionText, userAgentText, pointsText, footerText, proView);
        }
        // getResourceName yields the full package:type/name string, which is appended to the fixed
        // message prefix.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
