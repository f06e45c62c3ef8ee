// Stand-in for the shrunk name of androidx.lifecycle.MutableLiveData: hands on to LiveData (d = getValue, j = setValue).
package androidx.lifecycle;

public class H_2<T> extends E_2<T> {
    public H_2() {
    }

    /** getValue() */
    public T d() {
        return getValue();
    }

    /** setValue(value) */
    public void j(T value) {
        setValue(value);
    }
}
