// Stand-in for the humanized names of kotlin.io.FilesKt (the code's FileUtils in several packages): hands on to it.
package files;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }

    public static void writeBytes(File file, byte[] array) {
        FilesKt.writeBytes(file, array);
    }

    /** readText$default(file): UTF-8 */
    public static String readText(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    /** readText$default(file): UTF-8 */
    public static String readAll(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    /** writeText$default(file, text): UTF-8 */
    public static void writeText(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }

    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    /** nameWithoutExtension */
    public static String nameWithoutExtension(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
