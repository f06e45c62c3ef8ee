/*
 * Handler callback whose behaviour is fixed by mode a and acts on target b.
 */
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import java.util.concurrent.CopyOnWriteArraySet;

import app.adapter2.AutoInstrumentationCache;
import app.task3.ControllerCallback;
import app.task3.ControllerStub;
import app.task3.ExtensionItem;
import app.task3.LifecycleWatcher;
import fetch.Fetch;
import flags.FlagSet;
import state.TaskAdapter;

public final class m_2 implements Handler.Callback {

	public final int a;
	public final Object b;

	public m_2(int i, Object obj) {
		this.a = i;
		this.b = obj;
	}

	@Override
	public final boolean handleMessage(Message message) {
		int i = this.a;
		Object obj = this.b;
		switch (i) {
			case 0:
				r_2 listenerSet = (r_2) obj;
				p_2 stateChangeListener = listenerSet.c;
				stateChangeListener.getClass();
				// Hands each listener's accumulated flags to the state-change listener. Only
				// holders that are not released and are marked pending are flushed, and each one's
				// flags are replaced with a fresh FlagSet before the call, so later events start
				// from empty.
				for (q_2 listenerHolder : (CopyOnWriteArraySet<q_2>) listenerSet.d) {
					if (!listenerHolder.d && listenerHolder.c) {
						TaskAdapter e = listenerHolder.b.e();
						listenerHolder.b = new FlagSet(5);
						listenerHolder.c = false;
						stateChangeListener.a(listenerHolder.a, e);
					}
					G_2 handlerWrapper = listenerSet.b;
					handlerWrapper.getClass();
					// If another flush message is already queued, the loop stops here and leaves
					// the remaining holders for that message.
					if (handlerWrapper.a.hasMessages(1)) {
						break;
					}
				}
				return true;
			case 1:
				Fetch fetch = (Fetch) obj;
				fetch.getClass();
				// Message codes 1 to 4 each call a() on one of the Fetch fields g, h, i or j; any
				// other code returns false, so the message counts as unhandled.
				switch (message.what) {
					case 1:
						((z_2) fetch.g).a();
						return true;
					case 2:
						((A_2) fetch.h).a();
						return true;
					case 3:
						((B_2) fetch.i).a();
						return true;
					case 4:
						((C_2) fetch.j).a();
						return true;
					default:
						return false;
				}
			case 2:
				AutoInstrumentationCache autoInstrumentationCache = (AutoInstrumentationCache) obj;
				autoInstrumentationCache.getClass();
				// Only message 1 flushes the controller's command queue; a RemoteException from
				// the call is logged, not thrown.
				if (message.what == 1) {
					try {
						ControllerStub controllerStub = (ControllerStub) autoInstrumentationCache.controller;
						ControllerCallback controllerCallback = controllerStub.callback;
						controllerCallback.flushCommandQueue(controllerStub.stub);
					} catch (RemoteException unused) {
						a_2.n("MCImplBase", "Error in sending flushCommandQueue");
					}
				}
				return true;
			default:
				ExtensionItem extensionItem = (ExtensionItem) obj;
				extensionItem.getClass();
				// Message 1 re-applies the watcher's current state, with false as the first
				// argument.
				if (message.what == 1) {
					LifecycleWatcher lifecycleWatcher = extensionItem.watcher;
					lifecycleWatcher.updateState(false, lifecycleWatcher.currentState);
				}
				return true;
		}
	}
}
