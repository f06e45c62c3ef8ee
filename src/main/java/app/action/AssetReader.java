/*
 * Reads an asset file from the app's resources into one string, decoding it as UTF-8, and returns
 * an empty string if opening or reading throws an Exception. Loading the class sets version to 0
 * and creates a coroutine scope on DefaultContext.
 */
package app.action;

import com.zennodor.stay.MyApp;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import coroutines.CoroutineScopeKt;
import coroutines.DefaultContext;

public abstract class AssetReader {

    public static final int version;

    /**
     * A null path or context throws before the try block, so only open and read failures become
     * "".
     */
    public static String readAsset(String path, MyApp context) {
        Intrinsics.checkNotNullParameter(path, "fileName");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            InputStream inputStream = context.getResources().getAssets().open(path);
            Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");

            Charset charset = Charsets.UTF_8;
            InputStreamReader streamReader = new InputStreamReader(inputStream, charset);
            BufferedReader read = new BufferedReader(streamReader, 8192);
            String content;
            try {
                content = TextStreamsKt.readText(read);
            } catch (Throwable e) {
                // The caught throwable is rethrown so the reader can be closed with it as the
                // cause, and the same error then reaches the outer catch.
                try {
                    throw e;
                } catch (Throwable e2) {
                    CloseableKt.closeFinally(read, e);
                    throw e2;
                }
            }
            // On success the reader is closed with no pending error before the text is returned.
            CloseableKt.closeFinally(read, null);
            return content;
        } catch (Exception e) {
            return "";
        }
    }

    static {
        version = 0;
        CoroutineScopeKt.create(DefaultContext.INSTANCE);
    }
}
