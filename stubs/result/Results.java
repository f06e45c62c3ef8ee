// Stand-in for a shrunk library constant holder (result.Results; library not identified): NONE is the empty value
// that DownloadEventHandler kind 6 (a callback on a Void result) answers with.
package result;

public final class Results {
    public static final Object NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };

    private Results() {}
}
