/*
 * Immutable pairing of a class with its QualityFileEncoder. Both fields are set once in the
 * constructor.
 */
package app.binding;

import app.image.codec.QualityFileEncoder;

public final class ProviderBinding {

    public final Class type;

    public final QualityFileEncoder factory;

    public ProviderBinding(final Class type, final QualityFileEncoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
