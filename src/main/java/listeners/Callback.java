// The title-bar callback: back (finishActivity) and the right-hand action (showBottomSheet).
package listeners;

import navigation.BackHandler;

public interface Callback extends BackHandler {
    void showBottomSheet();
}
