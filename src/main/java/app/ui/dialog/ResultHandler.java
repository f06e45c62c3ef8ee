/*
 * Receives a value picked in a child list and applies it to the page chosen by the tag. Tag 0
 * passes a DirectoryRecord to the directory picker's callback and closes with close(null). Tag 1
 * passes a SyncTab to the folder list's callback and closes with close(). Any other tag stores a
 * FolderEntry as the app list's selection and restyles its done button, without closing. Every
 * branch returns Unit.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import kotlin.jvm.functions.Function1;
import app.bookmarks.FolderEntry;
import app.bookmarks.SyncTab;
import binding.AppListBinding;
import app.download.DirectoryRecord;
import app.sheet.BindingSheetPage;

public final class ResultHandler implements Function1 {
    /**
     * Its real class must match the tag, since each branch casts it.
     */
    public final BindingSheetPage stack;
    public final int type;

    public ResultHandler(BindingSheetPage bindingSheetPage, int i) {
        this.type = i;
        this.stack = bindingSheetPage;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                DirectoryRecord directoryRecord = (DirectoryRecord) value;
                DirectoryPickerFragment directoryPickerFragment = (DirectoryPickerFragment) this.stack;
                Function1 function1 = directoryPickerFragment.callback;
                if (function1 != null) {
                    function1.invoke(directoryRecord);
                }
                // The callback, if any, runs before the stack closes.
                directoryPickerFragment.getStack().close(null);
                return kotlin.Unit.INSTANCE;
            case 1:
                SyncTab syncTab = (SyncTab) value;
                FolderListFragment folderListFragment = (FolderListFragment) this.stack;
                Function1 function12 = folderListFragment.callback;
                if (function12 != null) {
                    function12.invoke(syncTab);
                }
                folderListFragment.getStack().close();
                return kotlin.Unit.INSTANCE;
            default:
                FolderEntry folderEntry = (FolderEntry) value;
                AppListFragment appListFragment = (AppListFragment) this.stack;
                appListFragment.selectedEntry = folderEntry;
                AppListBinding binding = (AppListBinding) appListFragment.getBinding();
                int color = appListFragment.requireContext().getColor(R.color.plain_white);
                binding.doneButton.setTextColor(color);
                ((AppListBinding) appListFragment.getBinding()).doneButton.setBackgroundResource(R.drawable.bg_done_button);
                return kotlin.Unit.INSTANCE;
        }
    }
}
