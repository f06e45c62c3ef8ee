// Stand-in for the shrunk name of androidx.lifecycle.LiveData: hands on to it (f = observeForever, i = removeObserver).
package androidx.lifecycle;

public class E_2<T> extends LiveData<T> {
    public E_2() {
    }

    /** observeForever(observer) */
    public void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** removeObserver(observer) */
    public void i(Observer<? super T> observer) {
        removeObserver(observer);
    }
}
