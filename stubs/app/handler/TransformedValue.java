// Stand-in for the result LiveData that androidx.lifecycle.Transformations.map builds (a MediatorLiveData
// plus the mapping function its source observer applies); the real one is internal to lifecycle.
package app.handler;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MediatorLiveData;

public class TransformedValue<X, Y> extends MediatorLiveData<Y> {
    public final Function<X, Y> transform;

    public TransformedValue(Function<X, Y> transform) {
        this.transform = transform;
    }
}
