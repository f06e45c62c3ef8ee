// Stand-in for a library interface merged into app.compat.CompatHelper by the shrinker: an item source by index.
package app.dispatch;

public interface ModelRegistry {
    ItemProvider provideItem(int index);
}
