package app.callback;

import app.download.DownloadType;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$app$download$DownloadType;

    static {
        int[] mapping = new int[DownloadType.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$download$DownloadType = mapping;
    }
}
