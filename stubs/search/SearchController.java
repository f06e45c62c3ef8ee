// Stand-in for Material SearchView's shrunk show helper (app.webview2.TaskRunnable default kind).
package search;

public interface SearchController {
    void setShown(boolean shown);
}
