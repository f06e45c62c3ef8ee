// Stand-in for the humanized name of the completion callback of the download role of common.BookmarkAdapterHolder
// (a Kotlin Function1 taking the success flag).
package fn;

public interface BooleanCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
