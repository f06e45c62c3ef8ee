/*
 * Immutable record tying a type and a key type to the ResourceDecoder that handles them. All three
 * fields are fixed at construction.
 */
package app.binding;

import app.image.codec.ResourceDecoder;

public final class TypedBinding {

    public final Class type;

    public final Class keyType;

    public final ResourceDecoder factory;

    public TypedBinding(final Class type, final Class keyType, final ResourceDecoder factory) {
        this.type = type;
        this.keyType = keyType;
        this.factory = factory;
    }
}
