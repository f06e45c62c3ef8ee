// Stand-in for WorkManager's WorkDatabase (work-runtime is not on the class path; WorkDatabase_Impl here is the
// generated database). Only used as a type so far.
package androidx.work.impl;

public abstract class WorkDatabase {
}
