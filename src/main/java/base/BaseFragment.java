package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.tabs2.BaseFragment2;
import app.web.EventBus;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the tab pages (plugins, filters, userscripts, downloads, bookmarks, settings) and of the
 * list pages inside them, on top of {@link BaseFragment2} (binding, event registration).
 * <p>
 * Pages name their hooks differently; each default below hands on to the next name, so a page
 * overriding any one of them is called once:
 * <ul>
 * <li>binding: inflateBinding, createBinding, createViewHolder; without an override the binding
 * class is taken from the page's type argument and its static inflate(LayoutInflater, ViewGroup,
 * boolean) is called;</li>
 * <li>set-up: initView, setupView, setupViews, setupContent, onViewReady (then initData and
 * initListeners);</li>
 * <li>reload events (the page's reload runs): getNotifyEvents, getSubscribedEvents, eventNames,
 * reloadEvents;
 * reload: refresh, reload, loadData, reloadFilters; pull from the server: refreshPulls, onRefresh;
 * remote-fetch events: getRemoteFetchStartEvents/fetchStartEvents, getRemoteFetchEndEvents/
 * fetchEndEvents; sync progress events: getSyncProgressEvents, syncProgressEvents.</li>
 * </ul>
 * A list page reaches the tab page holding it as {@link #host} and {@link #parentFragment}; the
 * remote-fetch start and end events it names show and hide the host's loading state.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends BaseFragment2<VB> implements PageHost {

    /** The tab page holding this list page, when there is one. */
    public PageHost host;

    public BaseFragment parentFragment;

    /** Set while a pull from the server runs (shown by the tab page). */
    public boolean animating;

    /** Set while the list pages of this tab page are in selection (edit) mode. */
    public boolean editMode;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Fragment parent = getParentFragment();
        this.host = parent instanceof PageHost ? (PageHost) parent : null;
        this.parentFragment = parent instanceof BaseFragment ? (BaseFragment) parent : null;
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        register(getRemoteFetchStartEvents(), true);
        register(getRemoteFetchEndEvents(), false);
        return view;
    }

    private void register(List names, final boolean start) {
        if (names == null) {
            return;
        }
        for (Object name : names) {
            EventBus.emitEvent((String) name, this, new Function1() {
                @Override
                public Object invoke(Object event) {
                    PageHost target = host != null ? host : BaseFragment.this;
                    if (start) {
                        target.showLoading();
                    } else {
                        target.hideLoading();
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // binding

    @Override
    public ViewBinding inflateBinding(ViewGroup viewGroup) {
        return createBinding(viewGroup);
    }

    public ViewBinding createBinding(ViewGroup viewGroup) {
        return createViewHolder(viewGroup);
    }

    public ViewBinding createViewHolder(ViewGroup viewGroup) {
        Class<?> bindingClass = findBindingClass(getClass());
        if (bindingClass == null) {
            throw new IllegalStateException(getClass().getName() + " names no binding class");
        }
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, getLayoutInflater(), viewGroup, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    private static Class<?> findBindingClass(Class<?> type) {
        while (type != null && type != Object.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)
                            && !((Class<?>) argument).isInterface()) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    /** The binding, under the name some pages use. */
    public final VB requireBinding() {
        return getBinding();
    }

    // set-up

    @Override
    public void initViews() {
        initView();
    }

    public void initView() {
        setupView();
    }

    public void setupView() {
        setupViews();
    }

    public void setupViews() {
        setupContent();
    }

    public void setupContent() {
        onViewReady();
    }

    public void onViewReady() {
        initData();
        initListeners();
    }

    public void initData() {
    }

    public void initListeners() {
    }

    // reload events and reload

    @Override
    public List getEventNames() {
        ArrayList names = new ArrayList();
        addAll(names, getNotifyEvents());
        addAll(names, getSubscribedEvents());
        addAll(names, eventNames());
        addAll(names, reloadEvents());
        return names.isEmpty() ? null : names;
    }

    private static void addAll(ArrayList names, List more) {
        if (more != null) {
            names.addAll(more);
        }
    }

    public List<String> getNotifyEvents() {
        return null;
    }

    public List<String> getSubscribedEvents() {
        return null;
    }

    public List<String> eventNames() {
        return null;
    }

    public List<String> reloadEvents() {
        return null;
    }

    public List<String> getRemoteFetchStartEvents() {
        return fetchStartEvents();
    }

    public List<String> fetchStartEvents() {
        return null;
    }

    public List<String> getRemoteFetchEndEvents() {
        return fetchEndEvents();
    }

    public List<String> fetchEndEvents() {
        return null;
    }

    public List<String> getSyncProgressEvents() {
        return syncProgressEvents();
    }

    public List<String> syncProgressEvents() {
        return null;
    }

    /** A reload event (BaseFragment2 registers the names) runs the page's reload. */
    @Override
    public void onReady() {
        refresh();
    }

    public void refresh() {
        reload();
    }

    public void reload() {
        loadData();
    }

    public void loadData() {
        reloadFilters();
    }

    public void reloadFilters() {
    }

    /** Starts the pulls from the server that feed this page. */
    public void refreshPulls() {
        onRefresh();
    }

    public void onRefresh() {
    }

    // tab page state

    @Override
    public void showLoading() {
        setAnimating(true);
    }

    @Override
    public void hideLoading() {
        setAnimating(false);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    @Override
    public void setSelectionMode(boolean enabled) {
        setEditMode(enabled);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isBackAllowed() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public boolean isToolbarEnabled() {
        return true;
    }

    public boolean shouldShowTitle() {
        return false;
    }

    public boolean shouldAutoRefresh() {
        return true;
    }

    public boolean shouldCache() {
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }
}
