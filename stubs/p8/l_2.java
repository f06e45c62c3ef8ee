// Stand-in for the shrunk name of camera-core's FocusMeteringAction: b/c/d = AF/AE/AWB metering points,
// a_5 = auto-cancel duration (ms).
package p8;

import java.util.ArrayList;

public class l_2 {
    public Object b = new ArrayList<Object>();
    public Object c = new ArrayList<Object>();
    public Object d = new ArrayList<Object>();
    public long a_5;
}
