package app.file;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.sheet.TitledSheetPage;
import app.ui.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sheet of a file a page handed over for download as a URI (a blob or data the page built): it
 * shows the suggested file name, and its save button copies the content into the app's download
 * folder. The close button pops the sheet.
 */
public final class UriSheetPage extends TitledSheetPage {
    public Uri uri;
    public String fileName;

    public Button saveButton;

    public UriSheetPage() {
    }

    public UriSheetPage(int kind) {
    }

    @Override
    public final int getHeightDp() {
        return 260;
    }

    /** The suggested file name, "download" without one. */
    @Override
    public final String title() {
        return this.fileName == null || this.fileName.isEmpty() ? "download" : this.fileName;
    }

    @Override
    public final String message() {
        return title();
    }

    @Override
    protected void addContent(LinearLayout root) {
        this.saveButton = new Button(root.getContext());
        this.saveButton.setText("Save");
        root.addView(this.saveButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        String name = title();
        this.saveButton.setOnClickListener(view -> {
            File saved = save(view.getContext(), name);
            ToastUtils.show(saved != null ? saved.getAbsolutePath() : "Could not save " + name);
            getStack().pop(null);
        });
    }

    /** Copies the content of uri to the download folder under name; null when it can't be read. */
    private File save(Context context, String name) {
        if (this.uri == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File target = new File(dir, new File(name).getName());
        InputStream in;
        try {
            in = context.getContentResolver().openInputStream(this.uri);
        } catch (Exception e) {
            return null;
        }
        if (in == null) {
            return null;
        }
        try (InputStream input = in;
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (Exception e) {
            target.delete();
            return null;
        }
    }
}
