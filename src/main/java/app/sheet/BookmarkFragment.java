/*
 * Shows one user's browsing history by day. A calendar marks each day that holds an entry, and
 * picking a day fills the list below with that day's entries. The view model owns the tab
 * database, and each read builds a new HistoryDao on it with the current user's id. The fragment
 * lists the history reload event in getEventNames, and onReady re-runs both the marks and the
 * selected day's list. A tap on a row only posts an event; the row opens nothing itself.
 */
package app.sheet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zennodor.stay.R;
import com.zennodor.stay.calendarview.CalendarView;
import com.zennodor.stay.calendarview.STCalendar;
import com.zennodor.stay.ui.module.tab.history.calendar.STMonthView;
import com.zennodor.stay.ui.module.tab.history.calendar.STWeekView;
import com.zennodor.stay.ui.widget.STPopButtonLayout;
import com.zennodor.stay.util.Event;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.user.UserSession;
import app.base.PopButtonPage;
import app.bookmarks.HistoryDao;
import app.bookmarks.HistoryEntry;
import app.capture.PopupDelegate;
import app.tabs2.BaseFragment2;
import app.ui.dialog.DialogLauncher;
import app.viewholder.BindingViewHolder;
import app.web.EventBus;
import databinding.FragmentHistoryBinding;
import databinding.ItemHistoryBinding;
import db.Database;
import kotlin.jvm.internal.Ref;

/**
 * History page (the Tabs page's third tab, layout fragment_history): a calendar whose days with visits are marked,
 * the visits of the picked day (newest first; a tap opens the page), and the clear-recent-history popup
 * (app.capture.PopupDelegate kind 5), after which the list and the marks are reloaded.
 */
