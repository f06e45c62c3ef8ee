package recycler;

import android.view.View;

import x2.W_2;

/** The common base of the app's list row holders. */
public class BaseViewHolder extends W_2 {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
