/*
 * Bundles many unrelated roles behind one class: the int kind chosen at construction decides what
 * value holds and which interface methods make sense, and every method casts value to the type its
 * role expects, so calling a method on a holder of the wrong kind fails with a ClassCastException
 * or NullPointerException. Roles include loader and Glide fetcher factories, a digest key updater,
 * a pooled-item release queue, insets and swipe-dismiss handlers, and a Reed-Solomon error
 * corrector over a GaloisField. Others are error-reporting configuration, a hidden sniffer web
 * view, and a user-script injector that generates JavaScript GM API bindings per script and runs
 * them in a web view. For configuration, a kind 21 holder carries the mutable config, and the kind
 * 29 constructor fills it in and freezes it into a ConfigSnapshot. Apart from value the methods
 * keep no state; only loadSnifferPage, destroyWebView and the kind 29 constructor replace value
 * after construction.
 */
package app.callback;

import accessibility.Entry;
import accessibility.Lookup;
import accessibility.Observer;
import app.action.ExtensionRegistry;
import app.adapter2.WorkerSettings;
import app.callbacks.ActionCallback;
import app.click.EventAction;
import app.cues.ViewBinding;
import app.dispatch.WorkerParams;
import app.image.codec.KeyUpdater;
import app.provider2.StringValueProvider;
import app.provider2.ValueProvider;
import app.storage.DatabaseProvider;
import app.storage.JsonSupport;
import app.task2.ValueSource;
import app.threading.ExecutorServiceWrapper;
import app.timeline.SwipeCallbackRight;
import app.ui.dialog.BrowserUaEditPage;
import app.ui.dialog.DialogLauncher;
import androidx.core.view.ViewCompat;
import app.view.ViewCompat2;
import androidx.core.view.WindowInsetsCompat;
import app.view.WindowInsetsListener;
import app.web.ChangeSet;
import app.web.ViewUtils;
import script.ScriptApiBase;
import kotlin.jvm.internal.Intrinsics;
import util.BundleUtil;
import java.util.Map;
import com.google.common.collect.ImmutableSet;
import collections.ArrayUtils;
import commands.CommandListener;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import encoding.Logger;
import app.util.FlagUtil;
import futures.ResultCallback;
import futures.FutureImpl;
import http.HttpClient;
import http.HttpClientBuilder;
import insets.InsetsApplier;
import listeners.Callback;
import loader.DataFetcher;
import loader.EmptyFetcher;
import loader.LoadListener;
import loader.LoaderFactory;
import loader.ResourceType;
import loader.Tagged;
import kotlin.Result.Failure;
import kotlin.Lazy;
import app.util.PathUtils;
import pool.PoolItem;
import pooling.Timeout;
import reedsolomon.DecodeException;
import reporting.ConfigSnapshot;
import reporting.EventPriority;
import kotlin.ResultKt;
import scheduling.Settings;
import scope.ScopeProvider;
import scripts.ScriptRegistry;
import text.KotlinStrings;
import text.Alphabet;
import typeface.FontRequest;
import userscript.api.UserScriptApi;
import util.CacheControlParser;
import video.RecordingState;
import workdata.WorkData;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.e0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase;

import com.bugsnag.android.A_2;
import com.bugsnag.android.B_2;
import com.bugsnag.android.J0_2;
import com.bugsnag.android.J1_2;
import com.bugsnag.android.U_2;
import com.bugsnag.android.Y_2;
import com.bugsnag.android.internal.dag.ContextModule;
import com.bugsnag.android.m_2;
import com.bugsnag.android.u_2;
import com.bugsnag.android.z1_2;
import com.zennodor.stay.MyApp;
import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.ui.module.more.BrowserUAActivity;
import com.zennodor.stay.ui.widget.MyWebView;
import com.google.android.material.behavior.SwipeDirection;
import com.google.android.material.behavior.SwipeDismissBehavior;
import sheet.BottomSheetBehavior;
import sheet.BottomSheetDialog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Multi-purpose holder; {@code kind} selects which role the instance plays and
 * what {@code value} holds.
 */
