// Stand-in for the shrunk name of Material's MaterialCheckable.OnCheckedChangeListener (the listener a ChipGroup's
// CheckableGroup sets on each chip, read back by SwitchCheckListener kind 1). Marker only: the one implementation the
// code casts to is app.chips.GroupCheckedListener.
package app.adapter2;

public interface ChipGroupAdapter {
}
