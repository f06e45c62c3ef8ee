// Stand-in for the shrunk name of media3's MediaSourceList.ForwardingEventListener: b = the list, whose i is the
// analytics collector events are forwarded to.
package m1;

public class c0_2 {
    public final Owner b = new Owner();

    /** The media source list: i = its event listener. */
    public static final class Owner {
        public Object i;
    }
}
