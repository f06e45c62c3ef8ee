/*
 * Serves as one callback object for the bookmark list, with mode choosing its job: mode 0 answers
 * whether an ActionType is currently allowed, mode 1 carries out that action, and any other mode
 * takes a new selection count and refreshes the selection labels. The mode 0 and mode 1 branches
 * read the selection from the fragment's bookmarkAdapter, so the adapter must be set before those
 * calls. The action branches also need the fragment attached, since they use requireContext and
 * requireActivity.
 */
package app.bookmarks2;

import com.zennodor.stay.R;
import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.List;

import app.adapter.MultiSelectAdapter;
import base.BaseFragment;
import app.bookmarks.Bookmark;
import app.click.DismissClickListener;
import app.databinding.BookmarkSheetBinding;
import app.sheet.BindingSheetPage;
import app.ui.dialog.ActionType;
import app.ui.dialog.AppListFragment;
import app.ui.dialog.DialogLauncher;
import app.ui.dialog.FolderEditFragment2;
import app.ui.dialog.FolderEditFragment3;
import app.ui.dialog.NetworkStatusPopup;
import filter.ConfirmDialogClickListener;
import T7.h_2;

/**
 * Implements the one-argument function interface so this class can be passed wherever a Function1
 * is expected. The argument type depends on mode: ActionType for modes 0 and 1, and Integer
 * otherwise.
 */
