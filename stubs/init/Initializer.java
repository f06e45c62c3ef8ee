// Stand-in for a library listener merged into app.compat.CompatHelper by the shrinker (reset / duration notices).
package init;

public interface Initializer {
    void onReset();

    void onDuration(long duration);
}
