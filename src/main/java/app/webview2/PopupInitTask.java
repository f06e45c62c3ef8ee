package app.webview2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ItemAdapter;
import app.ui.dialog.NetworkStatusPopup;
import app.web.ChangeSet;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Posted once a bottom action popup's content view exists. Kind 11: fills the list of a
 * NetworkStatusPopup built as an action popup with its actions (lock) as ItemAdapter kind 3 rows;
 * each row is dimmed when the popup's enabled check (listeners) refuses it, and a tap hands the
 * action to the popup's callback (connectivityManager).
 */
public final class PopupInitTask implements Runnable {
    public final int kind;
    public final Object target;

    public PopupInitTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        NetworkStatusPopup popup = (NetworkStatusPopup) this.target;
        ChangeSet views = (ChangeSet) popup.networkCallback;
        RecyclerView list = (RecyclerView) views.list;
        list.setLayoutManager(new LinearLayoutManager(popup.context));
        list.setAdapter(new ItemAdapter(popup, (List) popup.lock, (Function1) popup.connectivityManager, 3));
        popup.refreshDeleteLabel();
    }
}
