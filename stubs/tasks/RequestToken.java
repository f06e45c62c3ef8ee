// Stand-in for the humanized name of a per-request token of the cache-reference role of common.BookmarkAdapterHolder
// (tasks.RequestToken): identity only.
package tasks;

public final class RequestToken {
}
