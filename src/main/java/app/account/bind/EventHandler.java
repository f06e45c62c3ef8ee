/*
 * The reaction AccountEventHandler defers until its activity reaches CREATED. Kind 0 finishes the
 * parent on a logout event, other kinds recreate it on a theme-change event, and other events are
 * ignored.
 */
package app.account.bind;

import com.zennodor.stay.ui.module.account.AccountActivity;
import com.zennodor.stay.util.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventHandler extends Lambda implements Function0 {

    public final Event evt;

    public final AccountActivity parent;
    /**
     * Must match the kind of the AccountEventHandler branch that created it, so the deferred path
     * acts like the inline path.
     */
    public final int kind;

    public EventHandler(Event event, AccountActivity parent, int kind) {
        super(0);
        this.kind = kind;
        this.evt = event;
        this.parent = parent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Event event = this.evt;
                if (event instanceof Event.UserDidLogout) {
                    parent.finish();
                }
                return Unit.INSTANCE;
            }
            default: {
                Event event2 = this.evt;
                if (event2 instanceof Event.AppThemeDidChange) {
                    parent.recreate();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
