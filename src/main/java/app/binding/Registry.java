/*
 * Holds one ModuleInfo shared by all instances, plus per-instance state: a cache object and a
 * reference that threads can swap atomically.
 */
package app.binding;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class Registry {

    /**
     * Every class slot is Object.class. It has a single ComponentInfo whose list is empty,
     * ScopeOptions(0) and null trailing arguments. Being static, this one instance is shared by
     * every Registry.
     */
    public static final LoadPath DEFAULT_SPEC = new LoadPath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodePath(
                            Object.class,
                            Object.class,
                            Object.class,
                            (List) Collections.emptyList(),
                            new UnitTranscoder(),
                            null
                    )
            ),
            null
    );

    public final ArrayMap cache = new ArrayMap();

    /**
     * Starts out holding null. AtomicReference lets threads read and replace the value without
     * locking.
     */
    public final AtomicReference pending = new AtomicReference<>();
}
