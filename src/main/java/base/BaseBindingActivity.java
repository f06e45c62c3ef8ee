package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the data-binding screens (OldAccountActivity): onCreate inflates the binding (inflateBinding)
 * and shows its root, creates the screen's view model (getViewModelClass, kept across configuration
 * changes by ViewModelProvider), then calls initView and, with a view model, initViewModel.
 */
public abstract class BaseBindingActivity extends AppCompatActivity {
    public ViewDataBinding binding;
    public ViewModel viewModel;

    public abstract ViewDataBinding inflateBinding();

    public abstract void initView();

    public void initViewModel() {
    }

    public Class getViewModelClass() {
        return null;
    }

    public final ViewDataBinding getBinding() {
        ViewDataBinding binding = this.binding;
        if (binding == null) {
            throw new IllegalStateException("binding is used before onCreate");
        }
        return binding;
    }

    public final ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = inflateBinding();
        setContentView(this.binding.getRoot());
        Class viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            this.viewModel = (ViewModel) new ViewModelProvider(this).get(viewModelClass);
        }
        initView();
        if (this.viewModel != null) {
            initViewModel();
        }
    }
}
