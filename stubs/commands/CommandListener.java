// Stand-in for a shrunk library callback interface: a view command (swipe-dismiss accessibility action) and a
// generic command with two data arguments.
package commands;

import android.os.Bundle;
import android.view.View;

public interface CommandListener {
    boolean dismissView(View view);

    boolean onCommand(int command, int data1, Bundle data2);
}
