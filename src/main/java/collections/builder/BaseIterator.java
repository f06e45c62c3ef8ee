/*
 * Provides shared state and helpers for several unrelated subclasses that read the four public
 * fields under different meanings. For MapBuilder iteration, backing is the map, index is the next
 * slot to visit, lastReturned is the slot last handed out and expectedModCount guards against
 * outside changes. For buffer reading, backing is a ByteBuffer, lastReturned is a base offset and
 * expectedModCount is an upper bound on field offsets. For view tags, backing is a Class, index is
 * a tag key, lastReturned is an SDK level and expectedModCount is an accessibility mode.
 */
package collections.builder;

import app.view.AccessibilityDelegateCompat;
import app.view.AccessibilityDelegateWrapper;
import app.view.ViewAccessibilityHelper;
import app.view.ViewCompat2;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;
import java.util.WeakHashMap;

import support.Defaults;

// The same fields serve the map iterators, the buffer table reader and the view tag accessor.
public abstract class BaseIterator {
    public Object backing;
    public int expectedModCount;
    public int index;
    public int lastReturned;

    public BaseIterator() {
        // Creates the shared Defaults instance on first construction; later constructions reuse
        // it.
        if (Defaults.instance == null) {
            Defaults.instance = new Defaults();
        }
    }

    public int readShort(int i) {
        // Offsets at or past the bound return 0 rather than reading, so with a bound of 8,
        // readShort(10) is 0 and readShort(4) reads the short at lastReturned + 4.
        return i < this.expectedModCount ? ((ByteBuffer) this.backing).getShort(this.lastReturned + i) : 0;
    }

    public void checkForComodification() {
        if (((MapBuilder) this.backing).modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public abstract Object getTag(View view);

    public abstract boolean valuesMatch(Object obj, Object obj2);

    public abstract void setTag(View view, Object obj);

    public void advanceToPresent() {
        while (true) {
            int i = this.index;
            Object obj = this.backing;
            // Slots whose hash is negative are skipped, so after this loop index is either at a
            // slot with a non-negative hash or equal to length.
            if (i < ((MapBuilder) obj).length && ((MapBuilder) obj).hashes[i] < 0) {
                this.index = i + 1;
            } else {
                return;
            }
        }
    }

    /**
     * At or above the SDK level in lastReturned, the subclass's setTag does all the work. Below
     * it, the tag is stored under the key in index and given an accessibility delegate.
     */
    public void setAccessibilityTag(View view, Object obj) {
        AccessibilityDelegateCompat accessibilityDelegateCompat = null;
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            setTag(view, obj);
            return;
        }
        Object current;
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            current = getTag(view);
        } else {
            current = view.getTag(this.index);
            // A stored tag of the wrong class is treated as absent rather than cast.
            if (!((Class) this.backing).isInstance(current)) {
                current = null;
            }
        }
        // The view is changed only when valuesMatch returns true for the current and new values.
        if (valuesMatch(current, obj)) {
            WeakHashMap viewMap = ViewCompat2.viewMap;
            View.AccessibilityDelegate delegate = ViewAccessibilityHelper.getAccessibilityDelegate(view);
            if (delegate != null) {
                if (delegate instanceof AccessibilityDelegateWrapper) {
                    accessibilityDelegateCompat = ((AccessibilityDelegateWrapper) delegate).mCompat;
                } else {
                    accessibilityDelegateCompat = new AccessibilityDelegateCompat(delegate);
                }
            }
            // An existing compat delegate is reused, a plain platform delegate is wrapped, and a
            // fresh one is installed when the view has none.
            ViewCompat2.setAccessibilityDelegate(view, accessibilityDelegateCompat == null ? new AccessibilityDelegateCompat() : accessibilityDelegateCompat);
            view.setTag(this.index, obj);
            ViewCompat2.setImportantForAccessibility(view, this.expectedModCount);
        }
    }

    public boolean hasNext() {
        // This is true only if advanceToPresent has already moved index past removed slots;
        // otherwise it can report a slot that holds no entry.
        return index < ((MapBuilder) backing).length;
    }

    public void remove() {
        checkForComodification();
        if (lastReturned == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        MapBuilder mapBuilder = (MapBuilder) backing;
        mapBuilder.checkIsMutable();
        // Removes the slot that next() returned most recently.
        mapBuilder.removeAt(lastReturned);
        // Resetting to -1 makes a second remove() without an intervening next() throw.
        lastReturned = -1;
        // Adopting the new modCount lets this iterator continue after its own removal, while other
        // iterators over the same map will fail their check.
        expectedModCount = ((MapBuilder) backing).modCount;
    }

    /**
     * Leaves Defaults untouched, unlike the no-argument constructor.
     */
    public BaseIterator(int i) {
    }
}
