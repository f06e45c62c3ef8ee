package app.base;

import androidx.lifecycle.ViewModel;

/** The view model of sheet pages that keep no state of their own. */
public class BaseViewModel extends ViewModel {
}
