package app.web;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.fragment.app.FragmentActivity;

import app.adapter.PermissionRequest;
import permissions.PermissionCallback;
import h7.s_2;

import java.util.ArrayList;

/**
 * Implements the {@link PermissionCallback} and {@link PermissionRequest} interfaces to handle file chooser permission requests in a web browser.
 * <p>
 * This class is responsible for managing permissions related to file selection in a web context.
 * <p>
 * It requests necessary permissions and facilitates file selection through callbacks.
 */
public final class FileChooserPermission implements PermissionCallback, PermissionRequest {
    /**
     * The owner that provides the activity and opens the file chooser.
     */
    public final ChangeSet host;
    /**
     * Callback for receiving file URI results.
     */
    public final ValueCallback filePathCallback;
    /**
     * Parameters defining the file chooser behavior.
     */
    public final WebChromeClient.FileChooserParams fileChooserParams;
    /**
     * Flag indicating if camera capture is enabled.
     */
    public final boolean captureEnabled;

    /**
     * Constructs a new {@code FileChooserPermission} instance.
     *
     * @param host           The ChangeSet that opens the file chooser
     * @param callback       The callback for receiving selected file URIs
     * @param params         The parameters that define file chooser characteristics
     * @param captureEnabled Indicates whether camera capture is enabled
     */
    public FileChooserPermission(
            ChangeSet host,
            ValueCallback callback,
            WebChromeClient.FileChooserParams params,
            boolean captureEnabled
    ) {
        this.host = host;
        this.filePathCallback = callback;
        this.fileChooserParams = params;
        this.captureEnabled = captureEnabled;
    }

    @Override
    public void onGranted(ArrayList result, boolean permanentlyDenied) {
        host.openFileChooser(filePathCallback, fileChooserParams, captureEnabled);
    }

    @Override
    public void onDenied(ArrayList result) {
        filePathCallback.onReceiveValue(null);
    }

    @Override
    public void openChooser() {
        ChangeSet host = this.host;
        FragmentActivity activity = (FragmentActivity) host.activity;
        e3.i request = new e3.i(activity);
        ArrayList permissions = (ArrayList) request.b;
        if (!s_2.d(permissions, "android.permission.CAMERA")) {
            permissions.add("android.permission.CAMERA");
        }

        boolean value = this.captureEnabled;
        request.a0(new FileChooserPermission(host, this.filePathCallback, this.fileChooserParams, value));
    }

    @Override
    public void onCancelled() {
        filePathCallback.onReceiveValue(null);
    }
}
