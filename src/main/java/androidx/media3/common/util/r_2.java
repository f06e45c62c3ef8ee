/*
 * Manages a listener set whose event delivery is tied to one thread. Method c queues events in f,
 * and b moves them to e and runs them, marking each reached listener pending. A handler message
 * later hands each pending listener's flags to p_2. Releasing through d or e reports any
 * outstanding flags before the listeners are dropped.
 */
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.common.base.Preconditions;
import state.Key;
import state.TaskAdapter;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class r_2 {

	public final Thread a;
	public final CopyOnWriteArraySet d;
	public final p_2 c;
	public final Object g;
	public final ArrayDeque e;
	public final ArrayDeque f;
	public final G_2 b;
	public boolean i;
	public boolean h;

	public r_2(Thread thread) {
		this(new CopyOnWriteArraySet(), null, thread, null, null, true);
	}

	public r_2(Looper looper, E_2 clock, p_2 eventListener) {
		this(new CopyOnWriteArraySet(), looper, looper.getThread(), clock, eventListener, true);
	}

	public r_2(CopyOnWriteArraySet listeners, Looper looper, Thread thread,
			E_2 clock, p_2 eventListener, boolean checkThread) {
		this.a = thread;
		this.d = listeners;
		this.c = eventListener;
		this.g = new Object();
		this.e = new ArrayDeque();
		this.f = new ArrayDeque();
		// A handler exists only when looper, clock and listener are all given; its messages run
		// the mode 0 flush in m_2.
		this.b =
				(looper == null || clock == null || eventListener == null)
						? null : clock.a(looper, new m_2(0, this));
		this.i = checkThread;
	}

	public final void a(Object listener) {
		listener.getClass();
		synchronized (this.g) {
			// Once released, the set ignores new listeners.
			if (this.h) {
				return;
			}
			this.d.add(new q_2(listener));
		}
	}

	public final void b() {
		g();
		ArrayDeque arrayDeque = this.f;
		if (arrayDeque.isEmpty()) {
			return;
		}
		if (this.c != null) {
			G_2 handlerWrapper = this.b;
			handlerWrapper.getClass();
			Handler handler = handlerWrapper.a;
			// At most one flush message is queued, and it goes to the front so flags are reported
			// before other pending messages.
			if (!handler.hasMessages(1)) {
				F_2 obtain = G_2.b();
				Message obtainMessage = handler.obtainMessage(1);
				obtain.a = obtainMessage;
				obtainMessage.getClass();
				handler.sendMessageAtFrontOfQueue(obtainMessage);
				obtain.a();
			}
		}
		ArrayDeque arrayDeque2 = this.e;
		boolean isEmpty = arrayDeque2.isEmpty();
		arrayDeque2.addAll(arrayDeque);
		arrayDeque.clear();
		// Only the outermost call drains the queue; nested calls just append to it.
		if (isEmpty) {
			// Each event stays at the head while it runs, so a nested b call sees e as non-empty
			// and only appends.
			while (!arrayDeque2.isEmpty()) {
				((Runnable) arrayDeque2.peekFirst()).run();
				arrayDeque2.removeFirst();
			}
		}
	}

	public final void c(int eventFlag, o_2 event) {
		g();
		// Each event captures a copy of the current listeners, so listeners added later do not
		// receive it; mode 0 selects the listener loop in n_2.
		this.f.add(new n_2(
				new CopyOnWriteArraySet(this.d), eventFlag, event, 0));
	}

	public final void d() {
		g();
		synchronized (this.g) {
			// Setting h under the lock stops a from adding listeners during release.
			this.h = true;
		}
		for (q_2 listenerHolder : (CopyOnWriteArraySet<q_2>) this.d) {
			p_2 stateChangeListener = this.c;
			listenerHolder.d = true;
			if (stateChangeListener != null && listenerHolder.c) {
				listenerHolder.c = false;
				TaskAdapter e = listenerHolder.b.e();
				stateChangeListener.a(listenerHolder.a, e);
			}
		}
		this.d.clear();
	}

	public final void e(Key listener) {
		g();
		CopyOnWriteArraySet copyOnWriteArraySet = this.d;
		for (q_2 listenerHolder : (CopyOnWriteArraySet<q_2>) copyOnWriteArraySet) {
			// Matching uses equals against each holder's listener, and pending flags are flushed
			// before the holder is removed.
			if (listenerHolder.a.equals(listener)) {
				listenerHolder.d = true;
				p_2 stateChangeListener = this.c;
				if (stateChangeListener != null && listenerHolder.c) {
					listenerHolder.c = false;
					TaskAdapter e = listenerHolder.b.e();
					stateChangeListener.a(listenerHolder.a, e);
				}
				copyOnWriteArraySet.remove(listenerHolder);
			}
		}
	}

	public final void f(int eventFlag, o_2 event) {
		c(eventFlag, event);
		b();
	}

	public final void g() {
		if (!this.i) {
			return;
		}
		// When checking is on, a call from any thread other than a fails the state check.
		Preconditions.checkState(Thread.currentThread() == this.a);
	}
}
