/*
 * Hooks a pop-button layout calls: preparation, a first and a second action, and dismissal.
 */
package app.adapter;

import com.zennodor.stay.ui.widget.STPopButtonLayout;

public interface PopButtonCallback {
    void onPrepare(STPopButtonLayout layout);

    void onFirstAction(STPopButtonLayout layout);

    void onSecondAction(STPopButtonLayout layout);

    void onDismiss();
}
