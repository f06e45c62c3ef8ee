// Stand-in for a library timer interface merged into app.compat.CompatHelper: the time left, in ms.
package timing;

public interface Timer {
    long remainingMillis();
}
