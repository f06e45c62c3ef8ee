/*
 * Image-load callback whose failure (f) and success (l) handling both depend on kind. Kind 0 calls
 * createShortcut for an app, with the loaded bitmap or with none on failure. Kind 1 updates a site
 * widget's icon background and loading indicator, and on a 404 for anything but the site's favicon
 * it posts a runner to the widget instead. Any other kind saves a loaded bitmap to the shared
 * image collection as a JPEG.
 */
package app.browser;

import com.bumptech.glide.load.engine.GlideException;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zennodor.stay.R;
import com.zennodor.stay.ui.widget.SiteWidget;

import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import app.task.TaskRunner;

import app.web.ViewUtils;

import app.data.apps.AppEntity;

import Y3.f_2;

public final class ImageLoadCallback implements f_2 {
    /**
     * Selects the branch in both f and l and fixes what primary and secondary hold. Kind 0 uses a
     * list host and an AppEntity, kind 1 a URL string and a SiteWidget, and other kinds a Context
     * and a file name.
     */
    public final int kind;
    public final Object secondary;
    public final Object primary;

    public ImageLoadCallback(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Shorthand for kind 1; the URL goes into primary and the widget into secondary, the reverse
     * of the argument order.
     */
    public ImageLoadCallback(SiteWidget widget, String url) {
        this.kind = 1;
        this.secondary = widget;
        this.primary = url;
    }

    @Override
    public final void f(GlideException error) {
        switch (this.kind) {
            case 0: {
                Context context = ((ViewHolder)this.primary).getContext();
                if (context != null) {
                    AppEntity app = (AppEntity)this.secondary;
                    // A load failure still yields a createShortcut call, passing a null bitmap.
                    ViewUtils.createShortcut(context, app.uuid, app.title, (Bitmap)null);
                }

                return;
            }

            case 1: {
                String url = (String)this.primary;
                SiteWidget widget = (SiteWidget)this.secondary;
                if (error != null) {
                    ArrayList causes = new ArrayList();
                    causes.addAll(error.getRootCauses());
                    Iterator iterator = causes.iterator();

                    while (iterator.hasNext()) {
                        Throwable cause = (Throwable)iterator.next();
                        if (cause instanceof com.bumptech.glide.load.HttpException && ((com.bumptech.glide.load.HttpException)cause).getStatusCode() == 404) {
                            StringBuilder builder = new StringBuilder();
                            String origin = "";

                            try {
                                URL parsedUrl = new URL(url);
                                origin = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
                            } catch (MalformedURLException ignored) {
                            }

                            // A missing /favicon.ico is final; any other missing icon shows the default one (through the runner).
                            if (url.equals(builder.append(origin).append("/favicon.ico").toString())) {
                                break;
                            }

                            // Returning here skips the background colour and hideLoading below.
                            widget.post(new TaskRunner(3, this));
                            return;
                        }
                    }
                }

                // Reached when there is no error, no 404 among its root causes, or a 404 on the
                // site's own /favicon.ico. In each case the icon view gets the tertiary background
                // and loading stops.
                widget.imageView.setBackgroundColor(widget.getContext().getColor(R.color.color_background_tertiary));
                widget.indicatorView.hideLoading();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void l(Object resource) {
        try {
            switch (this.kind) {
                case 0: {
                    Bitmap bitmap = (Bitmap)resource;
                    Context context = ((ViewHolder)this.primary).getContext();
                    if (context != null) {
                        AppEntity app = (AppEntity)this.secondary;
                        ViewUtils.createShortcut(context, app.uuid, app.title, bitmap);
                    }
                    return;
                }
                case 1: {
                    Drawable drawable = (Drawable)resource;
                    SiteWidget widget = (SiteWidget)this.secondary;
                    // Success sets the background to 0, fully transparent, and stops loading.
                    widget.imageView.setBackgroundColor(0);
                    widget.indicatorView.hideLoading();
                    return;
                }
                default: {
                    Bitmap bitmap = (Bitmap)resource;
                    ContentValues values = new ContentValues();
                    // The entry is inserted with is_pending set to 1, so it stays hidden from
                    // other apps until the write finishes; its name is secondary plus ".jpg".
                    values.put("_display_name", (String)this.secondary + ".jpg");
                    values.put("mime_type", "image/jpeg");
                    values.put("relative_path", Environment.DIRECTORY_DCIM + "/Stay/");
                    values.put("is_pending", Integer.valueOf(1));
                    Context context = (Context)this.primary;
                    ContentResolver contentResolver = context.getContentResolver();
                    // When insert returns null, both the write and the pending-flag update are
                    // skipped.
                    Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    OutputStream stream;
                    if (uri != null) {
                        stream = contentResolver.openOutputStream(uri);
                    } else {
                        stream = null;
                    }
                    if (stream != null) {
                        try {
                            // Quality is 90 of 100. The stream is passed to y4.b_2.d on both
                            // paths, together with the error when compress throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                y4.b_2.d(stream, e);
                            }
                        }
                        y4.b_2.d(stream, null);
                    }
                    // Clearing values first means the update changes only is_pending, now 0, which
                    // publishes the entry.
                    values.clear();
                    values.put("is_pending", Integer.valueOf(0));
                    if (uri != null) {
                        context.getContentResolver().update(uri, values, null, null);
                    }
                    ViewUtils.showToast(R.string.save_image_success);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // openOutputStream throws a checked exception that l cannot declare, so any throwable
            // is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
