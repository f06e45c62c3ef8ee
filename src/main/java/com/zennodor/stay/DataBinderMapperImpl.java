/*
 * Builds data-binding objects for two layouts, fragment_history and item_history. A layout
 * resource id is first turned into a local id through INTERNAL_LAYOUT_ID_LOOKUP, which gives 1, 2,
 * or 0 when unknown. The root view's tag must then name the expected layout variant before a
 * binding is made. Layout tags and BR ids are resolved through the shared LayoutIdMap and BrIdMap.
 * The base adapters mapper is returned as the one dependency.
 */
package com.zennodor.stay;

import databinding.FragmentHistoryBinding;
import databinding.ItemHistoryBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennodor.stay.calendarview.CalendarLayout;
import com.zennodor.stay.calendarview.CalendarView;
import com.zennodor.stay.ui.widget.EmptyRecyclerView;

import common.BrIdMap;
import common.LayoutIdMap;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTHISTORY = 1;
    private static final int LAYOUT_ITEMHISTORY = 2;
    /**
     * Capacity 2 fits the two entries added below; SparseIntArray.get returns 0 for an absent key,
     * and every caller treats 0 as "not a layout of this mapper".
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id not in the table this is 0, so the method skips all checks and returns
        // null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Generated layouts carry a tag on their root, so an untagged view is rejected before
            // any variant is compared.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTHISTORY: {
                    if ("layout/fragment_history_0".equals(tag)) {
                        // The view tree is walked once into an array of 11 slots; slot 0 is the
                        // root LinearLayout and slots 1, 2 and 4 to 10 feed the constructor.
                        Object[] bindings = FragmentHistoryBinding.mapBindings(component, view, 11, null, FragmentHistoryBinding.sViewsWithIds);
                        FragmentHistoryBinding binding = new FragmentHistoryBinding(component, view,
                                (CalendarLayout) bindings[9],
                                (CalendarView) bindings[10],
                                (LinearLayout) bindings[2],
                                (FrameLayout) bindings[6],
                                (ImageView) bindings[7],
                                (EmptyRecyclerView) bindings[1],
                                (TextView) bindings[8],
                                (TextView) bindings[5],
                                (TextView) bindings[4]);
                        // -1L sets all 64 flag bits, so every binding expression counts as dirty
                        // for the first pass.
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[0]).setTag(null);
                        // The layout tags were only needed to locate these views, so they are
                        // cleared once the views are captured.
                        binding.recyclerView.setTag(null);
                        binding.setRootTag(view);
                        // Queues a full rebind so the new binding shows its current values without
                        // waiting for a variable to change.
                        binding.invalidateAll();
                        return binding;
                    }
                    // Any other tag, such as a different numbered variant of the same layout, ends
                    // here as an error.
                    throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMHISTORY: {
                    if ("layout/item_history_0".equals(tag)) {
                        return new ItemHistoryBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null before the table is even consulted.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Even for a known layout with a tagged first view this path returns null; it only throws
        // when the first view has no tag.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A tag missing from LayoutIdMap and a null tag both map to 0, the same "unknown layout"
        // value used above.
        Integer tmpVal = (Integer) LayoutIdMap.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // No default is supplied: whatever BrIdMap.entries gives for the id is cast and returned
        // as is.
        String tmpVal = (String) BrIdMap.entries.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is the only dependency in the list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
