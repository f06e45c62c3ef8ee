package host;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher's base: a plain activity with a lifecycle, no theme or binding work of its own. */
public class HostLifecycleOwner extends AppCompatActivity {
}
