// Stand-in for a shrunk library value holder (app.click.ConfigurableLambda kind 3).
package app.data;

public class Holder<T> {
    public T value;

    public Holder(T value) {
        this.value = value;
    }
}
