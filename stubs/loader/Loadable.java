// Stand-in for the humanized name of media3's Loader.Loadable (a unit of work a Loader runs).
package loader;

public interface Loadable {
}
