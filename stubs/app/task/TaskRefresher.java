// Stand-in for the Material end-icon delegate whose click the merged listener forwards (kind 14):
// only the called member.
package app.task;

public interface TaskRefresher {
    void reload();
}
