// Stand-in for androidx.preference.Preference (the preference library is not served here): the app's
// ui.preference.SummaryProvider only names the type, so no member is needed.
package androidx.preference;

public class Preference {
}
