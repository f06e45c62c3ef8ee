/*
 * Holds two ints and an untyped other slot whose role depends on the constructor: a BoundedBuffer,
 * an array of windows, a double array used as a sliding window of recent samples, or a View for
 * insets. add and weightedSum need the double array, getRange a BoundedBuffer and n a View; the
 * no-arg constructor leaves other null for callers to set.
 */
package download;

import J0.A_2;
import J0.M0_2;

import android.view.View;

import androidx.media3.common.util.w_2;

import app.adapter2.BoundedBuffer;
import range.RangeImpl;
import range.RangeResult;
import range.RangeSource;
import sampling.SampleSource;

public final class SampleWindow implements SampleSource, A_2, RangeSource {
   public int end;
   public Object other;
   public int start;

   public SampleWindow() {
   }

   public SampleWindow(int kind) {
      switch(kind) {
      case 4:
         this.other = new BoundedBuffer(17);
         this.start = 8000;
         this.end = 8000;
         break;
      case 5:
         SampleWindow[] GsmFrameBlock = new SampleWindow[16*16];
         this.other = GsmFrameBlock;
         this.start = 0;
         this.end = 0;
         break;
      // Start and end of -1 mark an empty window; the first add moves both to 0.
      default:
         this.other = new double[16];
         this.start = -1;
         this.end = -1;
      }
   }

   @Override
   public int getStart() {
      return start;
   }

   @Override
   public int getEnd() {
      return end;
   }

   @Override
   public RangeResult getRange() {
      return new RangeImpl(this.start, this.end, (BoundedBuffer) this.other);
   }

   @Override
   public int getCount() {
      int count;
      // A start of -1 takes the count from the w_2 in other; any other start is itself the count.
      if(this.start == -1) {
         count = ((w_2)this.other).G();
      } else {
         count = this.start;
      }

      return count;
   }

   @Override
   public M0_2 n(View view, M0_2 insets) {
      int top = insets.a.f(7).b;
      View target = (View) this.other;
      int baseHeight = this.start;
      // A negative start leaves the height alone, while end is always added to the top padding.
      if (baseHeight >= 0) {
         target.getLayoutParams().height = baseHeight + top;
         target.setLayoutParams(target.getLayoutParams());
      }
      target.setPadding(target.getPaddingLeft(), this.end + top, target.getPaddingRight(), target.getPaddingBottom());
      return insets;
   }

   public void add(final double value) {
      int last = this.end;
      // Drop the oldest value once five are held
      if (last - this.start + 1 == 5) {
         this.start++;
      }
      double[] values = (double[]) this.other;
      // With end on the last slot the live values move to the front of an array twice as long:
      // start 12 and end 15 in 16 slots copy four values, leave start 0 and end 3, and the new
      // value lands in slot 4.
      if (last == values.length - 1) {
         double[] grown = new double[values.length * 2];
         int first = this.start;
         int span = last - first;
         System.arraycopy(values, first, grown, 0, span + 1);
         this.other = grown;
         this.start = 0;
         this.end = span;
      }

      int next = this.end + 1;
      this.end = next;
      if (next == 0) {
         this.start = 0;
      }

      ((double[]) this.other)[next] = value;
   }

   public static double weightedSum(SampleWindow sw) {
      int inclusionCount = sw.end - sw.start + 1;
      if (1 > inclusionCount) {
         throw new IllegalArgumentException("inclusionCount cannot be less than 1.");
      }
      if (inclusionCount > sw.end - sw.start + 1) {
         throw new IllegalArgumentException("inclusionCount cannot be greater than the inserted value count.");
      }
      double totalWeight = 0.0;
      // Weights run 1 to n, so with five values the divisor is 15 and the newest value counts
      // 5/15, the oldest 1/15.
      for (int step = 1; step <= inclusionCount; step++) {
         totalWeight += step;
      }
      double weightedSum = 0.0;
      // Newer values get larger weights
      for (int index = sw.end, weightFactor = inclusionCount; index >= sw.end - inclusionCount + 1; index--, weightFactor--) {
         double weight = (weightFactor) / totalWeight;
         weightedSum += weight * ((double[]) sw.other)[index];
      }
      return weightedSum;
   }

}
