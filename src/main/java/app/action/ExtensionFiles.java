/*
 * Reads, writes and deletes per-user files under the app's private files folder, in extension,
 * filter and resource subfolders, and writes a serialized tab Bundle into a webdata folder. Each
 * read, write and delete passes the caller's name through resolveInside, so the result must stay
 * inside its folder. Failures are swallowed: readers return null, and writers and deleters return
 * silently. The null checks sit before each try, so null arguments still throw. The chosen theme
 * index is read from the settings store once, cached in a static field and used to pick from
 * parallel seven-entry color arrays.
 */
package app.action;

import com.zennodor.stay.R;
import android.os.Bundle;
import android.os.Parcel;

import db.Database;
import context.AppContext;
import app.settings.ConfigDao;
import app.storage.DatabaseProvider;
import kotlin.text.Charsets;
import files.FileUtils;
import app.web.ViewUtils;
import account.user.UserSession;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class ExtensionFiles {

    /**
     * Cached theme index, where -1 means not loaded yet; getThemeIndex replaces it on first use.
     * Being public and non-final, any assignment here changes what later theme lookups return, and
     * setting it back to -1 forces a reload from the settings store.
     */
    public static int themeIndex = -1;

    // Joins a relative name onto a folder and rejects names that lead outside that folder.
    private static Path resolveInside(String baseDir, String name) throws IOException {
        // Both paths are made absolute and normalized, so '.' and '..' segments are gone before
        // they are compared.
        Path base = Paths.get(baseDir).toAbsolutePath().normalize();
        // The name is joined by string concatenation, so a leading slash in the name only adds a
        // duplicate separator and stays under the base instead of replacing it.
        Path target = Paths.get(baseDir + "/" + name).toAbsolutePath().normalize();
        // Path.startsWith compares whole name elements. With base /f/extension/u1, the name
        // ../u2/a.js normalizes to /f/extension/u2/a.js and is rejected, and /f/extension/u10 does
        // not count as inside /f/extension/u1. An empty name or '.' resolves to the base itself
        // and is rejected too, so callers never act on the folder itself.
        if (target.equals(base) || !target.startsWith(base)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    /**
     * A missing file, a rejected name or a non-empty directory makes Files.delete throw, which is
     * ignored, so callers get no sign of failure.
     */
    public static void deleteExtensionFile(String userId, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/extension/" + userId, fileName);
            // resolveInside never returns null, so this check always passes.
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            Files.delete(path);
        } catch (Exception unused) {
        }
    }

    public static void deleteFilterFile(String userId, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/filter/" + userId, fileName);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            Files.delete(path);
        } catch (Exception unused) {
        }
    }

    /**
     * Type and name are checked together against resource/<userId>, so either may contain
     * separators as long as the result stays inside that user's folder. For example, type css and
     * name a/b.css deletes resource/<userId>/css/a/b.css.
     */
    public static void deleteResourceFile(String userId, String type, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/resource/" + userId, type + "/" + fileName);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            Files.delete(path);
        } catch (Exception unused) {
        }
    }

    /**
     * getThemeIndex runs on every call, but after the first load it only reads the cached field.
     */
    public static String getThemeDarkColor() {
        return themeDarkColors[getThemeIndex()];
    }

    public static String getThemeColor() {
        return themeColors[getThemeIndex()];
    }

    /**
     * The four theme arrays each hold seven entries in matching order, so one theme index selects
     * corresponding entries from all of them.
     */
    public static final Integer[] themeStyleIds = new Integer[]{
            R.style.Theme_Stay_Purple,
            R.style.Theme_Stay_Blue,
            R.style.Theme_Stay_Red,
            R.style.Theme_Stay_Amber,
            R.style.Theme_Stay_Citrine,
            R.style.Theme_Stay_Iolite,
            R.style.Theme_Stay_Graphite
    };

    public static final Integer[] themeAltStyleIds = new Integer[]{
            R.style.Theme_Stay_Sheet_Purple,
            R.style.Theme_Stay_Sheet_Blue,
            R.style.Theme_Stay_Sheet_Red,
            R.style.Theme_Stay_Sheet_Amber,
            R.style.Theme_Stay_Sheet_Citrine,
            R.style.Theme_Stay_Sheet_Iolite,
            R.style.Theme_Stay_Sheet_Graphite
    };

    public static final String[] themeColors = new String[]{
            "#B620E0",
            "#0091FF",
            "#D91D06",
            "#FA6400",
            "#F7B500",
            "#6236FF",
            "#6D7278"
    };

    public static final String[] themeDarkColors = new String[] {
            "#C251E1",
            "#0A95FF",
            "#FA2B0F",
            "#D65600",
            "#A87B00",
            "#8B6BFF",
            "#7E888B"
    };

    /**
     * Reads from the resource folder itself, not a per-user subfolder, decoding as UTF-8. Any
     * failure, including a rejected name, returns null.
     */
    public  static String readSharedResourceFile(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            return new String(FileUtils.readBytes(resolveInside(
                    AppContext.getContext().getFilesDir().getPath() + "/" +
                            "resource", fileName).toFile()), Charsets.UTF_8);
        } catch (Exception unused) {
            return null;
        }
    }


    /**
     * Returns null instead of throwing when the file is absent or unreadable or the name leaves
     * extension/<userId>, so callers must check for null.
     */
    public static String readExtensionFile(String userId, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            return new String(FileUtils.readBytes(resolveInside(
                    AppContext.getContext().getFilesDir().getPath() + "/" +
                            "extension" + "/" + userId, fileName).toFile()), Charsets.UTF_8);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Same lookup as readExtensionFile but returns the raw bytes without UTF-8 decoding.
     */
    public static byte[] readExtensionBytes(String userId, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            return FileUtils.readBytes(resolveInside(
                    AppContext.getContext().getFilesDir().getPath() + "/" +
                            "extension" + "/" + userId, fileName).toFile());
        } catch (Exception unused) {
            return null;
        }
    }

    public static String readFilterFile(String userId, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            return new String(FileUtils.readBytes(resolveInside(
                    AppContext.getContext().getFilesDir().getPath() + "/" +
                            "filter" + "/" + userId, fileName).toFile()), Charsets.UTF_8);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Only builds the path string and touches no file, so the file need not exist.
     */
    public static  String getFilterFilePath(String userId, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return AppContext.getContext().getFilesDir().getPath() + "/" +
                "filter" + "/" + userId + "/" + fileName;
    }


    // Reads the stored theme once and caches it; falls back to the first theme when unset.
    public static int getThemeIndex() {
        // Because the cached value is reused, a theme change in the settings store is not seen
        // until themeIndex is reset to -1.
        if (themeIndex == -1) {
            Database db = DatabaseProvider.settingStore();
            ConfigDao conf = new ConfigDao(db);
            themeIndex = conf.getInt(UserSession.getInstance().currentUserId, "Item_Theme_Id");
            // The store is opened only when the cache is empty and is closed right after the
            // single read.
            db.close();
            // A -1 from getInt falls back to theme 0. This also stops the settings store being
            // queried again on the next call.
            if (themeIndex == -1) {
                themeIndex = 0;
            }
        }
        return themeIndex;
    }

    /**
     * Reads resource/<userId>/<type>/<fileName> as UTF-8, with type and name validated together as
     * in deleteResourceFile, and returns null on any failure.
     */
    public final static String readResourceFile(String userId, String type, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            return new String(FileUtils.readBytes(resolveInside(
                    AppContext.getContext().getFilesDir().getPath() + "/" +
                            "resource" + "/" + userId, type + "/" + fileName).toFile()), Charsets.UTF_8);
        } catch (Exception unused) {
            return null;
        }
    }

    public static void saveTabState(Bundle bundle, String tabId) {
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        // The Bundle is flattened into a pooled Parcel, and the marshalled bytes are what reach
        // disk. The file therefore has to be read back by unmarshalling into a Parcel, not as
        // text.
        Parcel recordParcel = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(recordParcel, "obtain(...)");
        bundle.writeToParcel(recordParcel, 0);

        try {
            // The webdata folder is not created here; if it is missing, Files.write throws and the
            // state is silently not saved.
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/webdata", tabId);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            // Files.write with no options creates or truncates the file, so saving the same tabId
            // again replaces the earlier state.
            Files.write(path, recordParcel.marshall());
        } catch (Exception unused) {
        } finally {
            recordParcel.recycle();
        }
    }



    public final static void saveExtensionFile(String userId, String fileName, byte[] data) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        try {
            // The name is validated before any folder is created, so a rejected name creates
            // nothing.
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/extension/" + userId, fileName);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            // Creates the folder that ViewUtils.getUrlDirectory derives from the name, under
            // extension/<userId>. The boolean from mkdirs is ignored; if the needed parent still
            // does not exist, Files.write throws and the exception is swallowed.
            File file = new File(
                    AppContext.getContext().getFilesDir().getAbsolutePath() + "/" +
                            "extension" + "/" + userId + "/" + ViewUtils.getUrlDirectory(fileName));
            file.mkdirs();
            Files.write(path, data);
        } catch (Exception unused) {
        }
    }


    /**
     * Parameter order here is text before fileName, while saveExtensionFile takes fileName before
     * data.
     */
    public static void saveFilterFile(String userId, String text, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(fileName, "fileName");


        // The folder is created before the name is checked, so even a rejected name leaves a
        // filter/<userId> folder behind.
        File file = new File(
                AppContext.getContext().getFilesDir().getAbsolutePath() + "/" +
                        "filter" + "/" + userId + "/");
        file.mkdirs();

        try {
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/filter/" + userId, fileName);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            // Encoded as UTF-8, matching the decoding in readFilterFile, so text round-trips
            // unchanged.
            Files.write(path, text.getBytes(Charsets.UTF_8));
        } catch (Exception unused) {
        }
    }


    public final static void saveResourceFile(String userId, String type, String data, String fileName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(fileName, "fileName");

        // Only the type folder is created, so a fileName with its own subfolder part makes
        // Files.write fail and nothing is saved.
        File file = new File(
                AppContext.getContext().getFilesDir().getAbsolutePath() + "/" +
                        "resource" + "/" + userId + "/" + type + "/");
        file.mkdirs();
        try {
            Path path = resolveInside(AppContext.getContext().getFilesDir().getPath() + "/resource/" + userId, type + "/" + fileName);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            Files.write(path, data.getBytes(Charsets.UTF_8));
        } catch (Exception unused) {
        }
    }
}
