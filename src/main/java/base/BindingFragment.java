package base;

import androidx.viewbinding.ViewBinding;

/**
 * A page that builds its views in setup() once its binding is made: the same base as
 * {@link BaseFragment}, under the name the player pages use.
 */
public abstract class BindingFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    public void setup() {
    }

    @Override
    public void onViewReady() {
        setup();
        super.onViewReady();
    }
}
