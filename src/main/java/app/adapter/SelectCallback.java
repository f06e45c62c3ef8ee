/*
 * Told which item of a segment control the user picked (set with
 * setOnSegmentItemSelectedListener).
 */
package app.adapter;

public interface SelectCallback {
    void onSegmentItemSelected(int index);
}
