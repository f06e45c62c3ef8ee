// Stand-in for the shrunk members of Material's BottomSheetDragHandleView (j = DEF_STYLE_RES, c =
// expandOrCollapseBottomSheetIfPossible, private there): hands on to them.
package com.google.android.material.bottomsheet;

import java.lang.reflect.Method;

public final class DragHandleAccess {
    private DragHandleAccess() {
    }

    public static final int j = com.google.android.material.R.style.Widget_Material3_BottomSheet_DragHandle;

    public static boolean c(BottomSheetDragHandleView view) {
        try {
            Method method = BottomSheetDragHandleView.class.getDeclaredMethod("expandOrCollapseBottomSheetIfPossible");
            method.setAccessible(true);
            return (Boolean) method.invoke(view);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
