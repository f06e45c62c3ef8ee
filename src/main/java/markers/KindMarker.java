package markers;

/** Marks the DownloadEventHandler constructor that builds the handler of kind 15. */
public final class KindMarker {
}
