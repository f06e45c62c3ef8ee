package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.calendarview.CalendarLayout;
import com.zennodor.stay.calendarview.CalendarView;
import com.zennodor.stay.ui.widget.EmptyRecyclerView;

/**
 * Data binding of layout fragment_history (history page with its calendar). Built by the app's
 * DataBinderMapperImpl from the views that ViewDataBinding.mapBindings collects: the root is tagged
 * "layout/fragment_history_0", the list "binding_1", the other views are found by id (sViewsWithIds).
 * The layout has no variables, so there is nothing to rebind.
 */
public class FragmentHistoryBinding extends ViewDataBinding {
    /** View id to index in the mapped views, as the mapper passes them to the constructor. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray(8);

    static {
        sViewsWithIds.put(R.id.history_header, 2);
        sViewsWithIds.put(R.id.history_day_text, 4);
        sViewsWithIds.put(R.id.history_month_text, 5);
        sViewsWithIds.put(R.id.history_calendar_button, 6);
        sViewsWithIds.put(R.id.history_calendar_icon, 7);
        sViewsWithIds.put(R.id.history_title, 8);
        sViewsWithIds.put(R.id.history_calendar_layout, 9);
        sViewsWithIds.put(R.id.history_calendar_view, 10);
    }

    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout calendarButton;
    @NonNull
    public final ImageView calendarIcon;
    @NonNull
    public final EmptyRecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView monthText;
    @NonNull
    public final TextView dayText;

    /** Dirty bits of the (variable-free) layout; the mapper sets them before the first invalidateAll. */
    public long mDirtyFlags = -1L;

    public FragmentHistoryBinding(Object bindingComponent, View root, CalendarLayout calendarLayout,
            CalendarView calendarView, LinearLayout headerLayout, FrameLayout calendarButton, ImageView calendarIcon,
            EmptyRecyclerView recyclerView, TextView titleText, TextView monthText, TextView dayText) {
        super(bindingComponent, root, 0);
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.headerLayout = headerLayout;
        this.calendarButton = calendarButton;
        this.calendarIcon = calendarIcon;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.monthText = monthText;
        this.dayText = dayText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
    }

    /** Collects the mapped views for the app's mapper (another package): ViewDataBinding's own is protected. */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            Object includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** Public here so that the app's mapper (another package) can tag the root with this binding. */
    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_history, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
