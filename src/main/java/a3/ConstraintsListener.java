package a3;

import e3.WorkSpec;

public interface ConstraintsListener {
    void onConstraintsStateChanged(WorkSpec workSpec, ConstraintsState constraintsState);
}
