/*
 * Built once when the class loads, the table lets bind branch on small fixed numbers: ordinals 4,
 * 6, 7, 8 and 3 give 1 to 5, and all other ordinals keep 0.
 */
package app.download.adapter;

import app.download.DownloadStatus;

// Maps DownloadStatus ordinals to the branch numbers checked in DownloadTaskViewHolder.bind.
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$DownloadStatus;

    static {
        // Sized to the number of DownloadStatus constants, so each ordinal has a slot.
        int[] mapping = new int[DownloadStatus.values().length];
        try {
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$DownloadStatus = mapping;
    }
}
