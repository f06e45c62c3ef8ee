// Stand-in for a library item type merged into app.compat.CompatHelper by the shrinker (the value of provideItem(int)); no members are called.
package app.dispatch;

public interface ItemProvider {
}
