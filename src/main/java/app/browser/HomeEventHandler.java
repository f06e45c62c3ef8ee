/*
 * Kotlin no-argument callback that reacts to an event for the home list host, choosing its
 * behaviour by kind. Kind 0 applies a bottom-margin change carried in the event's userInfo. Any
 * other kind rebuilds the host's presenter from its repository after a login event and then
 * reloads the list.
 */
package app.browser;

import com.zennodor.stay.util.Event;

import java.util.Map;

import app.download.AppDatabase;

import app.data.apps.AppPresenter;

public final class HomeEventHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
    public final Event event;
    public final ViewHolder host;
    public final int kind;

    public HomeEventHandler(Event event, ViewHolder host, int kind) {
        super(0);
        this.kind = kind;
        this.event = event;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Event event = this.event;
                if (event instanceof Event.StartedMarginBottomChange) {
                    Map<String, Object> userInfo = ((Event.StartedMarginBottomChange)event).getUserInfo();
                    Number margin = null;
                    Object value;
                    if (userInfo != null) {
                        value = userInfo.get("margin");
                    } else {
                        value = null;
                    }

                    // Only an Integer under "margin" is applied. {"margin": 48} calls
                    // setBottomMargin(48), while a missing key, a null userInfo or a Long value
                    // leaves the margin unchanged.
                    if (value instanceof Integer) {
                        margin = (Integer)value;
                    }

                    if (margin != null) {
                        int intValue = margin.intValue();
                        this.host.setBottomMargin(intValue);
                    }
                }

                return kotlin.Unit.INSTANCE;
            }

            default: {
                Event event = this.event;
                if (event instanceof Event.UserDidLogin) {
                    ViewHolder host = this.host;
                    AppDatabase database = host.getRepository();
                    T7.h_2.b(database);
                    // The presenter is replaced before loadData, so anything that reads
                    // host.presenter during the reload sees the new one.
                    host.presenter = new AppPresenter(database);
                    host.loadData();
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
