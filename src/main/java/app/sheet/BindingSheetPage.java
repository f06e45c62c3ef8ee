/*
 * Sheet page whose view model type is fixed to BaseViewModel.
 */
package app.sheet;

import app.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class BindingSheetPage<VB extends ViewBinding> extends SheetPage<BaseViewModel, VB> {}
