/*
 * Backs the runtime API that extension scripts call: one-shot messages, long-lived ports, install
 * events, native messaging and extension URLs. Each listener is a JsFunction tied to a web view,
 * and it is delivered by building a script from it and running that script in the view found by
 * its webViewId. sendMessage sends a message to the listeners that qualify, and an
 * OnMessageOnceDispatcher decides whether the sender gets a listener's sendResponse or, 500 ms
 * later, undefined. connect adds a new Port to this extension's OnConnect list, where the Port's
 * postMessage and disconnect tasks later find it by __id. reloadWebView drops the listeners and
 * ports of a view that reloads.
 */
package com.zennodor.stay.webextension.javascriptapis;

import app.action.ExtensionRegistry;
import app.adapter.FrameInfo;
import app.callbacks.PendingCallback;
import app.callbacks.WebViewRegistry;
import app.compat.CompatHelper;
import app.compat.HandlerQueue;
import app.web.Scheduler;

import com.zennodor.stay.ui.widget.BackgroundWebView;
import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.ui.widget.OtherBackgroundWebView;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.JsValueCodec;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.Extension$Manifest;
import com.zennodor.stay.webextension.javanative.NativeFunction;
import com.google.gson.Gson;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class Runtime extends JavaScriptAPI {
	/**
	 * Each Runtime keeps its own listener sets, and connect and the Port tasks reach other
	 * extensions' sets through ExtensionRegistry.
	 */
	public Runtime(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
		super(webViewRegistry, extensionContext);
		this.onMessage = new OnMessage(webViewRegistry, extensionContext);
		this.onConnect = new OnConnect(webViewRegistry, extensionContext);
		this.onInstalled = new OnInstalled(webViewRegistry, extensionContext);
	}

	/**
	 * Describes the sender of a message or port, and scripts receive it as a plain object
	 * serialised by Gson.
	 */
	public static class MessageSender {
		Integer frameId = 0; //type integer
		String id;
		String tlsChannelId; //type string
		Tabs.Tab tab; //type tabs.Tab
		String url; //type string

		String origin;

		/**
		 * Converts the object to JSON and back, so the map holds only JSON values; Gson reads
		 * numbers into a Map as Double, so frameId 0 becomes 0.0.
		 */
		public Map map() {
			Gson gson = new Gson();
			return (Map) gson.fromJson(gson.toJson(this), Map.class);
		}

		public MessageSender(Builder builder) {
			this.tab = builder.tab;
			this.url = builder.url;
			// An explicit url takes priority, so a tab is needed only when the builder has no url.
			if (this.url == null) {
				this.url = this.tab.url;
			}
			this.frameId = builder.frameId;
			this.id = builder.extensionId;

			// origin stays null when url is null or cannot be parsed.
			if (this.url != null) {
				// Runtime URLs get the prefix plus the extension id as origin. For other URLs the
				// origin is the scheme, "://" and the authority (host with any user info and
				// port), and the path and query are dropped.
				if (this.url.startsWith(RuntimeURLPrefix)) {
					this.origin = RuntimeURLPrefix + this.id;
				} else {
					try {
						URL url = new URL(this.url);
						this.origin = url.getProtocol() + "://" + url.getAuthority();
					} catch (Exception e) {
						// Every other field is set by this point, so a parse failure only leaves
						// origin null.
						return;
					}
				}
			}
		}

		@Override
		public String toString() {
			return JsValueCodec.gson.toJson(this);
		}

		/**
		 * Any field that is not set stays null, and build passes it through unchanged, including a
		 * null frameId.
		 */
		public static class Builder {

			String extensionId;
			Integer frameId;
			Tabs.Tab tab;
			String url;

			public MessageSender build() {
				return new MessageSender(this);
			}

			public Builder extensionId(String extensionId) {
				this.extensionId = extensionId;
				return this;
			}

			public Builder frameId(Integer frameId) {
				this.frameId = frameId;
				return this;
			}

			public Builder tab(Tabs.Tab tab) {
				this.tab = tab;
				return this;
			}

			public Builder url(String url) {
				this.url = url;
				return this;
			}
		}

	}

	/**
	 * A port object sent to scripts as JSON. Its NativeFunction fields route script calls back to
	 * postMessage and disconnect.
	 */
	public static class Port extends JavaScriptAPI {
		public String name;
		public MessageSender sender;
		public NativeFunction disconnect;
		public NativeFunction postMessage;
		/**
		 * Set by markPortConnected from a runScript completion and polled by postToListeners on
		 * the handler queue; volatile makes the write visible if those run on different threads.
		 */
		public volatile boolean __connected = false; //extended property

		public OnMessage onMessage;
		public OnDisconnect onDisconnect;

		@Override
		public String identifier() {
			return "runtime.port";
		}

		/**
		 * A listener list for one port. The addListener and removeListener native functions change
		 * it directly, using the JsFunction passed as the first argument.
		 */
		public static class OnMessage extends JavaScriptAPI {
			public Boolean __hasNativeFunction = true;
			public NativeFunction addListener;
			public String __type = "port.onMessage";
			public NativeFunction removeListener;

			/**
			 * Marked transient so Gson leaves the listener handles out when the port is serialised
			 * into a script.
			 */
			public transient List<JsFunction> listeners = new ArrayList<>();

			public OnMessage(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
				super(webViewRegistry, extensionContext);

				PendingCallback addCallback = new PendingCallback();
				addCallback.callback = (name, args) -> addMessageListener(this, name, args);
				addCallback.key = extensionContext.id;

				this.addListener = new NativeFunction(addCallback);

				PendingCallback removeCallback = new PendingCallback();
				removeCallback.callback = (name, args) -> removeMessageListener(this, name, args);
				removeCallback.key = extensionContext.id;

				this.removeListener = new NativeFunction(removeCallback);

				// Registered under the extension id so that calls from extension scripts can be
				// routed back to these callbacks.
				javaNativeContext.nativeRegistry.register(extensionContext.id, this.addListener);
				javaNativeContext.nativeRegistry.register(extensionContext.id, this.removeListener);
			}

			@Override
			public void reloadWebView(String webViewId) {
				// Walks by index and steps back after each removal, so the element that moves into
				// the freed slot is still checked. With A(v1), B(v1), C(v2) and id v1: A is
				// removed at index 0, the index goes to -1 and back to 0, B is removed the same
				// way, and C stays.
				int index = 0;
				while (index < this.listeners.size()) {
					JsFunction function = this.listeners.get(index);
					boolean matches = function.webViewId.equals(webViewId);
					if (matches) {
						this.listeners.remove(index);
						--index;
					}
					++index;
				}
			}

			@Override
			public String identifier() {
				return "runtime.port.onMessage";
			}

			/**
			 * List.remove drops only the first element equal to the given function.
			 */
			static void removeMessageListener(OnMessage message, String name, Object[] args) {
				JsFunction jsFunction = (JsFunction) args[0];
				message.listeners.remove(jsFunction);
			}

			static void addMessageListener(OnMessage message, String name, Object[] args) {
				JsFunction jsFunction = (JsFunction) args[0];
				message.listeners.add(jsFunction);
			}
		}

		/**
		 * Holds the disconnect listeners of one port. notifyDisconnect runs them.
		 */
		public static class OnDisconnect extends JavaScriptAPI {
			@Override
			public String identifier() {
				return "runtime.port.onDisconnect";
			}

			static void removeDisconnectListener(OnDisconnect onDisconnect, String name, Object[] args) {
				JsFunction jsFunction = (JsFunction) args[0];
				onDisconnect.listeners.remove(jsFunction);
			}

			static void addDisconnectListener(OnDisconnect onDisconnect, String name, Object[] args) {
				JsFunction jsFunction = (JsFunction) args[0];
				onDisconnect.listeners.add(jsFunction);
			}

			public Boolean __hasNativeFunction = true;

			public NativeFunction addListener;

			public transient List<JsFunction> listeners = new ArrayList<>();

			public NativeFunction removeListener;

			public OnDisconnect(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
				super(webViewRegistry, extensionContext);

				PendingCallback addCallback = new PendingCallback();
				addCallback.callback = (name, args) -> addDisconnectListener(this, name, args);
				addCallback.key = extensionContext.id;

				this.addListener = new NativeFunction(addCallback);

				PendingCallback removeCallback = new PendingCallback();
				removeCallback.callback = (name, args) -> removeDisconnectListener(this, name, args);
				removeCallback.key = extensionContext.id;

				this.removeListener = new NativeFunction(removeCallback);

				javaNativeContext.nativeRegistry.register(extensionContext.id, this.addListener);
				javaNativeContext.nativeRegistry.register(extensionContext.id, this.removeListener);
			}

			@Override
			public void reloadWebView(String webViewId) {
				// Uses the same index walk as OnMessage.reloadWebView, stepping back after each
				// removal.
				int index = 0;
				while (index < this.listeners.size()) {
					JsFunction function = this.listeners.get(index);
					boolean matches = function.webViewId.equals(webViewId);
					if (matches) {
						this.listeners.remove(index);
						--index;
					}
					++index;
				}
			}
		}

		//extended property
		public String __id = "";
		public Integer frameId;
		/**
		 * notifyDisconnect sets this on the instance found in OnConnect.ports.
		 */
		public boolean __isDisconnected = false;
		public Boolean __hasNativeFunction = true;
		public String __type = "Port";
		/**
		 * The view that called connect. OnConnect.reloadWebView drops the port when that view
		 * reloads.
		 */
		public String webViewId;

		public Port(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
			super(webViewRegistry, extensionContext);

			// A random id that identifies the port in OnConnect.ports and in the default port
			// name.
			this.__id = UUID.randomUUID().toString();

			this.onMessage = new OnMessage(webViewRegistry, extensionContext);
			this.onDisconnect = new OnDisconnect(webViewRegistry, extensionContext);

			PendingCallback postMessageCallback = new PendingCallback();
			// The calling view's id is passed as scriptId, so postToListeners can skip listeners
			// that belong to the caller.
			postMessageCallback.callback = (callerWebViewId, args) ->
					runPortTask(extensionContext, this, callerWebViewId, args);
			postMessageCallback.key = extensionContext.id;

			this.postMessage = new NativeFunction(postMessageCallback);

			PendingCallback disconnectCallback = new PendingCallback();
			disconnectCallback.callback = (callerWebViewId, args) ->
					runDisconnectTask(extensionContext, this, callerWebViewId, args);
			disconnectCallback.key = extensionContext.id;

			this.disconnect = new NativeFunction(disconnectCallback);

			// postMessage and disconnect are registered here; the onDisconnect/onMessage functions
			// register themselves.
			javaNativeContext.nativeRegistry.register(extensionContext.id, this.postMessage);
			javaNativeContext.nativeRegistry.register(extensionContext.id, this.disconnect);
		}

		/**
		 * Runs on the handler queue. It returns silently if the port is no longer in this
		 * extension's OnConnect list. Otherwise it marks the port disconnected and runs each
		 * disconnect listener outside the calling view with the registered port.
		 */
		private static void notifyDisconnect(Port port, ExtensionContext extensionContext, String callerWebViewId) {
			ExtensionRegistry registry = ExtensionRegistry.getInstance();
			WebExtensionContext webExtensionContext = registry.findById(extensionContext.id);
			Port registeredPort = webExtensionContext.runtime.onConnect.getPort(port.__id);
			if (registeredPort == null) {
				return;
			}
			registeredPort.__isDisconnected = true;

			int index = 0;
			while (index < port.onDisconnect.listeners.size()) {
				JsFunction listener = port.onDisconnect.listeners.get(index);
				if (!callerWebViewId.equals(listener.webViewId)) {
					MyWebView view = port.javaNativeContext.findViewByUrl(listener.webViewId);
					if (view != null) {
						view.runScript(listener.buildScript(registeredPort), null);
					}
				}

				++index;
			}
		}

		/**
		 * Sends args[0] to each onMessage listener outside the calling view once the port is
		 * connected or the wait runs out.
		 */
		public static void postToListeners(Port port, Object[] args, ExtensionContext extensionContext,
				String callerWebViewId) {
			Object message = args[0];
			ExtensionRegistry registry = ExtensionRegistry.getInstance();
			WebExtensionContext webExtensionContext = registry.findById(extensionContext.id);
			Port registeredPort = webExtensionContext.runtime.onConnect.getPort(port.__id);
			if (registeredPort == null) {
				return;
			}

			// wait up to 50 * 100 ms for the receiving side to accept the connection
			int attempts = 0;
			while (true) {
				if (registeredPort.__connected) {
					break;
				}
				// After the 50th failed check, delivery goes ahead even though the port never
				// connected.
				if (attempts >= 50) {
					break;
				}
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					// If the sleep is interrupted, the message is dropped and no listener runs.
					return;
				}
				++attempts;
			}

			int index = 0;
			while (index < port.onMessage.listeners.size()) {
				JsFunction listener = port.onMessage.listeners.get(index);
				if (!callerWebViewId.equals(listener.webViewId)) {
					MyWebView view = port.javaNativeContext.findViewByUrl(listener.webViewId);
					if (view != null) {
						view.runScript(listener.buildScript(message, registeredPort), null);
					}
				}

				++index;
			}
		}

		/**
		 * Queues delivery on the default HandlerQueue, so the polling in postToListeners does not
		 * run inside the native call.
		 */
		static void runPortTask(ExtensionContext extensionContext, Port task, String scriptId, Object[] values) {
			CompatHelper.getInstance();
			HandlerQueue handlerQueue = HandlerQueue.getDefaultQueue();
			handlerQueue.postToQueue(result -> postToListeners(task, values, extensionContext, scriptId), null);
		}


		static void runDisconnectTask(ExtensionContext extensionContext, Port port, String scriptId,
				Object[] values) {
			CompatHelper.getInstance();
			HandlerQueue handlerQueue = HandlerQueue.getDefaultQueue();
			handlerQueue.postToQueue(result -> notifyDisconnect(port, extensionContext, scriptId), null);
		}
	}

	/**
	 * postMessage runs every listener with the given map and skips listeners whose view is not
	 * found.
	 */
	public static class OnInstalled extends JavaScriptAPIListener {

		public OnInstalled(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
			super(webViewRegistry, extensionContext);
		}

		@Override
		public String identifier() {
			return "runtime.onInstalled";
		}

		public void postMessage(Map args) {
			for (JsFunction function : this.listeners) {
				MyWebView webView = this.javaNativeContext.findViewByUrl(function.webViewId);
				if (webView == null) {
					continue;
				}

				webView.runScript(function.buildScript(args), null);
			}
		}
	}

	/**
	 * The inherited listeners are what sendMessage reads, and Runtime.reloadWebView prunes them.
	 */
	public static class OnMessage extends JavaScriptAPIListener {

		public OnMessage(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
			super(webViewRegistry, extensionContext);
		}

		@Override
		public String identifier() {
			return "runtime.onMessage";
		}

	}

	/**
	 * Holds the onConnect listeners and the ports this extension has opened. Concurrent queues
	 * have weakly consistent iterators, so getPort can walk the ports while another call adds or
	 * removes one.
	 */
	public static class OnConnect extends JavaScriptAPI {

		ConcurrentLinkedQueue<JsFunction> listeners = new ConcurrentLinkedQueue();
		ConcurrentLinkedQueue<Port> ports = new ConcurrentLinkedQueue();

		public OnConnect(WebViewRegistry webViewRegistry, ExtensionContext extensionContext) {
			super(webViewRegistry, extensionContext);
		}

		@Override
		public String identifier() {
			return "runtime.onConnect";
		}

		public void addListener(JsFunction function) {
			this.listeners.add(function);
		}

		public void addPort(Port port) {
			this.ports.add(port);
		}

		/**
		 * Scans in order and returns the first port with the given id, or null if none matches.
		 */
		public Port getPort(String id) {
			for (Port port : this.ports) {
				if (port.__id.equals(id)) {
					return port;
				}
			}

			return null;
		}

		public void removeListener(JsFunction function) {
			// Matches by id rather than identity, and removes every listener with that id.
			this.listeners.removeIf(listener -> listener.id.equals(function.id));
		}

		@Override
		public void reloadExtension(String webViewId) {
			super.reloadExtension(webViewId);
		}

		@Override
		public void reloadWebView(String webViewId) {
			// Drops both the listeners and the ports owned by the reloading view.
			this.listeners.removeIf(listener -> listener.webViewId.equals(webViewId));
			this.ports.removeIf(port -> port.webViewId.equals(webViewId));
		}

		public void removePort(String id) {
			this.ports.removeIf(port -> port.__id.equals(id));
		}
	}

	public OnMessage onMessage;
	public OnConnect onConnect;
	public OnInstalled onInstalled;

	/**
	 * The base for extension resource URLs. getURL adds the extension id and path, and
	 * MessageSender treats URLs that start with it as runtime origins.
	 */
	public static String RuntimeURLPrefix = "https://stay-extension.local/";

	static boolean matchesWebViewId(String webViewId, JsFunction function) {
		return function.webViewId.equals(webViewId);
	}

	/**
	 * Receives each listener script's return value. An undefined result marks that a listener has
	 * not taken the reply, unless sendResponse already ran. A true result cancels any scheduled
	 * undefined reply and rules out new ones. Once every listener has run, with some undefined
	 * results and none true, an undefined reply is scheduled 500 ms later and its future is stored
	 * so that sendResponse can cancel it.
	 */
	public static void handleMessageResponse(
			OnMessageOnceDispatcher onMessageOnceDispatcher,
			JsFunction returnFunction,
			MyWebView webView,
			String data) {
		// Counts this listener's completion before the end-of-execution check below.
		onMessageOnceDispatcher.onMessageExecuted();
		Object data_parser = JsValueCodec.deserialize(data);
		if (JsValueCodec.undefinedSentinel.equals(data_parser)) {
			if (!onMessageOnceDispatcher.sendResponseReceived) {
				onMessageOnceDispatcher.hasUndefinedSending = true;
			}
		} else if (Boolean.TRUE.equals(data_parser)) {
			Future future = onMessageOnceDispatcher.undefinedSentId;
			if (future != null) {
				future.cancel(false);
				onMessageOnceDispatcher.undefinedSentId = null;
			}

			onMessageOnceDispatcher.hasReturnTrue = true;
		}

		if (onMessageOnceDispatcher.isOnMessageExecutedEnd() && onMessageOnceDispatcher.hasUndefinedSending &&
				!onMessageOnceDispatcher.hasReturnTrue) {
			Future future_1 = Scheduler.executor.schedule(() -> sendUndefinedResponse(returnFunction, webView), 500,
					TimeUnit.MILLISECONDS);
			onMessageOnceDispatcher.undefinedSentId = (java.util.concurrent.ScheduledFuture) future_1;
		}
	}

	/**
	 * Only the first call from any listener's reply function runs. It cancels a pending undefined
	 * reply and runs the sender's callback with the response values.
	 */
	private static void sendResponse(
			OnMessageOnceDispatcher onMessageOnceDispatcher,
			JsFunction function,
			MyWebView webView,
			String functionName,
			Object[] sendResponseValues) {
		if (onMessageOnceDispatcher.sendResponseReceived) {
			return;
		}

		Future future = onMessageOnceDispatcher.undefinedSentId;
		if (future != null) {
			future.cancel(false);
			onMessageOnceDispatcher.undefinedSentId = null;
		}

		onMessageOnceDispatcher.sendResponseReceived = true;
		webView.runScript(function.buildScript(sendResponseValues), null);
	}

	/**
	 * Any completion of the onConnect listener script marks the port connected, and the result
	 * value is ignored.
	 */
	private static void markPortConnected(Port port, String result) {
		port.__connected = true;
	}

	private static void sendUndefinedResponse(JsFunction javaNativeFunction, MyWebView webView) {
		webView.runScript(javaNativeFunction.buildScript(JsValueCodec.undefinedSentinel), null);
	}

	/**
	 * Returns null when the target extension has no suspended background view or either extension
	 * is not registered. The target is this extension itself when extensionId is null.
	 */
	public Port connect(String webViewId, String extensionId, Map<String, Object> connectInfo) {
		String targetExtensionId;
		String ownExtensionId = extensionContext.id;
		if (extensionId != null) {
			targetExtensionId = extensionId;
		} else {
			targetExtensionId = ownExtensionId;
		}

		// The first suspended BackgroundWebView or OtherBackgroundWebView whose extensionId
		// matches the target is used.
		Iterator iterator = this.javaNativeContext.suspendedViews.iterator();
		MyWebView backgroundView;
		while (true) {
			if (!iterator.hasNext()) {
				backgroundView = null;
				break;
			}

			MyWebView view = (MyWebView) iterator.next();
			if (view instanceof BackgroundWebView) {
				if (!((BackgroundWebView) view).extensionId.equals(targetExtensionId)) {
					continue;
				}
			} else if (!(view instanceof OtherBackgroundWebView)
					|| !((OtherBackgroundWebView) view).extensionId.equals(targetExtensionId)) {
				continue;
			}

			backgroundView = view;
			break;
		}

		if (backgroundView == null) {
			return null;
		}

		Port port = new Port(this.javaNativeContext, this.extensionContext);
		// Uses the name from connectInfo if it is present, otherwise "port-" followed by the UUID.
		if (connectInfo != null && connectInfo.get("name") != null) {
			port.name = (String) connectInfo.get("name");
		} else {
			port.name = "port-" + port.__id;
		}

		port.webViewId = webViewId;
		// sender stays null when the calling view cannot be found.
		MyWebView senderView = this.javaNativeContext.findViewByUrl(webViewId);
		if (senderView != null) {
			Tabs.Tab senderTab = senderView.toTab();
			// No url is given here, so MessageSender takes the url of the sender's tab.
			port.sender = new MessageSender.Builder()
					.tab(senderTab)
					.frameId(0)
					.extensionId(this.extensionContext.id)
					.build();
		}

		WebExtensionContext webExtensionContext = ExtensionRegistry.getInstance().findById(this.extensionContext.id);
		if (webExtensionContext == null) {
			return null;
		}
		WebExtensionContext targetContext = ExtensionRegistry.getInstance().findById(targetExtensionId);
		if (targetContext == null) {
			return null;
		}

		// Stored in this extension's list because the Port's tasks look it up under this
		// extension's id.
		webExtensionContext.runtime.onConnect.addPort(port);
		Iterator listenerIterator = targetContext.runtime.onConnect.listeners.iterator();
		while (listenerIterator.hasNext()) {
			JsFunction listener = (JsFunction) listenerIterator.next();
			// Only onConnect listeners registered by the background view's own document receive
			// the port.
			if (!listener.webViewId.equals(backgroundView.documentId)) {
				continue;
			}

			String script = listener.buildScript(port);
			backgroundView.runScript(script, result -> markPortConnected(port, (String) result));
		}

		return port;
	}

	/**
	 * Passes the message to the target extension's messenger and runs the callback with the
	 * result. Any exception leaves the callback uncalled.
	 */
	public void sendNativeMessage(String extensionId, Object message, JsFunction function) {
		ExtensionRegistry extensionRegistry = ExtensionRegistry.getInstance();
		WebExtensionContext webExtensionContext = extensionRegistry.findById(extensionId);
		MyWebView webView = this.javaNativeContext.findViewByUrl(function.webViewId);
		if (webExtensionContext != null && webView != null) {
			try {
				webView.runScript(function.buildScript(webExtensionContext.messenger.handle((Map) message)), null);
			} catch (Exception e) {
			}
		}
	}

	public Map<String, Object> getManifest(Extension$Manifest manifest) {
		return manifest.jsonMap;
	}

	/**
	 * A path without a leading slash gets one, so "img/a.png" becomes prefix, then id, then
	 * "/img/a.png".
	 */
	public String getURL(String path) {
		if (!path.startsWith("/")) {
			path = "/" + path;
		}

		return RuntimeURLPrefix + this.extensionContext.id + path;
	}

	@Override
	public String identifier() {
		return "runtime";
	}

	@Override
	public void reloadExtension(String webViewId) {
	}

	@Override
	public void reloadWebView(String webViewId) {
		// Prunes the onMessage listeners here, and OnConnect clears its own listeners and ports.
		this.onMessage.listeners.removeIf(listener -> matchesWebViewId(webViewId, listener));
		this.onConnect.reloadWebView(webViewId);
	}

	/**
	 * Always returns null. Replies reach the sender by running function in the sender's view, and
	 * listeners in view id or in the sender's own view are skipped.
	 */
	public Object sendMessage(Object args, Object values, JsFunction function, String id) {
		OnMessageOnceDispatcher onMessageOnceDispatcher = new OnMessageOnceDispatcher();
		MyWebView webViewInternal = this.javaNativeContext.findViewByUrl(function.webViewId);
		// Only background pages, the active tab and popups send and receive.
		if (webViewInternal != null
				&& (webViewInternal.flagL || webViewInternal.active || webViewInternal.flagN)) {
			// Collects every eligible listener first, so the dispatcher has the full set before
			// any listener script runs.
			for (JsFunction listener : this.onMessage.listeners) {
				if (listener.webViewId.equals(id) || listener.webViewId.equals(function.webViewId)) {
					continue;
				}

				MyWebView listenerView = this.javaNativeContext.findViewByUrl(listener.webViewId);
				if (listenerView != null
						&& (listenerView.flagL || listenerView.active || listenerView.flagN)) {
					JsFunction copiedFunction = new JsFunction();
					copiedFunction.webViewId = listener.webViewId;
					copiedFunction.extensionId = listener.extensionId;
					copiedFunction.id = listener.id;
					copiedFunction.iframeId = listener.iframeId;
					onMessageOnceDispatcher.addListener(copiedFunction);
				}
			}

			for (JsFunction listener : onMessageOnceDispatcher.getListeners()) {
				MyWebView listenerView = this.javaNativeContext.findViewByUrl(listener.webViewId);
				Tabs.Tab senderTab = webViewInternal.toTab();
				MessageSender.Builder senderBuilder = new MessageSender.Builder().tab(senderTab)
						.frameId(function.iframeId);
				String url;
				// Frame 0 uses the tab's url. Other frames take frameSrc from the FrameInfo stored
				// under the iframe id, and if none is stored, the url is null and MessageSender
				// falls back to the tab's url.
				if (function.iframeId == 0) {
					url = senderTab.url;
				} else {
					FrameInfo frameInfo = (FrameInfo) webViewInternal.pendingCallbacks.get(function.iframeId);
					url = null;
					if (frameInfo != null) {
						url = frameInfo.frameSrc;
					}
				}

				MessageSender sender = senderBuilder.url(url).build();

				// Each listener gets its own reply function, but all of them share one dispatcher.
				PendingCallback replyCallback = new PendingCallback();
				replyCallback.callback = (functionName, responseValues) -> sendResponse(onMessageOnceDispatcher,
						function, webViewInternal, functionName, responseValues);
				replyCallback.key = this.extensionContext.id;

				NativeFunction replyFunction = new NativeFunction(replyCallback);
				this.javaNativeContext.nativeRegistry.register(this.extensionContext.id, replyFunction);
				Object[] scriptArgs = new Object[]{args, sender, replyFunction};
				String script = listener.buildScript(scriptArgs);
				listenerView.runScript(script,
						result -> handleMessageResponse(onMessageOnceDispatcher, function, webViewInternal, (String) result));
			}
		}

		return null;
	}
}
