/*
 * Zero-argument callback that reacts to one app event for a CategorySearchActivity, with kind
 * choosing the reaction: kind 0 recreates the activity after a theme change, and any other kind
 * reloads its list after an opened-tab reload notice.
 */
package app.click;

import com.zennodor.stay.ui.CategorySearchActivity;
import com.zennodor.stay.util.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CategorySearchEventHandler extends Lambda implements Function0 {

    public final int kind;
    public final Event event;
    public final CategorySearchActivity activity;

    public CategorySearchEventHandler(Event appThemeDidChange, CategorySearchActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.event = appThemeDidChange;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit event;
        CategorySearchActivity act = this.activity;
        Event current = this.event;
        // An event of any other type falls through with no effect; each path returns Unit, so
        // callers see only the side effect.
        switch (kind) {
            case 0:
                if (current instanceof Event.AppThemeDidChange) {
                    act.recreate();
                    event = Unit.INSTANCE;
                } else {
                    event = Unit.INSTANCE;
                }
                return event;
            default:
                if (current instanceof Event.OpenedTabNotifyReloadData) {
                    act.refreshList(false);
                    event = Unit.INSTANCE;
                } else {
                    event =
                            Unit.INSTANCE;
                }
                return event;
        }
    }
}
