// Stand-in for a shrunk library listener registration (app.webview2.TaskRunnable kind 20): released once, telling
// its listener and leaving its owner's list.
package registry;

import java.util.ArrayList;
import java.util.List;

public class Registration {
    public boolean released;
    public Listener listener;
    public Object value;
    public Owner owner = new Owner();

    public interface Listener {
        void onRemoved(Object value);
    }

    public static class Owner {
        public final List<Registration> registrations = new ArrayList<>();
    }
}
