package base;

import androidx.viewbinding.ViewBinding;

/**
 * A list page shown inside a tab page ({@link BaseFragment#parentFragment}): the same base, under the
 * name the list pages use.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment<VB> {
}
