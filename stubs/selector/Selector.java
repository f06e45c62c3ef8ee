// Stand-in for the shrunk name of Bugsnag's JsonCollectionPath.PathNode (library internal, not served): visits a node
// and hands every match to the callback (the jsonpath package holds the node kinds).
package selector;

import com.bugsnag.android.A0_2;

public abstract class Selector {
    public abstract void visit(Object obj, A0_2 callback);
}
