package adapter;

/** Whoever the download button of the address bar (DownloadWidget) reports to; the click handler reads it back. */
public interface DownloadListener {
}
