// Stand-in for the renamed com.tonyodev.fetch2core.Downloader.FileDownloaderType (Fetch2 is not served).
package app.downloader;

public enum DownloaderType {
    SEQUENTIAL, PARALLEL
}