public class BookmarkFragment extends BaseFragment2<FragmentHistoryBinding> {
    /**
     * Set in onCreate, so every method that reads viewModel.database must run after it.
     */
    public BookmarkAdapterHolder viewModel;
    /** The visits of the selected day. */
    public final ArrayList<HistoryEntry> visits = new ArrayList<>();
    /**
     * The adapter holds the same list object as visits, so showDay refills it in place and then
     * only needs notifyDataSetChanged.
     */
    public final VisitAdapter adapter = new VisitAdapter(visits);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ViewModelProvider keyed on this fragment returns the same BookmarkAdapterHolder across
        // configuration changes, which keeps its lastClearedAt.
        viewModel = new ViewModelProvider(this).get(BookmarkAdapterHolder.class);
    }

    @Override
    public ViewBinding inflateBinding(ViewGroup viewGroup) {
        return FragmentHistoryBinding.inflate(getLayoutInflater(), viewGroup, false);
    }

    @Override
    public List getEventNames() {
        return kotlin.collections.CollectionsKt.listOf(Event.HistoryNotifyReloadData.Companion.getName());
    }

    @Override
    public void initViews() {
        FragmentHistoryBinding binding = getBinding();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setEmptyView(binding.getRoot().findViewById(R.id.history_empty));
        binding.calendarView.setMonthView(STMonthView.class);
        binding.calendarView.setWeekView(STWeekView.class);
        loadMarks();
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(STCalendar calendar) {
            }

            @Override
            public void onCalendarSelect(STCalendar calendar, boolean isClick) {
                // isClick is ignored, so both taps and programmatic selections refresh the list.
                showDay(calendar);
            }
        });
        binding.calendarButton.setOnClickListener(v -> {
            if (getBinding().calendarLayout.isExpand()) {
                getBinding().calendarLayout.shrink();
            } else {
                getBinding().calendarLayout.expand();
            }
        });
        binding.getRoot().findViewById(R.id.history_clear).setOnClickListener(v -> showClearPopup());
    }

    /** History changed (a visit recorded, a clear): marks and the day's list are read again. */
    @Override
    public void onReady() {
        reloadHistory();
    }

    /** Reloads the marks and the selected day's visits (also after a clear). */
    public void reloadHistory() {
        // binding is null before the view exists and after it is torn down; reading the calendar
        // then would fail, so the reload is skipped.
        if (binding == null) {
            return;
        }
        loadMarks();
        showDay(getBinding().calendarView.getSelectedCalendar());
    }

    /** Marks each day that holds a visit (the day of its last visit). */
    public void loadMarks() {
        Database database = viewModel.database;
        // Reads every entry created up to now, then marks each one by its updateTime. An entry
        // created on one day and revisited on a later day is therefore marked only on the later
        // day.
        ArrayList entries = new HistoryDao(database).findCreatedUntil(UserSession.getInstance().userId, new Date());
        Map<String, STCalendar> marks = new HashMap<>();
        Calendar c = Calendar.getInstance();
        for (Object item : entries) {
            c.setTime(((HistoryEntry) item).updateTime);
            STCalendar day = new STCalendar();
            day.year = c.get(Calendar.YEAR);
            // Calendar months run from 0 to 11, hence the +1: March comes back as 2 and is stored
            // as month 3.
            day.month = c.get(Calendar.MONTH) + 1;
            day.day = c.get(Calendar.DAY_OF_MONTH);
            day.scheme = "visited";
            // Marks are keyed by the day's string, so several visits on one day collapse into a
            // single mark.
            marks.put(day.toString(), day);
        }
        getBinding().calendarView.setSchemeDate(marks);
    }

    /** Shows the picked day in the header and lists its visits. */
    public void showDay(STCalendar day) {
        FragmentHistoryBinding binding = getBinding();
        // Single-digit months are padded: month 3 shows as year-03, and month 11 as year-11.
        binding.monthText.setText(day.year + "-" + (day.month < 10 ? "0" : "") + day.month);
        binding.dayText.setText(String.valueOf(day.day));
        // The list is replaced, not merged: clearing it first drops the previous day's rows.
        visits.clear();
        visits.addAll(new HistoryDao(viewModel.database).findUpdatedOn(UserSession.getInstance().userId,
                new Date(day.getTimeInMillis())));
        adapter.notifyDataSetChanged();
    }

    /** The clear-recent-history popup: a span picker and the clear / cancel buttons. */
    public void showClearPopup() {
        // The ref starts empty and gets the launcher only after setup, so PopupDelegate, which is
        // built before the launcher exists, can still reach it once the popup is shown.
        Ref.ObjectRef popupStack = new Ref.ObjectRef();
        STPopButtonLayout layout = new STPopButtonLayout(requireActivity());
        layout.setup(null, null, null, getString(R.string.bm_history_clear_confirm),
                getString(R.string.bm_history_clear_cancel), null, new PopupDelegate(this, popupStack));
        DialogLauncher launcher = new DialogLauncher(requireActivity(), requireActivity().getSupportFragmentManager(),
                new PopButtonPage(layout), false, null);
        // This must be set before show, so the delegate sees the launcher from the first button
        // press.
        popupStack.element = launcher;
        launcher.show();
    }

    /** Rows of the day's visits (item_history); a tap opens the visit in a tab (Event.OpenHistory). */
    public static final class VisitAdapter extends RecyclerView.Adapter<BindingViewHolder> {
        private final List<HistoryEntry> items;

        public VisitAdapter(List<HistoryEntry> items) {
            this.items = items;
        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is built from the parent alone; onBindViewHolder casts its binding to
            // ItemHistoryBinding.
            return new BindingViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder holder, int position) {
            HistoryEntry entry = items.get(position);
            ItemHistoryBinding row = (ItemHistoryBinding) holder.binding;
            row.titleText.setText(entry.title);
            row.urlText.setText(entry.url);
            // Each bind sets a new listener that captures this row's entry, so a recycled row
            // opens its current entry. The event carries the entry under the key item, with no
            // delay.
            holder.itemView.setOnClickListener(v -> EventBus.postDelayed(
                    new Event.OpenHistory(kotlin.collections.MapsKt.mapOf(new kotlin.Pair("item", entry))), 0L));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
