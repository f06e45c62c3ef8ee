/*
 * Bundles many unrelated two-argument callbacks into one Function2, with the int given to the
 * constructor choosing which branch invoke runs on every call. Most branches take an Exception,
 * which may be null, and a Boolean, show the exception's localized message as a toast when there
 * is one, and return Unit. Other branches join coroutine context elements into a string, add an
 * element to a coroutine context while keeping any continuation interceptor last, order ListEntry
 * values by sort key from high to low, or send an event to the active extension web view. Apart
 * from the final kind field the instance holds no state, so one object can be called any number of
 * times.
 */
package app.callbacks;

import collections.EmptyMap;
import app.model.ListEntry;
import app.web.ViewUtils;
import app.util.WebViewEvaluator;

import com.zennodor.stay.download.VideoParserWebView;
import com.zennodor.stay.ui.MainActivity;
import com.zennodor.stay.ui.module.account.SubscribeActivity;
import com.zennodor.stay.ui.module.login.InputPasswordActivity;
import com.zennodor.stay.ui.module.login.LoginCodeActivity;
import com.zennodor.stay.ui.module.login.LoginWebActivity;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;
import com.zennodor.stay.ui.widget.ExtensionWebView;
import com.zennodor.stay.webextension.ExtensionApiHandler;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw Function2 interface, so both arguments arrive as Object and each branch casts
 * them itself; an argument of the wrong type fails with ClassCastException at that cast, before
 * any other work.
 */
public final class ConnectCallback implements Function2 {
    /**
     * Branch selector fixed at construction; 0 through 27 have their own cases, and any other
     * value, negatives included, runs the default toast branch.
     */
    public final int kind;

    public ConnectCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The meaning of first and second differs from branch to branch, so a caller must pair an
     * instance with the argument types its kind expects.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        // Shared Unit value returned by every branch that does not return null or a computed
        // result.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Exception error = (Exception) first;
                Boolean flag = (Boolean) second;
                return null;
            }
            case 1: {
                Exception error = (Exception) first;
                Boolean flag = (Boolean) second;
                // Reaches the active extension view through the shared ActionCallback instance,
                // whose jsInterface field must hold an ExtensionJsInterface or the cast throws
                // ClassCastException.
                ExtensionWebView view = ((ExtensionJsInterface) ActionCallback.getInstance().jsInterface).webViews.getActiveExtensionView();
                // With no active extension view nothing is sent, and the branch still returns null
                // just as when an event goes out.
                if (view != null) {
                    // Sends event code 20 to that view with an empty payload map.
                    WebViewEvaluator.dispatchWebEvent(view, 20, EmptyMap.DEFAULT);
                }
                return null;
            }
            case 2: {
                Exception error = (Exception) first;
                Boolean flag = (Boolean) second;
                ConcurrentHashMap cache = VideoParserWebView.cache;
                return null;
            }
            case 3: {
                // The next line dereferences second, so it must be a non-null Boolean; a null
                // second throws NullPointerException before any toast, even though its value does
                // not change the result.
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                // A null error means there is nothing to report; a non-null error whose localized
                // message is null also shows no toast.
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                // Unit is returned whether or not a toast was shown.
                return unit;
            }
            case 4: {
                // Joins context elements for toString
                String acc = (String) first;
                // acc is the text built so far and element the next context element, as in a fold
                // over a coroutine context that starts from an empty string.
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // An empty accumulator means this is the first element, so no separator is added:
                // folding A and then B gives "A" and then "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            }
            case 5: {
                // Adds an element to a context, keeping the interceptor last
                CoroutineContext acc2 = (CoroutineContext) first;
                CoroutineContext.Element element2 = (CoroutineContext.Element) second;
                CoroutineContext context2 = element2;
                Intrinsics.checkNotNullParameter(acc2, "acc");
                Intrinsics.checkNotNullParameter(context2, "element");
                // Removes any element already stored under the new element's key, so adding an
                // element replaces an old one rather than keeping two.
                CoroutineContext context = acc2.minusKey(element2.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // When nothing else is left, context2 still holds the new element and is returned
                // alone.
                if (context != emptyContext) {
                    ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                    // When the new element is itself the interceptor, the minusKey above has
                    // already removed the old one, so none is found here and the plain combine
                    // puts it last.
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(key);
                    if (interceptor == null) {
                        // No interceptor remains, so the new element is simply appended after the
                        // rest.
                        context2 = new CombinedContext(context, element2);
                    } else {
                        CoroutineContext context3 = context.minusKey(key);
                        // Only the interceptor was left, so the result is the new element followed
                        // by the interceptor.
                        if (context3 == emptyContext) {
                            context2 = new CombinedContext(context2, interceptor);
                        } else {
                            // The interceptor is taken out and re-appended after the new element:
                            // acc holding A and interceptor I, plus element E, gives ((A, E), I),
                            // so the interceptor always ends up last.
                            context2 = new CombinedContext(new CombinedContext(context3, element2), interceptor);
                        }
                    }
                }
                return context2;
            }
            case 6: {
                Exception error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = MainActivity.$stable;
                // Returns Unit and shows nothing, whatever error holds.
                return unit;
            }
            case 7: {
                Boolean flag = (Boolean) first;
                String message = (String) second;
                com.google.gson.i gson = new com.google.gson.i(ExtensionApiHandler.gson);
                return null;
            }
            case 8: {
                // Kinds 8 to 16, 18 to 21 and 23 to 27, like the default branch, repeat the kind 3
                // toast path line for line, so a change to toast handling has to be made in each
                // copy.
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 9: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 10: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 11: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 12: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 13: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 14: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 15: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // SubscribeActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 16: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // SubscribeActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 17: {
                // Orders entries by sort key, descending
                ListEntry left = (ListEntry) first;
                // Compares second against first to reverse the natural order: with first holding
                // key 3 and second holding key 7 the result is positive, so 7 sorts before 3.
                return ((ListEntry) second).sortKey.compareTo(left.sortKey);
            }
            case 18: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // InputPasswordActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 19: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // LoginCodeActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 20: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // LoginWebActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 21: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 22: {
                Exception error = (Exception) first;
                ((Boolean) second).getClass();
                // Still needs a non-null Boolean second, but never shows a toast and returns Unit
                // whether or not error is null.
                return unit;
            }
            case 23: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 24: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 25: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // GreasyForkActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 26: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                int stable = 0; // GreasyForkActivity.$stable, the Compose stability marker (0)
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            case 27: {
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
            default: {
                // Covers every kind without its own case, so an unexpected kind still casts first
                // to Exception and second to Boolean and behaves like kind 3.
                Throwable error = (Exception) first;
                ((Boolean) second).getClass();
                if (error != null) {
                    String localizedMessage = error.getLocalizedMessage();
                    if (localizedMessage != null) {
                        ViewUtils.showToast(localizedMessage);
                    }
                }
                return unit;
            }
        }
    }
}
