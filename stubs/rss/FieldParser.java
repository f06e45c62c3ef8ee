// Stand-in for ZXing internals that are package-private or private there (pasted GeneralAppIdDecoder/BitMatrixParser roles of common.BookmarkAdapterHolder): expanded.decoders.FieldParser, handed on to the library class by reflection.
package rss;

import com.google.zxing.NotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FieldParser {
    private FieldParser() {
    }

    public static String parseFieldsInGeneralPurpose(String rawInformation) throws NotFoundException {
        try {
            Method method = Class.forName("com.google.zxing.oned.rss.expanded.decoders.FieldParser")
                    .getDeclaredMethod("parseFieldsInGeneralPurpose", String.class);
            method.setAccessible(true);
            return (String) method.invoke(null, rawInformation);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof NotFoundException) {
                throw (NotFoundException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
