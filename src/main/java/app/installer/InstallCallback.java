package app.installer;

/**
 * Progress and outcome of a user-script install (PortMessageTask mode 8 and the resource download
 * after it): onProgress while the script is fetched, then onFinish once, with null on success or the
 * error that stopped the install.
 */
public interface InstallCallback {
    void onProgress(String title, String message);

    void onFinish(Error error);
}
