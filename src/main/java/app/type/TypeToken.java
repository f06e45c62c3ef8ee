/*
 * Captures a full generic type, either from the type argument of an anonymous direct subclass or
 * from a Type passed in. It stores that type in Gson's canonical form along with its raw class.
 * Equality and hashing go by the canonical type, so tokens built either way for the same type
 * compare equal.
 */
package app.type;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Type type;
    public final Class rawType;
    public final int cachedHashCode;

    public TypeToken() {
        // For new TypeToken<List<String>>() {}, the anonymous subclass's generic superclass is
        // TypeToken<List<String>>, and its single argument becomes the stored type.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType ptype = (ParameterizedType) superclass;
            if (ptype.getRawType() != TypeToken.class) throw new IllegalStateException("Must only create direct subclasses of TypeToken");
            this.type = $Gson$Types.canonicalize(ptype.getActualTypeArguments()[0]);
            rawType = $Gson$Types.getRawType(type);
            // The hash is computed once here, since type never changes afterwards.
            cachedHashCode = type.hashCode();
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        } else {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        rawType = $Gson$Types.getRawType(this.type);
        cachedHashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypeToken
                && $Gson$Types.equals(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return cachedHashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
