// Stand-in for WorkManager's OnConstraintsStateChangedListener (work-runtime is not in the build): told each new constraint state of a work spec.
package tracking;

import spec.TrackedSpec;

public interface StateChangeListener {
    void onStateChanged(TrackedSpec spec, TrackedState state);
}
