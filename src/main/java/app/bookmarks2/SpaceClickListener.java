/*
 * Handles a click by acting on the view given at construction rather than the clicked one. Mode 1
 * shows an alert dialog; mode 0 and every other mode open SearcherActivity from that view's
 * context.
 */
package app.bookmarks2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.SearcherActivity;

import app.click.DismissClickListener;

public final class SpaceClickListener implements View.OnClickListener {

    public final int mode;

    public final View targetView;

    public SpaceClickListener(View view, int i) {
        this.mode = i;
        this.targetView = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                View view2 = this.targetView;
                Intent intent = new Intent(view2.getContext(), (Class<?>) SearcherActivity.class);
                view2.getContext().startActivity(intent);
                break;
            case 1:
                // The dialog's two buttons use DismissClickListener with codes 10 and 11, and the
                // builder is shown at once without being kept.
                new AlertDialog.Builder(this.targetView.getContext()).setTitle(R.string.reloader).setMessage(R.string.welcome).setNegativeButton(R.string.remove, new DismissClickListener(10)).setPositiveButton(R.string.reader, new DismissClickListener(11)).show();
                break;
            default:
                View view3 = this.targetView;
                Intent intent2 = new Intent(view3.getContext(), (Class<?>) SearcherActivity.class);
                view3.getContext().startActivity(intent2);
                break;
        }
    }
}
