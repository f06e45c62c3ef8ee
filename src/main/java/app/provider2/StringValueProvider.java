/*
 * Wraps one fixed string as a ValueProvider whose value, equality and hash all come from that
 * string.
 */
package app.provider2;

import T7.Intrinsics;

public final class StringValueProvider implements ValueProvider {

    /**
     * Set once in the constructor and never reassigned, so equality and hash stay stable for the
     * object's life.
     */
    public final String value;

    public StringValueProvider(String str) {
        this.value = str;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isPresent() {
        // Reports presence even when the wrapped string is null.
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringValueProvider)) {
            return false;
        }
        StringValueProvider stringValueProvider = (StringValueProvider) obj;
        if (!Intrinsics.a(this.value, stringValueProvider.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.value;
        // A null string hashes to 0, so a provider wrapping null still has a stable hash.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return "ValueProvider(value=" + this.value + ")";
    }
}
