// Stand-in for lifecycle's androidx.lifecycle.viewmodel.CreationExtras (its map is Kotlin-internal in the served
// library): the key/value map that app.extras.ExtrasBundle (MutableCreationExtras) copies and fills.
package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
