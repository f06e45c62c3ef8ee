/*
 * Builds Android Typeface objects from font sources and passes each non-null result to the shared
 * static fontCache. fetchTypeface handles two kinds of source. For a provider source it first
 * tries an installed system family, then a FontCache entry keyed by request identifier and style.
 * Failing both, it fetches on the calling thread, on FontCache.executor with a timeout, or fully
 * in the background with the answer posted to a handler. For a resource source it assembles a font
 * family from the resource entries, while createFromFontInfo and createFromResource build a
 * typeface from opened font files or a single resource font, and createCacheKey yields the key
 * used with fontCache.
 */
package font;

import pages.SearcherPage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import androidx.collection.k_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.callbacks.ActionCallback;

import extension.ExtensionKey;

import support.TypefaceCallbackRunnable;

import requests.RequestBuilder;

import styles.TypefaceHelper;

import sources.ResourceFontSource;
import sources.ProviderFontSource;
import sources.FontSource;
import sources.ResourceFontFile;
import sources.FontResultCallback;

import provider.FontInfo;
import provider.FontCache;
import provider.FontResult;
import provider.FontFetchTask;
import provider.FontFetchCallback;
import provider.FontRequestCallback;
import provider.FontLoadRunnable;

public abstract class FontLoader {
    public static final TypefaceHelper helper = new TypefaceHelper();
    /**
     * Typefaces from fetchTypeface (except the system-font shortcut and the background path) and
     * from createFromResource are passed to fontCache.e under a key built by createCacheKey.
     */
    public static final k_2 fontCache = new k_2(16);

