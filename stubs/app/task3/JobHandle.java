// Stand-in for a shrunk library call handle (app.task3.JobHandle) that SpeakTask only passes on; no members are called.
package app.task3;

public class JobHandle {
}