public class ComponentHolder
        implements Resolver,
                   ValueSource,
                   LoaderFactory,
                   LoadListener,
                   Tagged,
                   Lookup,
                   KeyUpdater,
                   WindowInsetsListener,
                   ResultCallback,
                   Callback,
                   e0_2,
                   CommandListener {

    /**
     * Created on first use by getInstance as a kind 0 holder whose value stays null; being public
     * and non-final, other code can replace it.
     */
    public static ComponentHolder instance = null;

    /**
     * Role selector fixed at construction; kinds seen here are 0, 5, 6, 7, 8, 11, 14, 15, 16, 17,
     * 21, 24, 28 and 29, each paired with the payload type its methods cast value to.
     */
    public final int kind;
    /**
     * Role payload; methods cast it on every use rather than keeping a typed copy, so its runtime
     * type must match kind or the first cast throws.
     */
    public Object value;

    /**
     * Synchronized so two threads racing on first use cannot each create a holder; every later
     * call returns the same object.
     */
    public static synchronized ComponentHolder getInstance() {
        if (instance == null) {
            instance = new ComponentHolder(0, false);
        }
        return instance;
    }

    /**
     * General constructor: stores the payload with no type check, so a mismatch between kind and
     * value shows up only when some method casts it.
     */
    public ComponentHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The boolean only separates this overload from the Object one and is ignored; value stays
     * null.
     */
    public ComponentHolder(int kind, boolean b) {
        this.kind = kind;
    }

    @Override
    public DataFetcher newLoader(loader.Options options) {
        // Only kinds 7 and 8 produce a real fetcher; every other kind, whatever its value holds,
        // gets an EmptyFetcher that is handed this holder.
        switch (kind) {
            case 7: {
                // Kind 7 wraps an AssetManager and passes this holder along as the fetcher's
                // factory, offset 0.
                AssetManager assets = (AssetManager) value;
                return new loader.ResourceFetcher(assets, 0, this);
            }
            case 8: {
                // Kind 8 wraps Resources and always uses the DEFAULT resource type; the options
                // argument is not consulted by either branch.
                ResourceType resourceType = ResourceType.DEFAULT;
                Resources resources = (Resources) value;
                return new loader.ResourceFetcher(resources, resourceType);
            }
            default:
                return new EmptyFetcher(this);
        }
    }

    /**
     * Always null regardless of index or kind, so callers must treat a missing entry as the normal
     * result.
     */
    public Entry getEntry(int index) {
        return null;
    }

    @Override
    public void showBottomSheet() {
        // value must be the BrowserUAActivity; it serves both as the dialog host and as the source
        // of the fragment manager.
        BrowserUAActivity activity = (BrowserUAActivity) this.value;
        FragmentActivity host = activity;
        FragmentManager manager = host.getSupportFragmentManager();
        BrowserUaEditPage page = new BrowserUaEditPage(null);
        // A fresh edit page with a null argument is handed to the launcher and shown at once; the
        // false, null and 24 arguments are passed through unchanged.
        new DialogLauncher(host, manager, page, false, null, 24).show();
    }

    @Override
    public void update(byte[] key, Object value, MessageDigest digest) {
        // Kind 11 role: value is a shared 4-byte ByteBuffer. For a non-null Integer the key bytes
        // go into the digest first and then the four bytes of the int; a null value leaves the
        // digest untouched, key included.
        Integer intValue = (Integer) value;
        if (intValue != null) {
            digest.update(key);
            // The lock is on the buffer because every call reuses it; without it two threads could
            // interleave position resets and puts and feed one another's bytes into the digest.
            synchronized (this.value) {
                ((Buffer) (ByteBuffer) this.value).position(0);
                // putInt writes big-endian by default, so 258 contributes the bytes 0, 0, 1, 2.
                // The position reset just above is required because putInt advances the position,
                // and a second put into the full 4-byte buffer would throw
                // BufferOverflowException.
                digest.update(((ByteBuffer) this.value).putInt(intValue).array());
            }
        }
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // value is the FutureImpl being chained; ScriptApiBase.check receives the condition that
        // no completer is set yet, so a second call is rejected before the field is overwritten.
        FutureImpl future = (FutureImpl) value;
        ScriptApiBase.check("The result can only set once!", future.completer == null);
        future.completer = completer;
        // The result wraps the future's own toString in FutureChain[...].
        return "FutureChain[" + future + "]";
    }

    @Override
    public void onError(Throwable error) {
        // Kind 15 holds a RecordingState; every other kind treats value as a ViewBinding whose
        // target is a Logger.
        switch (kind) {
            // This branch never completes normally: the state is dereferenced, the check gets a
            // false condition, and the branch ends in a throw.
            case 15:
                RecordingState recordingState = (RecordingState) value;
                recordingState.getClass();
                ScriptApiBase.check(
                        "In-progress recording shouldn't be null", false);
                throw null;
            default:
                ViewBinding binding = (ViewBinding) value;
                // Codec exceptions are logged at level 1 and any other error at level 0, each with
                // its message and the throwable; a null error would fail at getMessage in the else
                // branch.
                if (error instanceof MediaCodec.CodecException) {
                    Logger logger = (Logger) binding.target;
                    Throwable throwable = (MediaCodec.CodecException) error;
                    logger.getClass();
                    logger.log(1, throwable.getMessage(), throwable);
                } else {
                    ((Logger) binding.target).log(0, error.getMessage(), error);
                }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Kind 15 logs that encodings ended and then always throws AssertionError, since no
        // in-progress recording exists to finalize; every other kind accepts a Void result and
        // does nothing.
        switch (kind) {
            case 15:
                List encodings = (List) result;
                CacheControlParser.debug("Recorder", "Encodings end successfully.");
                int recordingState = ((RecordingState) this.value).state;
                throw new AssertionError(
                        "Attempted to finalize in-progress recording, but no recording is in progress.");
            default:
                Void aVoid = (Void) result;
        }
    }

    /**
     * Corrects the received codeword in place and returns the number of corrected
     * symbols (0 when all syndromes are zero).
     */
    public int correctErrors(int[] received, int syndromeCount) throws DecodeException {
        // value must be the GaloisField. received holds the codeword symbols highest degree first
        // and must not be empty; work is the trimmed polynomial used for syndromes, while
        // corrections land in received itself.
        int[] work = received;
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        // Strip leading zero coefficients
        if (length > 1 && received[0] == 0) {
            int low = 1;
            while (low < length && received[low] == 0) {
                low++;
            }
            // An all-zero codeword collapses to the single zero polynomial [0], so every syndrome
            // below evaluates to 0 and the method returns 0 without touching received.
            if (low == length) {
                work = new int[] { 0 };
            } else {
                // Only the leading zeros are dropped; because error positions are later counted
                // from the end of received, the stripped prefix never shifts them. Example: [0, 0,
                // 5, 7] becomes [5, 7].
                int[] place = new int[length - low];
                System.arraycopy(received, low, place, 0, place.length);
                work = place;
            }
        }
        // syndromeCount is the number of check symbols; syndrome i is the codeword polynomial
        // evaluated at the field element expTable[generatorBase + i].
        int[] syndrome = new int[syndromeCount];
        boolean noError = true;
        Q6.a_2 gf;
        int index = 0;
        while (true) {
            gf = (Q6.a_2) value;
            if (index >= syndromeCount) {
                break;
            }
            // The evaluation point for this syndrome is alpha raised to generatorBase + index,
            // read from the exponent table rather than computed.
            int exponent = gf.expTable[gf.generatorBase + index];
            int evaluation;
            // At point 0 every term but the constant vanishes, so the value is the last
            // coefficient.
            if (exponent == 0) {
                evaluation = work[work.length - 1];
            } else if (exponent == 1) {
                int workLength = work.length;
                evaluation = 0;
                for (int i = 0; i < workLength; i++) {
                    int coefficient = work[i];
                    Q6.a_2 defaultField = Q6.a_2.FIELD_256;
                    evaluation ^= coefficient;
                }
            } else {
                // Any other point uses Horner's rule: multiply the running value by the point and
                // XOR in the next coefficient, from highest degree down.
                evaluation = work[0];
                int workLength = work.length;
                for (int i = 1; i < workLength; i++) {
                    evaluation = gf.multiply(exponent, evaluation) ^ work[i];
                }
            }
            // Stored in reverse so the first syndrome becomes the constant term of the syndrome
            // polynomial built below, whose arrays are highest degree first.
            syndrome[syndromeCount - 1 - index] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
            index++;
        }
        // All syndromes zero means the received word is already a valid codeword; nothing changes
        // and 0 corrections are reported.
        if (noError) {
            return 0;
        }
        // rLast starts as the syndrome polynomial S(x) and r as x to the power syndromeCount;
        // running the Euclidean steps on this pair yields the error locator and the error
        // evaluator.
        WorkerSettings rLast = new WorkerSettings(gf, syndrome);
        gf.getClass();
        if (syndromeCount < 0) {
            throw new IllegalArgumentException();
        }
        // With highest-degree-first arrays, a leading 1 followed by zeros is a monomial. Example:
        // syndromeCount 4 gives [1, 0, 0, 0, 0], which is x^4.
        int[] monomial = new int[syndromeCount + 1];
        monomial[0] = 1;
        WorkerSettings r = new WorkerSettings(gf, monomial);
        // After this ordering r holds the lower-degree polynomial; the swap at the top of the loop
        // then makes it the divisor rLast, so each pass divides the higher-degree polynomial by
        // the lower one.
        if (r.degree() >= rLast.degree()) {
            WorkerSettings swap = r;
            r = rLast;
            rLast = swap;
        }
        // t and tLast track the coefficient of S(x) in the Euclidean steps: starting from 1 and 0,
        // each pass sets t to q*t + tLast, and the final t is the unnormalised error locator.
        WorkerSettings zero = gf.zero;
        WorkerSettings t = gf.one;
        WorkerSettings tLast = zero;

        // Extended Euclidean algorithm
        while (true) {
            WorkerSettings swap = r;
            r = rLast;
            rLast = swap;
            // Stop once the remainder's degree falls below half the syndrome count. Example:
            // syndromeCount 4, enough for two errors, ends the loop when rLast has degree 0 or 1.
            if (rLast.degree() * 2 < syndromeCount) {
                break;
            }
            // A zero divisor here means no locator can be formed, so decoding gives up with a
            // DecodeException.
            if (rLast.isZero()) {
                throw new DecodeException("r_{i-1} was zero");
            }
            // Inverse of the divisor's leading coefficient, computed once per pass and reused to
            // scale every quotient term.
            int dltInverse = gf.inverse(rLast.coefficient(rLast.degree()));
            // q accumulates the quotient of r divided by rLast, one monomial per inner pass,
            // starting from zero.
            WorkerSettings q = zero;
            WorkerSettings term;
            // Long division: while r's degree is at least the divisor's, take one quotient term
            // scale*x^degreeDiff and remove that multiple of rLast from r; subtraction equals
            // addition in a binary field, hence addPolynomials.
            for (; r.degree() >= rLast.degree() && !r.isZero(); r = r.add(term)) {
                int degreeDiff = r.degree() - rLast.degree();
                int scale = gf.multiply(r.coefficient(r.degree()), dltInverse);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                WorkerSettings monomialTerm;
                if (scale == 0) {
                    monomialTerm = zero;
                } else {
                    // A leading value followed by degreeDiff zeros is scale times x^degreeDiff.
                    // Example: degreeDiff 2 and scale 9 give [9, 0, 0].
                    int[] monomialCoefficients = new int[degreeDiff + 1];
                    monomialCoefficients[0] = scale;
                    monomialTerm = new WorkerSettings(gf, monomialCoefficients);
                }
                q = q.add(monomialTerm);
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                Q6.a_2 lastField = (Q6.a_2) rLast.primary;
                if (scale == 0) {
                    term = lastField.zero;
                } else {
                    int[] lastCoefficients = (int[]) rLast.secondary;
                    int lastLength = lastCoefficients.length;
                    // Scaling rLast's coefficients and appending degreeDiff zeros multiplies it by
                    // scale*x^degreeDiff, so adding term to r cancels r's leading coefficient and
                    // lowers its degree.
                    int[] shifted = new int[degreeDiff + lastLength];
                    for (int i = 0; i < lastLength; i++) {
                        shifted[i] = lastField.multiply(lastCoefficients[i], scale);
                    }
                    term = new WorkerSettings(lastField, shifted);
                }
            }
            q.getClass();
            // The product below is only meaningful when both polynomials use one field, so
            // differing fields are rejected.
            Q6.a_2 tField = (Q6.a_2) t.primary;
            Q6.a_2 qField = (Q6.a_2) q.primary;
            if (!qField.equals(tField)) {
                throw new IllegalArgumentException(
                        "GenericGFPolys do not have same GenericGF field");
            }
            WorkerSettings dc;
            // Schoolbook product of q and t: each pair of coefficients contributes at index i + j,
            // accumulated by XOR. Example: lengths 2 and 3 give a product of length 4. A zero
            // factor yields the field's zero polynomial.
            if (!q.isZero() && !t.isZero()) {
                int[] aCoefficients = (int[]) q.secondary;
                int aLength = aCoefficients.length;
                int[] bCoefficients = (int[]) t.secondary;
                int bLength = bCoefficients.length;
                int[] product = new int[(aLength + bLength) - 1];
                for (int i = 0; i < aLength; i++) {
                    int aCoeff = aCoefficients[i];
                    for (int j = 0; j < bLength; j++) {
                        product[i + j] ^= qField.multiply(aCoeff, bCoefficients[j]);
                    }
                }
                dc = new WorkerSettings(qField, product);
            } else {
                dc = qField.zero;
            }
            // updated = q*t + tLast, the next locator candidate.
            WorkerSettings updated = dc.add(tLast);
            // Every pass must strictly lower r's degree; if division failed to, the loop could not
            // converge, so it stops with an IllegalStateException.
            if (r.degree() >= rLast.degree()) {
                throw new IllegalStateException(
                        "Division algorithm failed to reduce polynomial? r: " + r
                                + ", rLast: " + rLast);
            }
            // The pair shifts only after the degree check, keeping t and tLast in step with r and
            // rLast.
            tLast = t;
            t = updated;
        }

        // The locator must have a non-zero constant term so it can be normalised; dividing both t
        // and the remainder by that value makes sigma(0) equal 1 and gives the matching evaluator
        // omega.
        int sigmaTildeAtZero = t.coefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new DecodeException("sigmaTilde(0) was zero");
        }
        WorkerSettings[] polynomials = new WorkerSettings[2];
        // One inverse scales both polynomials, keeping sigma and omega consistent with each other.
        int inverse = gf.inverse(sigmaTildeAtZero);
        polynomials[0] = t.multiply(inverse);
        polynomials[1] = rLast.multiply(inverse);
        WorkerSettings sigma = polynomials[0];
        WorkerSettings omega = polynomials[1];

        int sigmaDegree = sigma.degree();
        int[] errorLocations;
        // A degree-one sigma is 1 + a·x, whose only root is the inverse of a, so the error
        // location is a itself and no search is needed.
        if (sigmaDegree == 1) {
            errorLocations = new int[] { sigma.coefficient(1) };
        } else {
            // Otherwise every non-zero field element is tried; each root i marks the location
            // inverse(i). The loop ends early once sigmaDegree roots are found.
            errorLocations = new int[sigmaDegree];
            int roots = 0;
            for (int i = 1; i < gf.size && roots < sigmaDegree; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[roots] = gf.inverse(i);
                    roots++;
                }
            }
            // Fewer roots than the locator's degree means the locator cannot be trusted, so
            // decoding fails instead of correcting at wrong positions.
            if (roots != sigmaDegree) {
                throw new DecodeException("Error locator degree does not match number of roots");
            }
        }

        int errorLocatorDegree = errorLocations.length;
        int[] errorMagnitudes = new int[errorLocatorDegree];
        // Magnitude i is omega at the inverse location divided by the product, over the other
        // locations j, of 1 - X_j·X_i^-1.
        for (int i = 0; i < errorLocatorDegree; i++) {
            int inverseLocation = gf.inverse(errorLocations[i]);
            int denominator = 1;
            for (int j = 0; j < errorLocatorDegree; j++) {
                if (i != j) {
                    int term = gf.multiply(errorLocations[j], inverseLocation);
                    // Both arms of the conditional produce term XOR 1, which is 1 - term in
                    // characteristic two: bit 0 is set when clear and cleared when set.
                    denominator = gf.multiply(denominator, (term & 1) == 0 ? term ^ 1 : term &
                            ~1);
                }
            }

            // Division in the field is done by multiplying with the inverse of the accumulated
            // denominator.
            errorMagnitudes[i] = gf.multiply(omega.evaluateAt(inverseLocation),
                    gf.inverse(denominator));
            // With a non-zero generator base the magnitude is scaled once more by the inverse
            // location.
            if (gf.generatorBase != 0) {
                errorMagnitudes[i] = gf.multiply(errorMagnitudes[i], inverseLocation);
            }
        }

        for (int i = 0; i < errorLocations.length; i++) {
            // Positions count back from the end of the original received array, not the trimmed
            // copy. Example: length 10 and a location whose log is 3 give position 6, which is
            // XORed with its magnitude to restore the symbol.
            int lastIndex = received.length - 1;
            int location = errorLocations[i];
            // Location 0 has no logarithm, so it cannot be mapped to a position.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            int position = lastIndex - gf.logTable[location];
            // A negative position would lie before the first symbol, so the located error cannot
            // belong to this word.
            if (position < 0) {
                throw new DecodeException("Bad error location");
            }
            received[position] = received[position] ^ errorMagnitudes[i];
        }

        // The count equals the number of located roots; syndromes are not recomputed after the
        // corrections.
        return errorLocations.length;
    }

    @Override
    public boolean dismissView(View view) {
        // value is the SwipeDismissBehavior; when its w check accepts the view, the view is pushed
        // one full width off its place and made transparent, and true reports the call as handled.
        SwipeDismissBehavior dismissBehavior = (SwipeDismissBehavior) this.value;
        if (dismissBehavior.canSwipeDismissView(view)) {
            WeakHashMap map = ViewCompat2.animatorMap;
            // Layout direction 1 is right-to-left, which mirrors the meaning of the behavior's
            // direction field d.
            boolean rtl = ViewCompat.getLayoutDirection(view) == 1;
            int swipeDir = SwipeDirection.of(dismissBehavior);
            // The view moves left for d 0 in right-to-left layouts and for d 1 in left-to-right
            // ones, and right otherwise. Example: a 300-pixel view in left-to-right layout with d
            // 1 is offset by -300.
            boolean left = (rtl && swipeDir == 0) || (!rtl && swipeDir == 1);
            int width = view.getWidth();
            if (left) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Kind 14 pool: owner and data are cleared before queuing so an idle item keeps nothing
     * reachable, and the method is synchronized because ArrayDeque has no locking of its own.
     */
    public synchronized void release(PoolItem resource) {
        resource.owner = null;
        resource.data = null;
        ((ArrayDeque) value).offer(resource);
    }

    @Override
    public void onTypefaceChanged(Typeface typeface) {
        // Only a typeface that the FontRequest in value matches clears its pending state; any
        // other typeface is ignored.
        FontRequest fontRequest = (FontRequest) this.value;
        if (fontRequest.matches(typeface)) {
            fontRequest.setPending(false);
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createFetcher(Uri uri) {
        // value must be a ContentResolver; it is paired with the uri in a Glide data fetcher with
        // the constant 1 passed through.
        Uri uri2 = uri;
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.value, uri2, 1);
    }

    @Override
    public Object get() {
        // value holds WorkerParams; its fields are regrouped for the ScopeProvider constructor,
        // which takes the four executors first, then the primary and secondary options, then the
        // config. Every call builds a fresh provider.
        Object provider = ScopeProvider.INSTANCE;
        WorkerParams params = (WorkerParams) this.value;

        ExecutorServiceWrapper executor = (ExecutorServiceWrapper) params.mainExecutor;
        scope.Options options = (scope.Options) params.primaryOptions;
        scope.Options secondaryOptions = (scope.Options) params.secondaryOptions;

        ExecutorServiceWrapper backgroundExecutor = (ExecutorServiceWrapper) params.backgroundExecutor;
        ExecutorServiceWrapper ioExecutor = (ExecutorServiceWrapper) params.ioExecutor;
        ExecutorServiceWrapper scheduledExecutor = (ExecutorServiceWrapper) params.scheduledExecutor;

        ChangeSet changeSet = (ChangeSet) params.config;

        return new ScopeProvider(executor, backgroundExecutor, ioExecutor, scheduledExecutor, options,
                secondaryOptions, changeSet);
    }

    /**
     * Kind 21 role. Endpoints set explicitly in field t always win; otherwise a default set is
     * built on every call and never stored back into t.
     */
    public U_2 getEndpoints() {
        U_2 endpoints = ((u_2) this.value).t;
        if (endpoints == null) {
            // The default set is picked by API key: a key beginning with five zeros gets the
            // alternate host set, any other key the standard one.
            if (KotlinStrings.startsWith(((u_2) this.value).a, "00000", false)) {
                endpoints = new U_2("https://notify.bugsnag.smartbear.com",
                        "https://sessions.bugsnag.smartbear.com",
                        "https://config.bugsnag.smartbear.com");
            } else {
                endpoints = new U_2("https://notify.bugsnag.com",
                        "https://sessions.bugsnag.com", "https://config.bugsnag.com/");
            }
        }
        return endpoints;
    }

    public ComponentHolder(WorkDatabase workDatabase) {
        this.kind = 24;
        // Kind 24: a null database is rejected before it is stored.
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        value = workDatabase;
    }

    @Override
    public WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        // value is the BottomSheetDialog. The previous InsetsApplier is taken off the behavior's
        // W0 list first, so only the applier built from the latest insets keeps reacting to the
        // sheet.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.value;
        if (bottomSheetDialog.m != null) {
            BottomSheetBehavior behavior = bottomSheetDialog.f;
            InsetsApplier insetsApplier = bottomSheetDialog.m;
            behavior.W0.remove(insetsApplier);
        }
        // The new applier is built from the dialog's field i and the insets just received,
        // replacing the one removed above.
        bottomSheetDialog.m = new InsetsApplier(bottomSheetDialog.i, insets);
        InsetsApplier savedState = bottomSheetDialog.m;
        // It is attached to the dialog window before being registered; the contains check stops a
        // second registration of the same applier.
        savedState.attachTo(bottomSheetDialog.getWindow());
        BottomSheetBehavior behavior2 = bottomSheetDialog.f;
        InsetsApplier insetsApplier2 = bottomSheetDialog.m;
        ArrayList arrayList = behavior2.W0;
        if (!arrayList.contains(insetsApplier2)) {
            arrayList.add(insetsApplier2);
        }
        // Insets are returned unchanged, so this listener adjusts the sheet without consuming
        // them.
        return insets;
    }

    /** Validates the Bugsnag configuration and builds its immutable snapshot. */
    public ComponentHolder(ContextModule contextModule, ComponentHolder componentHolder,
            ViewBinding viewBinding,
            reporting.ResourceFetcher resourceFetcher) {
        // componentHolder must be a kind 21 holder whose value is the mutable configuration;
        // missing fields on that object are filled in place, in a fixed order, before everything
        // is copied into the snapshot.
        this.kind = 29;

        String apiKey = ((u_2) componentHolder.value).a;

        // An empty key is fatal, while a malformed one below only logs a warning and construction
        // continues with it.
        if (apiKey.length() == 0) {
            throw new IllegalArgumentException("No Bugsnag API Key set");
        }
        // A valid key is exactly 32 characters of digits and lowercase a to f; uppercase hex
        // letters also trigger the warning. Example: a 31-character key fails on length before any
        // character is checked.
        boolean isHex = apiKey.length() == 32;

        if (isHex) {
            boolean booleanValue = true;
            for (int index = 0; index < apiKey.length(); index++) {
                char ch = apiKey.charAt(index);
                if (Character.isDigit(ch)
                        || ('a' <= ch && ch < 'g')) {
                    continue;
                } else {
                    booleanValue = false;
                    break;
                }
            }
            isHex = booleanValue;
        }

        if (!isHex) {
            Log.w("Bugsnag",
                    "Invalid configuration. apiKey should be a 32-character hexademical string, got ".concat(apiKey));
        }

        Context androidContext = contextModule.a;
        String packageName = androidContext.getPackageName();
        PackageManager packageManager = androidContext.getPackageManager();

        // Each package lookup is wrapped so any failure becomes a Failure marker and then null;
        // the rest of the constructor treats null package or application info as unknown.
        Object packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable th) {
            packageInfo = ResultKt.createFailure(th);
        }
        Object appInfo;
        if ((packageInfo instanceof Failure)) {
            packageInfo = null;
        }
        PackageInfo getPackageInfo = (PackageInfo) packageInfo;
        try {
            // Flag 128 is GET_META_DATA, needed so the metaData bundle read further down is filled
            // in.
            appInfo = packageManager.getApplicationInfo(packageName, 128);
        } catch (Throwable th2) {
            appInfo = ResultKt.createFailure(th2);
        }

        if (appInfo instanceof Failure) {
            appInfo = null;
        }
        ApplicationInfo getApplicationInfo = (ApplicationInfo) appInfo;

        // The release stage is only defaulted when unset: a debuggable app (flag bit 2) becomes
        // development, everything else, including missing application info, production.
        if (((u_2) componentHolder.value).h == null) {

            String releaseStage;
            if ((getApplicationInfo == null || (getApplicationInfo.flags & 2) == 0)) {
                releaseStage = "production";
            } else {
                releaseStage = "development";
            }
            ((u_2) componentHolder.value).h = releaseStage;
        }

        // Must run after the release stage is settled because it reads it: an unset logger, or one
        // equal to A_2.b, becomes A_2.b outside production and A_2.c in production; any other
        // logger is kept.
        J0_2 currentLogger = ((u_2) componentHolder.value).r;
        A_2 debugLogger = A_2.b;
        if (currentLogger == null || currentLogger.equals(debugLogger)) {
            if (!"production".equals(((u_2) componentHolder.value).h)) {
                ((u_2) componentHolder.value).r = debugLogger;
            } else {
                ((u_2) componentHolder.value).r = A_2.c;
            }
        }

        // A version code of null or 0 counts as unset and is filled from the package info, staying
        // null when that lookup failed.
        if (((u_2) componentHolder.value).g == null || ((u_2) componentHolder.value).g == 0) {
            ((u_2) componentHolder.value).g = (getPackageInfo != null)
                    ? Integer.valueOf(getPackageInfo.versionCode)
                    : (Integer) null;
        }
        // With no project packages configured, the app's own package name becomes the only entry,
        // unless m_2.b returns true for that set, in which case a warning is logged and the field
        // stays empty.
        if (((u_2) componentHolder.value).D.isEmpty()) {
            Set<String> setOf = DatabaseProvider.singletonSet(packageName);
            if (m_2.b(setOf)) {
                componentHolder.warnNullConfig("projectPackages");
            } else {
                ((u_2) componentHolder.value).D = setOf;
            }
        }
        Bundle bundle;
        if (getApplicationInfo != null) {
            bundle = getApplicationInfo.metaData;
        } else {
            bundle = null;
        }
        ValueProvider valueProvider;
        // A build UUID in the manifest meta-data wins; a non-string entry is read back as an int
        // and turned into text, and an empty result counts as none. Otherwise a z1_2 provider over
        // the application info is registered with the resource fetcher at IO priority; without
        // application info there is no provider.
        if (bundle != null && bundle.containsKey("com.bugsnag.android.BUILD_UUID")) {
            String buildUuid = bundle.getString("com.bugsnag.android.BUILD_UUID");
            if (buildUuid == null) {
                buildUuid = String.valueOf(
                        bundle.getInt("com.bugsnag.android.BUILD_UUID"));
            }
            if (buildUuid.length() <= 0) {
                buildUuid = null;
            }
            valueProvider = new StringValueProvider(buildUuid);
        } else if (getApplicationInfo != null) {
            EventPriority eventPriority = EventPriority.IO;
            z1_2 infoMetadata = new z1_2(2, getApplicationInfo);
            valueProvider = infoMetadata;
            resourceFetcher.register(eventPriority, infoMetadata);
        } else {
            valueProvider = null;
        }
        u_2 validConfig = ((u_2) componentHolder.value);
        // The delivery object is created only when none is configured, using the logger chosen
        // above, which is why the logger step must come first.
        if (validConfig.s == null) {

            u_2 validConfig2 = ((u_2) componentHolder.value);
            J0_2 deliveryLogger = validConfig2.r;

            Intrinsics.checkNotNull(deliveryLogger);
            B_2 session = new B_2(viewBinding, deliveryLogger);

            validConfig.s = session;
        }
        Lazy lazy = CacheControlParser.lazy(new EventAction(componentHolder, 10,
                androidContext));
        // When p is false all four thread flags are forced off; when true they are copied field by
        // field into a new Y_2 rather than sharing the configured one.
        boolean autoDetect = ((u_2) componentHolder.value).p;
        Y_2 threadFlags;
        if (autoDetect) {
            Y_2 source = ((u_2) componentHolder.value).o;
            threadFlags = new Y_2(source.a, source.b, source.c, source.d);
        } else {
            threadFlags = new Y_2(false, false, false, false);
        }

        boolean booleanValue2 = ((u_2) componentHolder.value).m;
        J1_2 sessionConfig = ((u_2) componentHolder.value).i;

        // Each set passes through ArrayUtils.copySet before entering the snapshot; B may be null
        // and then skips the copy and stays null.
        Set<String> silentCopy = ArrayUtils.copySet(((u_2) componentHolder.value).A);
        Set<String> silent = ((u_2) componentHolder.value).B != null
                ? ArrayUtils.copySet(((u_2) componentHolder.value).B)
                : null;
        Set<String> projectPackages = ArrayUtils.copySet(
                ((u_2) componentHolder.value).D);
        String str2 = ((u_2) componentHolder.value).h;
        String appVersion = ((u_2) componentHolder.value).f;
        Integer versionCode = ((u_2) componentHolder.value).g;
        String type = ((u_2) componentHolder.value).q;
        B_2 nativeSession = ((u_2) componentHolder.value).s;
        // Endpoints are resolved with the same key-based default as getEndpoints, after the key
        // has been checked above.
        U_2 endpoints = componentHolder.getEndpoints();
        u_2 config = (u_2) componentHolder.value;
        boolean endpoint = config.j;
        boolean configFlag = config.k;
        long persistenceDir = config.l;
        J0_2 configLogger = config.r;

        Intrinsics.checkNotNull(configLogger);
        ConfigSnapshot configModule = new ConfigSnapshot(
                ((u_2) componentHolder.value).a,
                autoDetect,
                threadFlags,
                booleanValue2,
                sessionConfig,
                silentCopy,
                silent,
                projectPackages,
                ArrayUtils.copySet(((u_2) componentHolder.value).C),
                str2,
                valueProvider,
                appVersion,
                versionCode,
                type,
                nativeSession,
                endpoints,
                endpoint,
                persistenceDir,
                configLogger,
                config.u,
                config.v,
                config.w,
                config.x,
                config.z,
                config.y,
                lazy,
                ((u_2) componentHolder.value).n,
                ((u_2) componentHolder.value).E,
                configFlag,
                getPackageInfo,
                getApplicationInfo,
                ArrayUtils.copySet(((u_2) componentHolder.value).d.a.b.a));

        // From here value holds the finished ConfigSnapshot instead of any role payload.
        this.value = configModule;
    }

    public static ComponentHolder loadConfigFromManifest(Context context) {
        // Reads the application meta-data bundle and converts it with m_2.j; any lookup or
        // conversion failure surfaces as IllegalStateException carrying the original cause.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            return m_2.j(applicationInfo.metaData);
        } catch (Exception e) {
            throw new IllegalStateException("Bugsnag is unable to read config from manifest.", e);
        }
    }

    public ComponentHolder(Context context, workconfig.Options options) {
        // Kind 5: value is an ActionCallback built from the context and options.
        this.kind = 5;
        value = new ActionCallback(context, options);
    }

    /**
     * Requires a kind 21 holder; the warning goes through the configuration's current logger r, so
     * that logger must already be set.
     */
    public void warnNullConfig(String propertyName) {
        ((u_2) this.value).r.e("Invalid null value supplied to config."
                + propertyName + ", ignoring");
    }

    /**
     * One sniffer page per holder: any earlier view is torn down first, then a new view is
     * configured, stored in value and attached.
     */
    public void loadSnifferPage(Context context, String url, TaskCallback taskCallback) {
        destroyWebView();
        VideoParserWebView videoParserWebView = new VideoParserWebView(context, 0);
        HttpClientBuilder builder = new HttpClientBuilder();
        // The parser client gets a SwipeCallbackRight(12) dispatcher; fromIframe and the listener
        // are set before configureSettings runs.
        builder.dispatcher = new SwipeCallbackRight(12);
        videoParserWebView.parserClient = new HttpClient(builder);
        videoParserWebView.fromIframe = false;
        videoParserWebView.listener = taskCallback;
        videoParserWebView.configureSettings();
        // The view sits in the activity content root at zero width and height, so it can load
        // pages without taking visible space.
        this.value = videoParserWebView;
        ((ViewGroup) ViewUtils.getDecorView2(context).findViewById(android.R.id.content))
                .addView((VideoParserWebView) this.value);
        ((VideoParserWebView) this.value).getLayoutParams().width = 0;
        ((VideoParserWebView) this.value).getLayoutParams().height = 0;
        // Per-host user agents come from the APP shared preferences as a JSON array of objects
        // with host and ua fields; a missing or empty setting skips the lookup and the default
        // user agent stays.
        String string = MyApp.instance.getSharedPreferences("APP", 0)
                .getString("SNIFFER_HOST_CONFIG", null);
        if (string != null && string.length() > 0) {
            // Malformed JSON is swallowed, so the page still loads with whatever user agent was in
            // place when parsing stopped.
            try {
                JSONArray jsonArray = new JSONArray(string);
                // The first entry whose host occurs anywhere in the url ends the search, even when
                // its ua is empty. Example: entries for hosts a and b with agents X and Y, and a
                // url containing both, pick X.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        String host = jsonObject.optString("host");
                        if (host.length() > 0 && url.contains(host)) {
                            String userAgent = jsonObject.optString("ua");
                            if (userAgent.length() > 0) {
                                ((VideoParserWebView) this.value).getSettings()
                                        .setUserAgentString(userAgent);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
        ((VideoParserWebView) this.value).loadUrl(url);
    }

    /**
     * Always reports the command as unhandled.
     */
    public boolean onCommand(int command, int data1, Bundle data2) {
        return false;
    }

    /** Copies the entries into the held map, boxing primitive arrays. */
    public void boxArrays(HashMap hashMap) {
        // Kind 16 role. Boxed primitives, strings and arrays of them are stored as they are;
        // boolean, byte, int, long, float and double arrays are copied into the matching wrapper
        // array; a null value is stored as null.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();

            if (value == null) {
                ((HashMap) this.value).put(key, null);
            } else {
                // Exact class comparison, so subclasses and other types such as Short, Character,
                // char[] or short[] fall through to the switch and are rejected there.
                Class<?> valueClass = value.getClass();
                if (valueClass == Boolean.class ||
                        valueClass == Byte.class ||
                        valueClass == Integer.class ||
                        valueClass == Long.class ||
                        valueClass == Float.class ||
                        valueClass == Double.class ||
                        valueClass == String.class ||
                        valueClass == Boolean[].class ||
                        valueClass == Byte[].class ||
                        valueClass == Integer[].class ||
                        valueClass == Long[].class ||
                        valueClass == Float[].class ||
                        valueClass == Double[].class ||
                        valueClass == String[].class) {
                    ((HashMap) this.value).put(key, value);
                } else {
                    int i = 0;
                    // For a primitive array getSimpleName is the element name followed by [], for
                    // example int[].
                    switch (valueClass.getSimpleName()) {
                        case "boolean[]": {
                            boolean[] flags = (boolean[]) value;
                            String logTag = WorkData.logTag;
                            Boolean[] boolArr = new Boolean[flags.length];
                            while (i < flags.length) {
                                boolArr[i] = flags[i];
                                i++;
                            }
                            ((HashMap) this.value).put(key, boolArr);
                            break;
                        }

                        case "byte[]": {
                            byte[] bytes = (byte[]) value;
                            String logTag = WorkData.logTag;
                            Byte[] byteArr = new Byte[bytes.length];
                            while (i < bytes.length) {
                                byteArr[i] = bytes[i];
                                i++;
                            }
                            ((HashMap) this.value).put(key, byteArr);
                            break;
                        }

                        // Example: int[] {1, 2} is stored as Integer[] {1, 2} under the same key.
                        case "int[]": {
                            int[] ints = (int[]) value;
                            String logTag = WorkData.logTag;
                            Integer[] integerArr = new Integer[ints.length];
                            while (i < ints.length) {
                                integerArr[i] = ints[i];
                                i++;
                            }
                            ((HashMap) this.value).put(key, integerArr);
                            break;
                        }

                        case "long[]": {
                            long[] longs = (long[]) value;
                            String logTag = WorkData.logTag;
                            Long[] longArr = new Long[longs.length];
                            while (i < longs.length) {
                                longArr[i] = longs[i];
                                i++;
                            }
                            ((HashMap) this.value).put(key, longArr);
                            break;
                        }

                        case "float[]": {
                            float[] floats = (float[]) value;
                            String logTag = WorkData.logTag;
                            Float[] floatArr = new Float[floats.length];
                            while (i < floats.length) {
                                floatArr[i] = floats[i];
                                i++;
                            }
                            ((HashMap) this.value).put(key, floatArr);
                            break;
                        }

                        case "double[]": {
                            double[] doubles = (double[]) value;
                            String logTag = WorkData.logTag;
                            Double[] doubleArr = new Double[doubles.length];
                            while (i < doubles.length) {
                                doubleArr[i] = doubles[i];
                                i++;
                            }
                            ((HashMap) this.value).put(key, doubleArr);
                            break;
                        }

                        // An unsupported type aborts with the key named; entries copied earlier in
                        // the iteration stay in the held map.
                        default:
                            throw new IllegalArgumentException(
                                    "Key " + key + " has invalid type " + valueClass);
                    }
                }
            }
        }
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createAssetFetcher(AssetManager assetManager, String str) {
        // Builds a Glide asset fetcher for the given path with the constant 0 passed through; the
        // holder's own value is not used.
        return new com.bumptech.glide.load.data.j(assetManager, str, 0);
    }

    /**
     * Always null, like getEntry, whatever the index.
     */
    public Entry findEntry(int index) {
        return null;
    }

    public ComponentHolder(String str) {
        // Kind 21: value is a new mutable configuration made from the API key; getEndpoints,
        // warnNullConfig and the kind 29 constructor read it.
        this.kind = 21;
        value = new u_2(str);
    }

    public ComponentHolder(int i) {
        this.kind = i;

        // Kinds needing a ready payload get it here: 6 an Observer bound to this holder, 11 the
        // 4-byte buffer update reuses, 14 the empty release queue, 16 the map boxArrays fills, 17
        // a main-thread Handler, 28 a Timeout. Any other kind gets null.
        switch (i) {
            case 6:
                value = new Observer(this);
                return;
            case 11:
                value = ByteBuffer.allocate(4);
                return;
            case 14:
                char[] chars = Alphabet.CHARS;
                value = new ArrayDeque(0);
                return;
            case 16:
                value = new HashMap();
                return;
            case 17:
                // Handler.createAsync posts asynchronous messages, which synchronization barriers
                // on the main looper do not hold back.
                value = Handler.createAsync(Looper.getMainLooper());
                return;
            case 28:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
                // The Timeout is built from Settings.DEFAULT in minutes, after the unit is checked
                // to be non-null.
                Timeout timeout = new Timeout(Settings.DEFAULT, timeUnit);
                value = timeout;
                return;
            default:
                value = null;
                return;
        }
    }

    /**
     * Closes the BrowserUAActivity held in value.
     */
    @Override
    public void finishActivity() {
        ((BrowserUAActivity) this.value).finish();
    }

    /**
     * Teardown does nothing when no view is held. The listener is cleared first so callbacks fired
     * during stop or destroy do not reach the task callback; the view leaves the content root
     * before destroy, and value is reset so a second call is a no-op.
     */
    public void destroyWebView() {
        if (((VideoParserWebView) this.value) != null) {
            ((VideoParserWebView) this.value).setListener(null);
            ((ViewGroup) ViewUtils.getDecorView2(((VideoParserWebView) this.value).getContext())
                    .findViewById(android.R.id.content)).removeView(
                            (VideoParserWebView) this.value);
            ((VideoParserWebView) this.value).stopLoading();
            ((VideoParserWebView) this.value).destroy();
            this.value = null;
        }
    }

    /** Builds the GM API wrapper for each user script and injects it into the web view. */
    public void buildInjectScript(MyWebView webView, ArrayList arrayList) {
        // value must be the ScriptRegistry. For each script the GM_apis object and its bindings
        // are built first and stored on the script map, then read back when the final injected
        // code is assembled.
        String runAt;
        // The whole local store of the active extension; each script later gets only its own slice
        // of it.
        Map storage = ExtensionRegistry.getInstance().findActive().storage.local.get(null);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Each element is a script map; this method writes apisProvider, genCode, fetchStorage
            // and hasUnsafeWindow into it and reads them back below.
            Map script = (Map) it.next();
            Map metadata = (Map) script.get("metadata");
            // Scripts without metadata are skipped entirely and nothing is injected for them.
            if (metadata != null) {
                StringBuilder sb = new StringBuilder();
                // The run-at value is prefixed, so end becomes document_end and idle becomes
                // document_idle; when nothing follows the prefix the script runs at
                // document_start.
                sb.append("document_");
                sb.append(metadata.get("run-at") != null ? metadata.get("run-at") : "");
                if (sb.toString().equals("document_")) {
                    runAt = "document_start";
                } else {
                    runAt = sb.toString();
                }
                // The registry's binding sets decide which grant names have code; getClass throws
                // NullPointerException early when no registry is held.
                ScriptRegistry registry = (ScriptRegistry) this.value;
                registry.getClass();
                StringBuilder apis = new StringBuilder();
                apis.append("const GM_apis = {\n");
                StringBuilder genCode = new StringBuilder();
                Map htmlEscapeEntityHandlerHex = (Map) script.get("metadata");
                ArrayList gmEntries = new ArrayList();
                // GM_info data: the script metadata, the raw metadata string, the handler name and
                // its version, later emitted as the GM_info constant.
                Map listDataL = BundleUtil.build("script", htmlEscapeEntityHandlerHex, "scriptMetaStr", script.get("scriptMetaStr"), "scriptHandler",
                        "extensions/stay", "version", "0.1");
                List grants = (List) htmlEscapeEntityHandlerHex.get("grants");
                if (grants != null) {
                    // A none grant switches off every API for the script, so the list is emptied
                    // in place, which also makes hasUnsafeWindow false.
                    if (grants.contains("none")) {
                        grants.clear();
                    }
                    script.put("hasUnsafeWindow", grants.contains("unsafeWindow"));
                    Iterator grantIterator = grants.iterator();
                    boolean fetchStorage = false;
                    while (grantIterator.hasNext()) {
                        String grant = (String) grantIterator.next();
                        String apiName;
                        // A dotted grant such as GM.getValue gives scope GM and name getValue, the
                        // promise-returning variant.
                        if (grant.split("\\.").length > 1) {
                            apiName = grant.split("\\.")[1];
                        } else {
                            apiName = "";
                        }
                        // Without a dot the underscore form is used: GM_getValue gives scope GM
                        // and name _getValue, the synchronous or callback variant. A grant with
                        // neither, such as unsafeWindow, ends as name _ and is skipped.
                        if (apiName.isEmpty()) {
                            StringBuilder nameBuilder = new StringBuilder();
                            nameBuilder.append("_");
                            if (grant.split("_").length > 1) {
                                nameBuilder.append(grant.split("_")[1]);
                            } else {
                                nameBuilder.append("");
                            }
                            apiName = nameBuilder.toString();
                        }
                        String apiScope;
                        if (grant.split("\\.").length > 1) {
                            apiScope = grant.split("\\.")[0];
                        } else {
                            apiScope = "";
                        }
                        if (apiScope.isEmpty()) {
                            if (grant.split("_").length > 1) {
                                apiScope = grant.split("_")[0];
                            } else {
                                apiScope = "";
                            }
                        }
                        // The names _ and _info get no code; GM_info is always added separately at
                        // the end.
                        if (!apiName.equals("_") && !apiName.equals("_info")) {
                            String impl = "";
                            // fetchStorage latches: once any granted name is in the storage grant
                            // set it stays true for the rest of this script, which later adds the
                            // storage snapshot.
                            if (fetchStorage || ((ImmutableSet) registry.storageGrants).contains(apiName)) {
                                fetchStorage = true;
                            } else {
                                fetchStorage = false;
                            }
                            // Recorded before lookup: underscore names become top-level GM_
                            // constants, plain names become members of the GM object.
                            boolean startsWith = apiName.startsWith("_");
                            // Groups are tried in the order tab, storage, resource, clipboard,
                            // request, page, menu; each impl.isEmpty check stops at the first
                            // group that supplies code, and a name bound in a group but lacking a
                            // case here gets none.
                            if (((UserScriptApi) registry.tabApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "_getTabs":
                                    case "getTabs":
                                        impl = "function(tabsCallback){\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/getTabs' }, response => {\n        tabsCallback(response);\n    });\n}\n";
                                        break;
                                    case "getTab":
                                    case "_getTab":
                                        impl = "function(tabCallback){\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/getTab' }, response => {\n        tabCallback(response);\n    });\n}\n";
                                        break;
                                    case "_saveTab":
                                    case "saveTab":
                                        impl = "function(tab){\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/saveTab', tab });\n}\n";
                                        break;
                                    case "_openInTab":
                                        impl = "function(url, openInBackground = false){\n    if (!url) return logger.error('openInTab missing url arg');\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/openInTab', url });\n}\n";
                                        break;
                                    case "close":
                                        impl = "function(){\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/closeTab', tabId });\n}\n";
                                        break;
                                    case "closeTab":
                                        impl = "function(tabId){\n    return chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/closeTab', tabId });\n}\n";
                                        break;
                                    case "_closeTab":
                                        impl = "function(tabId){\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/closeTab', tabId });\n}\n";
                                        break;
                                    case "openInTab":
                                        impl = "function(url, openInBackground = false){\n    if (!url) return logger.error('openInTab missing url arg');\n    return chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/openInTab', url });\n}\n";
                                        break;
                                    default:
                                        impl = "";
                                        break;
                                }
                            }
                            // Storage helpers keep values under keys of the form _<uuid>_<name>,
                            // the same prefix the snapshot filter uses, store null as a marker
                            // object that reads map back to null, notify change listeners, and
                            // persist through runtime messages.
                            if (impl.isEmpty() && ((UserScriptApi) registry.storageApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "addValueChangeListener":
                                        impl = "function(name, valueChangeCallback){\n    const realKey = `_${this.uuid}_${name}`;\n    this.storageChangeListeners[realKey] = valueChangeCallback;\n    return new Promise(resolve => {\n        resolve(realKey);\n    });\n}\n";
                                        break;
                                    case "removeValueChangeListener":
                                        impl = "function(listenerId){\n    return new Promise(resolve => {\n        delete this.storageChangeListeners[listenerId];\n        resolve();\n    });\n}\n";
                                        break;
                                    case "_deleteValue":
                                        impl = "function(key){\n    if (typeof key !== 'string' || !key.length) {\n        return;\n    }\n\n    const realKey = `_${this.uuid}_${key}`;\n    let oldValue =  this.storage[realKey];\n    if (oldValue == null){\n        return;\n    }\n\n    delete this.storage[realKey];\n\n    const listener = this.storageChangeListeners[realKey];\n    if (listener){\n        if (typeof oldValue === 'object' && oldValue.__jsType === 'null'){\n            oldValue = null;\n        }\n        listener(oldValue,null,false);\n    }\n\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v3/storage.local.remove', keys: realKey });\n}\n";
                                        break;
                                    case "cookie":
                                        impl = "{\n    list: function(details){\n        return new Promise((resolve, reject) => {\n            chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/getCookies', details }, response => {\n                resolve(response.cookies, response.error);\n            });\n        });\n    },\n    set: function(details){\n        return new Promise((resolve, reject) => {\n            chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/setCookies', details }, response => {\n                resolve(response.error);\n            });\n        });\n    },\n    delete: function(details){\n        return new Promise((resolve, reject) => {\n            chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/removeCookies', details }, response => {\n                resolve(response.error);\n            });\n        });\n    }\n}\n";
                                        break;
                                    case "deleteValue":
                                        impl = "function(key){\n    if (typeof key !== 'string' || !key.length) {\n        return new Promise((resolve, reject) => {\n            reject();\n        });\n    }\n\n    return new Promise(resolve => {\n        const realKey = `_${this.uuid}_${key}`;\n        let oldValue =  this.storage[realKey];\n        if (oldValue == null){\n            resolve();\n            return;\n        }\n\n        delete this.storage[realKey];\n\n        const listener = this.storageChangeListeners[realKey];\n        if (listener){\n            if (typeof oldValue === 'object' && oldValue.__jsType === 'null'){\n                oldValue = null;\n            }\n            listener(oldValue,null,false);\n        }\n\n        chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/storage.local.remove', keys: realKey }, () => {\n            resolve();\n        });\n    });\n}\n";
                                        break;
                                    case "_addValueChangeListener":
                                        impl = "function(name, valueChangeCallback){\n    const realKey = `_${this.uuid}_${name}`;\n    this.storageChangeListeners[realKey] = valueChangeCallback;\n    return realKey;\n}\n";
                                        break;
                                    case "listValues":
                                        impl = "function(){\n   return new Promise(resolve => {\n       const prefix = `_${this.uuid}_`;\n       const keys = [];\n       const allKeys = Object.keys(this.storage);\n       for (let i = 0; i < allKeys.length; i++){\n           const key = allKeys[i];\n           if (key.startsWith(prefix)) {\n           const k = key.replace(prefix, '');\n           keys.push(k);\n           }\n       }\n       resolve(keys);\n   });\n}\n";
                                        break;
                                    case "_removeValueChangeListener":
                                        impl = "function(listenerId){\n    delete this.storageChangeListeners[listenerId];\n}\n";
                                        break;
                                    case "_cookie":
                                        impl = "{\n    list: function (details, callbackFun=null){\n        chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/getCookies', details }, response => {\n            if (callbackFun){\n                callbackFun(response.cookies, response.error);\n            }\n        });\n    },\n    set: function (details, callbackFun=null){\n        chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/setCookies', details }, response => {\n            if (callbackFun){\n                callbackFun(response.error);\n            }\n        });\n    },\n    delete: function (details, callbackFun=null) {\n        chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/removeCookies', details }, response => {\n            if (callbackFun){\n                callbackFun(response.error);\n            }\n        });\n    }\n}\n";
                                        break;
                                    case "setValue":
                                        impl = "function(key, value){\n    if (typeof key !== 'string' || !key.length) {\n        return new Promise((resolve, reject) => {\n            reject();\n        });\n    }\n\n    return new Promise(resolve => {\n        if (null == value){ value  = { __jsType:'null' }; }\n        const realKey = `_${this.uuid}_${key}`;\n        let oldValue = this.storage[realKey];\n        if (typeof oldValue === 'object' && oldValue.__jsType === 'null'){\n            oldValue = null;\n        }\n        this.storage[realKey] = value;\n        const item = {};\n        item[realKey] = value;\n\n        const listener = this.storageChangeListeners[realKey];\n        if (listener){\n            let newValue = value;\n            if (typeof newValue === 'object' && newValue.__jsType === 'null'){\n                newValue = null;\n            }\n            listener(oldValue,newValue,false);\n        }\n\n        chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/storage.local.set', keys: item }, () => {\n            resolve();\n        });\n    })\n}\n";
                                        break;
                                    case "_setValue":
                                        impl = "function(key, value){\n    if (typeof key !== 'string' || !key.length) {\n        return;\n    }\n\n    if (null == value) value  = { __jsType:'null' };\n    const realKey = `_${this.uuid}_${key}`;\n    let oldValue = this.storage[realKey];\n    if (typeof oldValue === 'object' && oldValue.__jsType === 'null'){\n        oldValue = null;\n    }\n    this.storage[realKey] = value;\n    const item = {};\n    item[realKey] = value;\n\n    const listener = this.storageChangeListeners[realKey];\n    if (listener){\n        let newValue = value;\n        if (typeof newValue === 'object' && newValue.__jsType === 'null'){\n            newValue = null;\n        }\n        listener(oldValue,newValue,false);\n    }\n\n    chrome.runtime.sendMessage({ origin: 'content', operate: 'background/v2/storage.local.set', keys: item });\n    }\n";
                                        break;
                                    case "_listValues":
                                        impl = "function(){\n    const prefix = `_${this.uuid}_`;\n    const keys = [];\n    const allKeys = Object.keys(this.storage);\n    for (let i = 0; i < allKeys.length; i++){\n        const key = allKeys[i];\n        if (key.startsWith(prefix)) {\n            const k = key.replace(prefix, '');\n            keys.push(k);\n        }\n    }\n    return keys;\n}\n";
                                        break;
                                    case "getValue":
                                        impl = "function(key, defaultValue){\n    if (typeof key !== 'string' || !key.length) {\n        return new Promise((resolve, reject) => {\n          reject();\n        });\n    }\n\n    return new Promise(resolve => {\n        const realKey = `_${this.uuid}_${key}`;\n        const value = this.storage[realKey];\n        if (typeof value === 'object' && value.__jsType === 'null'){\n            resolve(null);\n            return;\n        }\n\n        resolve(value === undefined ? defaultValue : value);\n    });\n}\n";
                                        break;
                                    case "_getValue":
                                        impl = "function(key, defaultValue){\n    if (typeof key !== 'string' || !key.length) {\n        return;\n    }\n\n    const realKey = `_${this.uuid}_${key}`;\n    const value = this.storage[realKey];\n\n    if (typeof value === 'object' && value.__jsType === 'null'){\n        return null;\n    }\n    return value === undefined ? defaultValue : value;\n}\n";
                                        break;
                                    default:
                                        impl = "";
                                        break;
                                }
                            }
                            // Resource helpers read resourceTexts and resourceUrls from the
                            // injected context object rather than fetching anything.
                            if (impl.isEmpty() && ((UserScriptApi) registry.resourceApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "_getResourceText":
                                        impl = "function(name){\n    return this.resourceTexts[name];\n}\n";
                                        break;
                                    case "getResourceURL":
                                    case "getResourceUrl":
                                        impl = "function(name){\n    let url = this.resourceUrls[name];\n    return new Promise(resolve => {\n      resolve(url);\n    });\n}\n";
                                        break;
                                    case "_getResourceURL":
                                        impl = "function(name){\n    return this.resourceUrls[name];\n}\n";
                                        break;
                                    default:
                                        impl = "";
                                        break;
                                }
                            }
                            if (impl.isEmpty() && ((UserScriptApi) registry.clipboardApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "setClipboard":
                                        impl = "function(data, clipboardType = 'text/plain'){\n    return new Promise(resolve => {\n        chrome.runtime.sendMessage({\n            origin: 'content',\n            operate: 'background/v2/setClipboard',\n            data: data,\n            clipboardType: clipboardType\n        }).then(resolve({success: true}));\n    });\n}\n";
                                        break;
                                    case "_setClipboard":
                                        impl = "function(data, clipboardType = 'text/plain'){\n    chrome.runtime.sendMessage({\n        origin: 'content',\n        operate: 'background/v2/setClipboard',\n        data: data,\n        clipboardType: clipboardType\n    });\n}\n";
                                        break;
                                    default:
                                        impl = "";
                                        break;
                                }
                            }
                            // All three spellings share one implementation that opens a port per
                            // request and relays XMLHttpRequest events back to the caller's
                            // handlers.
                            if (impl.isEmpty() && ((UserScriptApi) registry.requestApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "xmlHttpRequest":
                                    case "xmlhttpRequest":
                                    case "_xmlhttpRequest":
                                        impl = "function(details){\n    if (details == null) return;\n    if (!details.url) return;\n    const xhrPortName = Math.random().toString(36).substring(1, 9);\n    const detailsParsed = JSON.parse(JSON.stringify(details));\n    const events = [];\n    for (const k in XMLHttpRequest.prototype) {\n        if (k.slice(0, 2) === 'on'){\n            events.push(k);\n          }\n    }\n\n    for (const e of events) {\n        if (typeof details[e] === 'function') detailsParsed[e] = true;\n    }\n    const response = {\n        abort: () => console.error('%s xhr has not yet been initialized',`${this.name}`)\n    };\n\n    const listener = port => {\n        if (port.name !== xhrPortName) return;\n\n        port.onMessage.addListener(async message => {\n            console.log('response message',message)\n            if (!events.includes(message.name) || typeof details[message.name] !== 'function') return;\n            const r = message.response;\n            if (r.responseType === 'arraybuffer') {\n                try {\n                    const buffer = new Uint8Array(r.response).buffer;\n                    r.response = buffer;\n                  } catch (err) {\n                    context.logger.error('error parsing xhr arraybuffer', err);\n                  }\n            } else if (r.responseType === 'blob' && r.response.data) {\n                console.log(\"r.response-----\", r);\n                const resp = await fetch(r.response.data);\n                console.log(\"r.resp-----\", resp);\n                const b = await resp.blob();\n                console.log(\"r.b----------\", b);\n                r.response = b;\n            }\n            details[message.name](message.response);\n\n            if (message.name === 'onloadend') {\n                port.postMessage({name: 'DISCONNECT'});\n            }\n        });\n\n        port.onDisconnect.addListener(p => {\n            if (p?.error) {\n                context.logger.error(`port disconnected due to an error: ${p.error.message}`);\n              }\n              chrome.runtime.onConnect.removeListener(listener);\n        });\n\n        response.abort = () => port.postMessage({name: 'ABORT'});\n    };\n\n    chrome.runtime.onConnect.addListener(listener);\n\n    const message = {\n        origin: 'content',\n        operate: 'background/v2/xmlhttpRequest',\n        details: detailsParsed,\n        xhrPortName,\n        events\n    };\n    chrome.runtime.sendMessage(message,(resp)=>{});\n\n    return response;\n}\n";
                                        break;
                                    case "_download":
                                        impl = "function(detailsOrUrl, name){\n    const fileUrl = typeof detailsOrUrl === 'string' ? detailsOrUrl : detailsOrUrl.url;\n    const fileName = typeof name === 'string' ? name : detailsOrUrl.name;\n    const options = {};\n    options.url = fileUrl;\n    options.filename = fileName;\n\n    if (typeof detailsOrUrl === 'object'){\n        options.saveAs = detailsOrUrl.saveAs;\n        options.headers = detailsOrUrl.headers;\n        options.method = detailsOrUrl.method;\n     }\n\n    chrome.downloads.download(options);\n}\n";
                                        break;
                                    default:
                                        impl = "";
                                        break;
                                }
                            }
                            // Page helpers act through the window reference stored in the context
                            // object.
                            if (impl.isEmpty() && ((UserScriptApi) registry.pageApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "_notification":
                                    case "notification":
                                        impl = "function(param1, param2, param3, param4){\n    let details = {};\n    let ondone = null;\n    if (typeof param1 === 'object' || typeof param2 === 'function') {\n        details = param1;\n        ondone = param2;\n    } else {\n        details = { text: param1, title: param2, image: param3, onclick: param4 };\n    }\n    let text = details.text ? details.text : '';\n    let title = details.title ? details.title : '';\n    let timeout = details.timeout || 8000;\n    let onclick = details.onclick;\n    let notificationStyle = 'width: 390px; height: 72px; right: 10px;';\n    if (isMobile()) {\n        // transform: translateX(-50%);left: 50%;\n        notificationStyle = 'width: 94%; max-width: 390px; height: 60px; right: 3%;'\n    }\n    let bg = 'background: #fff;';\n    let fontColor = 'color: #000000;'\n    let textFontColor = 'color: #8a8a8a;'\n    let bd = 'border: 1px solid #e0e0e0;'\n    if (is_dark()) {\n        bg = 'background: #000;';\n        fontColor = 'color: #F3F3F3;'\n        textFontColor = 'color: #6f6f6f;'\n        bd = 'border: 1px solid #37372F;'\n    }\n    let imageDom = '';\n    if(details.image){\n        imageDom = '<div id=\"notifyImg\"  style=\"text-decoration: none;width: 40px; height: 40px; border-radius: 8px;padding: 8px; '+bd+' display: flex;flex-direction: row;align-items:center;justify-content: center;justify-items: center; padding: 2px;\"><img src='+ details.image +' style=\"width: 36px;height: 36px; border-radius: 4px;\"></img></div>';\n    }\n\n    let lineNum = 2;\n    if(title && title.trim() != \"\"){\n        lineNum = 1;\n    }\n    let popToastTemp = [\n        '<div id=\"notificationPop\" style=\"' + notificationStyle + ' top: 10px;box-sizing:border-box; cursor: pointer; border-radius: 10px; ' + bg + ' position: fixed;z-index:2147483647; box-shadow: 0 12px 32px rgba(0, 0, 0, .1), 0 2px 6px rgba(0, 0, 0, .08);display: flex;flex-direction: row;padding: 8px;\">',\n        '<div id=\"notifyImg\" style=\"text-decoration: none;width: 34px;display: flex;flex-direction: row;align-items:center;justify-content: center;justify-items: center; padding: 2px;\"><img src=\"https://res.assets.example/images/cms/icon.png\" style=\"width: 20px;height: 20px; border-radius: 4px;\"></img></div>',\n        '<div id=\"notificationCon\" style=\"padding:0px 0px 0px 4px; width:100%; font-family:Helvetica Neue;text-decoration: none;display: flex; flex:1; flex-direction: column;justify-content: center;justify-items: center;align-items:start;line-height:23px;\">',\n        '<div style=\" width:100%;font-size: 16px; '+fontColor+' font-weight:700;line-height: 20px; cursor: pointer; text-overflow:ellipsis;overflow:hidden; -webkit-line-clamp:1;-webkit-box-orient:vertical;display:-webkit-box;\">' + title + '</div>',\n        '<div style=\" width:100%;font-size: 12px;' + textFontColor + ' line-height: 14px;padding-top:2px;text-overflow:ellipsis;overflow:hidden; -webkit-line-clamp:'+lineNum+';-webkit-box-orient:vertical;display:-webkit-box;\">' + text + '</div>',\n        '</div>',\n        imageDom,\n        '</div>'\n    ];\n    let temp = popToastTemp.join('');\n    let tempDom = this.window.document.createElement('div');\n    const id = Math.random().toString(36).substring(2, 10);\n    tempDom.id = id;\n    // '__stay_notificationContainer'\n    tempDom.innerHTML = temp;\n    this.window.document.body.appendChild(tempDom);\n    let notificationDom = this.window.document.getElementById(id);\n    notificationDom.addEventListener('click', onclick);\n    let clearFlag = 0;\n    function autoClose() {\n        if (timeout > 0) {\n            timeout = timeout - 500;\n        } else {\n            clearInterval(clearFlag);\n            // notificationDom.removeEventListener(\"click\");\n            notificationDom.remove();\n            if (ondone) {\n                ondone();\n            }\n        }\n    }\n    clearFlag = setInterval(() => {\n        autoClose();\n    }, 500);\n\n    function is_dark() {\n        return window.matchMedia && window.matchMedia('(prefers-color-scheme: dark)').matches;\n    }\n    function isMobile(){\n        const userAgentInfo = navigator.userAgent;\n        let Agents = ['Android', 'iPhone', 'SymbianOS', 'Windows Phone', 'iPod'];\n        let getArr = Agents.filter(i => userAgentInfo.includes(i));\n        return getArr.length ? true : false;\n    }\n}\n";
                                        break;
                                    case "addStyle":
                                    case "_addStyle":
                                        impl = "function(css){\n    if (typeof css !== 'string') {\n        return;\n    }\n    let style;\n    style = this.window.document.createElement('style');\n    style.type = 'text/css';\n    try {\n        style.appendChild(this.window.document.createTextNode(css));\n    } catch (ex) {\n        style.styleSheet.cssText = css;\n    }\n    if (this.window.document.head) {\n      this.window.document.head.appendChild(style);\n    }\n    return style;\n}\n";
                                        break;
                                    case "log":
                                    case "_log":
                                        impl = "function(info){\n    this.window.console.log(info);\n}\n";
                                        break;
                                    case "focus":
                                        impl = "function(){\n    this.window.focus();\n}\n";
                                        break;
                                    case "addElement":
                                    case "_addElement":
                                        impl = "function(parentElement, tagStr, attrObj){\n    if(typeof parentElement === 'undefined' && typeof tagStr === 'undefined' && typeof attrObj === 'undefined' ){\n        return;\n    }\n\n    let parent = null;\n    if(typeof parentElement === 'string'){\n        attrObj = tagStr;\n        tagStr = parentElement;\n        const headTags = ['script', 'link', 'style', 'meta']\n        if(headTags.includes(tagStr.toLowerCase())){\n            parent = this.window.document.head;\n        }else{\n            parent = this.window.document.body;\n        }\n    }\n    else{\n        parent = parentElement;\n    }\n\n    let tagDom = this.window.document.createElement(tagStr);\n    if(typeof attrObj === 'object'){\n        Object.keys(attrObj).forEach((key, index) => {\n            if(key == 'class'){\n                tagDom.classList.add(attrObj[key])\n            }else{\n                tagDom[key] = attrObj[key];\n            }\n        })\n    }\n\n    parent.appendChild(tagDom);\n    return tagDom;\n}\n";
                                        break;
                                    default:
                                        impl = "";
                                        break;
                                }
                            }
                            // Menu commands are kept in scriptMenuContext and announced with a
                            // contentScriptMessage event; the listener added in the injected
                            // wrapper runs the matching commandFunc by id.
                            if (impl.isEmpty() && ((UserScriptApi) registry.menuApis).bindings.contains(apiName)) {
                                switch (apiName) {
                                    case "_unregisterMenuCommand":
                                    case "unregisterMenuCommand":
                                        impl = "function(caption){\n    for (let i = 0; i < this.scriptMenuContext.length; i++){\n        if (this.scriptMenuContext[i].caption === caption){\n            this.scriptMenuContext.splice(i,1);\n            i--;\n        }\n    }\n\n    this.window.dispatchEvent(new CustomEvent('contentScriptMessage', {\n        detail:{\n            group: 'script',\n            uuid: this.uuid,\n            operate: 'registerMenuCommand',\n            dto: {caption}\n        }\n    }));\n}\n";
                                        break;
                                    case "_registerMenuCommand":
                                    case "registerMenuCommand":
                                        impl = "function(caption, commandFunc, accessKey){\n    const id = Math.random().toString(36).substring(1, 9);\n    this.scriptMenuContext.push({id,caption,commandFunc,accessKey});\n    this.window.dispatchEvent(new CustomEvent('contentScriptMessage', {\n        detail:{\n            group: 'script',\n            uuid: this.uuid,\n            operate: 'registerMenuCommand',\n            dto: {id,caption}\n        }\n    }));\n    return id;\n}\n";
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Only names with code are emitted: each goes into the GM_apis object
                            // literal, then a binding is picked by scope and naming style.
                            if (!impl.isEmpty()) {
                                apis.append(apiName);
                                apis.append(":");
                                apis.append(impl);
                                apis.append(",\n");
                                String boundEntry = apiName + ": GM_apis." + apiName;

                                if (apiScope.equals("GM")) {
                                    if (startsWith) {
                                        // _cookie is an object, not a function, so each of its
                                        // list, set and delete members is bound to the context
                                        // instead of the object itself.
                                        if (apiName.equals("_cookie")) {
                                            genCode.append("const GM");
                                            genCode.append(apiName);
                                            genCode.append(" = GM_apis.");
                                            genCode.append(apiName);
                                            genCode.append(";\nGM");
                                            genCode.append(apiName);
                                            genCode.append(".list = GM_apis.");
                                            genCode.append(apiName);
                                            genCode.append(".list.bind(__stay_gmapi_context);\nGM");
                                            genCode.append(apiName);
                                            genCode.append(".set = GM_apis.");
                                            genCode.append(apiName);
                                            genCode.append(".set.bind(__stay_gmapi_context);\nGM");
                                            genCode.append(apiName);
                                            genCode.append(".delete = GM_apis.");
                                            genCode.append(apiName);
                                            genCode.append(".delete.bind(__stay_gmapi_context);\n");
                                        } else {
                                            // Example: _setValue under scope GM emits const
                                            // GM_setValue =
                                            // GM_apis._setValue.bind(__stay_gmapi_context).
                                            genCode.append("const GM");
                                            genCode.append(apiName);
                                            genCode.append(" = GM_apis.");
                                            genCode.append(apiName);
                                            genCode.append(".bind(__stay_gmapi_context);\n");
                                        }
                                    } else {
                                        // The dotted cookie object goes onto GM with only its list
                                        // and set members bound.
                                        if (apiName.equals("cookie")) {
                                            gmEntries.add(apiName + ": " +
                                                    FlagUtil.join(
                                                            "{list:  GM_apis.", apiName,
                                                            ".list.bind(__stay_gmapi_context), set:  GM_apis.", apiName,
                                                            ".set.bind(__stay_gmapi_context)}"));
                                        } else {
                                            // Example: getValue adds the entry getValue:
                                            // GM_apis.getValue.bind(__stay_gmapi_context) to the
                                            // GM object.
                                            gmEntries.add(boundEntry + ".bind(__stay_gmapi_context)");
                                        }
                                    }
                                } else if (apiScope.equals("window")) {
                                    // window scope assigns the bound function as a global property
                                    // of the page window.
                                    genCode.append("window.");
                                    genCode.append(apiName);
                                    genCode.append(" = GM_apis.");
                                    genCode.append(apiName);
                                    genCode.append(".bind(__stay_gmapi_context);\n");
                                } else if (apiScope.equals("unsafeWindow")) {
                                    genCode.append("const unsafeWindow = window;\n");
                                }
                            }
                        }
                    }
                    // The object literal is closed, and GM_info and the GM object are emitted,
                    // once after every grant is handled, so GM holds all promise-style entries
                    // plus info.
                    StringBuilder apisProvider = apis.append("\n};\n");
                    gmEntries.add("info: GM_info");
                    StringBuilder genCodeBuilder = genCode.append("const GM_info = " + JsonSupport.gson.h(listDataL) +
                            "\n");
                    genCodeBuilder.append("const GM = {" + (String) gmEntries.stream().collect(Collectors.joining(","))
                            + "};\n");

                    // The pieces are stored on the script map as StringBuilders and concatenated
                    // into the final code below.
                    script.put("apisProvider", apisProvider);
                    script.put("genCode", genCodeBuilder);
                    script.put("fetchStorage", Boolean.valueOf(fetchStorage));
                }

                HashMap storageSnapshot = new HashMap();
                // uuid, metadata and the resource maps are read from the script map to fill the
                // context object.
                String uuid = (String) script.get("uuid");
                Map meta = (Map) script.get("metadata");
                Map resourceTexts = (Map) script.get("resourceTexts");
                Map resourceUrls = (Map) script.get("resourceUrls");
                // Only keys beginning with _<uuid>_ are copied, so a script sees its own values
                // and no other script's; without storage grants the snapshot stays empty.
                if (((Boolean) script.get("fetchStorage")).booleanValue()) {
                    String prefix = PathUtils.join("_", uuid, "_");
                    for (Map.Entry entry : (Set<Map.Entry>) storage.entrySet()) {
                        if (((String) entry.getKey()).startsWith(prefix)) {
                            storageSnapshot.put((String) entry.getKey(), entry.getValue());
                        }
                    }
                }
                com.google.gson.i gson = JsonSupport.gson;

                StringBuilder contextBuilder = new StringBuilder();
                // The context object is what every bound API uses as this: storage snapshot,
                // listener table, menu list, uuid, name, resources and window. Each value passes
                // through gson.h before being spliced in.
                contextBuilder.append("const __stay_gmapi_context = {\nstorage: ");
                contextBuilder.append(gson.h(storageSnapshot));
                contextBuilder.append(",\nstorageChangeListeners: {},\nscriptMenuContext: [],\nuuid: ");
                contextBuilder.append(gson.h(String.valueOf(uuid)));
                contextBuilder.append(",\nname: ");
                contextBuilder.append(gson.h(String.valueOf(meta.get("name"))));
                contextBuilder.append(",\nresourceTexts: ");
                contextBuilder.append(gson.h(resourceTexts));
                contextBuilder.append(",\nresourceUrls: ");
                contextBuilder.append(gson.h(resourceUrls));
                contextBuilder.append(",\nwindow: window\n};");
                // Inside executeScript the context comes first, then the menu message listener,
                // GM_apis, the genCode bindings, required scripts and the script's code, so
                // everything the code refers to exists before it runs; the trailing sourceURL
                // carries the encoded script name.
                StringBuilder contextStr = contextBuilder;

                // The wrapper logs the name, description and author, then runs executeScript at
                // once for document_start, at DOMContentLoaded (or at once if already past
                // loading) for document_end and document_body, and when readyState becomes
                // complete for document_idle; any other run-at value never runs the script.
                webView.runScript("(function(){\nconsole.group(" +
                        gson.h("Inject %c" + ((String) meta.get("name")) + "(js) %c") +
                        ",'color: #B620E0','color: #000000');\nconsole.info('In Main Frame:', window.parent.self == window.parent.top ? \"true\" : \"false\");\nconsole.info(" +
                        gson.h("" + ((String) meta.get("name")))
                        + ");\nconsole.info(" + gson.h("" + ((String) meta.get("description")))
                        + ");\nconsole.info(" + gson.h("By " + ((String) meta.get("author"))) +
                        ");\nconsole.groupEnd();const runAt = " +
                        gson.h(runAt)
                        + ";\nif (runAt === 'document_start') {\n    executeScript(window);\n} else if (runAt === 'document_end' || runAt === 'document_body') {\n    if (document.readyState !== 'loading') {\n        executeScript(window);\n    } else {\n        document.addEventListener('DOMContentLoaded', function() {\n            executeScript(window);\n        });\n    }\n} else if (runAt === 'document_idle') {\n    if (document.readyState === 'complete') {\n        executeScript(window);\n    } else {\n        document.addEventListener('readystatechange', function(e) {\n            if (document.readyState === 'complete') {\n                executeScript(window);\n            }\n        });\n    }\n}\n\nfunction executeScript(window){\n"
                                + contextStr +
                                "\nwindow.addEventListener('contentScriptMessage', event => {\n    const {group, operate, dto} = event.detail;\n    if (group === 'content'){\n        if (operate === 'execRegisterMenuCommand'){\n            const scriptMenuContext =  __stay_gmapi_context.scriptMenuContext;\n            for (let i = 0; i < scriptMenuContext.length; i++){\n                if (scriptMenuContext[i].id === dto.id){\n                    scriptMenuContext[i].commandFunc();\n                    break;\n                }\n            }\n        }\n    }\n})\nconst unsafeWindow = window;\n"
                                + script.get("apisProvider")
                                + "\n"
                                + script.get("genCode")
                                + "\n"
                                + script.get("requiredScripts")
                                + "\n"
                                + script.get("code")
                                + "\n//# sourceURL=./stay-userscript.html?name="
                                + Uri.encode((String) meta.get("name"))
                                + "\n}\n})();",
                                null);
            }
        }
    }
}
