/*
 * Copies every entry of the given BaseExtras into its own map. The no-argument form starts from
 * ExtrasDefaults.EMPTY.
 */
package app.extras;

import kotlin.jvm.internal.Intrinsics;

public final class ExtrasBundle extends BaseExtras {
    public ExtrasBundle() {
        this(ExtrasDefaults.EMPTY);
    }

    public ExtrasBundle(BaseExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        map.putAll(initialExtras.map);
    }
}
