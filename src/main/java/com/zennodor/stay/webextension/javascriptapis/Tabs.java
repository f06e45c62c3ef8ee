/*
 * Connects the extension tabs API to the app's web views. Each call finds its target view through
 * javaNativeContext, either by numeric tab id with findViewById or by a document or web view id
 * with findViewByUrl, and takes a Tab snapshot with toTab(). It answers by running the
 * JsFunction's generated script inside a view. Results end in the private lambda$ handlers, which
 * the public static methods forward to; sendMessage's reply hook reaches deliverMessageResponse
 * this way. The five event objects made in the constructor each keep their own listener list and
 * deliver events the same way.
 */
package com.zennodor.stay.webextension.javascriptapis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.callbacks.PendingCallback;
import app.callbacks.WebViewRegistry;
import app.web.EventBus;
import app.adapter.FrameInfo;
import app.task3.BitmapCallbackTask;
import app.callback.MessageCallback;
import app.action.ExtensionRegistry;
import app.task.TaskRunner;
import util.BundleUtil;
import app.webview.TabCallback;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.util.Event;
import com.zennodor.stay.webextension.JsFunction;
import com.zennodor.stay.webextension.JsValueCodec;
import com.zennodor.stay.webextension.WebExtensionContext;
import com.zennodor.stay.webextension.javanative.NativeFunction;
import com.google.gson.i;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Tabs extends JavaScriptAPI {
   /**
    * These event objects are created once per Tabs instance and share its registry and extension
    * context.
    */
   public Tabs.OnActivated onActivated;
   public Tabs.OnCreated onCreated;
   public Tabs.OnRemoved onRemoved;
   public Tabs.OnUpdated onUpdated;
   public Tabs.OnReplaced onReplaced;

   public Tabs(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
      super(registry, context);
      this.onActivated = new Tabs.OnActivated(registry, context);
      this.onCreated = new Tabs.OnCreated(registry, context);
      this.onRemoved = new Tabs.OnRemoved(registry, context);
      this.onUpdated = new Tabs.OnUpdated(registry, context);
      this.onReplaced = new Tabs.OnReplaced(registry, context);
   }

   /**
    * Each public static forwarder passes its arguments unchanged to the matching private handler
    * below.
    */
   public static void deliverCapturedImage(Tabs tabs, JsFunction callback, String image) {
      tabs.lambda$captureVisibleTab$5(callback, image);
   }

   /**
    * The reply hook that sendMessage registers calls this to run the sender's callback with the
    * listener's reply arguments.
    */
   public static void deliverMessageResponse(JsFunction callback, MyWebView view, String result, Object[] args) {
      lambda$sendMessage$4(callback, view, result, args);
   }

   public static void closeRemovedTab(MyWebView view, String result) {
      lambda$remove$2(view, result);
   }

   public static void markPortConnected(Runtime.Port port, String result) {
      lambda$connect$0(port, result);
   }

   public static void deliverCreatedTab(JsFunction callback, MyWebView view, Tabs.Tab tab) {
      lambda$create$1(callback, view, tab);
   }

   public static void closeRemovedTabInList(MyWebView view, String result) {
      lambda$remove$3(view, result);
   }

   /**
    * Finds the caller's view at delivery time by the callback's webViewId. If no view matches, the
    * image string is dropped and the callback never runs.
    */
   private void lambda$captureVisibleTab$5(JsFunction callback, String image) {
      MyWebView view = this.javaNativeContext.findViewByUrl(callback.webViewId);
      if (view != null) {
         view.runScript(callback.buildScript(new Object[]{image}), null);
      }

   }

   /**
    * The result string is not read; reaching this handler is enough to mark the port connected.
    */
   private static void lambda$connect$0(Runtime.Port port, String result) {
      port.__connected = true;
   }

   /**
    * Runs the callback in the given view with the new tab as its only argument.
    */
   private static void lambda$create$1(JsFunction callback, MyWebView view, Tabs.Tab tab) {
      view.runScript(callback.buildScript(new Object[]{tab}), null);
   }

   /**
    * Posts a CloseTab event with zero delay, built from view.active under the key "isActive". The
    * result string is not read.
    */
   private static void lambda$remove$2(MyWebView view, String result) {
      ConcurrentHashMap subscribers = EventBus.subscribers;
      EventBus.post(new Event.CloseTab(BundleUtil.of(view.active, "isActive")), 0L);
   }

   /**
    * Same body as lambda$remove$2.
    */
   private static void lambda$remove$3(MyWebView view, String result) {
      ConcurrentHashMap subscribers = EventBus.subscribers;
      EventBus.post(new Event.CloseTab(BundleUtil.of(view.active, "isActive")), 0L);
   }

   /**
    * The reply arguments go straight to the callback, and the result string is not read.
    */
   private static void lambda$sendMessage$4(JsFunction callback, MyWebView view, String result, Object[] args) {
      view.runScript(callback.buildScript(args), null);
   }

   public void captureVisibleTab(Integer windowId, Map<String, Object> options, JsFunction callback) {
      View view = this.javaNativeContext.getActiveExtensionView();
      // With no active view nothing is captured and the callback never runs.
      if (view != null) {
         TabCallback imageCallback = new TabCallback(this, 3, callback);
         // The view's current pixels are copied on the calling thread into an RGB_565 bitmap,
         // which has no alpha channel and uses two bytes per pixel. The view must already be laid
         // out, because Bitmap.createBitmap throws when the width or height is zero.
         Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
         view.draw(new Canvas(bitmap));
         // the bitmap is encoded off the main thread and handed to the callback
         new Thread(new BitmapCallbackTask(bitmap, 12, imageCallback)).start();
      }

   }

   /**
    * Opens a port to the tab with the given id. The port is named from connectInfo's "name" and
    * tagged with the caller's webViewId, then registered with this extension's runtime.onConnect
    * and offered to the onConnect listeners that live in that tab's document. Returns null when no
    * view has that id, and then nothing is registered.
    */
   public Runtime.Port connect(String webViewId, Integer tabId, Map connectInfo) {
      MyWebView view = this.javaNativeContext.findViewById(tabId);
      if (view != null) {
         Runtime.Port port = new Runtime.Port(this.javaNativeContext, this.extensionContext);
         port.name = (String)connectInfo.get("name");
         port.webViewId = webViewId;
         WebExtensionContext context = ExtensionRegistry.getInstance().findById(this.extensionContext.id);
         context.runtime.onConnect.addPort(port);

         for (JsFunction listener : context.runtime.onConnect.listeners) {
            // Only listeners registered from the target tab's document get the port. For example,
            // a listener with webViewId "A" is skipped when the tab's documentId is "B".
            if (!listener.webViewId.equals(view.documentId)) {
               continue;
            }

            view.runScript(listener.buildScript(port), new PortReplyCallback(port, 1));
         }

         return port;
      } else {
         return null;
      }
   }

   /**
    * Hands the request to the active view's actionListener, together with a TabCallback that pairs
    * the JS callback with the caller's view. Returns silently, without ever calling back, when
    * either view is missing or the active view has no listener.
    */
   public void create(Map<String, Object> details, JsFunction callback) {
      MyWebView activeView = this.javaNativeContext.getActiveExtensionView();
      MyWebView callerView = this.javaNativeContext.findViewByUrl(callback.webViewId);
      if (activeView == null || callerView == null) {
         return;
      }

      TabCallback tabCallback = new TabCallback(callback, callerView);
      com.zennodor.stay.ui.widget.WebViewCallback listener = activeView.actionListener;
      if (listener == null) {
         return;
      }

      listener.onMessage(details, tabCallback);
   }

   /**
    * Runs the "code" entry of details in the tab's view and returns an empty string in every case.
    * An unknown tab id does nothing.
    */
   public String executeScript(Integer tabId, Map<String, Object> details) {
      MyWebView view = this.javaNativeContext.findViewById(tabId);
      if (view != null) {
         String code = (String)details.get("code");
         Boolean allFrames = (Boolean)details.get("allFrames");
         if (allFrames != null && allFrames.booleanValue()) {
            view.runScript(code, null);
         } else if (code != null) {
            view.runScript(code, null);
         }
      }

      return "";
   }

   /**
    * Returns null when no view has this id.
    */
   public Tabs.Tab get(Integer tabId) {
      MyWebView view = this.javaNativeContext.findViewById(tabId);
      return view != null ? view.toTab() : null;
   }

   /**
    * documentId is looked up with findViewByUrl, the same lookup the callbacks' webViewIds use.
    */
   public Tabs.Tab getCurrent(String documentId) {
      return this.javaNativeContext.findViewByUrl(documentId).toTab();
   }

   /**
    * The chosen tab is both run through the callback in the caller's view and returned. With a
    * windowId, the first open view that is active and whose navigation handler value equals
    * windowId is chosen, or null if there is none; without a windowId, the active extension view
    * is used. If the caller's view cannot be found, null is returned and the callback does not
    * run.
    */
   public Tabs.Tab getSelected(Integer windowId, JsFunction callback) {
      MyWebView callerView = this.javaNativeContext.findViewByUrl(callback.webViewId);
      if (callerView != null) {
         Tabs.Tab tab;
         if (windowId != null) {
            Iterator views = this.javaNativeContext.openViews.iterator();

            MyWebView selectedView;
            while(true) {
               if (!views.hasNext()) {
                  selectedView = null;
                  break;
               }

               selectedView = (MyWebView)views.next();
               // equals compares the handler's value object with the boxed windowId, so both must
               // have the same type to match; for example, Long 1 is not equal to Integer 1.
               if (selectedView.active && selectedView.getNavigationHandler().value.equals(windowId)) {
                  break;
               }
            }

            tab = selectedView != null ? selectedView.toTab() : null;
         } else {
            tab = this.javaNativeContext.getActiveExtensionView().toTab();
         }

         callerView.runScript(callback.buildScript(new Object[]{tab}), null);
         return tab;
      } else {
         return null;
      }
   }

   /**
    * Only the "active" and "highlighted" keys are read, and the result never holds more than the
    * active extension view's tab. A null or empty map gives that one tab, and so do {active: true}
    * and {highlighted: true}; {active: false} or {url: "x"} gives an empty list. The list is run
    * through the callback in the caller's view and also returned, and null comes back, with no
    * callback, when the caller's view is gone.
    */
   public List<Tabs.Tab> query(Map queryInfo, JsFunction callback) {
      MyWebView callerView = this.javaNativeContext.findViewByUrl(callback.webViewId);
      if (callerView != null) {
         ArrayList<Tabs.Tab> tabs = new ArrayList<>();
         if (queryInfo != null && !queryInfo.isEmpty()) {
            Boolean active = (Boolean)queryInfo.get("active");
            Boolean highlighted = (Boolean)queryInfo.get("highlighted");
            if (active != null && active || highlighted != null && highlighted) {
               tabs.add(this.javaNativeContext.getActiveExtensionView().toTab());
            }
         } else {
            tabs.add(this.javaNativeContext.getActiveExtensionView().toTab());
         }

         callerView.runScript(callback.buildScript(new Object[]{tabs}), null);
         return tabs;
      } else {
         return null;
      }
   }

   /**
    * A null tabId targets the active extension view. The task is queued with View.post, so it runs
    * on the UI thread after this call returns. An unknown id or a missing active view does
    * nothing.
    */
   public void reload(Integer tabId, Map reloadProperties) {
      View view;
      if (tabId != null) {
         view = this.javaNativeContext.findViewById(tabId);
      } else {
         view = this.javaNativeContext.getActiveExtensionView();
      }

      if (view != null) {
         view.post(new TaskRunner(2, view));
      }

   }

   /**
    * Delegates to onActivated alone.
    */
   @Override
   public void reloadExtension(String extensionId) {
      this.onActivated.reloadExtension(extensionId);
   }

   @Override
   public void reloadWebView(String webViewId) {
      this.onActivated.reloadWebView(webViewId);
   }

   /**
    * tabIds may be one Integer or a List of Integers, and any other type is ignored. For each id
    * that resolves to a view, the callback's script runs inside that tab's own view, not the
    * caller's, with a WebViewCallback as the result handler. Returns true in every case, even when
    * no tab matched.
    */
   public Boolean remove(Object tabIds, JsFunction callback) {
      if (tabIds instanceof Integer) {
         Integer tabId = (Integer)tabIds;
         MyWebView view = this.javaNativeContext.findViewById(tabId);
         if (view != null) {
            view.runScript(callback.buildScript(), new WebViewCallback(view, 0));
         }
      } else if (tabIds instanceof List) {
         for (Integer tabId : (List<Integer>)tabIds) {
            MyWebView view = this.javaNativeContext.findViewById(tabId);
            if (view != null) {
               view.runScript(callback.buildScript(), new WebViewCallback(view, 1));
            }
         }
      }

      return true;
   }

   /**
    * Delivers the message to each runtime.onMessage listener of this extension whose view is the
    * target tab. Each listener gets three arguments: the message, a MessageSender that describes
    * the sending document's tab and frame, and a NativeFunction whose hook runs the original
    * callback in the sender's view. If the tab has no listener, the callback never runs.
    */
   public void sendMessage(String documentId, Integer tabId, Object message, Object options, JsFunction callback) {
      for (JsFunction listener : ExtensionRegistry.getInstance().findById(this.extensionContext.id).runtime.onMessage.listeners) {
         MyWebView listenerView = this.javaNativeContext.findViewByUrl(listener.webViewId);
         MyWebView targetView = this.javaNativeContext.findViewById(tabId);
         if (listenerView != null && targetView != null && listenerView.equals(targetView)) {
            MyWebView senderView = this.javaNativeContext.findViewByUrl(documentId);
            if (senderView != null && listenerView.equals(targetView)) {
               Tabs.Tab tab = senderView.toTab();
               Runtime.MessageSender.Builder builder = (new Runtime.MessageSender.Builder()).tab(tab);
               int frameIndex = callback.iframeId;
               Integer frameId = callback.iframeId;
               String url;
               if (frameIndex == 0) {
                  url = tab.url;
               } else {
                  FrameInfo frame = (FrameInfo)senderView.pendingCallbacks.get(frameId);
                  url = frame != null ? frame.frameSrc : null;
               }

               Object[] args = new Object[3];
               args[0] = message;
               args[1] = builder.url(url).frameId(frameId).build();
               // The pending reply is keyed by the extension id, and its function is registered
               // with nativeRegistry under the same id before the listener's script is started.
               PendingCallback pending = new PendingCallback();
               pending.callback = (name, values) -> deliverMessageResponse(callback, senderView, name, values);
               pending.key = this.extensionContext.id;
               NativeFunction function = new NativeFunction(pending);
               args[2] = function;
               this.javaNativeContext.nativeRegistry.register(this.extensionContext.id, function);
               listenerView.runScript(listener.buildScript(args), null);
            }
         }
      }
   }

   /**
    * tabId must be an Integer or the undefined sentinel. The caller gets the chosen tab's current
    * snapshot, and nothing is sent when the tab or the caller's view is missing.
    */
   public void update(Object tabId, Map<String, Object> updateProperties, JsFunction callback) {
      MyWebView view = this.javaNativeContext.getActiveExtensionView();
      // the sentinel stands for an omitted tab id, which means the active tab
      if (!tabId.equals(JsValueCodec.undefinedSentinel)) {
         view = this.javaNativeContext.findViewById((Integer)tabId);
      }

      MyWebView callerView = this.javaNativeContext.findViewByUrl(callback.webViewId);
      if (view != null && callerView != null) {
         callerView.runScript(callback.buildScript(new Object[]{view.toTab()}), null);
      }

   }

   @Override
   public String identifier() {
      return "tabs";
   }

   public static class OnActivated extends JavaScriptAPIListener {
      public OnActivated(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "tabs.onActivated";
      }

      /**
       * Runs each registered listener with activeInfo as its single argument, inside the view the
       * listener was registered from. Listeners whose view is gone are skipped.
       */
      public void postMessage(Map<String, Object> activeInfo) {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               view.runScript(listener.buildScript(new Object[]{activeInfo}), null);
            }
         }

      }
   }

   public static class OnCreated extends JavaScriptAPIListener {
      public OnCreated(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "tabs.onCreated";
      }

      /**
       * Takes no arguments: each listener receives the Tab of the view it was registered from.
       */
      public void postMessage() {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               view.runScript(listener.buildScript(new Object[]{view.toTab()}), null);
            }
         }

      }
   }

   public static class OnRemoved extends JavaScriptAPIListener {
      public OnRemoved(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "tabs.onRemoved";
      }

      /**
       * Both values are wrapped in one map with the keys "tabId" and "removeInfo", so each
       * listener gets a single object argument such as {tabId: 7, removeInfo: {...}}.
       */
      public void postMessage(Integer tabId, Map<String, Object> removeInfo) {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               Object[] args = new Object[1];
               HashMap details = new HashMap();
               details.put("tabId", tabId);
               details.put("removeInfo", removeInfo);
               args[0] = details;
               view.runScript(listener.buildScript(args), null);
            }
         }

      }
   }

   public static class OnReplaced extends JavaScriptAPIListener {
      public OnReplaced(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "tabs.onReplaced";
      }

      public void postMessage() {
      }
   }

   public static class OnUpdated extends JavaScriptAPIListener {
      public OnUpdated(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "tabs.onUpdated";
      }

      /**
       * Each listener receives three arguments, in the order tabId, changeInfo, tab.
       */
      public void postMessage(Integer tabId, Map<String, Object> changeInfo, Tabs.Tab tab) {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               view.runScript(listener.buildScript(new Object[]{tabId, changeInfo, tab}), null);
            }
         }

      }
   }

   /**
    * A snapshot of a tab that is passed to scripts. Only the eight fields set in the constructor
    * come from the Builder; every other field stays null.
    */
   public static class Tab {
      public Boolean active;
      public Boolean attention;
      public Boolean audible;
      public Boolean autoDiscardable;
      public Boolean discarded;
      public Integer height;
      public Integer id;
      public Boolean incognito;
      public Integer index;
      public Boolean isArticle;
      public Boolean isInReaderMode;
      public Integer openerTabId;
      public Boolean pinned;
      public String sessionId;
      public String status;
      public String successorTabId;
      public Integer width;
      public Integer windowId;
      public String cookieStoreId;
      public String favIconUrl;
      public String title;
      public String url;
      public Boolean hidden;
      public Boolean highlighted;
      public Double lastAccessed;

      public Tab(Tabs.Tab.Builder builder) {
         this.id = builder.id;
         this.url = builder.url;
         this.index = builder.index;
         this.active = builder.active;
         this.favIconUrl = builder.favIconUrl;
         this.title = builder.title;
         this.pinned = builder.pinned;
         this.status = builder.status;
      }

      public Map map() {
         Class<Map> mapClass = Map.class;
         i gson = new i();
         return (Map)gson.b(mapClass, gson.h(this));
      }

      @Override
      public String toString() {
         return JsValueCodec.gson.h(this);
      }

      /**
       * Each setter stores one value and returns this, so a tab can be built as new
       * Builder().id(3).url(u).active(true).build(). Any field that is not set stays null in the
       * Tab.
       */
      public static class Builder {
         Boolean active;
         String favIconUrl;
         Integer id;
         Integer index;
         Boolean pinned;
         String status;
         String title;
         String url;

         public Tabs.Tab.Builder active(Boolean active) {
            this.active = active;
            return this;
         }

         public Tabs.Tab build() {
            return new Tabs.Tab(this);
         }

         public Tabs.Tab.Builder favIconUrl(String favIconUrl) {
            this.favIconUrl = favIconUrl;
            return this;
         }

         public Tabs.Tab.Builder id(Integer id) {
            this.id = id;
            return this;
         }

         public Tabs.Tab.Builder index(Integer index) {
            this.index = index;
            return this;
         }

         public Tabs.Tab.Builder pinned(Boolean pinned) {
            this.pinned = pinned;
            return this;
         }

         public Tabs.Tab.Builder status(String status) {
            this.status = status;
            return this;
         }

         public Tabs.Tab.Builder title(String title) {
            this.title = title;
            return this;
         }

         public Tabs.Tab.Builder url(String url) {
            this.url = url;
            return this;
         }
      }
   }
}
