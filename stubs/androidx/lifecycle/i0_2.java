// Stand-in for the shrunk name of androidx.lifecycle.ViewModelProvider.Factory: a(modelClass) = create(modelClass); hands on to it.
package androidx.lifecycle;

public interface i0_2 extends ViewModelProvider.Factory {
    f0_2 a(Class modelClass);

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) a(modelClass);
    }
}
