// Stand-in for a plain androidx.lifecycle.ViewModel made by a ViewModelProvider.Factory merged into app.compat.CompatHelper.
package viewmodel;

public class ViewModelImpl extends androidx.lifecycle.f0_2 {
}
