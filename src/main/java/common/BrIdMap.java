package common;

import android.util.SparseArray;

/** Generated part of the data-binding mapper (com.zennodor.stay.DataBinderMapperImpl): BR id to variable name. */
public final class BrIdMap {
    public static final SparseArray<String> entries = new SparseArray<>(1);

    static {
        entries.put(0, "_all");
    }

    private BrIdMap() {
    }
}
