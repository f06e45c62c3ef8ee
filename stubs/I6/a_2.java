// Stand-in for the shrunk name of com.google.gson.reflect.TypeToken: captures the type argument of a direct
// subclass (or a given Type) in Gson's canonical form; b / type / getType() = TypeToken.getType().
package I6;

import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class a_2<T> {
    /** The raw class (TypeToken.getRawType()). */
    public final Class<? super T> a;
    /** The canonical type (TypeToken.getType()). */
    public final Type b;
    /** The same type, under its readable name. */
    public final Type type;

    @SuppressWarnings("unchecked")
    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType) || ((ParameterizedType) superclass).getRawType() != a_2.class) {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
        this.b = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.type = this.b;
        this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
    }

    @SuppressWarnings("unchecked")
    public a_2(Type type) {
        this.b = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.type = this.b;
        this.a = (Class<? super T>) $Gson$Types.getRawType(this.b);
    }

    public final Type getType() {
        return b;
    }

    public final Class<? super T> getRawType() {
        return a;
    }

    /** The real Gson TypeToken for this type. */
    @SuppressWarnings("unchecked")
    public final TypeToken<T> toTypeToken() {
        return (TypeToken<T>) TypeToken.get(b);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof a_2 && $Gson$Types.equals(b, ((a_2<?>) o).b);
    }

    @Override
    public final int hashCode() {
        return b.hashCode();
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(b);
    }
}
