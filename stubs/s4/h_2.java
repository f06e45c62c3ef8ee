// Stand-in for the shrunk name of Fetch2's FetchCoreUtils: H = isUriPath (a content:// or file:// address).
package s4;

public final class h_2 {
    private h_2() {
    }

    public static boolean H(String path) {
        return path != null && !path.isEmpty() && (path.startsWith("content://") || path.startsWith("file://"));
    }
}
