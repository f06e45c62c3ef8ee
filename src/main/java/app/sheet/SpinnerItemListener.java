package app.sheet;

import android.view.View;
import android.widget.AdapterView;

/**
 * Span spinner of the recent-history clear popup: the selected position becomes the popup's filter type
 * (app.capture.PopupDelegate.count: 1 = last 24 hours, 2 = 7 days, 3 = 28 days, 4 = all, other = last hour).
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    private final app.capture.PopupDelegate delegate;

    public SpinnerItemListener(app.capture.PopupDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        delegate.count = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
