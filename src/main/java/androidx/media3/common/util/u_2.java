/*
 * Broadcast receiver whose mode a selects how an intent acts on target b. Depending on the mode,
 * it hands work to an executor, updates a tracked boolean for charging, battery or storage
 * actions, refreshes a page, recomputes audio capabilities, applies download notification actions,
 * runs a task, forwards media buttons or updates a network popup. Each mode casts b to its own
 * type, so the mode and target must be paired at construction.
 */
package androidx.media3.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.tonyodev.fetch2.DefaultFetchNotificationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import app.adapter2.BoundedBuffer;
import app.ui.dialog.NetworkStatusPopup;
import app.task3.ActionCode;
import app.task3.MediaSessionHolder;
import app.task3.TaskHolder;
import app.task3.TaskHolderRunnable;
import audio.CapabilitySet;
import audio.CapabilityWatcher;
import callbacks.ResultHandler;
import compat.SessionWrapper;
import constraints.BatteryTags;
import constraints.BroadcastTracker;
import constraints.ChargingTags;
import constraints.StorageTags;
import downloads.NotificationEntry;
import fetch.Fetch;
import ids.PageComposition;
import kotlin.collections.EmptyList;
import collections.CollectionUtils;
import logging.Logger;
import T7.Intrinsics;
import ui.Page;

public final class u_2 extends BroadcastReceiver {

	public final int a;
	public final Object b;

