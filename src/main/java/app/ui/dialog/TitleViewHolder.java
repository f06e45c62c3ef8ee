package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends x2.W_2 {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        View titleCandidate = view.findViewById(2131297216);
        this.titleView = (TextView) titleCandidate;
    }
}
