/*
 * Serves two unrelated callbacks that share `target`, `first` and `second`, whose meaning depends
 * on the use. As a session task, the target is a session holder and the two ints are sent with its
 * sequence id. As an insets listener, the target is margin layout params and the ints are base
 * left and right margins.
 */
package app.search;

import app.view.WindowInsetsListener;
import app.view.WindowInsetsCompat;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

import app.task3.RemoteSessionTask;
import app.task3.SessionBinder;
import app.task3.SessionHolder;

public final class MarginInsetsApplier implements WindowInsetsListener, RemoteSessionTask {
    public final Object target;
    public final int first;
    public final int second;

    public MarginInsetsApplier(Object obj, int i, int i2) {
        this.target = obj;
        this.first = i;
        this.second = i2;
    }

    @Override
    public void sendSessionInfo(SessionBinder sessionBinder, int i) throws RemoteException {
        sessionBinder.sendCommand(((SessionHolder) this.target).session.sequenceId, i, this.first, this.second);
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = SearchView.D_3;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.target;
        // Margins are rebuilt from the base values each time, so repeated insets never add up. For
        // example, a base of 16 with a left inset of 24 gives 40.
        marginLayoutParams.leftMargin = this.first + windowInsetsCompat.getSystemWindowInsetLeft();
        marginLayoutParams.rightMargin = this.second + windowInsetsCompat.getSystemWindowInsetRight();
        return windowInsetsCompat;
    }
}
