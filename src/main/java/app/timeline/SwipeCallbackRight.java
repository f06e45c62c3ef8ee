/*
 * Wraps one object in target and serves several unrelated roles, each method casting target to the
 * type it needs. A SpaceLayout handles tab touch gestures, a CookieManager handles cookie loading
 * and saving, a LinkedHashMap backs putOrRemove, and a RecyclerView has its view holder positions
 * shifted and invalidated. Other wrapped types serve the remaining callbacks. The constructor used
 * fixes the target, so calling a method meant for another role throws ClassCastException. The
 * gesture methods work on the WebPreviewTab under the touch point: they change its positionY, move
 * its neighbours and redraw its view.
 */
package app.timeline;

import com.zennodor.stay.R;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import x2.RecyclerView;

import app.adapter2.WorkerSettings;
import app.click.DismissClickListener;
import app.space.CarouselCalculator;
import app.space.DragState;
import app.space.TabCloseConfirmListener;
import app.space.TabDeleteListener;
import app.space.TabDragListener;
import app.space.TabPositionUpdater;
import app.space.TouchTracker;
import app.space.WebPreviewTab;

import com.zennodor.stay.ui.space.SpaceLayout;
import com.zennodor.stay.ui.space.WebPreviewLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import l8.u_2;

import x2.Z_2;

import x2.G_2;
import x2.W_2;

import y.M_2;

import y6.l0_2;

