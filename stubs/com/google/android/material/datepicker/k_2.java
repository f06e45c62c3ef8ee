// Stand-in for a shrunk Material date-picker internal (com.google.android.material.datepicker, name lost by
// the shrinker) whose click the merged DispatchClickListener (kind 8) forwards: only the called member.
package com.google.android.material.datepicker;

public class k_2 {
    /** The forwarded click; nothing to do in the stand-in. */
    public void k() {
    }
}
