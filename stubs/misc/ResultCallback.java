// Stand-in for the humanized name of the (error, ok) callback of the download role of common.BookmarkAdapterHolder
// (a Kotlin Function2).
package misc;

public interface ResultCallback extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
