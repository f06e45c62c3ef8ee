/*
 * Base of the sheet pages: onCreateView asks the page for its binding, then runs the page's set-up.
 * Pages name their hooks differently (createBinding, createViewBinding, onCreateContentView,
 * inflateBinding, createViewHolder for the binding; initView, then onPageReady, setupViews, setupView, onViewReady,
 * onInit, onBind ... for the set-up): each default hands on to the next name, so a page overriding
 * any one of them is called once.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewModelFragment<VM extends BaseViewModel, VB extends ViewBinding> extends Fragment {
    public ViewBinding binding;

    public final VB getBinding() {
        return (VB) binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            container = new FrameLayout(requireContext());
        }
        binding = createBinding(container);
        initView();
        onPageReady();
        return binding.getRoot();
    }

    public ViewBinding createBinding(ViewGroup parent) {
        return createViewBinding(parent);
    }

    public ViewBinding createViewBinding(ViewGroup parent) {
        return onCreateContentView(parent);
    }

    public ViewBinding onCreateContentView(ViewGroup parent) {
        return inflateBinding(parent);
    }

    public ViewBinding inflateBinding(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public ViewBinding createViewHolder(ViewGroup parent) {
        throw new IllegalStateException(getClass().getName() + " makes no binding");
    }

    public void initView() {
    }

    public void onPageReady() {
        setupViews();
    }

    public void setupViews() {
        setupView();
    }

    public void setupView() {
        setUpViews();
    }

    public void setUpViews() {
        initViews();
    }

    public void initViews() {
        onViewReady();
    }

    public void onViewReady() {
        onInit();
    }

    public void onInit() {
        onBind();
    }

    public void onBind() {
        bindViews();
    }

    public void bindViews() {
        refreshViews();
    }

    public void refreshViews() {
        onViewCreated2();
    }

    public void onViewCreated2() {
        onViewCreated3();
    }

    public void onViewCreated3() {
        onViewCreated();
    }

    public void onViewCreated() {
        onReady();
    }

    public void onReady() {
    }
}
