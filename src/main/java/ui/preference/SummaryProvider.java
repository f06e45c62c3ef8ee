package ui.preference;

import androidx.preference.Preference;

/**
 * Supplies the summary text for a Preference.
 */
public interface SummaryProvider {
    CharSequence provideSummary(Preference preference);
}
