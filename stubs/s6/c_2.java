// Stand-in for the shrunk name of Material's ClearTextEndIconDelegate (TextInputLayout's clear-text end icon), which
// FocusChangeListener kind 1 drives: t(show) = animateIcon, u() = shouldBeVisible. The real delegate is internal to
// Material and never builds this listener, so the stand-in only keeps whether the icon is shown.
package s6;

public class c_2 {
    public boolean iconVisible;

    public void t(boolean show) {
        iconVisible = show;
    }

    public boolean u() {
        return iconVisible;
    }
}
