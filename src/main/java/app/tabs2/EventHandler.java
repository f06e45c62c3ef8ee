/*
 * Event callback that a BaseFragment registers on the event bus, with kind picking how the
 * fragment's presenter reacts. Kind 0 plays the intro animation. Kind 1 clears the animated view
 * and hides the counter text. Any other kind shows a counter read from the event's user info.
 * Every branch does nothing while presenter is null and returns Unit.
 */
package app.tabs2;

import databinding.ListBinding;
import app.util.PathUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.zennodor.stay.util.Event;

import java.util.Map;

public final class EventHandler implements Function1 {
    public final int kind;
    public final BaseFragment owner;

    public EventHandler(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so a non-Event argument throws for every kind.
        Event gleanEvent = (Event) obj;
        switch (i) {
            case 0:
                BaseFragment baseFragment = this.owner;
                Intrinsics.checkNotNullParameter(gleanEvent, "it");
                ListRefresher listFragment = baseFragment.presenter;
                if (listFragment != null) {
                    listFragment.showIntroAnimation();
                }
                return Unit.INSTANCE;
            case 1:
                BaseFragment baseFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(gleanEvent, "it");
                BaseFragment2<ListBinding> baseFragment22 = baseFragment2.presenter;
                if (baseFragment22 != null) {
                    // The binding is cast to ListBinding, so a presenter with any other binding
                    // type throws here.
                    ListBinding tabListBinding = (ListBinding) baseFragment22.getBinding();
                    tabListBinding.highlightIcon.clearAnimation();
                    ListBinding tabListBinding2 = (ListBinding) baseFragment22.getBinding();
                    tabListBinding2.introText.setText(null);
                    ListBinding tabListBinding3 = (ListBinding) baseFragment22.getBinding();
                    // 8 is View.GONE, so the emptied counter also leaves the layout.
                    tabListBinding3.introText.setVisibility(8);
                }
                return Unit.INSTANCE;
            default:
                BaseFragment baseFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(gleanEvent, "event");
                Map<String, Object> userInfo = gleanEvent.getUserInfo();
                // Events without user info leave the counter text as it was.
                if (userInfo != null) {
                    BaseFragment2<ListBinding> baseFragment23 = baseFragment3.presenter;
                    if (baseFragment23 != null) {
                        Object obj2 = userInfo.get("counter");
                        Integer num = null;
                        // A missing or non-Integer value counts as 0: counter 3 with no total
                        // gives formatCounter(3, 0, ...).
                        Integer num2 = obj2 instanceof Integer ? (Integer) obj2 : null;
                        int intValue = num2 != null ? num2.intValue() : 0;
                        Object obj3 = userInfo.get("total");
                        if (obj3 instanceof Integer) {
                            num = (Integer) obj3;
                        }
                        int intValue2 = num != null ? num.intValue() : 0;
                        ListBinding tabListBinding4 = (ListBinding) baseFragment23.getBinding();
                        tabListBinding4.introText.setText(PathUtils.formatCounter(intValue, intValue2, "(", "/", ")"));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
