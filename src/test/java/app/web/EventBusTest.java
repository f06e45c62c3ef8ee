/*
 * Subscribes two listeners under different event names, posts one delayed event, then steps
 * Robolectric's paused main looper to check that the event arrives only after its delay and only
 * at the listener of its name.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zennodor.stay.util.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/** Screens learn of each other's changes through the bus: a posted event reaches the subscribers of its name only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventBusTest {
    /**
     * A bare LifecycleOwner whose state the test sets by hand, standing in for the screen that
     * subscribes.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void postedEventReachesSubscribersOfItsNameAfterItsDelay() {
        Owner owner = new Owner();
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        List<Object> tabChanges = new ArrayList<>();
        List<Object> themeChanges = new ArrayList<>();
        EventBus.emitEvent(Event.TabDidChange.getName(), owner, event -> { tabChanges.add(event); return Unit.INSTANCE; });
        EventBus.emitEvent(Event.AppThemeDidChange.class.getSimpleName(), owner, event -> { themeChanges.add(event); return Unit.INSTANCE; });
        // Runs everything queued on the main looper so that any work the subscriptions queued is
        // done before the post.
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.postDelayed(new Event.TabDidChange(Map.of("tab", "Tabs")), 500L);
        // 100 ms into the 500 ms delay, nothing may have arrived yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(tabChanges.isEmpty());
        // 600 ms more puts the clock at 700 ms, past the 500 ms delay, so the event is delivered
        // exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(1, tabChanges.size());
        assertEquals("Tabs", ((Event.TabDidChange) tabChanges.get(0)).getUserInfo().get("tab"));
        // The theme listener heard nothing because the posted event carries a different name.
        assertTrue(themeChanges.isEmpty());
    }
}
