// Stand-in for a shrunk library session owner (app.adapter2.TaskHost) that SpeakTask only passes on; no members are called.
package app.adapter2;

public class TaskHost {
}