public final class SwipeCallbackRight  implements
        TabDragListener,
        I.c_2,
        l0_2,
        l8.p_2 {

    public final Object target;

    /**
     * Wraps target as given; the caller must pass the type that the intended methods cast to.
     */
    public SwipeCallbackRight(Object target){
        this.target = target;
    }

    // The kind selects which object this instance wraps.
    public SwipeCallbackRight(int kind){
        switch (kind) {
            case 7:
                {
                    ExtraCroppingQuirk quirk = (ExtraCroppingQuirk) u.a_2.a.b(ExtraCroppingQuirk.class);
                    this.target = quirk;
                    return;
                }
            case 12:
                this.target = CookieManager.getInstance();
                return;
            // Kinds other than 7 and 12 get an empty LinkedHashMap, the only target that
            // putOrRemove accepts.
            default:
                this.target = new LinkedHashMap<>();
                return;
        }
    }

    public static SwipeCallbackRight fromCameraCharacteristics(s.b_2 characteristics) {
        int sdkInt = Build.VERSION.SDK_INT;
        SwipeCallbackRight result = null;
        // Profiles are read only on API 33 and above. A lower version, or no profile set, falls
        // back to the shared t.d_2.a_5 instance.
        if (sdkInt >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) characteristics.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                a.a_2.f("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", sdkInt >= 33);
                result = new SwipeCallbackRight(new t.c_2(dynamicRangeProfiles));
            }
        }
        if (result == null) {
            return t.d_2.a_5;
        }
        return result;
    }

    @Override
    public void onHorizontalDrag(TouchTracker touch, float distance) {
    }

    @Override
    public void onVerticalDrag(TouchTracker touch, float distance) {
    }

    @Override
    public void onTap(TouchTracker touch) {
        boolean shouldClose;
        // Hit-tests the last touch point. With no calculator or no tab under it, the method ends
        // in animateToCurrent(false).
        SpaceLayout spaceLayout = (SpaceLayout) this.target;
        CarouselCalculator coverFlowTransformer = spaceLayout.getCalculator();
        WebPreviewTab tab = null;
        if (coverFlowTransformer != null) {
            Float lastX = touch.lastX;
            T7.h_2.b(lastX);
            float floatValue = lastX.floatValue();
            Float lastY = touch.lastY;
            T7.h_2.b(lastY);
            tab = coverFlowTransformer.findTabAt(floatValue, lastY);
        }
        if (tab != null) {
            Float lastY = touch.lastY;
            T7.h_2.b(lastY);
            float dragYCurrent = Math.abs(lastY.floatValue() - touch.downY.floatValue());
            // Speed is vertical travel divided by gesture duration; for example, 120 of travel
            // over 100 time units gives 1.2. Equal up and down times make the float division give
            // infinity, or NaN when travel is also 0, instead of throwing.
            float speed = dragYCurrent / ((float) (touch.upTime - touch.downTime));
            // A tab is closed when flung far and fast enough upward, or dragged above half the height.
            if (dragYCurrent >= TouchTracker.FIFTY_DP && speed >= TouchTracker.HALF_DP && tab.positionY <= -100.0f) {
                shouldClose = true;
            } else {
                float positionY = tab.positionY;
                CarouselCalculator calculator = spaceLayout.getCalculator();
                T7.h_2.b(calculator);
                shouldClose = false;
                if (positionY <= (-spaceLayout.getHeight()) / 2) {
                    shouldClose = true;
                }
            }
            // A tab is closed only once the gesture state is Up; a qualifying position in any
            // other state leads to animateToCurrent(false) instead.
            if (shouldClose && touch.state == DragState.Up) {
                CarouselCalculator calculator2 = spaceLayout.getCalculator();
                T7.h_2.b(calculator2);
                int indexOf = calculator2.indexOf(tab);
                // Tabs flagged confirmBeforeClose show a dialog first and leave the removal to
                // TabCloseConfirmListener on the positive button.
                if (tab.realTabBean.type == 2) {
                    new AlertDialog.Builder(spaceLayout.getContext()).setTitle(R.string.notice_title).setMessage(R.string.delete_group_message).setNegativeButton(R.string.cancel_action, new DismissClickListener(15)).setPositiveButton(R.string.ok_action, new TabCloseConfirmListener(spaceLayout, indexOf, tab)).show();
                    return;
                }
                // Without confirmation, a 300 ms animator drives TabPositionUpdater on each update
                // and carries a TabDeleteListener holding the tab and its index.
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f);
                ofFloat.setDuration(300L);
                ofFloat.addUpdateListener(new TabPositionUpdater(spaceLayout, indexOf, ofFloat, 0));
                ofFloat.addListener(new TabDeleteListener(tab, spaceLayout, indexOf, 1));
                ofFloat.start();
                return;
            }
            // A tab that fails the close test ends the same way as when no tab was hit.
            spaceLayout.animateToCurrent(false);
            return;
        }
        spaceLayout.animateToCurrent(false);
    }

    @Override
    public void onPress(TouchTracker touch) {
    }

    @Override
    public void onRelease(TouchTracker touch) {
    }

    @Override
    public void onScroll(TouchTracker touch, float distance) {
        SpaceLayout spaceLayout = (SpaceLayout) this.target;
        CarouselCalculator coverFlowTransformer = spaceLayout.getCalculator();
        if (coverFlowTransformer == null) {
            return;
        }
        Float lastX = touch.lastX;
        T7.h_2.b(lastX);
        float floatValue = lastX.floatValue();
        Float lastY = touch.lastY;
        T7.h_2.b(lastY);
        // Does nothing when there is no calculator or no tab under the last touch point.
        WebPreviewTab tab = coverFlowTransformer.findTabAt(floatValue, lastY);
        if (tab == null) {
            return;
        }
        CarouselCalculator calculator = spaceLayout.getCalculator();
        Integer indexOf = null;
        if (calculator != null) {
            indexOf = Integer.valueOf(calculator.indexOf(tab));
        }
        T7.h_2.b(indexOf);
        int intValue = indexOf.intValue();
        float positionY = tab.positionY;
        // From positionY 0 upward, the tab may grow to at most 200, and neighbours from index+1
        // follow at 30% of the distance only while positionY is at most 100. Below 0, neighbours
        // always follow and positionY is capped at 0. Example: -30 plus 50 gives 0, and 150 plus
        // 80 gives 200.
        if (positionY >= 0.0f) {
            if (positionY <= 100.0f) {
                spaceLayout.updateLeftPositions(distance * 0.3f, intValue + 1);
            }
            tab.positionY = Math.min(tab.positionY + distance, 200.0f);
        } else {
            spaceLayout.updateLeftPositions(distance * 0.3f, intValue + 1);
            tab.positionY = Math.min(tab.positionY + distance, 0.0f);
        }
        // Child views are held in reverse tab order, so with 5 children tab 0 is child 4.
        View childAt = spaceLayout.getChildAt((spaceLayout.getChildCount() - 1) - intValue);
        WebPreviewLayout layout = childAt instanceof WebPreviewLayout ? (WebPreviewLayout) childAt : null;
        if (layout != null) {
            CarouselCalculator calculator2 = spaceLayout.getCalculator();
            T7.h_2.b(calculator2);
            Float position = tab.position;
            T7.h_2.b(position);
            float alphaMap = calculator2.getFadeFactor(position);
            CarouselCalculator calculator3 = spaceLayout.getCalculator();
            T7.h_2.b(calculator3);
            Float position1 = tab.position;
            T7.h_2.b(position1);
            float yDownY = calculator3.getOffsetRatio(position1, intValue);
            Float scale = tab.scale;
            T7.h_2.b(scale);
            float scaleValue = scale;
            Float position2 = tab.position;
            T7.h_2.b(position2);
            // When that child is a WebPreviewLayout, it is redrawn from the tab's fade factor,
            // offset ratio, scale, position and the new positionY; otherwise only the tab's stored
            // value changes.
            layout.applyTransform(alphaMap, yDownY, scaleValue, position2, tab.positionY);
        }
    }

    @Override
    public void onFling(TouchTracker touch, float distance) {
        SpaceLayout spaceLayout = (SpaceLayout) this.target;
        CarouselCalculator coverFlowTransformer = spaceLayout.getCalculator();
        if (coverFlowTransformer == null) {
            return;
        }
        Float lastX = touch.lastX;
        T7.h_2.b(lastX);
        float floatValue = lastX.floatValue();
        Float lastY = touch.lastY;
        T7.h_2.b(lastY);
        WebPreviewTab tab = coverFlowTransformer.findTabAt(floatValue, lastY);
        if (tab == null) {
            return;
        }
        CarouselCalculator calculator = spaceLayout.getCalculator();
        Integer indexOf = null;
        if (calculator != null) {
            indexOf = Integer.valueOf(calculator.indexOf(tab));
        }
        T7.h_2.b(indexOf);
        int intValue = indexOf.intValue();
        float positionY = tab.positionY;
        // Neighbours from index+1 follow at 30% of the distance when positionY is at least 0 or
        // below -100; between -100 and 0 they stay put.
        if (positionY >= 0.0f) {
            spaceLayout.updateRightPositions(distance * 0.3f, intValue + 1);
        } else if (positionY < -100.0f) {
            spaceLayout.updateRightPositions(distance * 0.3f, intValue + 1);
        }
        // Unlike onScroll, the distance is subtracted, and positionY has no clamp.
        tab.positionY -= distance;
        View childAt = spaceLayout.getChildAt((spaceLayout.getChildCount() - 1) - intValue);
        WebPreviewLayout layout = childAt instanceof WebPreviewLayout ? (WebPreviewLayout) childAt : null;
        if (layout != null) {
            CarouselCalculator calculator2 = spaceLayout.getCalculator();
            T7.h_2.b(calculator2);
            Float position = tab.position;
            T7.h_2.b(position);
            float alphaMap = calculator2.getFadeFactor(position);
            CarouselCalculator calculator3 = spaceLayout.getCalculator();
            T7.h_2.b(calculator3);
            Float position1 = tab.position;
            T7.h_2.b(position1);
            float yDownY = calculator3.getOffsetRatio(position1, intValue);
            Float scale = tab.scale;
            T7.h_2.b(scale);
            float scaleValue = scale;
            Float position2 = tab.position;
            T7.h_2.b(position2);
            layout.applyTransform(alphaMap, yDownY, scaleValue, position2, tab.positionY);
        }
    }

    @Override
    public List k(u_2 url) {
        // Reads the cookie string stored under url.h and splits it on semicolons. For example,
        // "a=1; b=2" gives the trimmed parts "a=1" and "b=2", each parsed with M4.d_2.o against
        // url.
        String host = url.h;
        String cookies = ((CookieManager) this.target).getCookie(host);
        ArrayList arrayList = new ArrayList();
        // A null or empty cookie string yields an empty list, and parts that parse to null are
        // dropped.
        if (cookies != null && !cookies.isEmpty()) {
            for (String str : cookies.split(";")) {
                String trim = str.trim();
                l8.o_2 cookie = l8.o_2.parse(url, trim);
                if (cookie != null) {
                    arrayList.add(cookie);
                }
            }
        }
        return arrayList;
    }

    /**
     * Writes each cookie's a(false) string to the CookieManager under the same url.h key that k
     * reads from; an empty list writes nothing.
     */
    @Override
    public void h(u_2 url, List list) {
        for (l8.o_2 cookie : (List<l8.o_2>) list) {
            String host = url.h;
            String value = cookie.a(false);
            ((CookieManager) this.target).setCookie(host, value);
        }
    }

    /**
     * A null value removes the key rather than storing null, so this method never puts a null
     * value into the map.
     */
    public void putOrRemove(String str, String str2) {
        Map map = (LinkedHashMap) this.target;
        if (str2 != null) {
            map.put(str, str2);
        } else {
            map.remove(str);
        }
    }

    /**
     * Expects target to be an E.o_2 whose a field holds a q7.g_2. The builder is passed with "GET"
     * to h1.d_2.r, and its a field is passed with the worker settings' secondary string to
     * h1.d_2.g.
     */
    public void prepareRequest(r7.e_2 builder) {
        q7.g_2 source = (q7.g_2) ((E.o_2) this.target).a;
        h1.d_2.r(builder, "GET");
        WorkerSettings workerSettings = source.l;
        h1.d_2.g(builder.a, (String) workerSettings.secondary);
    }

    /**
     * Shifts every attached holder at or after positionStart up by itemCount, skipping holders
     * whose r() is true. Example: inserting 3 at 2 moves a holder at 5 to 8 and leaves one at 1. A
     * holder exactly at 2 also moves, because the new items come before it.
     */
    public void offsetPositionsForInsert(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.r();
        for (int i = 0; i < childCount; i++) {
            W_2 holder = RecyclerView.O(recyclerView.f.q(i));
            if (holder != null && !holder.r() && holder.c >= positionStart) {
                if (RecyclerView.A1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert attached child " + i + " holder " + holder + " now at position " + (holder.c + itemCount));
                }
                holder.o(itemCount, false);
                recyclerView.g1.f = true;
            }
        }
        // Cached holders in recycler.c.f get the same shift, without the r() check.
        ArrayList arrayList = (ArrayList) recyclerView.c.f;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            W_2 cachedHolder = (W_2) arrayList.get(i);
            if (cachedHolder != null && cachedHolder.c >= positionStart) {
                if (RecyclerView.A1) {
                    Log.d("RecyclerView", "offsetPositionRecordsForInsert cached " + i + " holder " + cachedHolder + " now at position " + (cachedHolder.c + itemCount));
                }
                cachedHolder.o(itemCount, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.j1 = true;
    }

    /**
     * Scans attached children for a holder at position whose k() is false. A match whose view a is
     * absent from f.e is returned at once. A match whose view is listed there is only remembered
     * while the scan continues, and the check after the loop then returns null for it. No match
     * gives null.
     */
    public W_2 findViewHolderForPosition(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.r();
        W_2 found = null;
        for (int i = 0; i < childCount; i++) {
            W_2 holder = RecyclerView.O(recyclerView.f.q(i));
            if (holder != null && !holder.k() && holder.c == position) {
                if (!((ArrayList) recyclerView.f.e).contains(holder.a)) {
                    return holder;
                }
                found = holder;
            }
        }
        if (found == null) {
            return null;
        }
        if (((ArrayList) recyclerView.f.e).contains(found.a)) {
            if (RecyclerView.A1) {
                Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
            }
            return null;
        }
        return found;
    }

    /**
     * Routes op to the n field by command, each call taking op.b and op.c. Command 1 calls h0, 2
     * calls k0, 4 calls m0 with the RecyclerView as well, and 8 calls j0; any other command is
     * ignored.
     */
    public void dispatchUpdate(x2.a_2 op) {
        int cmd = op.a;
        RecyclerView recyclerView = (RecyclerView) this.target;
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd != 4) {
                    if (cmd == 8) {
                        recyclerView.n.j0(op.b, op.c);
                        return;
                    }
                    return;
                }
                recyclerView.n.m0(recyclerView, op.b, op.c);
                return;
            }
            recyclerView.n.k0(op.b, op.c);
            return;
        }
        recyclerView.n.h0(op.b, op.c);
    }

    public void markRangeRemoved(int positionStart, int itemCount) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.r();
        // The range is half-open: start 4 with count 2 covers positions 4 and 5 only.
        int positionEnd = itemCount + positionStart;
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.f.q(i);
            W_2 holder = RecyclerView.O(child);
            // Attached holders in range, except those with r() true, get flags 2 and 1024 and have
            // their layout params' c set; their positions are left as they are.
            if (holder != null && !holder.r()) {
                int holderPosition = holder.c;
                if (holderPosition >= positionStart && holderPosition < positionEnd) {
                    holder.a(2);
                    holder.a(1024);
                    ((G_2) child.getLayoutParams()).c = true;
                }
            }
        }
        Z_2 recycler = recyclerView.c;
        ArrayList<W_2> cachedViews = (ArrayList<W_2>) recycler.f;
        int size = cachedViews.size();
        // The cache is walked from the last index down, so if recycler.g shortens cachedViews, the
        // indices not yet visited still point at the same holders. An empty cache goes straight to
        // setting k1.
        while (true) {
            size--;
            if (size >= 0) {
                W_2 cachedHolder = cachedViews.get(size);
                if (cachedHolder != null) {
                    int holderPosition = cachedHolder.c;
                    if (holderPosition >= positionStart && holderPosition < positionEnd) {
                        cachedHolder.a(2);
                        recycler.g(size);
                    }
                }
            } else {
                recyclerView.k1 = true;
                return;
            }
        }
    }

    public void offsetPositionsForMove(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int childCount = recyclerView.f.r();
        int start;
        int end;
        int inBetweenOffset;
        // Only positions between from and to, inclusive, change: the moved holder jumps by to -
        // from, and the rest shift one step the other way. Example: from 2 to 5 turns 2 into 5 and
        // turns 3, 4, 5 into 2, 3, 4.
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            start = to;
            end = from;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            W_2 holder = RecyclerView.O(recyclerView.f.q(i));
            if (holder != null) {
                int holderPosition = holder.c;
                if (holderPosition >= start && holderPosition <= end) {
                    if (RecyclerView.A1) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove attached child " + i + " holder " + holder);
                    }
                    if (holder.c == from) {
                        holder.o(to - from, false);
                    } else {
                        holder.o(inBetweenOffset, false);
                    }
                    recyclerView.g1.f = true;
                }
            }
        }
        Z_2 recycler = recyclerView.c;
        ArrayList<W_2> cachedViews = (ArrayList<W_2>) recycler.f;
        int size = cachedViews.size();
        for (int i = 0; i < size; i++) {
            W_2 cachedHolder = cachedViews.get(i);
            if (cachedHolder != null) {
                int holderPosition = cachedHolder.c;
                if (holderPosition >= start && holderPosition <= end) {
                    // holderPosition was read before the offset, so this test sees the old
                    // position.
                    if (holderPosition == from) {
                        cachedHolder.o(to - from, false);
                    } else {
                        cachedHolder.o(inBetweenOffset, false);
                    }
                    if (RecyclerView.A1) {
                        Log.d("RecyclerView", "offsetPositionRecordsForMove cached child " + i + " holder " + cachedHolder);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.j1 = true;
    }

    /**
     * Ignores obj and returns what the wrapped x6.j's apply_2 gives for obj2.
     */
    @Override
    public Object f(Object obj, Object obj2) {
        return ((x6.j) this.target).apply_2(obj2);
    }

    @Override
    public void g(Object obj) {
        // Only casts the argument to Void, so a non-null argument that is not a Void throws
        // ClassCastException; nothing else happens.
        Void result = (Void) obj;
    }

    /**
     * Closes the wrapped M_2 on any failure, without looking at the throwable.
     */
    @Override
    public void d(Throwable throwable) {
        ((M_2) this.target).close();
    }
}
