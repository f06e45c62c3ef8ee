/*
 * Function object tied to a DownloadDialogFragment, whose kind chooses what to do with the
 * argument. Kind 0 copies a map's "downloadUrl" into the source text view. Any other kind records
 * a chosen DirectoryRecord as the fragment's directory and shows its title.
 */
package app.ui.dialog;

import databinding.DownloadBinding;
import app.download.DirectoryRecord;

import java.util.Map;

public final class DownloadInfoCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final DownloadDialogFragment owner;

    public DownloadInfoCallback(DownloadDialogFragment downloaddialogfragment, int i) {
        this.kind = i;
        this.owner = downloaddialogfragment;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                invoke((Map) p0);
                return kotlin.Unit.INSTANCE;
            default:
                DirectoryRecord directoryrecord = (DirectoryRecord) p0;
                DownloadDialogFragment downloaddialogfragment = this.owner;
                // The field is set before the label, which reads it back; a null record leaves the
                // directory null and clears the label.
                downloaddialogfragment.directory = directoryrecord;
                ((DownloadBinding) downloaddialogfragment.getBinding()).directoryText.setText(downloaddialogfragment.directory != null ? downloaddialogfragment.directory.title : null);
                return kotlin.Unit.INSTANCE;
        }
    }

    public Object invoke(Map it) {
        DownloadBinding binding = (DownloadBinding) this.owner.getBinding();
        Object downloadUrl = it.get("downloadUrl");
        // A missing or non-String downloadUrl also clears the label.
        binding.sourceText.setText(downloadUrl instanceof String ? (String) downloadUrl : null);
        return kotlin.Unit.INSTANCE;
    }
}
