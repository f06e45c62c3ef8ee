/*
 * Serves the extension webNavigation API over the app's web views. getAllFrames lists the frames
 * known for a tab: the top document plus the FrameInfo entries in the view's pendingCallbacks map.
 * The three event objects created in the constructor run their listeners' scripts in the views
 * those listeners were registered from.
 */
package com.zennodor.stay.webextension.javascriptapis;

import com.zennodor.stay.ui.widget.MyWebView;
import com.zennodor.stay.webextension.JsFunction;

import app.callbacks.WebViewRegistry;
import app.adapter.FrameInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebNavigation extends JavaScriptAPI {
   public WebNavigation.OnCommitted onCommitted;
   public WebNavigation.OnHistoryStateUpdated onHistoryStateUpdated;
   public WebNavigation.OnCompleted onCompleted;

   public WebNavigation(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
      super(registry, context);
      this.onCommitted = new WebNavigation.OnCommitted(registry, context);
      this.onHistoryStateUpdated = new WebNavigation.OnHistoryStateUpdated(registry, context);
      this.onCompleted = new WebNavigation.OnCompleted(registry, context);
   }

   /**
    * Forwards to the private handler; getAllFrames calls it once for each FrameInfo.
    */
   public static void addFrame(ArrayList frames, FrameInfo frame) {
      lambda$getAllFrames$0(frames, frame);
   }

   /**
    * Each entry reports errorOccurred as false. Map.of throws NullPointerException on null values,
    * so frameId, parentFrameId and frameSrc must all be set, and the resulting map is immutable.
    */
   private static void lambda$getAllFrames$0(List frames, FrameInfo frame) {
      frames.add(Map.of("errorOccurred", Boolean.FALSE, "frameId", frame.frameId,
            "parentFrameId", frame.parentFrameId, "url", frame.frameSrc));
   }

   /**
    * tabId is read from details and cast to Integer. Returns an empty list when no view has that
    * id; otherwise the top frame comes first, then the frames in pendingCallbacks' iteration
    * order, so a tab with two iframes gives three maps. view.url must be non-null for the same
    * Map.of reason.
    */
   public List<Map<String, Object>> getAllFrames(Map<String, Object> details) {
      ArrayList frames = new ArrayList();
      Integer tabId = (Integer)details.get("tabId");
      MyWebView view = this.javaNativeContext.findViewById(tabId);
      if (view != null) {
         // the main frame has id 0 and no parent
         frames.add(Map.of("errorOccurred", Boolean.FALSE, "frameId", 0, "parentFrameId", -1, "url", view.url));
         view.pendingCallbacks.values().forEach(frame -> addFrame(frames, (FrameInfo) frame));
      }

      return frames;
   }

   @Override
   public String identifier() {
      return "webNavigation";
   }

   public static class OnCommitted extends JavaScriptAPIListener {
      public OnCommitted(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "webNavigation.onCommitted";
      }

      /**
       * Each listener receives the buildFrameInfo() of its own view, and listeners whose view is
       * gone are skipped.
       */
      public void postMessage(String url) {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               view.runScript(listener.buildScript(new Object[]{view.buildFrameInfo()}), null);
            }
         }

      }
   }

   public static class OnCompleted extends JavaScriptAPIListener {
      public OnCompleted(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "webNavigation.onCompleted";
      }

      /**
       * Delivers the same way as OnCommitted: one frame-info argument per listener, taken from
       * that listener's own view.
       */
      public void postMessage(String url) {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               view.runScript(listener.buildScript(new Object[]{view.buildFrameInfo()}), null);
            }
         }

      }
   }

   public static class OnHistoryStateUpdated extends JavaScriptAPIListener {
      public OnHistoryStateUpdated(WebViewRegistry registry, JavaScriptAPI.ExtensionContext context) {
         super(registry, context);
      }

      @Override
      public String identifier() {
         return "webNavigation.onHistoryStateUpdated";
      }

      /**
       * The details map is passed through unchanged as the single argument.
       */
      public void postMessage(Map<String, Object> details) {
         Iterator listenerIterator = this.listeners.iterator();

         while(listenerIterator.hasNext()) {
            JsFunction listener = (JsFunction)listenerIterator.next();
            MyWebView view = this.javaNativeContext.findViewByUrl(listener.webViewId);
            if (view != null) {
               view.runScript(listener.buildScript(new Object[]{details}), null);
            }
         }

      }
   }
}
