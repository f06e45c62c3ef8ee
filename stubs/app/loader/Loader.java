// Stand-in for Glide's ModelLoader as the merged factories hand it out; no members are called through this name.
package app.loader;

public interface Loader {
}