    /**
     * Opens each FontInfo uri read-only through the content resolver and adds each readable font,
     * with its weight, slant and TTC index, to one family; the first font starts the builder and
     * later ones are added to it. Files that give no descriptor or throw IOException are skipped,
     * so the result is null only when none open or another exception occurs. The family's style
     * comes from the font TypefaceHelper.findBestFont picks for the requested weight.
     */
    public static Typeface createFromFontInfo(Context context, FontInfo[] fontInfoArray, int weight) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontInfo fontInfo : fontInfoArray) {
                // The descriptor is closed at the end of each iteration, once build has returned.
                try (ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(fontInfo.uri, "r", null)) {
                    if (parcelFileDescriptor == null) {
                        continue;
                    }
                    Font font2 = new Font.Builder(parcelFileDescriptor).setWeight(fontInfo.weight).setSlant(fontInfo.italic ? 1 : 0).setTtcIndex(fontInfo.ttcIndex).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font2);
                    } else {
                        builder.addFont(font2);
                    }
                }
                catch (IOException ex) {
                    // A font that cannot be opened or read is skipped.
                }
            }

            if (builder != null) {
                FontFamily family = builder.build();
                return new Typeface.CustomFallbackBuilder(family).setStyle(TypefaceHelper.findBestFont(family, weight).getStyle()).build();
            } else {
                return null;
            }
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Returns a typeface when one can be produced synchronously, or null when the work goes to the
     * background or joins a running request; the callback then gets the result through the
     * handlers set up below. Non-null results are passed to fontCache.e before returning.
     */
    public static Typeface fetchTypeface(
        Context context,
        FontSource source,
        final Resources resources,
        final int sourceResourceId,
        final String packageName,
        final int variationSettingsHash,
        final int style,
        final FontResultCallback callback,
        final boolean blocking
    ) {
        Typeface typeface = null;

        Future future;
        FontResult font;
        // Failure code handed to FontRequestCallback when a timed fetch times out or is
        // interrupted.
        int callbackErrorCode = -3;

        if (source instanceof ProviderFontSource) {
            ProviderFontSource providerSource = (ProviderFontSource)source;
            String familyName = providerSource.systemFontFamilyName;

            Typeface systemDefaultTypeface = null;

            // An installed system font with this family name is used instead of fetching one.
            if (familyName != null && !familyName.isEmpty()) {
                Typeface familyTypeface = Typeface.create(familyName, 0);
                Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                // A name the system does not know yields the default typeface, so only a result
                // that differs from Typeface.DEFAULT counts as a match.
                if (familyTypeface != null && !familyTypeface.equals(defaultTypeface)) {
                    systemDefaultTypeface = familyTypeface;
                }
            }

            if (systemDefaultTypeface != null){
                if (callback != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper).post(new TypefaceCallbackRunnable(callback, 6, systemDefaultTypeface));
                }

                // This early return skips the fontCache step at the end, so system typefaces are
                // never stored there.
                return systemDefaultTypeface;
            }

            // True selects the synchronous path: a blocking call whose fetchStrategy is 0, or a
            // non-blocking call with no callback to receive a later result. Every other call takes
            // the background path and returns null unless the cache already holds the font.
            boolean onlyCacheMiss = false;

            if (blocking) {
                onlyCacheMiss = providerSource.fetchStrategy == 0;
            }
            else {
                onlyCacheMiss = callback == null;
            }

            // time stays -1 for non-blocking calls, which makes the synchronous path fetch on the
            // calling thread with no timeout.
            int time = -1;
            if (blocking) {
                time = providerSource.timeout;
            }

            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new Handler(mainLooper);

            ActionCallback callbackWrapper = new ActionCallback(1, false);
            callbackWrapper.target = callback;

            RequestBuilder request = providerSource.request;

            // Results from the synchronous path go through callbackRunnable.deliver, which holds
            // the wrapped callback and the main-thread handler.
            ExtensionKey callbackRunnable = new ExtensionKey(callbackWrapper, 2, handler);

            Typeface cacheResult = null;
            
            if (onlyCacheMiss) {
                // For example identifier "sans" and style 2 give "sans-2"; the background path
                // builds the same key, so both share cached results and pending requests.
                String key = (String) request.identifier + "-" + style;
                cacheResult = (Typeface) FontCache.cache.c(key);
                if (cacheResult == null) {
                    if (time == -1) {
                        FontResult result = FontCache.fetch(key, context, request, style);
                        callbackRunnable.deliver(result);

                        typeface = result.typeface;
                    }
                    else{
                        // The fetch runs on FontCache.executor so this thread can stop waiting
                        // after time milliseconds.
                        FontFetchTask task1 = new FontFetchTask(key, context, request, style, 0);
                        try {
                            future = FontCache.executor.submit(task1);

                            try {
                                font = (FontResult)future.get(time, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException executionException) {
                                // A failure inside the task escapes this method as a
                                // RuntimeException.
                                throw new RuntimeException(executionException);
                            } catch (InterruptedException interruptedException1) {
                                throw interruptedException1;
                            } catch (TimeoutException timeoutException) {
                                // A timeout is turned into InterruptedException so the catch below
                                // treats it like an interrupt: error -3 is posted to the callback
                                // and the method returns null.
                                throw new InterruptedException("timeout");
                            }

                            callbackRunnable.deliver(font);

                            typeface = font.typeface;
                        }
                        catch (InterruptedException interruptedException) {

                            ActionCallback callbackWrapper2 = (ActionCallback)callbackRunnable.callback;
                            FontRequestCallback runnable = new FontRequestCallback(callbackWrapper2, callbackErrorCode, 0);
                            ((Handler)callbackRunnable.handler).post(runnable);
                        }
                    }
                }
                else {
                    // A cached hit still reaches the callback, posted to the main thread, and is
                    // returned at once.
                    handler.post(new SearcherPage(callbackWrapper, 1, cacheResult));

                    typeface = cacheResult;
                }
            }
            else {
                final String key = (String) request.identifier + "-" + style;
                cacheResult = (Typeface) FontCache.cache.c(key);
                if (cacheResult == null) {
                    FontFetchCallback replyCallback = new FontFetchCallback(0, callbackRunnable);

                    // A request for the same font that is already running only gets this callback added.
                    synchronized(FontCache.lock) {
                        // The lookup and the put share one lock, so two callers racing on the same
                        // key cannot both start a fetch; the later one only joins the list.
                        ArrayList replyCallbacks = (ArrayList)FontCache.pending.get(key);
                        if (replyCallbacks != null) {
                            replyCallbacks.add(replyCallback);

                            return null;
                        }

                        replyCallbacks = new ArrayList();
                        replyCallbacks.add(replyCallback);
                        FontCache.pending.put(key, replyCallbacks);
                    }

                    FontFetchTask task = new FontFetchTask(key, context, request, style, 1);

                    ThreadPoolExecutor executor = FontCache.executor;
                    FontFetchCallback reply = new FontFetchCallback(1, key);
                    // The reply runs on the calling thread's looper when it has one, otherwise on
                    // the main thread.
                    Looper looper = Looper.myLooper();
                    Handler handler2;
                    if (looper == null) {
                        Looper mainLooper2 = Looper.getMainLooper();
                        handler2 = new Handler(mainLooper2);
                    }
                    else{
                        handler2 = new Handler();
                    }

                    FontLoadRunnable task2 = new FontLoadRunnable();
                    task2.task = task;
                    task2.reply = reply;
                    task2.handler = handler2;

                    executor.execute(task2);

                    // The caller learns the result only through the callback, and this return also
                    // skips the fontCache step.
                    return null;
                }
                else {
                    handler.post(new SearcherPage(callbackWrapper, 1, cacheResult));

                    typeface = cacheResult;
                }
            }
        }
        else {
            ResourceFontSource resourceSource = (ResourceFontSource) source;

            try {
                FontFamily.Builder builder = null;
                ResourceFontFile[] files = resourceSource.entries;
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    ResourceFontFile fontFile = files[index];
                    try {
                        // Unlike createFromFontInfo, each resource entry also carries variation
                        // settings, and findBestFont is given the style argument instead of a
                        // weight.
                        Font font2 = new Font.Builder(resources, fontFile.resourceId).setWeight(fontFile.weight).setSlant(fontFile.italic ? 1 : 0).setTtcIndex(fontFile.ttcIndex).setFontVariationSettings(fontFile.variationSettings).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(font2);
                        } else {
                            builder.addFont(font2);
                        }
                    } catch (IOException ioException) {
                        // A font that cannot be read is skipped.
                    }
                }

                if (builder != null) {
                    FontFamily family = builder.build();
                    typeface = new Typeface.CustomFallbackBuilder(family).setStyle(TypefaceHelper.findBestFont(family, style).getStyle()).build();
                }
            } catch (Exception exception2) {
                // Any other failure leaves the typeface unset.
            }

            if (callback != null) {
                if (typeface != null) {
                    Looper mainLooper = Looper.getMainLooper();
                    new Handler(mainLooper).post(new TypefaceCallbackRunnable(callback, 6, typeface));
                }
                else {
                    // Failure is reported at once on the calling thread, while success is posted
                    // to the main thread.
                    callback.onFailed(-3);
                }

            }
        }

        if (typeface != null) {
            // Resource-based and synchronous provider results share one key scheme, so a later
            // lookup with the same five arguments finds this typeface.
            String cacheKey = createCacheKey(resources, sourceResourceId, packageName, variationSettingsHash, style);
            fontCache.e(cacheKey, typeface);
        }

        return typeface;
    }

    /**
     * Builds a typeface from a single font resource, taking the style from the font itself; the
     * style argument only feeds the cache key. Any failure gives null, which is neither cached nor
     * reported.
     */
    public static Typeface createFromResource(Resources resources, int sourceResourceId, String packageName, int variationSettingsHash, final int style) {
        Typeface typeface = null;

        try {
            Font.Builder builder = new Font.Builder(resources, sourceResourceId);
            Font font = builder.build();
            FontFamily family = new FontFamily.Builder(font).build();
            typeface = new Typeface.CustomFallbackBuilder(family).setStyle(font.getStyle()).build();
        }
        catch (Exception exception) {
            // A font that cannot be built leaves the typeface unset.
        }

        if (typeface != null) {
            String cacheKey = createCacheKey(resources, sourceResourceId, packageName, variationSettingsHash, style);
            fontCache.e(cacheKey, typeface);
        }

        return typeface;
    }

    /**
     * Joins the resource's package name, packageName, the variation hash, the resource id and the
     * style with dashes; package "demo", packageName "demo", hash 0, id 100 and style 1 give
     * "demo-demo-0-100-1".
     */
    public static String createCacheKey(Resources resources, int sourceResourceId, String packageName, int variationSettingsHash, final int style) {
        StringBuilder cache = new StringBuilder(resources.getResourcePackageName(sourceResourceId));
        cache.append('-').append(packageName).append('-').append(variationSettingsHash).append('-').append(sourceResourceId).append('-').append(style);
        return cache.toString();
    }
}
