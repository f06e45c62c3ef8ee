// Stand-in for the humanized name of a flow emitter held by the emitter role (kind 6) of common.BookmarkAdapterHolder.
package flow;

public interface Emitter {
}
