/*
 * Immutable pairing of a class with the FileEncoder registered for it. Both fields are set once in
 * the constructor.
 */
package app.binding;

import app.image.codec.FileEncoder;

public final class ClassBinding {

    public final Class type;

    public final FileEncoder provider;

    public ClassBinding(final Class type, final FileEncoder provider) {
        this.type = type;
        this.provider = provider;
    }
}