public final class BookmarkActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction; it selects which of the three switch branches invoke runs.
     */
    public final int mode;
    public final BookmarkFragment fragment;

    public BookmarkActionHandler(BookmarkFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        BookmarkFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                ActionType type = (ActionType) obj;
                h_2.e(type, "it");
                int ordinal = type.ordinal();
                // Ordinals 0 and 2 are enabled while at least one item is selected, and ordinal 1
                // only when exactly one is. With three items selected this returns true, false and
                // true for ordinals 0, 1 and 2. Any other ordinal throws
                // NoWhenBranchMatchedException.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        MultiSelectAdapter multiSelectAdapter = fragment.bookmarkAdapter;
                        // If the adapter field is still null, h_2.j is called with its name and
                        // throw null then ends the call with a NullPointerException. The same
                        // pattern guards every adapter and mapper read in this package.
                        if (multiSelectAdapter == null) {
                            h_2.j("bookmarkAdapter");
                            throw null;
                        }
                        return Boolean.valueOf(multiSelectAdapter.getSelectedItems().size() > 0);
                    }
                    MultiSelectAdapter multiSelectAdapter2 = fragment.bookmarkAdapter;
                    if (multiSelectAdapter2 == null) {
                        h_2.j("bookmarkAdapter");
                        throw null;
                    }
                    return Boolean.valueOf(multiSelectAdapter2.getSelectedItems().size() == 1);
                }
                MultiSelectAdapter multiSelectAdapter3 = fragment.bookmarkAdapter;
                if (multiSelectAdapter3 == null) {
                    h_2.j("bookmarkAdapter");
                    throw null;
                }
                return Boolean.valueOf(multiSelectAdapter3.getSelectedItems().size() > 0);
            }
            case 1: {
                ActionType type2 = (ActionType) obj;
                h_2.e(type2, "type");
                int ordinal2 = type2.ordinal();
                if (ordinal2 == 0) {
                    Context requireContext = fragment.requireContext();
                    // Ordinal 0 only asks for confirmation. The dialog message is formatted with
                    // the selected count, and the work done on OK is left to the
                    // ConfirmDialogClickListener built with the fragment.
                    AlertDialog.Builder builder = new AlertDialog.Builder(requireContext);
                    builder.setTitle(R.string.notice_title);
                    MultiSelectAdapter multiSelectAdapter4 = fragment.bookmarkAdapter;
                    if (multiSelectAdapter4 == null) {
                        h_2.j("bookmarkAdapter");
                        throw null;
                    }
                    builder.setMessage(fragment.getString(R.string.delete_selected_format, Integer.valueOf(multiSelectAdapter4.getSelectedItems().size())));
                    builder.setNegativeButton(R.string.cancel_action, new DismissClickListener(8));
                    builder.setPositiveButton(R.string.ok_action, new ConfirmDialogClickListener(1, fragment));
                    builder.show();
                } else if (ordinal2 == 1) {
                    MultiSelectAdapter multiSelectAdapter5 = fragment.bookmarkAdapter;
                    if (multiSelectAdapter5 == null) {
                        h_2.j("bookmarkAdapter");
                        throw null;
                    }
                    // Only the first selected bookmark is edited.
                    Object first = null;
                    Iterable selectedItems = multiSelectAdapter5.getSelectedItems();
                    if (selectedItems instanceof List) {
                        List list = (List) selectedItems;
                        if (!list.isEmpty()) {
                            first = list.get(0);
                        }
                    } else {
                        Iterator iterator = selectedItems.iterator();
                        if (iterator.hasNext()) {
                            first = iterator.next();
                        }
                    }
                    // An empty selection leaves bookmark null, so no sheet opens and edit mode
                    // stays on.
                    Bookmark bookmark = (Bookmark) first;
                    if (bookmark != null) {
                        FragmentActivity requireActivity = fragment.requireActivity();
                        h_2.d(requireActivity, "requireActivity(...)");
                        FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                        h_2.d(supportFragmentManager, "getSupportFragmentManager(...)");
                        BindingSheetPage page;
                        // A bookmark whose type is 1 opens FolderEditFragment3, and any other type
                        // opens FolderEditFragment2; both receive the bookmark and its parentId.
                        if (bookmark.type == 1) {
                            String parentId = bookmark.parentId;
                            h_2.d(parentId, "parentId");
                            page = new FolderEditFragment3(parentId, bookmark);
                        } else {
                            String parentId2 = bookmark.parentId;
                            h_2.d(parentId2, "parentId");
                            page = new FolderEditFragment2(parentId2, bookmark);
                        }
                        new DialogLauncher(requireActivity, supportFragmentManager, page, false, null, 24).show();
                        // Edit mode is turned off only after the sheet has been shown, and only
                        // when a container fragment is set.
                        BaseFragment baseFragment = fragment.containerFragment;
                        if (baseFragment != null) {
                            baseFragment.setEditMode(false);
                        }
                    }
                } else if (ordinal2 == 2) {
                    // Unlike the edit branch, this branch turns edit mode off before the selection
                    // is read for the app list.
                    BaseFragment baseFragment2 = fragment.containerFragment;
                    if (baseFragment2 != null) {
                        baseFragment2.setEditMode(false);
                    }
                    FragmentActivity requireActivity2 = fragment.requireActivity();
                    h_2.d(requireActivity2, "requireActivity(...)");
                    FragmentManager supportFragmentManager2 = fragment.requireActivity().getSupportFragmentManager();
                    h_2.d(supportFragmentManager2, "getSupportFragmentManager(...)");
                    MultiSelectAdapter multiSelectAdapter6 = fragment.bookmarkAdapter;
                    if (multiSelectAdapter6 == null) {
                        h_2.j("bookmarkAdapter");
                        throw null;
                    }
                    // The selection is passed through k_2.V to get the List that AppListFragment
                    // is built with.
                    List selected = G7.k_2.V(multiSelectAdapter6.getSelectedItems());
                    new DialogLauncher(requireActivity2, supportFragmentManager2, new AppListFragment(selected), false, null, 24).show();
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                // Mode 1 returns Unit whichever action ran, so its result carries no success flag.
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // This branch expects the argument to be an Integer count; any other type fails
                // the cast with ClassCastException.
                Integer num = (Integer) obj;
                NetworkStatusPopup networkStatusPopup = fragment.actionPopup;
                if (networkStatusPopup != null) {
                    // The popup is optional; when present, its delete label is refreshed before
                    // the count text is updated.
                    networkStatusPopup.refreshDeleteLabel();
                }
                BaseFragment baseFragment4 = fragment.containerFragment;
                // The count text is a view of the container's BookmarkSheetBinding, so the
                // container's getBinding must return that type or the cast fails.
                if (baseFragment4 != null) {
                    ((BookmarkSheetBinding) baseFragment4.getBinding()).selectedCountText.setText(baseFragment4.getString(R.string.selected_count_format, num));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
