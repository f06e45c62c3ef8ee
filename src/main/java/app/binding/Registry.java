/*
 * Holds one ModuleInfo shared by all instances, plus per-instance state: a cache object and a
 * reference that threads can swap atomically.
 */
package app.binding;

import app.image.load.ComponentInfo;
import app.image.load.ModuleInfo;

import app.image.scope.ScopeOptions;

import androidx.collection.f_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class Registry {

    /**
     * Every class slot is Object.class. It has a single ComponentInfo whose list is empty,
     * ScopeOptions(0) and null trailing arguments. Being static, this one instance is shared by
     * every Registry.
     */
    public static final ModuleInfo DEFAULT_SPEC = new ModuleInfo(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new ComponentInfo(
                            Object.class,
                            Object.class,
                            Object.class,
                            (List) Collections.emptyList(),
                            new ScopeOptions(0),
                            null
                    )
            ),
            null
    );

    public final f_2 cache = new f_2();

    /**
     * Starts out holding null. AtomicReference lets threads read and replace the value without
     * locking.
     */
    public final AtomicReference pending = new AtomicReference<>();
}
