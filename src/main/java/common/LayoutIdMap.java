package common;

import com.zennodor.stay.R;

import java.util.HashMap;

/** Generated part of the data-binding mapper (com.zennodor.stay.DataBinderMapperImpl): layout tag to layout id. */
public final class LayoutIdMap {
    public static final HashMap<String, Integer> ids = new HashMap<>(2);

    static {
        ids.put("layout/fragment_history_0", R.layout.fragment_history);
        ids.put("layout/item_history_0", R.layout.item_history);
    }

    private LayoutIdMap() {
    }
}
