package tasks;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.download.DirectoryRecord;
import app.download.DownloadItem2;
import app.util.PathUtils;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.download.DownloadedListActivity;
import databinding.ActivitySubscribeBinding;
import runtime.Callback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Work handed to another thread after a reply or an activity result; kind picks the branch.
 * 23: tell the callback (target) that the nickname was saved, with the fragment (arg); run on the main thread.
 * 24: show the membership product (arg, a map of the product list reply, or null) on SubscribeActivity
 * (target): its identifier is kept for the purchase, its title and price are shown and the loading
 * indicator stops; run on the main thread.
 * 26: copy the downloaded file the user chose in DownloadedListActivity (target) into the document
 * the user created (arg, a Uri); run on a worker thread.
 */
public final class DelayedSendTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DelayedSendTask(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23:
                ((Callback) target).onNicknameSaved((Fragment) arg);
                return;
            case 24: {
                SubscribeActivity activity = (SubscribeActivity) target;
                ActivitySubscribeBinding binding = (ActivitySubscribeBinding) activity.getBinding();
                binding.loadingIndicator.hideLoading();
                Map product = (Map) arg;
                if (product == null) {
                    return;
                }
                Object identifier = product.get("product_identifier");
                activity.paymentProductId = identifier instanceof String ? (String) identifier : null;
                Object title = product.get("title");
                if (title instanceof String) {
                    binding.firstText.setText((String) title);
                }
                Object price = product.get("price");
                if (price != null) {
                    Object currency = product.get("currency");
                    binding.secondText.setText(currency != null ? currency + " " + price : String.valueOf(price));
                }
                return;
            }
            case 26: {
                DownloadedListActivity activity = (DownloadedListActivity) target;
                Uri destination = (Uri) arg;
                DirectoryRecord folder = activity.selectedFolder;
                DownloadItem2 task = activity.selectedTask;
                if (folder == null || task == null) {
                    return;
                }
                File source = new File(PathUtils.join(folder.resolvePath(), "/", task.componentUrl));
                try (InputStream in = new FileInputStream(source);
                     OutputStream out = activity.getContentResolver().openOutputStream(destination)) {
                    if (out == null) {
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    Log.e("DelayedSendTask", "save to device failed: " + source, e);
                }
                return;
            }
            default:
                return;
        }
    }
}