	public u_2(int i, Object obj) {
		this.a = i;
		this.b = obj;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String info;

		int i = this.a;
		Object obj = this.b;
		switch (i) {
			// The work runs on the executor in v_2 through an L_2 in mode 6, so onReceive returns
			// without doing it itself.
			case 0:
				((Executor) ((v_2) obj).c)
						.execute(new L_2(this, 6, context));
				return;
			case 1:
				Intrinsics.e(context, "context");
				Intrinsics.e(intent, "intent");
				BroadcastTracker tracker = (BroadcastTracker) obj;
				// The tracker's type picks the action set: 0 for charging, 1 for battery level,
				// any other value for storage. Every branch returns, so control never falls
				// through into mode 2.
				switch (tracker.type) {
					case 0:
						Intrinsics.e(intent, "intent");
						final String action = intent.getAction();
						if (action == null) {
							return;
						}
						Logger.get().debug(ChargingTags.TAG, "Received ".concat(action));
						// Power connected and charging set true, power disconnected and
						// discharging set false, and any other action changes nothing.
						switch (action) {
							case "android.intent.action.ACTION_POWER_DISCONNECTED":
								tracker.setState(Boolean.FALSE);
								return;
							case "android.os.action.DISCHARGING":
								tracker.setState(Boolean.FALSE);
								return;
							case "android.os.action.CHARGING":
								tracker.setState(Boolean.TRUE);
								return;
							case "android.intent.action.ACTION_POWER_CONNECTED":
								tracker.setState(Boolean.TRUE);
								return;
							default:
								return;
						}
					case 1:
						Intrinsics.e(intent, "intent");
						if (intent.getAction() == null) {
							return;
						}
						Logger.get().debug(BatteryTags.TAG, "Received " + intent.getAction());
						String action2 = intent.getAction();
						if (action2 == null) {
							return;
						}
						// The switch compares hash codes first and then confirms with equals, so
						// an action with a matching hash but different text is ignored. Battery
						// okay sets true and battery low sets false.
						switch (action2.hashCode()) {
							case -1980154005:
								if (!action2.equals("android.intent.action.BATTERY_OKAY")) {
									return;
								}
								tracker.setState(Boolean.TRUE);
								return;
							case 490310653:
								if (!action2.equals("android.intent.action.BATTERY_LOW")) {
									return;
								}
								tracker.setState(Boolean.FALSE);
								return;
							default:
								return;
						}
					default:
						Intrinsics.e(intent, "intent");
						if (intent.getAction() == null) {
							return;
						}
						Logger.get().debug(StorageTags.TAG, "Received " + intent.getAction());
						info = intent.getAction();
						if (info == null) {
							return;
						}
						// Storage low sets false and storage ok sets true; any other action is
						// ignored.
						switch (info.hashCode()) {
							case -1181163412:
								if (!info.equals("android.intent.action.DEVICE_STORAGE_LOW")) {
									return;
								}
								tracker.setState(Boolean.FALSE);
								return;
							case -730838620:
								if (!info.equals("android.intent.action.DEVICE_STORAGE_OK")) {
									return;
								}
								tracker.setState(Boolean.TRUE);
								return;
							default:
								return;
						}
				}
			case 2:
				((Page) obj).refresh();
				return;
			case 3:
				// The sticky broadcast replayed at registration is skipped, so only later changes
				// recompute the capability set.
				if (!isInitialStickyBroadcast()) {
					CapabilityWatcher watcher = (CapabilityWatcher) obj;
					watcher.onChanged(CapabilitySet.fromIntent(context, intent, watcher.attributes, watcher.routedDevice));
				}
				return;
			case 4:
				DefaultFetchNotificationManager defaultFetchNotificationManager = (DefaultFetchNotificationManager) obj;
				Intrinsics.e(defaultFetchNotificationManager, "fetchNotificationManager");
				// Nothing happens when context or intent is null. Missing int extras default to
				// -1, and the checks below treat -1 as absent.
				if (context != null && intent != null) {
					String stringExtra = intent.getStringExtra("com.tonyodev.fetch2.extra.NAMESPACE");
					int intExtra = intent.getIntExtra("com.tonyodev.fetch2.extra.DOWNLOAD_ID", -1);
					int intExtra2 =
							intent.getIntExtra("com.tonyodev.fetch2.extra.ACTION_TYPE", -1);
					intent.getIntExtra("com.tonyodev.fetch2.extra.NOTIFICATION_ID", -1);
					int intExtra4 = intent.getIntExtra("com.tonyodev.fetch2.extra.NOTIFICATION_GROUP_ID", -1);
					boolean booleanExtra =
							intent.getBooleanExtra("com.tonyodev.fetch2.extra.GROUP_ACTION", false);
					Collection parcelableArrayListExtra =
							intent.getParcelableArrayListExtra("con.tonyodev.fetch2.extra.DOWNLOAD_NOTIFICATIONS");
					// A missing list becomes the empty list, so the emptiness check below needs no
					// null case.
					if (parcelableArrayListExtra == null) {
						parcelableArrayListExtra = EmptyList.INSTANCE;
					}
					if (booleanExtra) {
						// Group actions need a group id and at least one notification; otherwise
						// nothing happens.
						if (intExtra4 != -1 && !parcelableArrayListExtra.isEmpty()) {
							// Group the notifications by namespace, then apply the group action per namespace.
							LinkedHashMap linkedHashMap = new LinkedHashMap();
							Iterator it = parcelableArrayListExtra.iterator();
							while (it.hasNext()) {
								Object next = it.next();
								String str = ((NotificationEntry) next).namespace;
								Object obj2 = linkedHashMap.get(str);
								if (obj2 == null) {
									obj2 = new ArrayList();
									linkedHashMap.put(str, obj2);
								}
								((List) obj2).add(next);
							}
							// The map keeps namespaces in first-seen order. For example, entries
							// from namespaces X, Y, X yield two batches: X with two ids, then Y
							// with one.
							for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
								String str2 = (String) entry.getKey();
								Iterable iterable = (Iterable) entry.getValue();
								ArrayList arrayList = new ArrayList(
										CollectionUtils.collectionSizeOrDefault(iterable));
								Iterator it2 = iterable.iterator();
								while (it2.hasNext()) {
									arrayList.add(Integer.valueOf(((NotificationEntry) it2.next()).downloadId));
								}
								Fetch fetchClient = defaultFetchNotificationManager
										.c();
								synchronized (fetchClient.h) {
								}
								// Group action types 6 to 10 call f, h, c, d and i on the client
								// with that batch of ids; any other type is skipped.
								switch (intExtra2) {
									case 6:
										fetchClient.f(arrayList, null, null);
										break;
									case 7:
										fetchClient.h(arrayList, null, null);
										break;
									case 8:
										fetchClient.c(arrayList, null);
										break;
									case 9:
										fetchClient.d(arrayList, null);
										break;
									case 10:
										fetchClient.i(arrayList, null);
										break;
								}
							}
						}
					} else if (stringExtra == null) {
					} else {
						// A single action needs a non-empty namespace, a download id and an action
						// type; if any is missing, the intent is ignored.
						if (stringExtra.length() != 0) {
							if ((intExtra != -1) && intExtra2 != -1) {
								Fetch fetchClient =
										defaultFetchNotificationManager.c();
								synchronized (fetchClient.h) {
								}
								// Type 0 calls e with the bare id. Types 1, 2, 4 and 5 call h, d,
								// c and i with the id passed through PageComposition.wrap; for
								// example, type 2 with id 42 calls d with the wrapped 42 and
								// ActionCode(19). Type 3 and unknown types do nothing.
								if (intExtra2 != 0) {
									if (intExtra2 != 1) {
										if (intExtra2 != 2) {
											if (intExtra2 != 4) {
												if (intExtra2 == 5) {
													fetchClient.i(PageComposition.wrap(intExtra), new ActionCode(16));
													return;
												}
												return;
											}
											fetchClient.c(PageComposition.wrap(intExtra), new ActionCode(18));
											return;
										}
										fetchClient.d(PageComposition.wrap(intExtra), new ActionCode(19));
										return;
									}
									fetchClient.h(PageComposition.wrap(intExtra), new ResultHandler(1, null, null),
											null);
									return;
								}
								fetchClient.e(intExtra, null, null);
								return;
							}
							return;
						}
						return;
					}
				}
				return;
			case 5:
				TaskHolder taskHolder = (TaskHolder) obj;
				// The holder's work runs on its own executor as a TaskHolderRunnable in mode 2.
				taskHolder.executor.execute(new TaskHolderRunnable(taskHolder, 2));
				return;
			case 6:
				KeyEvent keyEvent;
				// Only a media-button intent that carries a KeyEvent is forwarded to the session;
				// Objects.equals also handles a null action.
				if (Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON") && (keyEvent =
						(KeyEvent) intent.getParcelableExtra(
								"android.intent.extra.KEY_EVENT")) != null) {
					((SessionWrapper) ((BoundedBuffer) ((MediaSessionHolder) obj).stub.buffer).owner).session
							.dispatchMediaButtonEvent(keyEvent);
				}
				return;
			default:
				// Any other mode updates the network status popup held in b.
				NetworkStatusPopup.notifyListeners((NetworkStatusPopup) obj);
				return;
		}
	}
}
