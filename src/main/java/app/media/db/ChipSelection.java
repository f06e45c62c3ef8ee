/*
 * Tracks which chip ids are checked and keeps each Chip's checked state in step with that set. In
 * single-selection mode, selecting a chip replaces the previous choice. Unselecting can be refused
 * when the chip is the last one checked. The selection methods cast checkedIds to HashSet and
 * checkedChips to HashMap, so they need the state built by the no-argument constructor.
 */
package app.media.db;

import app.browser.tab.HostResolver;

import android.content.Context;
import android.view.View;

import androidx.media3.common.util.OpenHelperCallback;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroupAccess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ChipSelection {
  public boolean singleSelection;
  public Object listener;
  public boolean selectionRequired;
  /**
   * Holds a HashMap from chip id to Chip after the no-argument constructor, but the Context after
   * the five-argument one.
   */
  public final Object checkedChips;
  /**
   * Holds a HashSet of checked chip ids after the no-argument constructor, but the String argument
   * after the other constructor.
   */
  public final Serializable checkedIds;

  public ChipSelection() {
    checkedChips = new HashMap();
    checkedIds = new HashSet();
  }

  public ChipSelection(Context context, String str, OpenHelperCallback chipSelectedListener, boolean singleSelection, boolean selectionRequired) {
    this.checkedChips = context;
    this.checkedIds = str;
    this.listener = chipSelectedListener;
    this.singleSelection = singleSelection;
    this.selectionRequired = selectionRequired;
  }

  /**
   * Returns false if the chip is already checked. Otherwise, in single-selection mode it first
   * unselects the chip stored in checkedChips under the current id, then records this id, checks
   * the chip and returns true.
   */
  public final boolean selectChip(Chip chip) {
    int chipId = chip.getId();
    boolean added = false;
    if (((HashSet) checkedIds).contains((Object) Integer.valueOf(chipId))) {
      return false;
    }
    Chip prevCheckedChip = (Chip)((HashMap) checkedChips).get(Integer.valueOf(getFirstCheckedId()));
    if (prevCheckedChip != null) {
      unselectChip(prevCheckedChip, false);
    }
    added = ((HashSet) checkedIds).add((Object) Integer.valueOf(chipId));
    if (!chip.isChecked()) {
      chip.setChecked(true);
    }
    return added;
  }

  /**
   * Returns the checked ids in the group's child order, skipping non-Chip children and checked ids
   * that no child in the group carries.
   */
  public final ArrayList getCheckedIds(ChipGroup chipGroup) {
    HashSet checkedIdsCopy = new HashSet((HashSet) checkedIds);
    ArrayList newCheckedIds = new ArrayList<Integer>();
    for (int i = 0; i < chipGroup.getChildCount(); i++) {
      View view = chipGroup.getChildAt(i);
      if ((view instanceof Chip) && checkedIdsCopy.contains((Object) Integer.valueOf(view.getId()))) {
        newCheckedIds.add(Integer.valueOf(view.getId()));
      }
    }
    return newCheckedIds;
  }

  /**
   * Returns -1 outside single-selection mode or when nothing is checked. In single mode selectChip
   * keeps at most one id, so the iterator's first element is that id.
   */
  public final int getFirstCheckedId() {
    return singleSelection && !((HashSet) checkedIds).isEmpty()
        ? ((Integer) ((HashSet) checkedIds).iterator().next()).intValue()
        : -1;
  }

  public void dispatchCheckedChanged() {
    binding.ViewBinding viewBinding = (binding.ViewBinding) listener;
    if (viewBinding != null) {
      new HashSet((HashSet) checkedIds);
      ChipGroupAccess _this = new ChipGroupAccess((ChipGroup) viewBinding.chipGroup);
      ChipGroup.OnCheckedStateChangeListener stateListener = _this.onCheckedStateChangeListener;
      if (stateListener != null) {
        _this.checkableGroup.getCheckedIds(_this);
        ChipGroupAccess _this2 = new ChipGroupAccess((ChipGroup) ((HostResolver) stateListener).group);
        if (!_this2.checkableGroup.singleSelection) {
          return;
        }
        _this2.getCheckedChipId();
        throw null;
      }
    }
  }

  /**
   * Returns false when the id is not checked. When forceSelectionRequired is set and this is the
   * only checked id, it re-checks the chip and refuses; otherwise it removes the id and unchecks
   * the chip.
   */
  public final boolean unselectChip(Chip chip, boolean forceSelectionRequired) {
    int chipId = chip.getId();
    if (!((HashSet) checkedIds).contains((Object) Integer.valueOf(chipId))) {
      return false;
    }
    if (forceSelectionRequired && ((HashSet) checkedIds).size() == 1 && ((HashSet) checkedIds).contains((Object) Integer.valueOf(chipId))) {
      chip.setChecked(true);
      return false;
    }
    boolean removed = ((HashSet) checkedIds).remove((Object) Integer.valueOf(chipId));
    if (chip.isChecked()) {
      chip.setChecked(false);
    }
    return removed;
  }

}
