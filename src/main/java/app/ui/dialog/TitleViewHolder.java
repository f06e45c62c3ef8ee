/*
 * Keeps a list row's title TextView, found once by id when the holder is created, for code that
 * fills the row.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends x2.W_2 {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        View titleCandidate = view.findViewById(R.id.title_candidate);
        this.titleView = (TextView) titleCandidate;
    }
}
