package app.callback;

import app.downloader.DownloaderType;

import okhttp3.OkHttpClient;

/**
 * The HTTP downloader handed to a Fetch configuration: an OkHttp client (a default one when none is given) and the
 * file downloader type (parallel or sequential).
 */
public final class FetchDownloader {
    public final OkHttpClient client;
    public final DownloaderType type;
    public final int mask;

    public FetchDownloader(OkHttpClient client, DownloaderType type, int mask) {
        this.client = client != null ? client : new OkHttpClient.Builder().followRedirects(true).build();
        this.type = type;
        this.mask = mask;
    }
}
