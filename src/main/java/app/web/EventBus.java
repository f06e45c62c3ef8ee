package app.web;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.a0_2;

import c8.D_2;
import c8.k0_2;
import kotlinx.coroutines.JobImpl;
import c8.x_2;

import com.zennodor.stay.util.Event;

import kotlinx.coroutines.flow.MutableSharedFlow;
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
    public static final ConcurrentHashMap<String, MutableSharedFlow> flows = new ConcurrentHashMap<>();

    /** The same map as flows, under the names other callers use. */
    public static final ConcurrentHashMap<String, MutableSharedFlow> subscribers = flows;
    public static final ConcurrentHashMap<String, MutableSharedFlow> listeners = flows;


    /**
     * Retrieves or creates the flow associated with the given event key.
     *
     * @param key The unique identifier for the event.
     * @return The flow instance for the given key.
     */
    public static MutableSharedFlow getFlow(String key) {
        ConcurrentHashMap<String, MutableSharedFlow> flows = EventBus.flows;
        MutableSharedFlow flow = flows.get(key);
        if (flow == null) {
            flow = p_2.a(0, 7, null);
            MutableSharedFlow existing = flows.putIfAbsent(key, flow);
            if (existing != null) {
                flow = existing;
            }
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
    public static void emitEvent(String eventName, LifecycleOwner owner, kotlin.jvm.functions.Function1 callback) {
        if (owner == null) return;
        x_2.k(a0_2.f(owner), null, new EventCollector(eventName, owner, callback, null), 3);
    }

    /** Same as emitEvent. */
    public static void on(String eventName, LifecycleOwner owner, kotlin.jvm.functions.Function1 callback) {
        emitEvent(eventName, owner, callback);
    }

    /** Same as emitEvent. */
    public static void subscribe(String eventName, LifecycleOwner owner, kotlin.jvm.functions.Function1 callback) {
        emitEvent(eventName, owner, callback);
    }

    /** Same as emitEvent. */
    public static void subscribeWithContext(String eventName, LifecycleOwner owner, kotlin.jvm.functions.Function1 callback) {
        emitEvent(eventName, owner, callback);
    }

    /** Same as postDelayed. */
    public static void post(Event event, long delay) {
        postDelayed(event, delay);
    }

    /**
     * Posts an event to the EventBus with a specified delay in milliseconds.
     *
     * @param e The event to post.
     * @param d The delay in milliseconds before posting the event.
     */
    public static void postDelayed(Event e, long d) {
        // Builds a scope context from a new job and launches the block in it.
        kotlin.coroutines.CoroutineContext job = new JobImpl(null);
        kotlin.coroutines.CoroutineContext dispatcher = h8.o_2.a;
        kotlin.coroutines.CoroutineContext emptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        kotlin.coroutines.CoroutineContext scopeContext = dispatcher != emptyContext ? dispatcher.fold(job, new B5.c_2(5)) : job;
        M3u8State block = new M3u8State(d, e, null);
        kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
        kotlin.coroutines.CoroutineContext newContext = x_2.e(scopeContext, emptyContext, true);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = D_2.a;
        kotlin.coroutines.CoroutineContext context = newContext != defaultDispatcher && newContext.get(kotlin.coroutines.ContinuationInterceptor.Key) == null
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
            kotlin.coroutines.CoroutineContext job = new JobImpl(null);
            kotlin.coroutines.CoroutineContext dispatcher = h8.o_2.a;
            kotlin.coroutines.CoroutineContext emptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            kotlin.coroutines.CoroutineContext scopeContext = dispatcher != emptyContext ? dispatcher.fold(job, new B5.c_2(5)) : job;
            M3u8State block = new M3u8State(0, event, null);
            kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
            kotlin.coroutines.CoroutineContext newContext = x_2.e(scopeContext, emptyContext, true);
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = D_2.a;
            kotlin.coroutines.CoroutineContext context = newContext != defaultDispatcher && newContext.get(kotlin.coroutines.ContinuationInterceptor.Key) == null
                    ? newContext.plus(defaultDispatcher) : newContext;
            c8.a_2 coroutine = new k0_2(context, true);
            coroutine.Q(start, coroutine, block);
        }
    }
}
