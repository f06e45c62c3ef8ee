// Stand-in for a shrunk completion hook (the receiver app.cues.ViewBinding hands onComplete on to).
package app.task;

public interface Completion {
    void complete();
}
