/*
 * Keeps a bounded buffer of camera frames with the newest first, and admits only frames whose
 * capture result reports locked or passive focus plus converged exposure and white balance. Any
 * other frame is closed at once. The deque, lock and capacity come from the base class's kind-0
 * constructor. When the buffer is full, the oldest frame is removed under the lock and closed
 * after the lock is released.
 */
package app.capture;

import app.dispatch.AeState;
import app.dispatch.AfState;
import app.dispatch.AwbState;
import app.dispatch.CaptureResult;

import java.util.ArrayDeque;

import image.FrameInfo;
import image.ExtensionItem;

import camera.CaptureSession;

import metadata.CaptureInfo;

public final class FrameQueue extends PopupDelegate {

   public final void enqueueFrame(ExtensionItem frame) {
      FrameInfo frameSignal = frame.getFrameInfo();
      CaptureResult result = null;

      if (frameSignal instanceof CaptureInfo) {
         result = ((CaptureInfo)frameSignal).result;
      }

      // only frames with settled focus, exposure and white balance are kept
      final boolean discard = result == null
            || result.getAfState() != AfState.LOCKED_FOCUSED
            && result.getAfState() != AfState.PASSIVE_FOCUSED
            || result.getAeState() != AeState.CONVERGED
            || result.getAwbState() != AwbState.CONVERGED;

      if (discard) {
         frame.close();
         return;
      }

      // New frames go to the head, so popLast takes the oldest from the tail. The inner
      // synchronized call re-enters the same monitor, which Java allows. The evicted frame is
      // closed only while host is non-null.
      Object evicted = null;
      synchronized (lock) {
         final boolean full = ((ArrayDeque) buffer).size() >= count;
         if (full) evicted = popLast();
         ((ArrayDeque) buffer).addFirst(frame);
      }

      if (host != null && evicted != null)
         ((ExtensionItem) evicted).close();
   }

   public FrameQueue(int capacity, CaptureSession owner) {
      super(capacity, owner);
   }

}
