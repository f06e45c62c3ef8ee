// Stand-in for the shrunk name of androidx.lifecycle.MediatorLiveData.Source: a = the source LiveData, b = the
// observer its changes go to.
package androidx.lifecycle;

public class F_2<V> implements Observer<V> {
    public final E_2<V> a;
    public final Observer<? super V> b;

    public F_2(E_2<V> source, Observer<? super V> observer) {
        this.a = source;
        this.b = observer;
    }

    @Override
    public void onChanged(V value) {
        b.onChanged(value);
    }
}
