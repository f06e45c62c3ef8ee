/*
 * Deferred work item. Mode a selects one of several actions, using the objects c and d and the
 * integer b captured at construction.
 */
package androidx.media3.common.util;

import android.os.RemoteException;
import android.util.Pair;

import camera.TorchControl;

import java.io.Serializable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import events.EventSource;

import analytics.EventCollector;
import app.action.CalendarItemStyle;
import app.dispatch.CameraInfoInternal;
import app.dispatch.CameraStateException;
import app.dispatch.DownloadJob;
import app.task3.ControllerCallback;
import app.task3.ControllerStub;
import app.task3.SessionResult;
import com.google.common.base.Preconditions;
import concurrent.ResultCompleter;
import futures.PendingResult;
import hardware.CallbackHolder;
import hardware.TorchSwitch;
import source.PeriodId;
import stats.CountKey;
import stats.CountListener;
import values.ValueStore;

public final class n_2 implements Runnable {

	public final int a;
	public final Object c;
	public final int b;
	public final Object d;

	/**
	 * The two constructors differ only in argument order; both store the mode, their last
	 * argument, in a.
	 */
	public n_2(Object obj, int i, Object obj2, int i2) {
		this.a = i2;
		this.c = obj;
		this.b = i;
		this.d = obj2;
	}

	public n_2(Object obj, Object obj2, int i, int i2) {
		this.a = i2;
		this.c = obj;
		this.d = obj2;
		this.b = i;
	}

	@Override
	public final void run() {
		int i;
		switch (this.a) {
			case 0:
				// Runs one queued event over the listener snapshot c. Released holders are
				// skipped, flag b is recorded unless it is -1, and the holder is marked pending so
				// a later flush reports its flags.
				for (q_2 listenerHolder : (CopyOnWriteArraySet<q_2>) this.c) {
					if (!listenerHolder.d) {
						int i3 = this.b;
						if (i3 != -1) {
							listenerHolder.b.a(i3);
						}
						listenerHolder.c = true;
						((o_2) this.d).invoke(listenerHolder.a);
					}
				}
				return;
			case 1:
				EventSource eventSource = (EventSource) this.c;
				((EventCollector) eventSource.owner.collector).dispatch((Integer) ((Pair) this.d).first, (PeriodId) ((Pair) this.d).second, this.b);
				return;
			case 2:
				i = this.b;
				((DownloadJob) this.c).applyStyle(i, (CalendarItemStyle) this.d);
				return;
			case 3:
				i = this.b;
				((DownloadJob) this.c).applyCameraInfo(i, (CameraInfoInternal) this.d);
				return;
			case 4:
				TorchControl torchControl = (TorchControl) this.c;
				ResultCompleter completer = (ResultCompleter) this.d;
				int torchState = this.b;
				boolean enabled = true;
				// With no flash unit the request fails with IllegalStateException; with an
				// inactive camera the torch state is reset to 0 and the request fails. A null
				// completer means no one awaits the outcome, so these paths just return.
				if (!torchControl.hasFlashUnit) {
					if (completer != null) {
						completer.fail(new IllegalStateException("No flash unit"));
						return;
					}
					return;
				}
				if (!torchControl.active) {
					torchControl.updateTorchState(0);
					if (completer != null) {
						completer.fail(new CameraStateException("Camera is not active."));
						return;
					}
					return;
				}
				TorchSwitch torchSwitch = (TorchSwitch) torchControl.control;
				torchSwitch.getClass();
				// Any state other than 0 counts as enabled: 1 sets torchEnabled to true, while 0
				// sets it to false.
				if (torchState == 0) {
					enabled = false;
				}
				torchControl.torchEnabled = enabled;
				torchSwitch.enableTorch(torchState);
				torchControl.updateTorchState(torchState);
				// Only one request stays pending, so an earlier completer is failed before the new
				// one replaces it.
				ResultCompleter pendingCompleter = (ResultCompleter) torchControl.pendingCompleter;
				if (pendingCompleter != null)
					pendingCompleter.fail(new CameraStateException("There is a new enableTorch being set"));
				torchControl.pendingCompleter = completer;
				return;
			case 5:
				CountKey countKey = (CountKey) this.c;
				((CountListener) this.d).onCount(countKey.id, countKey.value, this.b);
				return;
			case 6:
				Future future = (PendingResult) this.d;
				int i5 = this.b;
				ControllerStub controllerStub = (ControllerStub) this.c;
				controllerStub.getClass();
				SessionResult sessionResult;
				// Blocks until the future completes and requires a non-null result. Cancellation
				// falls back to a SessionResult built with 1, and other failures fall back to one
				// built with -1, so a result can still be sent.
				try {
					sessionResult = (SessionResult) future.get();
					Preconditions.checkNotNull(sessionResult, "SessionResult must not be null");
				} catch (CancellationException e) {
					a_2.o("MCImplBase", "Session operation cancelled", e);
					sessionResult = new SessionResult(1);
				} catch (ExecutionException | InterruptedException e) {
					a_2.o("MCImplBase", "Session operation failed", e);
					sessionResult = new SessionResult(-1);
				}
				ControllerCallback controllerCallback = controllerStub.callback;
				// With no callback nothing is sent; a RemoteException while sending is logged and
				// dropped.
				if (controllerCallback != null) {
					try {
						controllerCallback.sendSessionResult(controllerStub.stub, i5, sessionResult.b());
						return;
					} catch (RemoteException unused2) {
						a_2.n("MCImplBase", "Error in sending");
						return;
					}
				}
				return;
			default:
				i5 = this.b;
				((ValueStore) ((CallbackHolder) this.c).callback).put(i5, (Serializable) this.d);
				return;
		}
	}
}
