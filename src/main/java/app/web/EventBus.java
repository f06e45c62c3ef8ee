package app.web;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a0_2;

import c8.D_2;
import c8.k0_2;
import c8.l0_2;
import c8.x_2;

import com.zennodor.stay.util.Event;

import f8.k_2;
import f8.p_2;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A central event bus for the web layer, facilitating communication between different components.
 * <p>
 * Flows are kept per event name, and events are delivered through coroutines.
 */
public final class EventBus {

    /**
     * A thread-safe map storing event names as keys and their corresponding flow instances as values.
     */
    public static final ConcurrentHashMap<String, k_2> flows = new ConcurrentHashMap<>();


    /**
     * Retrieves or creates the flow associated with the given event key.
     *
     * @param key The unique identifier for the event.
     * @return The flow instance for the given key.
     */
    public static k_2 getFlow(String key) {
        ConcurrentHashMap<String, k_2> flows = EventBus.flows;
        k_2 flow = flows.get(key);
        if (flow == null) {
            flow = p_2.a(0, 7, null);
            flows.put(key, flow);
        }
        return flow;
    }

    /**
     * Posts an event to the EventBus without a delay.
     *
     * @param event The event to post.
     */
    public static void post(Event event) {
        postDelayed(event, 0L);
    }

    /**
     * Starts a coroutine in the owner's lifecycle scope for the given event name and callback.
     * Does nothing when there is no owner.
     *
     * @param eventName The name of the event.
     * @param owner     The lifecycle owner whose scope runs the coroutine.
     * @param callback  The callback handed to the coroutine.
     */
    public static void emitEvent(String eventName, LifecycleOwner owner, S7.l_2 callback) {
        if (owner == null) return;
        x_2.k(a0_2.f(owner), null, new EventCollector(eventName, owner, callback, null), 3);
    }

    /**
     * Posts an event to the EventBus with a specified delay in milliseconds.
     *
     * @param e The event to post.
     * @param d The delay in milliseconds before posting the event.
     */
    public static void postDelayed(Event e, long d) {
        // Builds a scope context from a new job and launches the block in it.
        J7.h_2 job = new l0_2(null);
        J7.a_2 dispatcher = h8.o_2.a;
        J7.i emptyContext = J7.i.a;
        J7.h_2 scopeContext = dispatcher != emptyContext ? dispatcher.fold(job, new B5.c_2(5)) : job;
        M3u8State block = new M3u8State(d, e, null);
        c8.v_2 start = c8.v_2.DEFAULT;
        J7.h_2 newContext = x_2.e(scopeContext, emptyContext, true);
        j8.e_2 defaultDispatcher = D_2.a;
        J7.h_2 context = newContext != defaultDispatcher && newContext.get(J7.d_2.a) == null
                ? newContext.plus(defaultDispatcher) : newContext;
        c8.a_2 coroutine = new k0_2(context, true);
        coroutine.Q(start, coroutine, block);
    }

    /**
     * Creates the named Event, with the parameter map or without arguments, and posts it.
     *
     * @param eventName The name of the event.
     * @param params    The parameters passed to the event's constructor.
     * @throws ClassNotFoundException If no event class has the given name.
     */
    public static void fromName(String eventName, Map<String, Object> params) throws ClassNotFoundException {
        Class<?> clazz = Class.forName("com.zennodor.stay.util.Event$".concat(eventName));

        Event event = null;

        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(Map.class);
            Object instance = constructor.newInstance(params);
            if (instance instanceof Event) {
                event = (Event) instance;
            }
        } catch (Exception e) {
            try {
                Constructor<?> defaultConstructor = clazz.getDeclaredConstructor();
                Object instance = defaultConstructor.newInstance();
                if (instance instanceof Event) {
                    event = (Event) instance;
                } else {
                    event = null;
                }
            } catch (Exception ex) {
                event = null;
            }
        }

        if (event != null) {
            // Builds a scope context from a new job and launches the block in it.
            J7.h_2 job = new l0_2(null);
            J7.a_2 dispatcher = h8.o_2.a;
            J7.i emptyContext = J7.i.a;
            J7.h_2 scopeContext = dispatcher != emptyContext ? dispatcher.fold(job, new B5.c_2(5)) : job;
            SyncUserScriptDao block = new SyncUserScriptDao(eventName, event, null);
            c8.v_2 start = c8.v_2.DEFAULT;
            J7.h_2 newContext = x_2.e(scopeContext, emptyContext, true);
            j8.e_2 defaultDispatcher = D_2.a;
            J7.h_2 context = newContext != defaultDispatcher && newContext.get(J7.d_2.a) == null
                    ? newContext.plus(defaultDispatcher) : newContext;
            c8.a_2 coroutine = new k0_2(context, true);
            coroutine.Q(start, coroutine, block);
        }
    }
}
