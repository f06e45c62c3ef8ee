// Stand-in for the shrunk name of androidx.lifecycle.Observer: hands on to it (onChanged).
package androidx.lifecycle;

public interface I_2<T> extends Observer<T> {
}
