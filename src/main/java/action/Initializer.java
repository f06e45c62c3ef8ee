package action;

import java.io.File;

import context.AppContext;
import app.util.PathUtils;

/**
 * Run by a home web-app window (HomeAppActivity) before it opens the home database: the app's
 * files folders, which MyApp makes at start, are in place in this process too.
 */
public final class Initializer {
    private static final String[] FOLDERS = {"/resource/", "/webdata/", "/screenshot/", "/folder/", "/dm/", "/sniffer/", "/search/"};

    private Initializer() {
    }

    public static void initialize() {
        String files = AppContext.getContext().getFilesDir().getAbsolutePath();
        for (String folder : FOLDERS) {
            new File(PathUtils.join(files, folder)).mkdirs();
        }
    }
}
