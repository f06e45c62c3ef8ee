// Stand-in for a shrunk store of values by int key.
package values;

import java.io.Serializable;

public interface ValueStore {
    void put(int key, Serializable value);
}
