// Stand-in for a shrunk holder class whose one field a holds the camera-device opener (PortMessageTask's
// capture-session role).
package l8;

public class w_2 {
    public Object a;
}
