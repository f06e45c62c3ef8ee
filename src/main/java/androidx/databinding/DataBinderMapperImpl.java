// The androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates in each app
// (a merged mapper over the app's com.zennodor.stay.DataBinderMapperImpl and its dependencies).
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Mappers in the order they were added: this app's mapper first, then its dependencies
     * depth-first. Every lookup asks them in this order, and the first answer wins.
     */
    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(new com.zennodor.stay.DataBinderMapperImpl());
    }

    /**
     * Adds a mapper once per class and then recurses into that mapper's dependencies. The class
     * check stops repeats and cycles: if two dependencies both list the same mapper, it is added
     * only once, and A→B→A stops at the second A.
     */
    private void addMapper(DataBinderMapper mapper) {
        for (DataBinderMapper existing : mappers) {
            if (existing.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Returns null when no mapper knows layoutId, so an unknown layout gives the caller no
        // binding.
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            // Zero means this mapper does not know the tag, so the loop keeps asking until some
            // mapper gives a nonzero layout id. It returns 0 only if none does.
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // A null result here means the id is unknown to that mapper, and the search moves on to
        // the next one.
        for (DataBinderMapper mapper : mappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
