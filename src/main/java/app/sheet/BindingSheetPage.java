package app.sheet;

import app.base.BaseViewModel;
import app.binding.ViewBinding;

public abstract class BindingSheetPage<VB extends ViewBinding> extends SheetPage<BaseViewModel, VB> {}
